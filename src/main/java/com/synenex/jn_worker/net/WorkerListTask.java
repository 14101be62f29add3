/*
 * Fetches users for an organisation from the endpoint given by the caller, yet maps each reply
 * object to Street, as StreetListTask does. The constructor forwards the endpoint and parameters
 * to NewHYTask, and parse hands the JSON to the inner Result.
 */
package com.synenex.jn_worker.net;

import com.google.gson.Gson;
import com.synenex.jn_worker.Bean.Street;
import com.synenex.jn_worker.model.BaseResult;
import com.synenex.jn_worker.model.DataParser;

import java.util.HashMap;

import org.json.JSONObject;

public class WorkerListTask extends NewHYTask {
    private RequestServiceList service = null;
    private HashMap<String, String> paramsMap = null;
    public WorkerListTask(RequestServiceList service,
                                 HashMap<String, String> paramsMap) {
        super(service, paramsMap);
    }

    @Override
    public BaseResult parse(JSONObject jsonObject) {
        return new WorkerListTask.Result(jsonObject);
    }

    private class Result extends DataParser<Street> {
        public Result(JSONObject jsonObject) {
            super(jsonObject);
        }
        @Override
        public Street parse(JSONObject o) {
            // Reply keys without a matching Street field are dropped by Gson, so any extra user
            // data is not kept.
            return (new Gson()).fromJson(o.toString(), Street.class);
        }
    }
}
