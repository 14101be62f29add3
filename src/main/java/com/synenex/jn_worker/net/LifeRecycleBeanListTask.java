/*
 * Describes a request whose JSON response goes to a DataParser typed on BaseResult, so each object
 * it converts becomes a plain BaseResult and not a dedicated bean. NewHYTask keeps the service and
 * parameters.
 */
package com.synenex.jn_worker.net;

import com.synenex.jn_worker.model.BaseResult;
import com.synenex.jn_worker.model.DataParser;

import java.util.HashMap;

import org.json.JSONObject;

public class LifeRecycleBeanListTask extends NewHYTask {
    private RequestServiceList service = null;
    private HashMap<String, String> paramsMap = null;

    public LifeRecycleBeanListTask(RequestServiceList service, HashMap<String, String> paramsMap){
        super(service, paramsMap);
    }

    @Override
    public BaseResult parse(JSONObject jsonObject){
        return new Result(jsonObject);
    }

    /**
     * 数据解析
     */
    class Result extends DataParser<BaseResult> {
        public Result(JSONObject jsonObject) {
            super(jsonObject);
        }

        @Override
        public BaseResult parse(JSONObject o) {
            // Each object is wrapped as it is, with no bean-specific fields.
            return new BaseResult(o);
        }
    }
}
