/*
 * Holds one issued training-subsidy record. The subsidy fields are private and have getters only,
 * so something that fills fields by reflection, such as Gson, sets them. localId is public,
 * settable and starts at 0.
 */
package com.synenex.jn_worker.Bean;

/**
 * Training subsidy already issued (BUSINESS_GETSUBSIDYISSUERECORD), filled by Gson in TrainListTask.
 */
public class TrainBean {
    public long localId = 0;
    private String issueTime;
    private String startTime;
    private String endTime;
    private String subsidyMonth;
    private String subsidyMoney;

    public long getLocalId() {
        return localId;
    }

    public void setLocalId(long localId) {
        this.localId = localId;
    }

    public String getIssueTime() {
        return issueTime;
    }

    public String getStartTime() {
        return startTime;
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
