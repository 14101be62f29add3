/*
 * Fetches the individual business support list; parse returns Result over the raw reply, whose
 * parse override turns a JSONObject into EmploymentBean via Gson.
 */
package com.synenex.jn_worker.net;

import com.google.gson.Gson;
import com.synenex.jn_worker.Bean.EmploymentBean;
import com.synenex.jn_worker.model.BaseResult;
import com.synenex.jn_worker.model.DataParser;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Individual business support list (WORKER_SEARCH_GETINDIVIDUALSUPPORT), read into
 * EmploymentBean by Gson.
 */
public class EmploymentListTask extends NewHYTask {

    public EmploymentListTask(RequestServiceList service, HashMap<String, String> paramsMap) {
        super(service, paramsMap);
    }

    @Override
    public BaseResult parse(JSONObject jsonObject) {
        return new Result(jsonObject);
    }

    private class Result extends DataParser<EmploymentBean> {

        public Result(JSONObject jsonObject) {
            super(jsonObject);
        }

        @Override
        public EmploymentBean parse(JSONObject o) {
            // Gson throws an unchecked JsonSyntaxException when a value cannot fill its field's
            // type; it is not caught in this class.
            return new Gson().fromJson(o.toString(), EmploymentBean.class);
        }
    }
}
