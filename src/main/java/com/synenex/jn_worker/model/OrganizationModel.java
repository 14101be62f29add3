package com.synenex.jn_worker.model;

import org.json.JSONObject;

public class OrganizationModel extends NYDObject {
	/**
	 * area : {"defFlag":null,"id":"591","isNewRecord":false,"pageNo":1,"pageSize":10,"parentId":"3","sort":null}
	 * sort : 0
	 * updateDate : 2015-09-24 11:49:50.0
	 * code : null
	 * grade : 1
	 * parentIds : ,
	 * codeSubLength :
	 * createDate : 2015-04-24 11:01:13.0
	 * parentId : 0
	 * isNewRecord : false
	 * type : 1
	 * codeDelZeroLength :
	 * delFlag : 0
	 * name : 接口调用的各省信息
	 * pageNo : 1
	 * pageSize : 10
	 * codeDelZero :
	 * dyGCityinfo : {"defFlag":null,"isNewRecord":true,"pageNo":1,"pageSize":10,"zclZxcode":"371103"}
	 * useable : null
	 */

	private String      sort;
	private String      updateDate;
	private String      code;
	private String      grade;
	private String      parentIds;
	private String      codeSubLength;
	private String      createDate;
	private String      parentId;
	private String      isNewRecord;
	private String      type;
	private String      codeDelZeroLength;
	private String      delFlag;
	private String      name;
	private String      pageNo;
	private String      pageSize;
	private String      codeDelZero;
	private String      useable;
	private String      id;
	private AreaBean      area;
	private CityInfoBean dyGCityinfo;

	public OrganizationModel(JSONObject jsonObject){
		if(jsonObject!=null){
			try {
				id = getString(jsonObject, "id");
				name = getString(jsonObject, "name");
				pageNo = getString(jsonObject, "pageNo");
				pageSize = getString(jsonObject, "pageSize");
				parentId = getString(jsonObject, "parentId");
				parentIds = getString(jsonObject, "parentIds");
				useable = getString(jsonObject, "useable");
				updateDate = getString(jsonObject, "updateDate");
				type = getString(jsonObject, "type");
				sort = getString(jsonObject, "sort");
				isNewRecord = getString(jsonObject, "isNewRecord");
				grade = getString(jsonObject, "grade");
				delFlag = getString(jsonObject, "delFlag");
				createDate = getString(jsonObject, "createDate");
				codeSubLength = getString(jsonObject, "codeSubLength");
				codeDelZeroLength = getString(jsonObject, "codeDelZeroLength");
				codeDelZero = getString(jsonObject, "codeDelZero");
				code = getString(jsonObject, "code");
				if(!jsonObject.isNull("area")){
					String areaJson=jsonObject.getString("area");
					area=new AreaBean(new JSONObject(areaJson));
				}
				if(!jsonObject.isNull("dyGCityinfo")){
					String cityJson=jsonObject.getString("dyGCityinfo");
					dyGCityinfo=new CityInfoBean(new JSONObject(cityJson));
				}
				debug(toString());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;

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

	public String getParentIds() {
		return parentIds;
	}

	public String getUseable() {
		return useable;
	}

	public String getUpdateDate() {
		return updateDate;
	}

	public String getType() {
		return type;
	}

	public String getSort() {
		return sort;
	}

	public String getIsNewRecord() {
		return isNewRecord;
	}

	public String getGrade() {
		return grade;
	}

	public String getDelFlag() {
		return delFlag;
	}

	public String getCreateDate() {
		return createDate;
	}

	public String getCodeSubLength() {
		return codeSubLength;
	}

	public String getCodeDelZeroLength() {
		return codeDelZeroLength;
	}

	public String getCodeDelZero() {
		return codeDelZero;
	}

	public String getCode() {
		return code;
	}

	public AreaBean getArea() {
		return area;
	}

	public CityInfoBean getDyGCityinfo() {
		return dyGCityinfo;
	}

	@Override
	public String toString() {
		return "OrganizationBean{" +
				"id='" + id + '\'' +
				'}';
	}
}
