/*
 * Describes a matter-list request and turns its JSON response into a BaseResult whose items are
 * MatterBean objects. NewHYTask keeps the service and parameters, and the nested Result is given
 * the whole response and converts a JSONObject into a bean.
 */
package com.synenex.jn_worker.net;

import com.synenex.jn_worker.Bean.MatterBean;
import com.synenex.jn_worker.model.BaseResult;
import com.synenex.jn_worker.model.DataParser;

import java.util.HashMap;

import org.json.JSONObject;

public class MatterListTask extends NewHYTask {

    private RequestServiceList service = null;
    private HashMap<String, String> paramsMap = null;

    public MatterListTask(RequestServiceList service, HashMap<String, String> paramsMap) {
        super(service, paramsMap);
    }

    @Override
    public BaseResult parse(JSONObject jsonObject) {
        // A new parser is built for each response passed in.
        return new Result(jsonObject);
    }

    /**
     * 数据解析
     */
    private class Result extends DataParser<MatterBean> {
        public Result(JSONObject jsonObject) {
            super(jsonObject);
        }

        @Override
        public MatterBean parse(JSONObject o) {
            // MatterBean reads its own fields from the object.
            return new MatterBean(o);
        }
    }
}
