/*
 * Loads citizen records for either the worker or the search endpoint given as service; parse wraps
 * the reply in Result, which maps a JSONObject onto DisabledPeopleBean with Gson.
 */
package com.synenex.jn_worker.net;

import com.google.gson.Gson;
import com.synenex.jn_worker.Bean.DisabledPeopleBean;
import com.synenex.jn_worker.model.BaseResult;
import com.synenex.jn_worker.model.DataParser;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Citizen records (WORKER_GETCDPFCITIZENLIST, SEARCH_GETCDPFCITIZENLIST), read into
 * DisabledPeopleBean by Gson.
 */
public class DisableLoadTask extends NewHYTask {

    public DisableLoadTask(RequestServiceList service, HashMap<String, String> paramsMap) {
        super(service, paramsMap);
    }

    @Override
    public BaseResult parse(JSONObject jsonObject) {
        return new Result(jsonObject);
    }

    private class Result extends DataParser<DisabledPeopleBean> {

        public Result(JSONObject jsonObject) {
            super(jsonObject);
        }

        @Override
        public DisabledPeopleBean parse(JSONObject o) {
            // Keys must match DisabledPeopleBean field names exactly; unmatched keys are dropped
            // and absent ones leave defaults.
            return new Gson().fromJson(o.toString(), DisabledPeopleBean.class);
        }
    }
}
