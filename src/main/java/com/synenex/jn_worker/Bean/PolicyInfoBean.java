/*
 * Holds one policy entry as text fields such as title, subtitle, policyContent, keyWord,
 * reference, remarks, publish and issue details and three dates, together with paging values and a
 * new-record flag. Identity filters appear in two parallel forms: single idtKind and idtLevel
 * strings, and idtKindArray plus seven idtLevel arrays. The single and array forms are separate
 * fields, and setting one never updates the other. Accessors store and return values with no
 * checks or conversion.
 */
package com.synenex.jn_worker.Bean;

import java.io.Serializable;

public class PolicyInfoBean implements Serializable {
    /**
     * Because this value is fixed, Java does not recompute it when fields are added. Data
     * serialized earlier still loads, and the new fields come back at their defaults.
     */
    private static final long serialVersionUID = 6929516736173360880L;

    private String policyKind;

    private String policyLevel;

    private String title;

    private String publishState;

    private String subtitle;

    /**
     * publishDate, createDate and updateDate are plain strings, so no format is parsed or enforced
     * here.
     */
    private String publishDate;

    private String idtLevel1;

    private String reference;

    private String remarks;

    private String id;

    private String idtLevel2;

    private String idtLevel3;

    private String idtLevel4;

    private String idtLevel5;

    private String idtLevel6;

    private String idtLevel7;

    private String createDate;

    /**
     * isPublish and publishState are two independent strings, and nothing in this class keeps them
     * consistent.
     */
    private String isPublish;

    private String policyContent;

    private String ext1;

    private String keyWord;

    /**
     * Array getters return the stored array itself and array setters keep the caller's array.
     * Changing an element of either one afterwards therefore also changes this bean.
     */
    private String[] idtKindArray;

    /**
     * pageNo and pageSize start at 0 and take any int, since their setters store the argument
     * without a check.
     */
    private int pageNo;

    private int pageSize;

    private String updateDate;

    private String issueNumber;

    private String issuetype;


    private String idtKind;

    /**
     * Exposed through getIsNewRecord and setIsNewRecord, so JavaBeans introspection names this
     * property isNewRecord. It is false until set.
     */
    private boolean isNewRecord;

    /**
     * Null and empty arrays are both stored as given and stay distinguishable: a getter returns
     * null in one case and a zero-length array in the other.
     */
    private String[] idtLevel1Array;

    private String[] idtLevel2Array;

    private String[] idtLevel3Array;

    private String[] idtLevel4Array;

    private String[] idtLevel5Array;

    private String[] idtLevel6Array;

    private String[] idtLevel7Array;

    public String getPublishState() {
        return publishState;
    }

    public void setPublishState(String publishState) {
        this.publishState = publishState;
    }

    public String getIssuetype() {
        return issuetype;
    }

    public void setIssuetype(String issuetype) {
        this.issuetype = issuetype;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public String getIssueNumber() {
        return issueNumber;
    }

    public void setIssueNumber(String issueNumber) {
        this.issueNumber = issueNumber;
    }

    /**
     * Returns the same array object that setIdtLevel7Array received, so a caller that edits it
     * edits this bean.
     */
    public String[] getIdtLevel7Array() {
        return idtLevel7Array;
    }

    public void setIdtLevel7Array(String[] idtLevel7Array) {
        this.idtLevel7Array = idtLevel7Array;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public void setPublishDate(String publishDate) {
        this.publishDate = publishDate;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getReference() {
        return reference;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public String getPolicyKind() {
        return policyKind;
    }

    public void setPolicyKind(String policyKind) {
        this.policyKind = policyKind;
    }

    public String[] getIdtKindArray() {
        return idtKindArray;
    }

    public void setIdtKindArray(String[] idtKindArray) {
        this.idtKindArray = idtKindArray;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public String getIdtLevel1() {
        return idtLevel1;
    }

    public void setIdtLevel1(String idtLevel1) {
        this.idtLevel1 = idtLevel1;
    }

    public String getIdtLevel2() {
        return idtLevel2;
    }

    public void setIdtLevel2(String idtLevel2) {
        this.idtLevel2 = idtLevel2;
    }

    public String getIdtLevel3() {
        return idtLevel3;
    }

    public void setIdtLevel3(String idtLevel3) {
        this.idtLevel3 = idtLevel3;
    }

    public String getIdtLevel4() {
        return idtLevel4;
    }

    public void setIdtLevel4(String idtLevel4) {
        this.idtLevel4 = idtLevel4;
    }

    public String getIdtLevel5() {
        return idtLevel5;
    }

    public void setIdtLevel5(String idtLevel5) {
        this.idtLevel5 = idtLevel5;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIdtLevel6() {
        return idtLevel6;
    }

    public void setIdtLevel6(String idtLevel6) {
        this.idtLevel6 = idtLevel6;
    }

    public String[] getIdtLevel4Array() {
        return idtLevel4Array;
    }

    public void setIdtLevel4Array(String[] idtLevel4Array) {
        this.idtLevel4Array = idtLevel4Array;
    }

    public String[] getIdtLevel1Array() {
        return idtLevel1Array;
    }

    public void setIdtLevel1Array(String[] idtLevel1Array) {
        this.idtLevel1Array = idtLevel1Array;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getExt1() {
        return ext1;
    }

    public void setExt1(String ext1) {
        this.ext1 = ext1;
    }

    public String[] getIdtLevel3Array() {
        return idtLevel3Array;
    }

    public void setIdtLevel3Array(String[] idtLevel3Array) {
        this.idtLevel3Array = idtLevel3Array;
    }

    /**
     * Reports the flag exactly as last set; no other field or method reads or changes it.
     */
    public boolean getIsNewRecord() {
        return isNewRecord;
    }

    public void setIsNewRecord(boolean isNewRecord) {
        this.isNewRecord = isNewRecord;
    }

    public String getIsPublish() {
        return isPublish;
    }

    public void setIsPublish(String isPublish) {
        this.isPublish = isPublish;
    }

    public String getPolicyContent() {
        return policyContent;
    }

    public void setPolicyContent(String policyContent) {
        this.policyContent = policyContent;
    }

    public String[] getIdtLevel5Array() {
        return idtLevel5Array;
    }

    public void setIdtLevel5Array(String[] idtLevel5Array) {
        this.idtLevel5Array = idtLevel5Array;
    }

    public String getKeyWord() {
        return keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public String getPolicyLevel() {
        return policyLevel;
    }

    public void setPolicyLevel(String policyLevel) {
        this.policyLevel = policyLevel;
    }

    public String[] getIdtLevel2Array() {
        return idtLevel2Array;
    }

    public void setIdtLevel2Array(String[] idtLevel2Array) {
        this.idtLevel2Array = idtLevel2Array;
    }

    public String getIdtKind() {
        return idtKind;
    }

    public void setIdtKind(String idtKind) {
        this.idtKind = idtKind;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String[] getIdtLevel6Array() {
        return idtLevel6Array;
    }

    public void setIdtLevel6Array(String[] idtLevel6Array) {
        this.idtLevel6Array = idtLevel6Array;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }
}
