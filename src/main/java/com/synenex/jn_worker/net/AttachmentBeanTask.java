/*
 * Reads an application's attachment records: NewHYTask gets service and params as given, the reply
 * goes to Result through parse, and Result.parse yields an AttachmentBean for the JSONObject it is
 * called with.
 */
package com.synenex.jn_worker.net;

import com.google.gson.Gson;
import com.synenex.jn_worker.Bean.AttachmentBean;
import com.synenex.jn_worker.model.BaseResult;
import com.synenex.jn_worker.model.DataParser;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Attachments of an application (ATTACHMENT_CALLBACK), read into AttachmentBean by Gson.
 */
public class AttachmentBeanTask extends NewHYTask {

    public AttachmentBeanTask(RequestServiceList service, HashMap<String, String> paramsMap) {
        super(service, paramsMap);
    }

    @Override
    public BaseResult parse(JSONObject jsonObject) {
        return new Result(jsonObject);
    }

    private class Result extends DataParser<AttachmentBean> {

        public Result(JSONObject jsonObject) {
            super(jsonObject);
        }

        @Override
        public AttachmentBean parse(JSONObject o) {
            // JSON keys with no matching field are ignored by Gson; fields with no key keep their
            // defaults.
            return new Gson().fromJson(o.toString(), AttachmentBean.class);
        }
    }
}
