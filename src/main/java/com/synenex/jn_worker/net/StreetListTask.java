/*
 * Fetches a list from the endpoint given by the caller and turns each reply object into a Street.
 * The constructor forwards the endpoint and parameters to NewHYTask, and parse wraps the reply in
 * the inner Result.
 */
package com.synenex.jn_worker.net;

import com.google.gson.Gson;
import com.synenex.jn_worker.Bean.Street;
import com.synenex.jn_worker.model.BaseResult;
import com.synenex.jn_worker.model.DataParser;

import java.util.HashMap;

import org.json.JSONObject;

public class StreetListTask  extends NewHYTask{
    private RequestServiceList service = null;
    private HashMap<String, String> paramsMap = null;
    public StreetListTask(RequestServiceList service,
                         HashMap<String, String> paramsMap) {
        super(service, paramsMap);
    }

    @Override
    public BaseResult parse(JSONObject jsonObject) {
        return new StreetListTask.Result(jsonObject);
    }

    private class Result extends DataParser<Street> {
        public Result(JSONObject jsonObject) {
            super(jsonObject);
        }
        @Override
        public Street parse(JSONObject o) {
            // Turns the object back into text and lets Gson fill Street fields by matching key
            // names; unknown keys are ignored.
            return (new Gson()).fromJson(o.toString(), Street.class);
        }
    }
}
