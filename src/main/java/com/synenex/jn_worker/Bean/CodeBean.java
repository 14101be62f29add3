package com.synenex.jn_worker.Bean;

import com.synenex.jn_worker.model.NYDObject;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The "data3" object of the login reply; its code is kept in the preferences as "code".
 */
public class CodeBean extends NYDObject {
    private String code;

    public CodeBean(JSONObject object) {
        if (object != null) {
            try {
                code = getString(object, "code");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public String getCode() {
        return code;
    }
}
