/*
 * Fetches orientation-walking applications as a list and maps reply objects to WalkBean. The
 * constructor forwards the endpoint and parameters to NewHYTask; parse wraps the reply in Result,
 * whose override does the Gson conversion.
 */
package com.synenex.jn_worker.net;

import com.google.gson.Gson;
import com.synenex.jn_worker.Bean.WalkBean;
import com.synenex.jn_worker.model.BaseResult;
import com.synenex.jn_worker.model.DataParser;

import java.util.HashMap;

import org.json.JSONObject;

public class WalkApplicationListTask extends NewHYTask {
    private RequestServiceList service = null;
    private HashMap<String, String> paramsMap = null;
    public WalkApplicationListTask(RequestServiceList service, HashMap<String, String> paramsMap) {
        super(service, paramsMap);
    }

    @Override
    public BaseResult parse(JSONObject jsonObject) {
        return new Result(jsonObject);
    }

    class Result extends DataParser<WalkBean> {
        public Result(JSONObject jsonObject) {
            super(jsonObject);
        }
        @Override
        public WalkBean parse(JSONObject o) {
            // Gson binds keys to WalkBean fields by name; this is the same mapping
            // WalkApplicationTask uses for single records.
            return (new Gson()).fromJson(o.toString(), WalkBean.class);
        }
    }
}
