/*
 * Loads blind-guide training applications: service and params pass unchanged to NewHYTask, parse
 * returns a Result built on the raw reply, and Result.parse converts a JSONObject into
 * BlindGuideTrainBean.
 */
package com.synenex.jn_worker.net;

import com.google.gson.Gson;
import com.synenex.jn_worker.Bean.BlindGuideTrainBean;
import com.synenex.jn_worker.model.BaseResult;
import com.synenex.jn_worker.model.DataParser;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Blind-guide training applications (WORKER_EMPLOYMENT_GUIDELIST, GUIDEPREAUDIT, the to-do
 * list), read into BlindGuideTrainBean by Gson.
 */
public class BindGuideTrainApplicationListTask extends NewHYTask {

    public BindGuideTrainApplicationListTask(RequestServiceList service, HashMap<String, String> paramsMap) {
        super(service, paramsMap);
    }

    @Override
    public BaseResult parse(JSONObject jsonObject) {
        return new Result(jsonObject);
    }

    private class Result extends DataParser<BlindGuideTrainBean> {

        public Result(JSONObject jsonObject) {
            super(jsonObject);
        }

        @Override
        public BlindGuideTrainBean parse(JSONObject o) {
            // A fresh default Gson is built for every call, with no custom adapters or naming
            // policy, so BlindGuideTrainBean's field names must equal the JSON keys.
            return new Gson().fromJson(o.toString(), BlindGuideTrainBean.class);
        }
    }
}
