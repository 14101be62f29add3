/*
 * Holds the common response envelope (result, errorcode, msg, data, data2) read from a JSON
 * object. data and data2 are kept as raw strings, which subclasses such as DataParser parse
 * further, and the source object is returned by getJsonObject.
 */
package com.synenex.jn_worker.model;

import org.json.JSONObject;

/**
 * 示例接口：common/getDictCategorys
 * {"result":true,
 * "errorcode":0,
 * "msg":null,
 * "data":[{"name":"行政职务","value":"zwlx"},{"name":"证件类型","value":"zjlx"}]}
 * 属性：result（boolean），errorcode(int),msg(String),data(String)
 * 
 * 
 */
public class BaseResult extends NYDObject{
    private boolean result;
    private int errorcode;
    private String msg;
    private String data;
    private String data2;
    private JSONObject jsonObject = null;
    
    public BaseResult(JSONObject jsonObject){
    	if(jsonObject!=null){
    		// Stored before parsing, so getJsonObject still returns it when a read below fails and
    		// the catch leaves the later fields at their defaults.
    		this.jsonObject=jsonObject;
    		try {
    			result = getBoolean(jsonObject, "result");
    			// A missing errorcode becomes -10000 through getInt, while a null jsonObject
    			// leaves the field at 0.
    			errorcode = getInt(jsonObject,"errorcode");
    			msg = getString(jsonObject, "msg");
    			data = getString(jsonObject, "data");
    			data2 = getString(jsonObject, "data2");
    			debug(toString());
    		} catch (Exception e) {
    			e.printStackTrace();
    		}
    	}
    }

	public JSONObject getJsonObject() {
		return jsonObject;
	}

	public String getData2() {
		return data2;
	}

	public void setData2(String data2) {
		this.data2 = data2;
	}

	public boolean isResult() {
		return result;
	}

	public int getErrorcode() {
		return errorcode;
	}

	public String getMsg() {
		return msg;
	}

	public String getData() {
		return data;
	}

	@Override
	public String toString() {
		return "BaseResult{" +
				"result=" + result +
				", errorcode=" + errorcode +
				", msg='" + msg + '\'' +
				", data='" + data + '\'' +
				", jsonObject=" + jsonObject +
				'}';
	}
}
