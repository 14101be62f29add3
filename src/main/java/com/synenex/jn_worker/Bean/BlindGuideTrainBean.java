/*
 * Carries one training application exactly as Gson parsed it: each private field takes the JSON
 * key with its name, absent keys stay null, and all values remain strings. Only localId can be set
 * after parsing; every server field is read-only here.
 */
package com.synenex.jn_worker.Bean;

/**
 * Blind-guide centre training application (WORKER_EMPLOYMENT_GUIDELIST / GUIDEPREAUDIT),
 * filled by Gson in BindGuideTrainApplicationListTask. The street* and city* fields are the two
 * audit steps.
 */
public class BlindGuideTrainBean {
    /**
     * Defaults to 0 and is changed only through setLocalId or a JSON key of the same name.
     */
    public long localId = 0;
    private String id;
    private String name;
    private String idcard;
    private String idtKind;
    private String idtLevel;
    private String tel;
    private String trainType;
    private String streetAgree;
    /**
     * batchName is the batch's name as text, not a BatchBean; nothing here links it to a BatchBean
     * id.
     */
    private String batchName;
    private String streetAdvice;
    private String streetAuditor;
    private String streetTime;
    private String cityAgree;
    private String cityAdvice;
    private String cityAuditor;
    private String cityTime;
    /**
     * ext1 is read as received; nothing in this class gives it a meaning.
     */
    private String ext1;
    private String createTime;

    public long getLocalId() {
        return localId;
    }

    public void setLocalId(long localId) {
        this.localId = localId;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIdcard() {
        return idcard;
    }

    public String getIdtKind() {
        return idtKind;
    }

    public String getIdtLevel() {
        return idtLevel;
    }

    public String getTel() {
        return tel;
    }

    public String getTrainType() {
        return trainType;
    }

    public String getStreetAgree() {
        return streetAgree;
    }

    public String getBatchName() {
        return batchName;
    }

    public String getStreetAdvice() {
        return streetAdvice;
    }

    public String getStreetAuditor() {
        return streetAuditor;
    }

    public String getStreetTime() {
        return streetTime;
    }

    public String getCityAgree() {
        return cityAgree;
    }

    public String getCityAdvice() {
        return cityAdvice;
    }

    public String getCityAuditor() {
        return cityAuditor;
    }

    public String getCityTime() {
        return cityTime;
    }

    public String getExt1() {
        return ext1;
    }

    public String getCreateTime() {
        return createTime;
    }
}
