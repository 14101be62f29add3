/*
 * Holds one employment-assistance record and its paging settings in private fields, each with a
 * getter and setter that pass the value through unchanged. It is Serializable with a fixed
 * serialVersionUID. localId is public and also has accessors. pageNo starts at 0, and the other
 * int fields start at the int default.
 */
package com.synenex.jn_worker.Bean;

import java.io.Serializable;

/**
 * 就业救助信息
 *
 */
public class EmploymentBean implements Serializable{

	/**
	 * Must stay the same for bytes written by earlier builds to deserialize into this class; any
	 * change makes them unreadable.
	 */
	private static final long serialVersionUID = 4183293438622440635L;
	private String sex; // 性别
	private int pageSize;// 分页查询每页显示数目
	private String code;// 所属街道code
	private String cardNum;// 证件编号
	private String idtKind;// 救助类别
	private String idtLevel;// 类型级别
	private String name;// 姓名
	private int pageNo = 0; // 分页查询页面
	private String supportObj;// 帮扶范围
	private String tel;// 电话
	private String businessAddress;
	/**
	 * Kept apart from cardNum; the two are set and read independently, and nothing here copies one
	 * into the other.
	 */
	private String idcard;//身份证号
	private String id;
	/**
	 * age and workerNum are ints, so an unset value reads as 0 and cannot be told apart from a
	 * real zero; their setters store any int, negatives included.
	 */
	private int age;//年龄
	private int workerNum;//同住家庭人数
	private String businessPro;//专业
	/**
	 * False until set; like the other beans here it uses getIsNewRecord and setIsNewRecord rather
	 * than an is-prefixed getter.
	 */
	private boolean isNewRecord; // 是否新纪录
	private String businessLince;//专业证书
	/**
	 * Public, so it can be written directly as well as through setLocalId; it starts at 0 on each
	 * new instance.
	 */
	public long localId = 0;

	public long getLocalId() {
		return localId;
	}

	public void setLocalId(long localId) {
		this.localId = localId;
	}

	public String getSupportObj() {
		return supportObj;
	}

	public void setSupportObj(String supportObj) {
		this.supportObj = supportObj;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public String getBusinessPro() {
		return businessPro;
	}

	public void setBusinessPro(String businessPro) {
		this.businessPro = businessPro;
	}

	public boolean getIsNewRecord() {
		return isNewRecord;
	}

	public void setIsNewRecord(boolean isNewRecord) {
		this.isNewRecord = isNewRecord;
	}

	public String getBusinessLince() {
		return businessLince;
	}

	public void setBusinessLince(String businessLince) {
		this.businessLince = businessLince;
	}

	public String getIdtLevel() {
		return idtLevel;
	}

	public void setIdtLevel(String idtLevel) {
		this.idtLevel = idtLevel;
	}

	public String getCardNum() {
		return cardNum;
	}

	public void setCardNum(String cardNum) {
		this.cardNum = cardNum;
	}

	public String getIdtKind() {
		return idtKind;
	}

	public void setIdtKind(String idtKind) {
		this.idtKind = idtKind;
	}

	public int getPageNo() {
		return pageNo;
	}

	public void setPageNo(int pageNo) {
		this.pageNo = pageNo;
	}

	public String getIdcard() {
		return idcard;
	}

	public void setIdcard(String idcard) {
		this.idcard = idcard;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public int getWorkerNum() {
		return workerNum;
	}

	public void setWorkerNum(int workerNum) {
		this.workerNum = workerNum;
	}

	public String getBusinessAddress() {
		return businessAddress;
	}

	public void setBusinessAddress(String businessAddress) {
		this.businessAddress = businessAddress;
	}

	public int getAge() {
		return age;
	}

	public void setAge(int age) {
		this.age = age;
	}
}
