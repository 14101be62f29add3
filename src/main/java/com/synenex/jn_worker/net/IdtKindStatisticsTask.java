/*
 * Fetches statistics by disability kind or level into one bean type; parse wraps the reply in
 * Result, whose parse override calls the bean's own constructor.
 */
package com.synenex.jn_worker.net;

import com.synenex.jn_worker.Bean.IdtKindStatisticsBean;
import com.synenex.jn_worker.model.BaseResult;
import com.synenex.jn_worker.model.DataParser;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Statistics by disability kind or level (WORKER_GETIDTKINDSTATISTICS, GETIDTLEVELSTATISTICS),
 * read through IdtKindStatisticsBean's JSONObject constructor.
 */
public class IdtKindStatisticsTask extends NewHYTask {

    public IdtKindStatisticsTask(RequestServiceList service, HashMap<String, String> paramsMap) {
        super(service, paramsMap);
    }

    @Override
    public BaseResult parse(JSONObject jsonObject) {
        return new Result(jsonObject);
    }

    private class Result extends DataParser<IdtKindStatisticsBean> {

        public Result(JSONObject jsonObject) {
            super(jsonObject);
        }

        @Override
        public IdtKindStatisticsBean parse(JSONObject o) {
            // No Gson here: key names and the handling of missing or null keys are decided by
            // IdtKindStatisticsBean's constructor.
            return new IdtKindStatisticsBean(o);
        }
    }
}
