/*
 * Holds one reward record as sent by the server; Gson sets each private field from the JSON key of
 * the same name, absent keys stay null, and Serializable lets the record travel in an Intent or
 * Bundle.
 */
package com.synenex.jn_worker.Bean;

import java.io.Serializable;

/**
 * Education reward record (WORKER_SEARCH_GETEDUCATIONREWARD), filled by Gson in
 * EducationRewardListTask.
 */
public class RewardInfoBean implements Serializable {
    public long localId = 0;
    private String name;
    private String sex;
    private String education;
    private String tel;
    /**
     * cardNum and cardNo are two separate keys with separate getters; neither is derived from the
     * other.
     */
    private String cardNum;
    private String houseAddress;
    private String graduateSchool;
    private String cardNo;
    private String subsidyStandard;
    /**
     * year is kept as text, not a number.
     */
    private String year;

    public long getLocalId() {
        return localId;
    }

    public void setLocalId(long localId) {
        this.localId = localId;
    }

    public String getName() {
        return name;
    }

    public String getSex() {
        return sex;
    }

    public String getEducation() {
        return education;
    }

    public String getTel() {
        return tel;
    }

    public String getCardNum() {
        return cardNum;
    }

    public String getHouseAddress() {
        return houseAddress;
    }

    public String getGraduateSchool() {
        return graduateSchool;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getSubsidyStandard() {
        return subsidyStandard;
    }

    public String getYear() {
        return year;
    }
}
