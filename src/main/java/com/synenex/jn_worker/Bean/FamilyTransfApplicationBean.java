/*
 * Holds one accessible home-modification application for a disabled person. It carries applicant
 * and certificate details, dwelling data, the modification content and result, and review outcomes
 * at community, street and city level, each with date, opinion, reviewer and state. It also holds
 * paging values (pageNo, pageSize) and bookkeeping values (localId, isNewRecord, createDate,
 * updateDate, ext1). Every field except localId is private, and each accessor stores or returns
 * its value unchanged. FamilyApplicationExamineBean holds an instance of this type in
 * sbFamilyReform.
 */
package com.synenex.jn_worker.Bean;

import java.io.Serializable;

/**
 * 残疾人家庭无障碍改造申请Bean类
 */
public class FamilyTransfApplicationBean implements Serializable {

	/**
	 * Public and also wrapped by getLocalId and setLocalId; it starts at 0 and can be written
	 * directly. Because no serialVersionUID is declared, the JVM derives one from the class shape,
	 * so adding, removing or retyping a field changes it and bytes written before the change no
	 * longer read back.
	 */
	public long localId = 0;

	/**
	 * Separate from cardNum; the two are set and read independently.
	 */
	private String idcard;// id_card_1,身份证号码
	/**
	 * Held as text, like every date field here, and no format is checked when it is set.
	 */
	private String updateDate;// 最后一次更新日期,update_date
	private String address; // 残疾人现住址，address
	private String livingCondition; // 居住情况，living_condition
	private String proposerDate;//申请日期，proposer_date
	private String year;
	private String proposerName;//申请人姓名
	/**
	 * auditState and state are both review-status fields but are stored separately; setting one
	 * leaves the other unchanged.
	 */
	private String auditState;//审核状态
	private String reformContent;//改造内容
	private String linkTel;//联系电话
	private String reformDate;//改造日期
	private String livingFloor;//楼层
	private String livingArea;//面积
	private String cardNum;//证件号
	private String idtLevel;//证件类型级别
	private String idtKind;//证件类型
	private String mouth;
	private String state;//审核状态
	private String id;// 残疾人ID,id
	private String name;//姓名
	/**
	 * Explicitly starts at 0. pageSize has no initialiser, so it also reads 0 until set, and
	 * neither setter rejects zero or negative values.
	 */
	private int pageNo = 0; // 分页查询页面
	private String reformResult;//评估结果
	/**
	 * Starts the street-level review group. The community, street and city groups are independent
	 * fields, and none is derived from or cleared by another.
	 */
	private String streetTime;//街道审核日期
	private String streetIdea;//街道审核意见
	private String streetName;//街道审核人
	private String streetState;//街道审核状态
	/**
	 * This class reviews at city level, while FamilyApplicationExamineBean's third group is
	 * county; neither class copies values to the other.
	 */
	private String cityTime;//市审核日期
	private String cityIdea;//市审核意见
	private String cityName;//市审核人
	private String cityState;//：市审核状态
	private String communityTime; // 社区审核日期
	private String communityIdea; // 审批意见
	private String communityName; // 审批人
	private String communityState; // 审核状态
	/**
	 * False until set; bean-style tools see it as a property named isNewRecord through
	 * getIsNewRecord.
	 */
	private boolean isNewRecord; // 是否新数据
	private int pageSize;// 分页查询每页显示数目
	/**
	 * This class never interprets the value; it only stores and returns the String.
	 */
	private String ext1;
	/**
	 * Like updateDate, it is never filled in automatically, so both stay null until a caller sets
	 * them.
	 */
	private String createDate;

	public String getIdcard() {
		return idcard;
	}

