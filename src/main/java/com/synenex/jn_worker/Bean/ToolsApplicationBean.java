/*
 * Carries one assistive-device application as a flat record. It holds applicant identity and
 * contact data, six ability fields, poverty and family codes, cost fields, and three review tiers
 * (street, community and city), each with an idea, state, name and time. It also holds ext1 to
 * ext3 and a list of InstrumentBean detail rows. Paging values and a localId travel in the same
 * object. Codes, dates and money are all strings, so nothing is parsed or checked here. Object
 * fields start null, the ints and localId start at 0, and isNewRecord starts false.
 */
package com.synenex.jn_worker.Bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 康复辅具申请主表实体类
 */
public class ToolsApplicationBean implements Serializable {

    /**
     * Paging values are primitives, so they default to 0 rather than null, and an unset page
     * number reads as 0.
     */
    private int pageSize;
    private int pageNo;
    /**
     * Public and also reachable through getLocalId and setLocalId, so it can be changed either
     * way; it starts at 0.
     */
    public long localId = 0;	
    public long getLocalId() {
		return localId;
	}
	public void setLocalId(long localId) {
		this.localId = localId;
	}
    public String getBirthday() {
        return birthday;
    }
    /**
     * Kept as a string; no date parsing or format check happens here.
     */
    private String birthday; // 出生日期
    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }
    public String getAssessorTime() {
        return assessorTime;
    }

    public void setAssessorTime(String assessorTime) {
        this.assessorTime = assessorTime;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    private String assessorTime;//评估时间
    private String updateDate; // 更新时间
    private String streetTime;//街道审核时间
    public String getIsPoor() {
        return isPoor;
    }

    public String getMoveDifficult() {
        return moveDifficult;
    }

    public String getMovingobjectDifficult() {
        return movingobjectDifficult;
    }

    public String getCommunicationDifficult() {
        return communicationDifficult;
    }

    public String getSelfcareDifficult() {
        return selfcareDifficult;
    }

    public String getLifeDifficult() {
        return lifeDifficult;
    }

    public String getStudyDifficult() {
        return studyDifficult;
    }

    /**
     * Codes like this are strings, so compare them with equals, not ==. For example,
     * "1".equals(getIsPoor()) is true only for the string "1", and a null return means the field
     * was never set.
     */
    private String isPoor;       //是否建档立卡贫困户(1:是    9:否)
    private String isSevere;     //是否是重度残疾0否 1是 下拉框
    /**
     * The six ability fields, moveDifficult through studyDifficult, have getters in this class but
     * no setters. Callers using this class's setters cannot fill them, and they stay null unless
     * assigned by other means.
     */
    private String moveDifficult;    //第一总项目移动技能
    private String movingobjectDifficult;  //第二总项目移动周围物体技能
    private String communicationDifficult; //第三总项目 交流或交际技能
    private String selfcareDifficult;    // 第四总项目   生活自理能力
    private String lifeDifficult;        // 第五总项目   生活技巧与生活环境技能
    private String studyDifficult;        //第六总项目   学习与应用知识技能

    /**
     * Held as a string code; no mapping between the numeric codes and the grades happens in this
     * class.
     */
    private String wl_family;//(1:A级    2:B级    3:C级    4:D级    5:E级)


    public String getPersonalMone() {
        return personalMone;
    }

    public void setPersonalMone(String personalMone) {
        this.personalMone = personalMone;
    }

    /**
     * Distinct from personalMoney below despite the near-identical name. Setting one leaves the
     * other unchanged, so pick the accessor with care.
     */
    private String personalMone;   //残疾人个人意向


    public String getPersonalMoney() {
        return personalMoney;
    }

    public void setPersonalMoney(String personalMoney) {
        this.personalMoney = personalMoney;
    }

    public String getCityMoney() {
        return cityMoney;
    }

    public void setCityMoney(String cityMoney) {
        this.cityMoney = cityMoney;
    }

    public String getCommunityTime() {
        return communityTime;
    }

    public void setCommunityTime(String communityTime) {
        this.communityTime = communityTime;
    }
    
    private String applicationer;//申请人姓名
    
    private String cityIdea;//区县审核意见

    private String communityIdea;//社区审核意见
    
    /**
     * State codes for the three tiers are stored independently. Nothing here stops cityState being
     * set while communityState is still null, so any required order between the tiers has to be
     * kept by the caller.
     */
    private String cityState;//区县审核状态1:通过  2:不通过  9:退回修改

    private String communityState;//社区审核状态1:通过  2:不通过  9:退回修改
    private String cardNum; //辅具卡号

    private String idtLevel;//残疾人等级 1一级 2二级 3三级 4四级

    private String streetIdea;//街道审核意见
    
    private String streetState;//街道审核状态 1:通过 2:不通过9:退回修改

    private String projectType;//项目类型POOR=贫困户 INCOME=低收入家庭 OTHER=其他

    private String applictionTime;//申请时间
    private String cityName;//区县审核人姓名

    /**
     * Money values are strings, so personalMoney and cityMoney must be parsed before they are
     * added. For example, "120" and "80" give 200 only after conversion to numbers, since "120" +
     * "80" yields "12080".
     */
    private String personalMoney;//安装费用(个人)
    /**
     * Starts null here, not "0", because no initializer or constructor sets it.
     */
    private String isindividualization;//是否个性化定制（默认为0 0:否 1是）
    private String cityMoney;  //安装费用(区县)
    private String communityName;//社区审核人姓名
    private String communityTime;//社区审核时间
    /**
     * The setter stores the list passed in and the getter returns that same list, so later edits
     * to it are seen through this bean. For Java serialization of this bean to succeed, the
     * InstrumentBean elements must be serializable too.
     */
    private ArrayList<InstrumentBean> kfInstrumentDetailList;

    private String cityTime;//区县审核时间

    private String streetName;//街道审核人姓名
    
    /**
     * Like the other status codes this is a string, and a fresh object holds null here rather than
     * any of the listed codes.
     */
    private String state;//数据状态1:正常 2:删除 9:未破壳
    private String assessorName1; //评估人姓名(1)
    /**
     * ext1 to ext3 also start null, not 0, because nothing in this class initializes them.
     */
    private String ext3; //是否超过有效期（默认为0，0:否 1是）
    private String ext2; //是否陪同购买（默认为0,0:否 1:是）
    private String ext1; //是否二次申请（默认为0,0:否 1:是）
    private String createDate;//创建时间

    private String assessorName2; //评估人姓名(2)
    private String address;//地址

    private String assessorName3; //评估人姓名(3)

    private String sex;//性别 1:男 2:女

    private String race;    //民族

    /**
     * Primitive boolean, so it defaults to false and cannot be null; its accessors are named
     * getIsNewRecord and setIsNewRecord.
     */
    private boolean isNewRecord;//是否是新记录（true   false）

    private String zipcode;//邮编
    private String medicalInsurance; //医保

    private String idtKind;  //辅具类别
    private String guardianTel;//监护人电话

    private String idcard;//身份证号

    private String name;//姓名
    private String familyEconomic; // 家庭经济情况



    /**
     * String key of this record; it is null until set, and no constructor requires it.
     */
    private String id;//辅具申请主表id
    public String getFamilyEconomic() {
        return familyEconomic;
    }

    public void setFamilyEconomic(String familyEconomic) {
        this.familyEconomic = familyEconomic;
    }
    public boolean getIsNewRecord() {
        return isNewRecord;
    }

    public void setIsNewRecord(boolean isNewRecord) {
        this.isNewRecord = isNewRecord;
    }
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIsSevere() {
        return isSevere;
    }

    public void setIsSevere(String isSevere) {
        this.isSevere = isSevere;
    }

    public void setIsPoor(String isPoor) {
        this.isPoor = isPoor;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public String getIdtKind() {
        return idtKind;
    }

    public void setIdtKind(String idtKind) {
        this.idtKind = idtKind;
    }

    public String getZipcode() {
        return zipcode;
    }

    public void setZipcode(String zipcode) {
        this.zipcode = zipcode;
    }

    public String getIsindividualization() {
        return isindividualization;
    }

    public void setIsindividualization(String isindividualization) {
        this.isindividualization = isindividualization;
    }

    public String getStreetState() {
        return streetState;
    }

    public void setStreetState(String streetState) {
        this.streetState = streetState;
    }

    public String getCommunityState() {
        return communityState;
    }

    public void setCommunityState(String communityState) {
        this.communityState = communityState;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getMedicalInsurance() {
        return medicalInsurance;
    }

    public void setMedicalInsurance(String medicalInsurance) {
        this.medicalInsurance = medicalInsurance;
    }

    public String getGuardianTel() {
        return guardianTel;
    }

    public void setGuardianTel(String guardianTel) {
        this.guardianTel = guardianTel;
    }

    public String getRace() {
        return race;
    }

    public void setRace(String race) {
        this.race = race;
    }

    public String getAssessorName3() {
        return assessorName3;
    }

    public void setAssessorName3(String assessorName3) {
        this.assessorName3 = assessorName3;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAssessorName2() {
        return assessorName2;
    }

    public void setAssessorName2(String assessorName2) {
        this.assessorName2 = assessorName2;
    }

    public String getStreetIdea() {
        return streetIdea;
    }

    public void setStreetIdea(String streetIdea) {
        this.streetIdea = streetIdea;
    }

    public String getExt1() {
        return ext1;
    }

    public void setExt1(String ext1) {
        this.ext1 = ext1;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getExt2() {
        return ext2;
    }

    public void setExt2(String ext2) {
        this.ext2 = ext2;
    }

    public String getExt3() {
        return ext3;
    }

    public void setExt3(String ext3) {
        this.ext3 = ext3;
    }

    public String getAssessorName1() {
        return assessorName1;
    }

    public void setAssessorName1(String assessorName1) {
        this.assessorName1 = assessorName1;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getCommunityName() {
        return communityName;
    }

    public void setCommunityName(String communityName) {
        this.communityName = communityName;
    }

    public String getCityTime() {
        return cityTime;
    }

    public void setCityTime(String cityTime) {
        this.cityTime = cityTime;
    }

    public String getStreetName() {
        return streetName;
    }

    public void setStreetName(String streetName) {
        this.streetName = streetName;
    }

    public String getProjectType() {
        return projectType;
    }

    public void setProjectType(String projectType) {
        this.projectType = projectType;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getApplictionTime() {
        return applictionTime;
    }

    public void setApplictionTime(String applictionTime) {
        this.applictionTime = applictionTime;
    }

    public String getStreetTime() {
        return streetTime;
    }

    public void setStreetTime(String streetTime) {
        this.streetTime = streetTime;
    }

    public String getCityState() {
        return cityState;
    }

    public void setCityState(String cityState) {
        this.cityState = cityState;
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

    public String getCityIdea() {
        return cityIdea;
    }

    public void setCityIdea(String cityIdea) {
        this.cityIdea = cityIdea;
    }

    public String getCommunityIdea() {
        return communityIdea;
    }

    public void setCommunityIdea(String communityIdea) {
        this.communityIdea = communityIdea;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public String getApplicationer() {
        return applicationer;
    }

    public void setApplicationer(String applicationer) {
        this.applicationer = applicationer;
    }

    public ArrayList<InstrumentBean> getKfInstrumentDetailList() {
        return kfInstrumentDetailList;
    }

    public void setKfInstrumentDetailList(ArrayList<InstrumentBean> kfInstrumentDetailList) {
        this.kfInstrumentDetailList = kfInstrumentDetailList;
    }
    /**
     * The wl_family accessors keep the underscore in their names: getWl_family and setWl_family.
     */
    public String getWl_family() {
        return wl_family;
    }
    public void setWl_family(String wl_family) {
        this.wl_family = wl_family;
    }
    }
