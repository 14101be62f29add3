/*
 * Holds one fund record as sent by the server; Gson fills the private fields by name, so each
 * field name must match its JSON key, and missing keys stay null.
 */
package com.synenex.jn_worker.Bean;

import java.io.Serializable;

/**
 * Family support fund record (WORKER_SEARCH_GETFAMILYSUPPORTGOLD), filled by Gson in
 * AidFoundListTask. localId is the row number given by the list screen.
 */
public class AidFundBean implements Serializable {
    /**
     * Stays 0 until setLocalId, or a JSON key of the same name, sets it.
     */
    public long localId = 0;
    /**
     * Every server field is a String with a getter only, so after parsing these values change only
     * through Gson.
     */
    private String name;
    private String sex;
    private String idtKind;
    private String idtLevel;
    private String cardNum;
    private String familyType;
    private String address;
    private String tel;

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

    public String getIdtKind() {
        return idtKind;
    }

    public String getIdtLevel() {
        return idtLevel;
    }

    public String getCardNum() {
        return cardNum;
    }

    public String getFamilyType() {
        return familyType;
    }

    public String getAddress() {
        return address;
    }

    public String getTel() {
        return tel;
    }
}
