/*
 * Fetches the education reward list; NewHYTask receives service and params unchanged, parse wraps
 * the reply in Result, and Result maps a JSONObject to RewardInfoBean.
 */
package com.synenex.jn_worker.net;

import com.google.gson.Gson;
import com.synenex.jn_worker.Bean.RewardInfoBean;
import com.synenex.jn_worker.model.BaseResult;
import com.synenex.jn_worker.model.DataParser;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Education reward list (WORKER_SEARCH_GETEDUCATIONREWARD), read into RewardInfoBean by Gson.
 */
public class EducationRewardListTask extends NewHYTask {

    public EducationRewardListTask(RequestServiceList service, HashMap<String, String> paramsMap) {
        super(service, paramsMap);
    }

    @Override
    public BaseResult parse(JSONObject jsonObject) {
        return new Result(jsonObject);
    }

    private class Result extends DataParser<RewardInfoBean> {

        public Result(JSONObject jsonObject) {
            super(jsonObject);
        }

        @Override
        public RewardInfoBean parse(JSONObject o) {
            // The bean name differs from the task's: the reply is read into RewardInfoBean, so
            // changes to reward fields belong there.
            return new Gson().fromJson(o.toString(), RewardInfoBean.class);
        }
    }
}
