/*
 * Holds one education-assistance record together with paging and query settings. Each getter and
 * setter stores or returns its field unchanged, with no checks or conversion. The same object can
 * serve as a record and as query criteria: pageNo and pageSize hold paging, cardNums holds a
 * query-only value, and isNewRecord and localId travel with the record. It implements Serializable
 * with a fixed serialVersionUID, so instances can be written as bytes and read back while that
 * number still matches.
 */
package com.synenex.jn_worker.Bean;

import java.io.Serializable;

/**
 * 教育救助信息
 *
 */
public class EducationInfoBean implements Serializable {
	/**
	 * Bytes written by builds with this value keep deserializing only while it stays the same;
	 * changing it makes those bytes fail to read with an InvalidClassException.
	 */
	private static final long serialVersionUID = 491590576809345676L;
	private String year;// 年份
	private String race;//民族
	private String sex;//性别
	private String streetCode;//街道code
	private String inschoolTime;//在校有效期
	private String educationalSystem;// 学制
	private String lowassuranceNum;// 低保证号
	private String tel;// 电话
	private String subsidyStandard;// 补助标准
	private String major;// 专业
	private String id;// 信息id
	private String cardNum; // 身份证
	/**
	 * Has no initialiser, so it reads as the int default of 0 until setPageSize is called; the
	 * setter accepts zero and negative values as given.
	 */
	private int pageSize;// 分页查询每页显示数目
	/**
	 * Explicitly starts at 0, and setPageNo stores any int, negatives included, without a range
	 * check.
	 */
	private int pageNo = 0; // 分页查询页面
	/**
	 * Public as well as wrapped by getLocalId and setLocalId, so callers can write it directly and
	 * bypass the setter; every new instance starts at 0.
	 */
	public long localId = 0;
	private String relations;// 关系



	/**
	 * A single String, not an array, so any list of values has to be packed into it by the caller;
	 * this class never splits or parses it.
	 */
	private String cardNums; //指定id数组--查询用		
	private String nowEducation;// 现在教育阶段
	private String cardNo;// 保障证号
	/**
	 * Separate from relations; each has its own accessors, and setting one leaves the other
	 * unchanged.
	 */
	private String relation;// 关系
	private String currentSchool;// 当前学校
	private String rescueType;// 资格认定类型 新申请和续期的标志
	/**
	 * A plain boolean, so it is false until set; the getter is getIsNewRecord, which bean-style
	 * tools expose as a property named isNewRecord.
	 */
	private boolean isNewRecord; // 是否新纪录
	private String name; //姓名
	private String idtNames;//救助类型名称
	private String idtName;//身份名称

	private String householdRegister;

	public String getHouseholdRegister() {
		return householdRegister;
	}

	public void setHouseholdRegister(String householdRegister) {
		this.householdRegister = householdRegister;
	}

	public long getLocalId() {
		return localId;
	}

	public void setLocalId(long localId) {
		this.localId = localId;
	}

	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	/**
	 * Declared after its accessors, which Java allows; default serialization matches fields by
	 * name, not position, so moving the declaration does not change the stored form.
	 */
	private String birthday;// 生日

	public String getYear() {
		return year;
	}

	public void setYear(String year) {
		this.year = year;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public String getNowEducation() {
		return nowEducation;
	}

	public void setNowEducation(String nowEducation) {
		this.nowEducation = nowEducation;
	}

	public String getCardNo() {
		return cardNo;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public String getRelation() {
		return relation;
	}

	public void setRelation(String relation) {
		this.relation = relation;
	}

	public String getCurrentSchool() {
		return currentSchool;
	}

	public void setCurrentSchool(String currentSchool) {
		this.currentSchool = currentSchool;
	}

	public String getCardNum() {
		return cardNum;
	}

	public void setCardNum(String cardNum) {
		this.cardNum = cardNum;
	}

	public String getEducationalSystem() {
		return educationalSystem;
	}

	public void setEducationalSystem(String educationalSystem) {
		this.educationalSystem = educationalSystem;
	}

	public String getMajor() {
		return major;
	}

	public void setMajor(String major) {
		this.major = major;
	}

	public int getPageNo() {
		return pageNo;
	}

	public void setPageNo(int pageNo) {
		this.pageNo = pageNo;
	}

	public String getSubsidyStandard() {
		return subsidyStandard;
	}

	public void setSubsidyStandard(String subsidyStandard) {
		this.subsidyStandard = subsidyStandard;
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

	public String getLowassuranceNum() {
		return lowassuranceNum;
	}

	public void setLowassuranceNum(String lowassuranceNum) {
		this.lowassuranceNum = lowassuranceNum;
	}

	public String getInschoolTime() {
		return inschoolTime;
	}

	public void setInschoolTime(String inschoolTime) {
		this.inschoolTime = inschoolTime;
	}

	public String getCardNums() {
		return cardNums;
	}

	public void setCardNums(String cardNums) {
		this.cardNums = cardNums;
	}

	public String getRace() {
		return race;
	}

	public void setRace(String race) {
		this.race = race;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getStreetCode() {
		return streetCode;
	}

	public void setStreetCode(String streetCode) {
		this.streetCode = streetCode;
	}

	public boolean getIsNewRecord() {
		return isNewRecord;
	}

	public void setIsNewRecord(boolean isNewRecord) {
		this.isNewRecord = isNewRecord;
	}

	public String getRescueType() {
		return rescueType;
	}

	public void setRescueType(String rescueType) {
		this.rescueType = rescueType;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getIdtNames() {
		return idtNames;
	}

	public void setIdtNames(String idtNames) {
		this.idtNames = idtNames;
	}

	public String getRelations() {
		return relations;
	}

	public void setRelations(String relations) {
		this.relations = relations;
	}

	public String getIdtName() {
		return idtName;
	}

	public void setIdtName(String idtName) {
		this.idtName = idtName;
	}

	public String getHouseAddress() {
		return houseAddress;
	}

	public void setHouseAddress(String houseAddress) {
		this.houseAddress = houseAddress;
	}

	/**
	 * Declared at the end of the class, after its accessors; like the other String fields it
	 * starts null until setHouseAddress is called.
	 */
	private String houseAddress;// 住址
}
