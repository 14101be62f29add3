/*
 * Fetches training-approval records from the endpoint given by the caller and turns reply objects
 * into TrainBean. The constructor forwards the endpoint and parameters to NewHYTask, and parse
 * passes the reply to the inner Result.
 */
package com.synenex.jn_worker.net;

import com.google.gson.Gson;
import com.synenex.jn_worker.Bean.TrainBean;
import com.synenex.jn_worker.model.BaseResult;
import com.synenex.jn_worker.model.DataParser;

import java.util.HashMap;

import org.json.JSONObject;

public class TrainListTask extends NewHYTask {
  private RequestServiceList service = null;
  private HashMap<String, String> paramsMap = null;
  public TrainListTask(RequestServiceList service, HashMap<String, String> paramsMap) {
    super(service, paramsMap);
  }
  @Override
  public BaseResult parse(JSONObject jsonObject) {
    return new Result(jsonObject);
  }
  class Result extends DataParser<TrainBean> {
    public Result(JSONObject jsonObject) {
      super(jsonObject);
    }
    @Override
    public TrainBean parse(JSONObject o) {
      // Serializes the object back to text so that Gson can bind it to TrainBean by field name.
      return (new Gson()).fromJson(o.toString(), TrainBean.class);
    }
  } 
}
