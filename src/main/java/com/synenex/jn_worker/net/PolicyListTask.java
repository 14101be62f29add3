/*
 * Describes a policy-list request and turns its JSON response into a BaseResult whose items are
 * PolicyInfoBean objects. The items are mapped with Gson and not by a bean constructor. NewHYTask
 * keeps the service and parameters.
 */
package com.synenex.jn_worker.net;

import com.google.gson.Gson;
import com.synenex.jn_worker.Bean.PolicyInfoBean;
import com.synenex.jn_worker.model.BaseResult;
import com.synenex.jn_worker.model.DataParser;

import java.util.HashMap;

import org.json.JSONObject;

public class PolicyListTask extends NewHYTask {

    private RequestServiceList service = null;
    private HashMap<String, String> paramsMap = null;

    public PolicyListTask(RequestServiceList service, HashMap<String, String> paramsMap) {
        super(service, paramsMap);
    }

    @Override
    public BaseResult parse(JSONObject jsonObject) {
        return new Result(jsonObject);
    }

    /**
     * 数据解析
     */
    private class Result extends DataParser<PolicyInfoBean> {
        public Result(JSONObject jsonObject) {
            super(jsonObject);
        }

        @Override
        public PolicyInfoBean parse(JSONObject o) {
            // The object is turned back into text so Gson can bind it to PolicyInfoBean by field
            // name. Keys with no matching field are ignored. A new Gson is built on each call.
            return new Gson().fromJson(o.toString(), PolicyInfoBean.class);
        }
    }

}
