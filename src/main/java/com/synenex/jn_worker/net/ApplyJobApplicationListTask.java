/*
 * Loads job application lists for whichever endpoint the caller's service value names; parse wraps
 * the reply in a DataParser subclass whose parse override builds one ApplyJobBean from one
 * JSONObject.
 */
package com.synenex.jn_worker.net;

import com.google.gson.Gson;
import com.synenex.jn_worker.Bean.ApplyJobBean;
import com.synenex.jn_worker.model.BaseResult;
import com.synenex.jn_worker.model.DataParser;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Job applications (WORKER_EMPLOYMENT_JOBLIST, JOBPREAUDIT, the to-do list), read into
 * ApplyJobBean by Gson.
 */
public class ApplyJobApplicationListTask extends NewHYTask {

    public ApplyJobApplicationListTask(RequestServiceList service, HashMap<String, String> paramsMap) {
        super(service, paramsMap);
    }

    @Override
    public BaseResult parse(JSONObject jsonObject) {
        return new Result(jsonObject);
    }

    /**
     * Non-static, so each Result keeps a reference to the task that created it.
     */
    private class Result extends DataParser<ApplyJobBean> {

        public Result(JSONObject jsonObject) {
            super(jsonObject);
        }

        @Override
        public ApplyJobBean parse(JSONObject o) {
            return new Gson().fromJson(o.toString(), ApplyJobBean.class);
        }
    }
}
