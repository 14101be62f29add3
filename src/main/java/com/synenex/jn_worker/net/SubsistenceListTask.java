/*
 * Fetches subsistence records from the endpoint given by the caller and turns reply objects into
 * SubsistenceInfoBean instances. The constructor only forwards the endpoint and parameters to
 * NewHYTask, and parse hands the JSON reply to the inner Result.
 */
package com.synenex.jn_worker.net;

import com.google.gson.Gson;
import com.synenex.jn_worker.Bean.SubsistenceInfoBean;
import com.synenex.jn_worker.model.BaseResult;
import com.synenex.jn_worker.model.DataParser;

import java.util.HashMap;

import org.json.JSONObject;

public class SubsistenceListTask extends NewHYTask {
    private RequestServiceList service = null;
    private HashMap<String, String> paramsMap = null;
    public SubsistenceListTask(RequestServiceList service, HashMap<String, String> paramsMap) {
        super(service, paramsMap);
    }

    @Override
    public BaseResult parse(JSONObject jsonObject) {
        return new Result(jsonObject);
    }

    private class Result extends DataParser<SubsistenceInfoBean> {

        public Result(JSONObject jsonObject) {
            super(jsonObject);
        }

        @Override
        public SubsistenceInfoBean parse(JSONObject o) {
            // Gson maps matching keys onto SubsistenceInfoBean fields; keys missing from the
            // object leave the field null or zero.
            return (new Gson()).fromJson(o.toString(), SubsistenceInfoBean.class);
        }
    }
}
