/*
 * Lists issued instruments; service and params go unchanged to NewHYTask, parse wraps the reply in
 * Result, and Result maps a JSONObject onto InstrumentBean with Gson.
 */
package com.synenex.jn_worker.net;

import com.google.gson.Gson;
import com.synenex.jn_worker.Bean.InstrumentBean;
import com.synenex.jn_worker.model.BaseResult;
import com.synenex.jn_worker.model.DataParser;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Issued instruments (DOFJISSUEERECORD), read into InstrumentBean by Gson.
 */
public class InstrumentListTask extends NewHYTask {

    public InstrumentListTask(RequestServiceList service, HashMap<String, String> paramsMap) {
        super(service, paramsMap);
    }

    @Override
    public BaseResult parse(JSONObject jsonObject) {
        return new Result(jsonObject);
    }

    private class Result extends DataParser<InstrumentBean> {

        public Result(JSONObject jsonObject) {
            super(jsonObject);
        }

        @Override
        public InstrumentBean parse(JSONObject o) {
            // The object is written out as text and parsed back by Gson, so only keys named like
            // InstrumentBean fields are kept.
            return new Gson().fromJson(o.toString(), InstrumentBean.class);
        }
    }
}
