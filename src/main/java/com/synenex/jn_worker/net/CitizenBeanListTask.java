/*
 * Lists the citizens of the worker's grid; the task only supplies parsing, handing the reply to
 * Result, whose parse override maps a JSONObject onto CitizenBean.
 */
package com.synenex.jn_worker.net;

import com.google.gson.Gson;
import com.synenex.jn_worker.Bean.CitizenBean;
import com.synenex.jn_worker.model.BaseResult;
import com.synenex.jn_worker.model.DataParser;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Citizens of the worker's grid (WORKER_GETGRIDCITIZEN), read into CitizenBean by Gson.
 */
public class CitizenBeanListTask extends NewHYTask {

    public CitizenBeanListTask(RequestServiceList service, HashMap<String, String> paramsMap) {
        super(service, paramsMap);
    }

    @Override
    public BaseResult parse(JSONObject jsonObject) {
        return new Result(jsonObject);
    }

    private class Result extends DataParser<CitizenBean> {

        public Result(JSONObject jsonObject) {
            super(jsonObject);
        }

        @Override
        public CitizenBean parse(JSONObject o) {
            // Going through toString means the object is serialised once and parsed again by Gson
            // rather than read field by field.
            return new Gson().fromJson(o.toString(), CitizenBean.class);
        }
    }
}
