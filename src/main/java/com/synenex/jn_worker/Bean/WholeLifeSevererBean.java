package com.synenex.jn_worker.Bean;

import java.io.Serializable;

/**
 * One service a citizen received (a row of the lists in WholeLifeListBean), filled by Gson.
 */
public class WholeLifeSevererBean implements Serializable {
    public long localId = 0;
    private String serviceType;
    private String enjoyServiceName;
    private String enjoyDate;
    private String amount;

    public long getLocalId() {
        return localId;
    }

    public void setLocalId(long localId) {
        this.localId = localId;
    }

    public String getServiceType() {
        return serviceType;
    }

    public String getEnjoyServiceName() {
        return enjoyServiceName;
    }

    public String getEnjoyDate() {
        return enjoyDate;
    }

    public String getAmount() {
        return amount;
    }
}
