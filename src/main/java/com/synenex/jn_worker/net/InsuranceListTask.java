/*
 * Fetches the individual business pension insurance list; parse returns Result on the raw reply,
 * and Result.parse turns a JSONObject into InsuranceInfoBean through Gson.
 */
package com.synenex.jn_worker.net;

import com.google.gson.Gson;
import com.synenex.jn_worker.Bean.InsuranceInfoBean;
import com.synenex.jn_worker.model.BaseResult;
import com.synenex.jn_worker.model.DataParser;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Individual business pension insurance list (WORKER_SEARCH_GETINDUSTRIALCOMMERCIAL), read into
 * InsuranceInfoBean by Gson.
 */
public class InsuranceListTask extends NewHYTask {

    public InsuranceListTask(RequestServiceList service, HashMap<String, String> paramsMap) {
        super(service, paramsMap);
    }

    @Override
    public BaseResult parse(JSONObject jsonObject) {
        return new Result(jsonObject);
    }

    private class Result extends DataParser<InsuranceInfoBean> {

        public Result(JSONObject jsonObject) {
            super(jsonObject);
        }

        @Override
        public InsuranceInfoBean parse(JSONObject o) {
            // Unknown keys are skipped and absent keys leave InsuranceInfoBean fields at their
            // defaults; a mistyped value makes Gson throw JsonSyntaxException, uncaught here.
            return new Gson().fromJson(o.toString(), InsuranceInfoBean.class);
        }
    }
}
