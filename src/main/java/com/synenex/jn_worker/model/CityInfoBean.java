/*
 * Reads a city record from a JSON object into string fields through getString. Missing or
 * JSON-null keys give null, and numbers come back as text: a pageNo of 1 is stored as "1". A null
 * object leaves every field null.
 */
package com.synenex.jn_worker.model;

import org.json.JSONException;
import org.json.JSONObject;

public class CityInfoBean extends NYDObject{
	/**
	 * zclZxcode : 371103
	 * pageNo : 1
	 * pageSize : 10
	 * isNewRecord : true
	 * defFlag : 1
	 */
	private String defFlag;
	private String isNewRecord;
	private String pageNo;
	private String pageSize;
	private String zclZxcode;

	public CityInfoBean(JSONObject jsonObject){
		if(jsonObject!=null){
			try {
				// A JSONException from any read skips the remaining assignments and leaves those
				// fields null.
				defFlag = getString(jsonObject, "defFlag");
				isNewRecord = getString(jsonObject, "isNewRecord");
				pageNo = getString(jsonObject, "pageNo");
				pageSize = getString(jsonObject, "pageSize");
				zclZxcode = getString(jsonObject, "zclZxcode");
				debug(toString());
			} catch (JSONException e) {
				e.printStackTrace();
			};
		}
	}

	public String getDefFlag() {
		return defFlag;
	}

	public String getIsNewRecord() {
		return isNewRecord;
	}

	public String getPageNo() {
		return pageNo;
	}

	public String getPageSize() {
		return pageSize;
	}

	public String getZclZxcode() {
		return zclZxcode;
	}

	@Override
	public String toString() {
		return "CityInfoBean{" +
				"defFlag='" + defFlag + '\'' +
				", isNewRecord='" + isNewRecord + '\'' +
				", pageNo='" + pageNo + '\'' +
				", pageSize='" + pageSize + '\'' +
				", zclZxcode='" + zclZxcode + '\'' +
				'}';
	}
}
