/*
 * Fetches the logged-in worker's profile; parse wraps the reply in Result, and Result builds
 * model.UserBean directly from the JSONObject instead of using Gson.
 */
package com.synenex.jn_worker.net;

import com.synenex.jn_worker.model.UserBean;
import com.synenex.jn_worker.model.BaseResult;
import com.synenex.jn_worker.model.DataParser;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Profile of the logged-in worker (CLIENT_GET, USER_PREUPDATEINFO), read through
 * model.UserBean's JSONObject constructor.
 */
public class ClientInfoTask extends NewHYTask {

    public ClientInfoTask(RequestServiceList service, HashMap<String, String> paramsMap) {
        super(service, paramsMap);
    }

    @Override
    public BaseResult parse(JSONObject jsonObject) {
        return new Result(jsonObject);
    }

    private class Result extends DataParser<UserBean> {

        public Result(JSONObject jsonObject) {
            super(jsonObject);
        }

        @Override
        public UserBean parse(JSONObject o) {
            // UserBean's constructor catches JSONException itself, so a malformed profile gives a
            // bean with null fields rather than an exception.
            return new UserBean(o);
        }
    }
}
