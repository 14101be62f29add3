/*
 * Fetches assistive-device applications from the endpoint given by the caller and maps reply
 * objects to ToolsApplicationBean. The constructor forwards the endpoint and parameters to
 * NewHYTask; parse wraps the reply JSON in Result, a package-visible DataParser subclass.
 */
package com.synenex.jn_worker.net;

import com.google.gson.Gson;
import com.synenex.jn_worker.Bean.ToolsApplicationBean;
import com.synenex.jn_worker.model.BaseResult;
import com.synenex.jn_worker.model.DataParser;

import java.util.HashMap;

import org.json.JSONObject;

public class ToolsApplicationListTask extends NewHYTask {
    private RequestServiceList service = null;
    private HashMap<String, String> paramsMap = null;
    public ToolsApplicationListTask(RequestServiceList service,
            HashMap<String, String> paramsMap) {
        super(service, paramsMap);
  }

  @Override
  public BaseResult parse(JSONObject jsonObject) {
      return new Result(jsonObject);
  }
    class Result extends DataParser<ToolsApplicationBean>{
        public Result(JSONObject jsonObject) {
            super(jsonObject);
        }

        @Override
        public ToolsApplicationBean parse(JSONObject o) {
            // A new Gson instance is built for each object. Fields are filled by key name, so a
            // renamed server key silently leaves the matching bean field unset.
            return (new Gson()).fromJson(o.toString(), ToolsApplicationBean.class);
        }
    }
}