	public void setIdcard(String idcard) {
		this.idcard = idcard;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getCommunityIdea() {
		return communityIdea;
	}

	public void setCommunityIdea(String communityIdea) {
		this.communityIdea = communityIdea;
	}

	public String getCommunityName() {
		return communityName;
	}

	public void setCommunityName(String communityName) {
		this.communityName = communityName;
	}

	public String getCommunityTime() {
		return communityTime;
	}

	public void setCommunityTime(String communityTime) {
		this.communityTime = communityTime;
	}

	public String getCommunityState() {
		return communityState;
	}

	public void setCommunityState(String communityState) {
		this.communityState = communityState;
	}

	public String getStreetTime() {
		return streetTime;
	}

	public void setStreetTime(String streetTime) {
		this.streetTime = streetTime;
	}

	public String getStreetIdea() {
		return streetIdea;
	}

	public void setStreetIdea(String streetIdea) {
		this.streetIdea = streetIdea;
	}

	public String getStreetName() {
		return streetName;
	}

	public void setStreetName(String streetName) {
		this.streetName = streetName;
	}

	public String getStreetState() {
		return streetState;
	}

	public void setStreetState(String streetState) {
		this.streetState = streetState;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public String getCityTime() {
		return cityTime;
	}

	public void setCityTime(String cityTime) {
		this.cityTime = cityTime;
	}

	public String getCityIdea() {
		return cityIdea;
	}

	public void setCityIdea(String cityIdea) {
		this.cityIdea = cityIdea;
	}

	public String getCityState() {
		return cityState;
	}

	public void setCityState(String cityState) {
		this.cityState = cityState;
	}

	public long getLocalId() {
		return localId;
	}

	public void setLocalId(long localId) {
		this.localId = localId;
	}

	public String getUpdateDate() {
		return updateDate;
	}

	public void setUpdateDate(String updateDate) {
		this.updateDate = updateDate;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getLivingCondition() {
		return livingCondition;
	}

	public void setLivingCondition(String livingCondition) {
		this.livingCondition = livingCondition;
	}

	public String getProposerDate() {
		return proposerDate;
	}

	public void setProposerDate(String proposerDate) {
		this.proposerDate = proposerDate;
	}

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

	public boolean getIsNewRecord() {
		return isNewRecord;
	}

	public void setIsNewRecord(boolean isNewRecord) {
		this.isNewRecord = isNewRecord;
	}

	public String getLinkTel() {
		return linkTel;
	}

	public void setLinkTel(String linkTel) {
		this.linkTel = linkTel;
	}

	public String getReformContent() {
		return reformContent;
	}

	public void setReformContent(String reformContent) {
		this.reformContent = reformContent;
	}

	public String getReformDate() {
		return reformDate;
	}

	public void setReformDate(String reformDate) {
		this.reformDate = reformDate;
	}

	public String getAuditState() {
		return auditState;
	}

	public void setAuditState(String auditState) {
		this.auditState = auditState;
	}

	public String getIdtLevel() {
		return idtLevel;
	}

	public void setIdtLevel(String idtLevel) {
		this.idtLevel = idtLevel;
	}

	public String getLivingArea() {
		return livingArea;
	}

	public void setLivingArea(String livingArea) {
		this.livingArea = livingArea;
	}

	public String getReformResult() {
		return reformResult;
	}

	public void setReformResult(String reformResult) {
		this.reformResult = reformResult;
	}

	public String getCardNum() {
		return cardNum;
	}

	public void setCardNum(String cardNum) {
		this.cardNum = cardNum;
	}

	public String getProposerName() {
		return proposerName;
	}

	public void setProposerName(String proposerName) {
		this.proposerName = proposerName;
	}

	public String getMouth() {
		return mouth;
	}

	public void setMouth(String mouth) {
		this.mouth = mouth;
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

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getLivingFloor() {
		return livingFloor;
	}

	public void setLivingFloor(String livingFloor) {
		this.livingFloor = livingFloor;
	}

	public String getCreateDate() {
		return createDate;
	}

	/**
	 * Stores the value exactly as given; nothing here fills createDate, even when isNewRecord is
	 * true.
	 */
	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public String getExt1() {
		return ext1;
	}

	public void setExt1(String ext1) {
		this.ext1 = ext1;
	}
}
