/*
 * Holds one record as a private-field bean. It covers applicant identity, age and birthday,
 * address, guardian data, disability kind and level, several service fields, a CompanyBean office,
 * and three review tiers (city, community and street), each with a name, state, time and idea.
 * Every field has a getter and a setter that only read or write it, so nothing here checks or
 * converts values. Paging values and a public localId ride in the same object. Object fields start
 * null, the numbers start at 0, and isNewRecord starts false.
 */
package com.synenex.jn_worker.Bean;

import java.io.Serializable;

/**
 * 直接送达实体类
 */
public class WalkBean implements Serializable{

    /**
     * Age and birthday are separate strings, and neither is derived from the other here. A caller
     * that changes birthday has to keep age in step itself.
     */
    private String age;//年龄

    private String accountType;//户口类型

    private String code;//残疾证编号

    /**
     * Primitive boolean: it defaults to false, cannot be null, and is reached through
     * getIsNewRecord and setIsNewRecord.
     */
    private boolean isNewRecord;

    /**
     * Held as a string, so ordering by it compares text, not numbers. Values of different lengths
     * can sort out of numeric order, for example "9" after "10".
     */
    private String year;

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

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    private String birthday;//出生日期
    public String getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    private String updateDate;

    public String getIdtLevel() {
        return idtLevel;
    }
    public String getCityIdea() {
        return cityIdea;
    }

    public void setCityIdea(String cityIdea) {
        this.cityIdea = cityIdea;
    }
    public String getEcoSource() {
        return ecoSource;
    }

    public void setEcoSource(String ecoSource) {
        this.ecoSource = ecoSource;
    }

    public String getKnowledgePopu() {
        return knowledgePopu;
    }
    public void setKnowledgePopu(String knowledgePopu) {
        this.knowledgePopu = knowledgePopu;
    }

    public String getGuardianName() {
        return guardianName;
    }

    public void setGuardianName(String guardianName) {
        this.guardianName = guardianName;
    }
    public String getCityTime() {
        return cityTime;
    }

    public void setCityTime(String cityTime) {
        this.cityTime = cityTime;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setIdtLevel(String idtLevel) {
        this.idtLevel = idtLevel;
    }

    /**
     * Level code as a string; this class neither validates it nor maps it to a meaning.
     */
    private String idtLevel;


    public String getCityName() {
        return cityName;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    private String cityName;

    public String getEduDegree() {
        return eduDegree;
    }

    public void setEduDegree(String eduDegree) {
        this.eduDegree = eduDegree;
    }

    private String eduDegree;

    /**
     * Public and also behind getLocalId and setLocalId, so writes can come either way. It starts
     * at 0, which a caller cannot tell apart from an explicitly stored 0.
     */
    public long localId = 0;


    private String zip;
    /**
     * Status as a string code, null until set; compare it with equals, not ==.
     */
    private String state;

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    private String id;

    private String address;

    /**
     * Held by reference: the setter stores the given CompanyBean and the getter returns the same
     * object. For Java serialization of this bean to succeed, CompanyBean must be serializable
     * too. It is null until set.
     */
    private CompanyBean office;

    private String idcard;

    private String name;

    private String indeRange;

    private String idtKind;

    private String guardianTel;

    private String sex;

    /**
     * Paging ints default to 0, so an unset page number or size reads as 0 rather than as missing.
     */
    private int pageSize;

    private int pageNo;

    /**
     * The city fields here, with cityName above, are set independently, and so are the community
     * and street groups below. Nothing ties a state to its time, idea or name, so the caller must
     * keep each group consistent.
     */
    private String cityState;
    private String cityTime;
    private String cityIdea;
    private String communityName;

    private String communityIdea;
    private String communityState;
    private String communityTime;

    private String streetName;
    private String streetTime;
    private String streetIdea;
    private String streetState;

    /**
     * walkDirect, counseling, walkAlone and guideTool are plain strings with no defaults, so each
     * stays null until its setter is called.
     */
    private String walkDirect;
    private String referralService;   //转介辅导

    private String counseling;

    private String walkAlone;

    private String guideTool;

    private String cardNum;

    private String createDate;

    /**
     * Starts null; no constructor or initializer sets a default.
     */
    private String ext2;


    public String getWalkAlone() {
        return walkAlone;
    }

    public void setWalkAlone(String walkAlone) {
        this.walkAlone = walkAlone;
    }

    public String getGuideTool() {
        return guideTool;
    }

    public void setGuideTool(String guideTool) {
        this.guideTool = guideTool;
    }

    public String getWalkDirect() {
        return walkDirect;
    }

    public void setWalkDirect(String walkDirect) {
        this.walkDirect = walkDirect;
    }

    public String getCounseling() {
        return counseling;
    }

    public void setCounseling(String counseling) {
        this.counseling = counseling;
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

    public String getCityState() {
        return cityState;
    }

    public void setCityState(String cityState) {
        this.cityState = cityState;
    }

    /**
     * Declared after the accessors that use them, which Java allows for fields; ecoSource,
     * guardianName and knowledgePopu each have a getter and setter above.
     */
    private String ecoSource;

    private String guardianName;

    private String knowledgePopu;


    public String getZip() {
        return zip;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getGuardianTel() {
        return guardianTel;
    }

    public void setGuardianTel(String guardianTel) {
        this.guardianTel = guardianTel;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getAccountType() {
        return accountType;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public boolean getIsNewRecord() {
        return isNewRecord;
    }

    public void setIsNewRecord(boolean isNewRecord) {
        this.isNewRecord = isNewRecord;
    }

    public String getIdtKind() {
        return idtKind;
    }

    public void setIdtKind(String idtKind) {
        this.idtKind = idtKind;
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

    public String getIndeRange() {
        return indeRange;
    }

    public void setIndeRange(String indeRange) {
        this.indeRange = indeRange;
    }

    public CompanyBean getOffice() {
        return office;
    }

    public void setOffice(CompanyBean office) {
        this.office = office;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getReferralService() {
        return referralService;
    }

    public void setReferralService(String referralService) {
        this.referralService = referralService;
    }
    public String getCardNum() {
        return cardNum;
    }

    public void setCardNum(String cardNum) {
        this.cardNum = cardNum;
    }
}
