/*
 * Reads one area record from a JSON object, storing every field as a string through
 * NYDObject.getString. A missing or JSON-null key therefore leaves its field null, and numeric
 * values arrive as text. A null object leaves all fields null, and the parsed result is logged
 * through debug using toString.
 */
package com.synenex.jn_worker.model;

import org.json.JSONException;
import org.json.JSONObject;

public class AreaBean extends NYDObject {
    private String       defFlag;
    private String       id;
    private String       isNewRecord;
    private String       pageNo;
    private String       pageSize;
    private String       parentId;
    private String       sort;
    
    public AreaBean(JSONObject jsonObject){
    	if(jsonObject!=null){
    		try {
				// If getString throws, the assignments below it are skipped and those fields stay
				// null, so this order decides which values survive.
				id = getString(jsonObject, "id");
				defFlag = getString(jsonObject, "defFlag");
				isNewRecord = getString(jsonObject, "isNewRecord");
				pageNo = getString(jsonObject, "pageNo");
				pageSize = getString(jsonObject, "pageSize");
				parentId = getString(jsonObject, "parentId");
				sort = getString(jsonObject, "sort");
				debug(toString());
			} catch (JSONException e) {
				e.printStackTrace();
			};
    	}
    }
    
	public String getDefFlag() {
		return defFlag;
	}
	public String getId() {
		return id;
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
	public String getParentId() {
		return parentId;
	}
	public String getSort() {
		return sort;
	}
	@Override
	public String toString() {
		return "AreaBean{" +
				"defFlag='" + defFlag + '\'' +
				", id='" + id + '\'' +
				", isNewRecord='" + isNewRecord + '\'' +
				", pageNo='" + pageNo + '\'' +
				", pageSize='" + pageSize + '\'' +
				", parentId='" + parentId + '\'' +
				", sort='" + sort + '\'' +
				'}';
	}
	
	
}
