/*
 * Describes a login request and wraps the whole JSON response in one BaseResult without item
 * parsing; NewHYTask holds the service and parameters.
 */
package com.synenex.jn_worker.net;

import com.synenex.jn_worker.model.BaseResult;

import java.util.HashMap;

import org.json.JSONObject;

public class LoginTask extends NewHYTask {

    private RequestServiceList service = null;
    private HashMap<String, String> paramsMap = null;

    public LoginTask(RequestServiceList service, HashMap<String, String> paramsMap) {
        super(service, paramsMap);
    }

    @Override
    public BaseResult parse(JSONObject jsonObject) {
        return new BaseResult(jsonObject);
    }

}
