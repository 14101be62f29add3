/*
 * Describes a job-list request and turns its JSON response into a BaseResult whose items are built
 * as JobInfoBean objects. NewHYTask keeps the service and parameters, and the nested Result is
 * given the whole response and supplies the conversion of one JSONObject.
 */
package com.synenex.jn_worker.net;

import com.synenex.jn_worker.Bean.JobInfoBean;
import com.synenex.jn_worker.model.BaseResult;
import com.synenex.jn_worker.model.DataParser;

import java.util.HashMap;

import org.json.JSONObject;

public class JobListTask extends NewHYTask {

    private RequestServiceList service = null;
    private HashMap<String, String> paramsMap = null;

    public JobListTask(RequestServiceList service, HashMap<String, String> paramsMap) {
        super(service, paramsMap);
    }

    @Override
    public BaseResult parse(JSONObject jsonObject) {
        // The parser is created fresh for each response, so no state is shared between calls.
        return new Result(jsonObject);
    }

    /**
     * 数据解析
     */
    private class Result extends DataParser<JobInfoBean> {
        public Result(JSONObject jsonObject) {
            super(jsonObject);
        }

        @Override
        public JobInfoBean parse(JSONObject o) {
            // JobInfoBean reads the fields from the object itself; no other mapping happens here.
            return new JobInfoBean(o);
        }
    }
}
