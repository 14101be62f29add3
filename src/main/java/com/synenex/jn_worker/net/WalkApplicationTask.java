/*
 * Handles a WalkBean reply with the same steps as WalkApplicationListTask but keeps its Result
 * private. The constructor forwards the endpoint and parameters to NewHYTask, and parse wraps the
 * reply JSON in Result for conversion.
 */
package com.synenex.jn_worker.net;

import com.google.gson.Gson;
import com.synenex.jn_worker.Bean.WalkBean;
import com.synenex.jn_worker.model.BaseResult;
import com.synenex.jn_worker.model.DataParser;

import java.util.HashMap;

import org.json.JSONObject;

public class WalkApplicationTask extends NewHYTask {
    private RequestServiceList service = null;
    private HashMap<String, String> paramsMap = null;
    public WalkApplicationTask(RequestServiceList service, HashMap<String, String> paramsMap) {
        super(service, paramsMap);
    }

    @Override
    public BaseResult parse(JSONObject jsonObject) {
        return new Result(jsonObject);
    }

    private class Result extends DataParser<WalkBean> {
        public Result(JSONObject jsonObject) {
            super(jsonObject);
        }

        @Override
        public WalkBean parse(JSONObject o) {
            // Turns one JSON object into a WalkBean by letting Gson match its keys to the bean's
            // field names.
            return (new Gson()).fromJson(o.toString(), WalkBean.class);
        }
    }
}
