/*
 * Fetches a citizen's photo data; parse wraps the reply in Result, whose parse override converts a
 * JSONObject to AvatarBean through Gson.
 */
package com.synenex.jn_worker.net;

import com.google.gson.Gson;
import com.synenex.jn_worker.Bean.AvatarBean;
import com.synenex.jn_worker.model.BaseResult;
import com.synenex.jn_worker.model.DataParser;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Citizen photo (CITIZEN_GETCITIZENINFONOLOGIN), read into AvatarBean by Gson.
 */
public class AvatarBeanTask extends NewHYTask {

    public AvatarBeanTask(RequestServiceList service, HashMap<String, String> paramsMap) {
        super(service, paramsMap);
    }

    @Override
    public BaseResult parse(JSONObject jsonObject) {
        return new Result(jsonObject);
    }

    private class Result extends DataParser<AvatarBean> {

        public Result(JSONObject jsonObject) {
            super(jsonObject);
        }

        @Override
        public AvatarBean parse(JSONObject o) {
            // A value whose type does not fit the bean field makes Gson throw an unchecked
            // JsonSyntaxException, which nothing here catches.
            return new Gson().fromJson(o.toString(), AvatarBean.class);
        }
    }
}
