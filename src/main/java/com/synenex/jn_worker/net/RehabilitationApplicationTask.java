/*
 * Describes a request for a rehabilitation application's examine data and turns its JSON response
 * into a BaseResult whose items are RehabilitationApplicationExamineBean objects. Gson binds each
 * item. NewHYTask keeps the service and parameters, and the nested Result is given the whole
 * response.
 */
package com.synenex.jn_worker.net;

import com.google.gson.Gson;
import com.synenex.jn_worker.Bean.RehabilitationApplicationExamineBean;
import com.synenex.jn_worker.model.BaseResult;
import com.synenex.jn_worker.model.DataParser;

import java.util.HashMap;

import org.json.JSONObject;

public class RehabilitationApplicationTask extends NewHYTask {

    private RequestServiceList service = null;
    private HashMap<String, String> paramsMap = null;

    public RehabilitationApplicationTask(RequestServiceList service, HashMap<String, String> paramsMap) {
        super(service, paramsMap);
    }

    @Override
    public BaseResult parse(JSONObject jsonObject) {
        return new Result(jsonObject);
    }

    /**
     * 数据解析
     */
    private class Result extends DataParser<RehabilitationApplicationExamineBean> {
        public Result(JSONObject jsonObject) {
            super(jsonObject);
        }

        @Override
        public RehabilitationApplicationExamineBean parse(JSONObject o) {
            // The object is turned back into text so Gson can bind it by field name onto the bean.
            // Keys with no matching field are ignored, and a new Gson is made on each call.
            return new Gson().fromJson(o.toString(), RehabilitationApplicationExamineBean.class);
        }
    }
}
