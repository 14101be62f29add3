package com.synenex.jn_worker.Bean;

import com.synenex.jn_worker.model.AreaBean;
import com.synenex.jn_worker.model.CityInfoBean;
import com.synenex.jn_worker.model.NYDObject;

import java.util.List;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Transient;
import org.json.JSONObject;

/**
 * Office (organisation) of WORKER_GETOFFICELIST, read by OrganizationListTask and cached in the
 * ORGANIZATION_BEAN table. id is the local row key; the office's own id is realId.
 */
@Entity
public class OrganizationBean extends NYDObject {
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
	@Id(autoincrement = true)
	private Long        id;
	private String      realId;
	@Transient
	private AreaBean      area;
	@Transient
	private CityInfoBean dyGCityinfo;
	@Transient
	private List<OrganizationBean> list;

	public OrganizationBean(JSONObject jsonObject){
		if(jsonObject!=null){
			try {
				realId = getString(jsonObject, "id");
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

	public Long getId() {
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

	public List<OrganizationBean> getList() {
		return list;
	}

	public void setList(List<OrganizationBean> list) {
		this.list = list;
	}

	@Override
	public String toString() {
		return "OrganizationBean{" +
				"id='" + id + '\'' +
				'}';
	}
	@Generated(hash = 122472092)
	public OrganizationBean(String sort, String updateDate, String code, String grade,
			String parentIds, String codeSubLength, String createDate, String parentId,
			String isNewRecord, String type, String codeDelZeroLength, String delFlag, String name,
			String pageNo, String pageSize, String codeDelZero, String useable, Long id,
			String realId) {
		this.sort = sort;
		this.updateDate = updateDate;
		this.code = code;
		this.grade = grade;
		this.parentIds = parentIds;
		this.codeSubLength = codeSubLength;
		this.createDate = createDate;
		this.parentId = parentId;
		this.isNewRecord = isNewRecord;
		this.type = type;
		this.codeDelZeroLength = codeDelZeroLength;
		this.delFlag = delFlag;
		this.name = name;
		this.pageNo = pageNo;
		this.pageSize = pageSize;
		this.codeDelZero = codeDelZero;
		this.useable = useable;
		this.id = id;
		this.realId = realId;
	}
	@Generated(hash = 1905875751)
	public OrganizationBean() {
	}
	public void setSort(String sort) {
		this.sort = sort;
	}
	public void setUpdateDate(String updateDate) {
		this.updateDate = updateDate;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public void setGrade(String grade) {
		this.grade = grade;
	}
	public void setParentIds(String parentIds) {
		this.parentIds = parentIds;
	}
	public void setCodeSubLength(String codeSubLength) {
		this.codeSubLength = codeSubLength;
	}
	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}
	public void setParentId(String parentId) {
		this.parentId = parentId;
	}
	public void setIsNewRecord(String isNewRecord) {
		this.isNewRecord = isNewRecord;
	}
	public void setType(String type) {
		this.type = type;
	}
	public void setCodeDelZeroLength(String codeDelZeroLength) {
		this.codeDelZeroLength = codeDelZeroLength;
	}
	public void setDelFlag(String delFlag) {
		this.delFlag = delFlag;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setPageNo(String pageNo) {
		this.pageNo = pageNo;
	}
	public void setPageSize(String pageSize) {
		this.pageSize = pageSize;
	}
	public void setCodeDelZero(String codeDelZero) {
		this.codeDelZero = codeDelZero;
	}
	public void setUseable(String useable) {
		this.useable = useable;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public String getRealId() {
		return this.realId;
	}
	public void setRealId(String realId) {
		this.realId = realId;
	}
}
