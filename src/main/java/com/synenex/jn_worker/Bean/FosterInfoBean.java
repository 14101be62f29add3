/*
 * Holds one record as a mutable set of values with no logic of its own. Every private field has a
 * getter and a setter. localId, isChecked, area, status, address, relationId and lsFlag are also
 * public, so a direct field write and a setter call change the same storage. Nothing is validated
 * or derived: a setter stores whatever it receives, null included, and a getter returns it
 * unchanged. Apart from the long localId, the int pageSize and pageNo and the two booleans, every
 * value is a String, so numbers such as age go in and come out as text.
 */
package com.synenex.jn_worker.Bean;

public class FosterInfoBean {
    /**
     * Defaults to 0L, and nothing in this class assigns another value, so it stays 0 until
     * setLocalId or a direct write replaces it.
     */
    public long localId = 0L;
    /**
     * Defaults to false. Its accessors are isChecked() and setChecked(boolean), so JavaBeans
     * introspection names this property checked, not isChecked.
     */
    public boolean isChecked = false;
    public String area;
    public String status;
    public String address;
    private String age;
    private String examine_name;

    /**
     * relationId and lsFlag start as the string "1" rather than null, so a freshly built bean
     * already carries that value, and passing null to their setters replaces it.
     */
    public String relationId = "1";

    public String lsFlag = "1";

    private String contactNumber;
    private String updateDate;
    private String citizenId;
    /**
     * pageSize and pageNo start at 0 because the constructor sets nothing, and their setters have
     * no range check, so 0 or negative numbers are stored as given.
     */
    private int pageSize;
    private int pageNo;

    private String id;
    private String wenTi;
    private String g1;
    private String g2;
    /**
     * This field holds one String, not an array, as do the other fields whose names end in
     * CheckBoxArrary. The bean never splits or joins the text.
     */
    private String g36CheckBoxArrary;
    private String g3;
    private String g30ACheckBoxArrary;
    private String peiXun;
    private String o11ACheckBoxArrary;
    private String jiuYe;
    private String o12ACheckBoxArrary;
    private String tuoYang;
    private String o13ACheckBoxArrary;
    private String jiaoYu;
    private String o10ACheckBoxArrary;
    private String wuZhangAi;
    private String g38ACheckBoxArrary;
    private String o15;
    private String o16;
    private String o18;
    private String o20;

    private String workPerson;
    private String kangfu;
    private String workTime;
    /**
     * Not initialised, so it is false until set. It is exposed through getIsNewRecord and
     * setIsNewRecord, which JavaBeans introspection reads as a property named isNewRecord.
     */
    private boolean isNewRecord;

    /**
     * Leaves every private field at its Java default: null for strings, 0 for ints and false for
     * the boolean. Only the public fields with initialisers start with other values.
     */
    public FosterInfoBean() {
    }

