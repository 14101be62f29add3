/*
 * Holds one living or nursing subsidy record exactly as Gson parsed it, matching each private
 * field to its JSON key; absent keys stay null. Both subsidy kinds share this one shape, and only
 * localId can be set after parsing.
 */
package com.synenex.jn_worker.Bean;

import java.io.Serializable;

/**
 * Living or nursing subsidy record (WORKER_SEARCH_GETLIVINGSUBSIDIES / GETNURSINGSUBSIDIES),
 * filled by Gson in SubsistenceListTask.
 */
public class SubsistenceInfoBean implements Serializable {
    /**
     * Row number set by the list screen; it defaults to 0.
     */
    public long localId = 0;
    private String name;
    private String sex;
    private String race;
    private String idcard;
    private String eduLevel;
    private String cardNum;
    private String idtKind;
    private String idtLevel;
    private String accountType;
    private String householdRegister;
    private String houseAddress;
    private String tel;
    /**
     * lowassuranceNum is spelled as its JSON key; Gson matches names exactly.
     */
    private String lowassuranceNum;
    /**
     * flag is passed through as received; this class does not interpret it.
     */
    private String flag;
    private String year;
    /**
     * year and month are separate strings; comparing periods needs both parsed, and either may be
     * null.
     */
    private String month;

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

    public String getRace() {
        return race;
    }

    public String getIdcard() {
        return idcard;
    }

    public String getEduLevel() {
        return eduLevel;
    }

    public String getCardNum() {
        return cardNum;
    }

    public String getIdtKind() {
        return idtKind;
    }

    public String getIdtLevel() {
        return idtLevel;
    }

    public String getAccountType() {
        return accountType;
    }

    public String getHouseholdRegister() {
        return householdRegister;
    }

    public String getHouseAddress() {
        return houseAddress;
    }

    public String getTel() {
        return tel;
    }

    public String getLowassuranceNum() {
        return lowassuranceNum;
    }

    public String getFlag() {
        return flag;
    }

    public String getYear() {
        return year;
    }

    public String getMonth() {
        return month;
    }
}
