/*
 * Loads consultations or their replies, depending on the service passed in; parse returns Result
 * over the raw reply, and Result.parse maps a JSONObject to ConsultionBean.
 */
package com.synenex.jn_worker.net;

import com.google.gson.Gson;
import com.synenex.jn_worker.Bean.ConsultionBean;
import com.synenex.jn_worker.model.BaseResult;
import com.synenex.jn_worker.model.DataParser;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Consultations and their replies (FRONTLOGIN_CONSULTATIONLIST, FRONTLOGIN_HFLB), read into
 * ConsultionBean by Gson.
 */
public class ConsultionListTask extends NewHYTask {

    public ConsultionListTask(RequestServiceList service, HashMap<String, String> paramsMap) {
        super(service, paramsMap);
    }

    @Override
    public BaseResult parse(JSONObject jsonObject) {
        return new Result(jsonObject);
    }

    /**
     * Its type argument fixes the bean class that its parse override must return; being
     * non-static, it keeps a reference to its task.
     */
    private class Result extends DataParser<ConsultionBean> {

        public Result(JSONObject jsonObject) {
            super(jsonObject);
        }

        @Override
        public ConsultionBean parse(JSONObject o) {
            return new Gson().fromJson(o.toString(), ConsultionBean.class);
        }
    }
}
