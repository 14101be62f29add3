/*
 * Fetches the audit data of a home accessibility application; the task only adds parsing to
 * NewHYTask, giving the reply to Result, which maps a JSONObject onto
 * FamilyApplicationExamineBean.
 */
package com.synenex.jn_worker.net;

import com.google.gson.Gson;
import com.synenex.jn_worker.Bean.FamilyApplicationExamineBean;
import com.synenex.jn_worker.model.BaseResult;
import com.synenex.jn_worker.model.DataParser;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Audit data of a home accessibility application (WORKER_BUSINESS_GETWZAPREAUDIT), read into
 * FamilyApplicationExamineBean by Gson.
 */
public class FamilyApplicationTask extends NewHYTask {

    public FamilyApplicationTask(RequestServiceList service, HashMap<String, String> paramsMap) {
        super(service, paramsMap);
    }

    @Override
    public BaseResult parse(JSONObject jsonObject) {
        return new Result(jsonObject);
    }

    private class Result extends DataParser<FamilyApplicationExamineBean> {

        public Result(JSONObject jsonObject) {
            super(jsonObject);
        }

        @Override
        public FamilyApplicationExamineBean parse(JSONObject o) {
            // A new default Gson per call means no custom adapters apply, so each field of
            // FamilyApplicationExamineBean is filled only from a key of the same name.
            return new Gson().fromJson(o.toString(), FamilyApplicationExamineBean.class);
        }
    }
}