    public String getAge() {
        return age;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getStatus() {
        return status;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Age is stored as text with no numeric check, so a value such as "abc" is kept exactly as
     * passed.
     */
    public void setAge(String age) {
        this.age = age;
    }

    /**
     * The underscore stays in the accessor names, so the bean property is examine_name, matching
     * the field.
     */
    public String getExamine_name() {
        return examine_name;
    }

    public void setExamine_name(String examine_name) {
        this.examine_name = examine_name;
    }

    public String getPeiXun() {
        return peiXun;
    }

    public void setPeiXun(String peiXun) {
        this.peiXun = peiXun;
    }

    public String getO11ACheckBoxArrary() {
        return o11ACheckBoxArrary;
    }

    public void setO11ACheckBoxArrary(String o11ACheckBoxArrary) {
        this.o11ACheckBoxArrary = o11ACheckBoxArrary;
    }

    public String getJiuYe() {
        return jiuYe;
    }

    public void setJiuYe(String jiuYe) {
        this.jiuYe = jiuYe;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public String getWenTi() {
        return wenTi;
    }

    public void setWenTi(String wenTi) {
        this.wenTi = wenTi;
    }

    public String getG1() {
        return g1;
    }

    public void setG1(String g1) {
        this.g1 = g1;
    }

    public String getO12ACheckBoxArrary() {
        return o12ACheckBoxArrary;
    }

    public void setO12ACheckBoxArrary(String o12ACheckBoxArrary) {
        this.o12ACheckBoxArrary = o12ACheckBoxArrary;
    }

    public boolean getIsNewRecord() {
        return isNewRecord;
    }

    public void setIsNewRecord(boolean isNewRecord) {
        this.isNewRecord = isNewRecord;
    }

    public String getG2() {
        return g2;
    }

    public void setG2(String g2) {
        this.g2 = g2;
    }

    public String getG3() {
        return g3;
    }

    public void setG3(String g3) {
        this.g3 = g3;
    }

    public String getTuoYang() {
        return tuoYang;
    }

    public void setTuoYang(String tuoYang) {
        this.tuoYang = tuoYang;
    }

    public String getO10ACheckBoxArrary() {
        return o10ACheckBoxArrary;
    }

    public void setO10ACheckBoxArrary(String o10ACheckBoxArrary) {
        this.o10ACheckBoxArrary = o10ACheckBoxArrary;
    }

    public String getO15() {
        return o15;
    }

    public void setO15(String o15) {
        this.o15 = o15;
    }

    public String getO16() {
        return o16;
    }

    public void setO16(String o16) {
        this.o16 = o16;
    }

    public String getG30ACheckBoxArrary() {
        return g30ACheckBoxArrary;
    }

    public void setG30ACheckBoxArrary(String g30ACheckBoxArrary) {
        this.g30ACheckBoxArrary = g30ACheckBoxArrary;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public String getO13ACheckBoxArrary() {
        return o13ACheckBoxArrary;
    }

    public void setO13ACheckBoxArrary(String o13ACheckBoxArrary) {
        this.o13ACheckBoxArrary = o13ACheckBoxArrary;
    }

    public String getWuZhangAi() {
        return wuZhangAi;
    }

    public void setWuZhangAi(String wuZhangAi) {
        this.wuZhangAi = wuZhangAi;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getG36CheckBoxArrary() {
        return g36CheckBoxArrary;
    }

    public void setG36CheckBoxArrary(String g36CheckBoxArrary) {
        this.g36CheckBoxArrary = g36CheckBoxArrary;
    }

    public String getJiaoYu() {
        return jiaoYu;
    }

    public void setJiaoYu(String jiaoYu) {
        this.jiaoYu = jiaoYu;
    }

    public String getG38ACheckBoxArrary() {
        return g38ACheckBoxArrary;
    }

    public void setG38ACheckBoxArrary(String g38ACheckBoxArrary) {
        this.g38ACheckBoxArrary = g38ACheckBoxArrary;
    }

    public String getKangfu() {
        return kangfu;
    }

    public void setKangfu(String kangfu) {
        this.kangfu = kangfu;
    }

    public long getLocalId() {
        return localId;
    }

    public void setLocalId(long localId) {
        this.localId = localId;
    }

    public String getO20() {
        return o20;
    }

    public void setO20(String o20) {
        this.o20 = o20;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public String getRelationId() {
        return relationId;
    }

    public void setRelationId(String relationId) {
        this.relationId = relationId;
    }

    public String getO18() {
        return o18;
    }

    public void setO18(String o18) {
        this.o18 = o18;
    }

    public String getLsFlag() {
        return lsFlag;
    }

    public void setLsFlag(String lsFlag) {
        this.lsFlag = lsFlag;
    }

    public String getWorkPerson() {
        return workPerson;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public String getWorkTime() {
        return workTime;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public void setWorkPerson(String workPerson) {
        this.workPerson = workPerson;
    }

    public void setContactNumber(String contactNumber) {
        this.contactNumber = contactNumber;
    }

    public void setWorkTime(String workTime) {
        this.workTime = workTime;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public void setCitizenId(String citizenId) {
        this.citizenId = citizenId;
    }

    public String getCitizenId() {
        return citizenId;
    }
}
