/*
 * Describes a rehabilitation-application list request and turns its JSON response into a
 * BaseResult whose items are RehabilitationApplicationBean objects, bound with Gson. NewHYTask
 * keeps the service and parameters, and the nested Result converts one JSONObject at a time.
 */
package com.synenex.jn_worker.net;

import com.google.gson.Gson;
import com.synenex.jn_worker.Bean.RehabilitationApplicationBean;
import com.synenex.jn_worker.model.BaseResult;
import com.synenex.jn_worker.model.DataParser;

import java.util.HashMap;

import org.json.JSONObject;

public class RehabilitationApplicationListTask extends NewHYTask {

    private RequestServiceList service = null;
    private HashMap<String, String> paramsMap = null;

    public RehabilitationApplicationListTask(RequestServiceList service, HashMap<String, String> paramsMap) {
        super(service, paramsMap);
    }

    @Override
    public BaseResult parse(JSONObject jsonObject) {
        return new Result(jsonObject);
    }

    /**
     * 数据解析
     */
    class Result extends DataParser<RehabilitationApplicationBean> {
        public Result(JSONObject jsonObject) {
            super(jsonObject);
        }

        @Override
        public RehabilitationApplicationBean parse(JSONObject o) {
            // The object is turned back into text so Gson can bind it by field name onto the bean.
            // Unmatched keys are dropped, and a new Gson is made on each call.
            return new Gson().fromJson(o.toString(), RehabilitationApplicationBean.class);
        }
    }
}
