/*
 * Base class for the JSON models that supplies null-tolerant readers. For a missing or JSON-null
 * key, getString yields null, getInt yields -10000 and getBoolean yields false, while a present
 * value of the wrong type still throws JSONException. isNull treats null and the empty string
 * alike, and debug and log_d both forward to NewLogUtil.debug.
 */
package com.synenex.jn_worker.model;

import com.synenex.jn_worker.Utils.NewLogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class NYDObject {

	protected void debug(String conent) {
		NewLogUtil.debug(conent);
	}

	public String getString(JSONObject jsonObject, String key) throws JSONException {
        return (!jsonObject.isNull(key))? jsonObject.getString(key) : null;
    }

    public int getInt(JSONObject jsonObject, String key) throws JSONException {
        return (!jsonObject.isNull(key))?jsonObject.getInt(key):-10000;
    }

    public boolean getBoolean(JSONObject jsonObject, String key) throws JSONException{
        return (!jsonObject.isNull(key))?jsonObject.getBoolean(key):false;
    }
	public boolean isValid(JSONObject jsonObject, String key){
		return !jsonObject.isNull(key);
	}
	public boolean isNull(String content){
		return (content==null || "".equals(content));
	}
	public void log_d(String content){
		NewLogUtil.debug(content);
	}

}
