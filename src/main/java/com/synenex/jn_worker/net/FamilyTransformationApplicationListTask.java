/*
 * Loads home accessibility application lists; the constructor passes service and params straight
 * to NewHYTask, parse wraps the reply in Result, and Result.parse builds a
 * FamilyTransfApplicationBean from a JSONObject.
 */
package com.synenex.jn_worker.net;

import com.google.gson.Gson;
import com.synenex.jn_worker.Bean.FamilyTransfApplicationBean;
import com.synenex.jn_worker.model.BaseResult;
import com.synenex.jn_worker.model.DataParser;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Home accessibility applications (WORKER_BUSINESS_GETWZALIST, the to-do list), read into
 * FamilyTransfApplicationBean by Gson.
 */
public class FamilyTransformationApplicationListTask extends NewHYTask {

    public FamilyTransformationApplicationListTask(RequestServiceList service, HashMap<String, String> paramsMap) {
        super(service, paramsMap);
    }

    @Override
    public BaseResult parse(JSONObject jsonObject) {
        return new Result(jsonObject);
    }

    /**
     * Non-static inner class: each Result holds its task, and its type argument fixes
     * FamilyTransfApplicationBean as what parse must return.
     */
    private class Result extends DataParser<FamilyTransfApplicationBean> {

        public Result(JSONObject jsonObject) {
            super(jsonObject);
        }

        @Override
        public FamilyTransfApplicationBean parse(JSONObject o) {
            return new Gson().fromJson(o.toString(), FamilyTransfApplicationBean.class);
        }
    }
}
