/*
 * Callback that receives the number string when a call is triggered.
 */
package com.synenex.jn_worker.listener;

/**
 * 
 * 点击事件回调
 * 
 */
public interface OnMobileCallBack {

	public void onCall(String num);

}
