/*
 * Carries one rehabilitation application as Gson parsed it, matching private fields to JSON keys
 * by name; absent keys stay null, and every value, money and dates included, stays a string. Apart
 * from localId, ext3 is the only field that can be changed after parsing. The class is not
 * Serializable.
 */
package com.synenex.jn_worker.Bean;

/**
 * Rehabilitation aid application (WORKER_BUSINESS_GETRESCUELIST, BUSINESS_GETSUBSIDYISSUELIST),
 * filled by Gson in RehabilitationApplicationListTask.
 */
public class RehabilitationApplicationBean {
    /**
     * List row number, 0 until setLocalId is called; separate from id.
     */
    public long localId = 0;
    private String id;
    private String ext3;
    private String idcard;
    private String name;
    private String sex;
    private String nation;
    private String birthday;
    private String havingCard;
    private String cardNum;
    private String accountType;
    private String projectType;
    private String idtKind;
    private String idtLevel;
    private String address;
    private String guardianName;
    private String linkTel;
    private String familyEconomic;
    private String medicalInsurance;
    private String shifouSubsidy;
    private String state;
    /**
     * starTime is spelled as the JSON key; renaming it would leave the start time null.
     */
    private String starTime;
    private String endTime;
    private String subsidyMonth;
    /**
     * subsidyMonth and subsidyMoney are text, so any sum or comparison must parse them first and
     * cope with null or non-numeric values.
     */
    private String subsidyMoney;

    public long getLocalId() {
        return localId;
    }

    public void setLocalId(long localId) {
        this.localId = localId;
    }

    public String getId() {
        return id;
    }

    public String getExt3() {
        return ext3;
    }

    /**
     * The only setter for a server field, so ext3 can be overwritten after parsing.
     */
    public void setExt3(String ext3) {
        this.ext3 = ext3;
    }

    public String getIdcard() {
        return idcard;
    }

    public String getName() {
        return name;
    }

    public String getSex() {
        return sex;
    }

    public String getNation() {
        return nation;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getHavingCard() {
        return havingCard;
    }

    public String getCardNum() {
        return cardNum;
    }

    public String getAccountType() {
        return accountType;
    }

    public String getProjectType() {
        return projectType;
    }

    public String getIdtKind() {
        return idtKind;
    }

    public String getIdtLevel() {
        return idtLevel;
    }

    public String getAddress() {
        return address;
    }

    public String getGuardianName() {
        return guardianName;
    }

    public String getLinkTel() {
        return linkTel;
    }

    public String getFamilyEconomic() {
        return familyEconomic;
    }

    public String getMedicalInsurance() {
        return medicalInsurance;
    }

    /**
     * Returns the shifouSubsidy value unchanged; no yes/no conversion happens here.
     */
    public String getShifouSubsidy() {
        return shifouSubsidy;
    }

    public String getState() {
        return state;
    }

    public String getStarTime() {
        return starTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getSubsidyMonth() {
        return subsidyMonth;
    }

    public String getSubsidyMoney() {
        return subsidyMoney;
    }
}
