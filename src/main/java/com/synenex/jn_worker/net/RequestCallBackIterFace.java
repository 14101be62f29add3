/*
 * Callback for request outcomes: success, failure or an oversized response, each given the task
 * that ran.
 */
package com.synenex.jn_worker.net;

public interface RequestCallBackIterFace {

    /**
     * 请求成功时调用的方法
     */
    void onResponseSuc(NewHYTask task);

    /**
     * 请求失败时调用的方法
     */
    void onResponseErr(NewHYTask task);

    /**
     * 请求返回的数据过大时调用
     */
    void onResponseBigData(NewHYTask task);

}
