/*
 * Loads children or student education aid lists through one bean type; parse hands the reply to
 * Result, and Result.parse turns a JSONObject into EducationInfoBean.
 */
package com.synenex.jn_worker.net;

import com.google.gson.Gson;
import com.synenex.jn_worker.Bean.EducationInfoBean;
import com.synenex.jn_worker.model.BaseResult;
import com.synenex.jn_worker.model.DataParser;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Education aid lists (WORKER_SEARCH_GETCHILDRENRESCUE, GETSTUDENTSRESCUE), read into
 * EducationInfoBean by Gson.
 */
public class EducationInfoListTask extends NewHYTask {

    public EducationInfoListTask(RequestServiceList service, HashMap<String, String> paramsMap) {
        super(service, paramsMap);
    }

    @Override
    public BaseResult parse(JSONObject jsonObject) {
        return new Result(jsonObject);
    }

    private class Result extends DataParser<EducationInfoBean> {

        public Result(JSONObject jsonObject) {
            super(jsonObject);
        }

        @Override
        public EducationInfoBean parse(JSONObject o) {
            // Any key missing from the object leaves the matching EducationInfoBean field at its
            // Java default, for example null for a String.
            return new Gson().fromJson(o.toString(), EducationInfoBean.class);
        }
    }
}
