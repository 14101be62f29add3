package com.synenex.jn_worker.net;

import com.synenex.jn_worker.model.BaseResult;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Attachment upload (ATTACHMENT_UPLOAD): params are sent as form fields and each entry of
 * imgFileMap (form name to file path) as a file part. The reply is read as a plain BaseResult.
 */
public class AttachUploadTask extends NewHYTask {

    public AttachUploadTask(RequestServiceList service, HashMap<String, String> paramsMap,
                            HashMap<String, String> imgFileMap) {
        super(service, paramsMap, imgFileMap);
    }

    @Override
    public BaseResult parse(JSONObject jsonObject) {
        return new BaseResult(jsonObject);
    }
}
