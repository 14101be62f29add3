/*
 * Carries one job application as parsed by Gson, which matches each private field to the JSON key
 * of the same name and leaves absent keys null. All server values, dates and states included, stay
 * strings; nothing here parses or checks them. Unlike the search records, the class is not
 * Serializable, so it cannot go into a Bundle as a Serializable extra.
 */
package com.synenex.jn_worker.Bean;

/**
 * Job application record (WORKER_EMPLOYMENT_JOBLIST / JOBPREAUDIT), filled by Gson in
 * ApplyJobApplicationListTask. The street* and city* fields are the two audit steps.
 */
public class ApplyJobBean {
    /**
     * Row number set by the list screen through setLocalId; it is separate from id, which comes
     * from the JSON.
     */
    public long localId = 0;
    private String id;
    private String name;
    private String idcard;
    private String marriage;
    private String education;
    private String major;
    private String englishLevel;
    private String disabilitySite;
    private String idtKind;
    private String idtLevel;
    private String homeAddress;
    /**
     * The spelling salaryRequirment is the JSON key Gson matches; renaming the field would leave
     * it null.
     */
    private String salaryRequirment;
    private String tel;
    private String jobRequirements;
    private String specialty;
    private String state;
    private String streetJob;
    private String nojobAdvice;
    private String jobAdvice;
    private String streetAuditor;
    private String streetAudittime;
    private String recommendTime;
    private String cityAgree;
    private String cityAuditor;
    private String cityAudittime;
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

    public String getMarriage() {
        return marriage;
    }

    public String getEducation() {
        return education;
    }

    public String getMajor() {
        return major;
    }

    public String getEnglishLevel() {
        return englishLevel;
    }

    public String getDisabilitySite() {
        return disabilitySite;
    }

    public String getIdtKind() {
        return idtKind;
    }

    public String getIdtLevel() {
        return idtLevel;
    }

    public String getHomeAddress() {
        return homeAddress;
    }

    public String getSalaryRequirment() {
        return salaryRequirment;
    }

    public String getTel() {
        return tel;
    }

    public String getJobRequirements() {
        return jobRequirements;
    }

    public String getSpecialty() {
        return specialty;
    }

    public String getState() {
        return state;
    }

    public String getStreetJob() {
        return streetJob;
    }

    public String getNojobAdvice() {
        return nojobAdvice;
    }

    public String getJobAdvice() {
        return jobAdvice;
    }

    public String getStreetAuditor() {
        return streetAuditor;
    }

    public String getStreetAudittime() {
        return streetAudittime;
    }

    public String getRecommendTime() {
        return recommendTime;
    }

    public String getCityAgree() {
        return cityAgree;
    }

    /**
     * cityAgree is the only server field with a setter, so it is the one value code outside Gson
     * can change in place.
     */
    public void setCityAgree(String cityAgree) {
        this.cityAgree = cityAgree;
    }

    public String getCityAuditor() {
        return cityAuditor;
    }

    public String getCityAudittime() {
        return cityAudittime;
    }

    /**
     * createTime is the raw text from the server; sorting or comparing by it needs parsing first.
     */
    public String getCreateTime() {
        return createTime;
    }
}
