/*
 * Fetches the family support fund list: the constructor hands service and params to NewHYTask
 * unchanged, parse wraps the raw reply in Result, and Result turns the JSONObject it receives into
 * an AidFundBean.
 */
package com.synenex.jn_worker.net;

import com.google.gson.Gson;
import com.synenex.jn_worker.Bean.AidFundBean;
import com.synenex.jn_worker.model.BaseResult;
import com.synenex.jn_worker.model.DataParser;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Family support fund list (WORKER_SEARCH_GETFAMILYSUPPORTGOLD), read into AidFundBean by Gson.
 */
public class AidFoundListTask extends NewHYTask {

    public AidFoundListTask(RequestServiceList service, HashMap<String, String> paramsMap) {
        super(service, paramsMap);
    }

    @Override
    public BaseResult parse(JSONObject jsonObject) {
        return new Result(jsonObject);
    }

    private class Result extends DataParser<AidFundBean> {

        public Result(JSONObject jsonObject) {
            super(jsonObject);
        }

        @Override
        public AidFundBean parse(JSONObject o) {
            // The object is printed to text and re-read by a default Gson, so keys must match
            // field names exactly.
            return new Gson().fromJson(o.toString(), AidFundBean.class);
        }
    }
}
