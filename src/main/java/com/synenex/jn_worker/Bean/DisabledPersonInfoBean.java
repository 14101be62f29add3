/*
 * Holds one person's detail survey answers as a mutable bean of String fields, with int paging
 * fields, a new-record flag and four public fields that have default values. Every method is a
 * plain getter or setter over one field, so values go in and out unchanged, with no parsing or
 * validation. Unlike DisabledPeopleBean, it does not implement Serializable.
 */
package com.synenex.jn_worker.Bean;

//残疾人详细信息表
public class DisabledPersonInfoBean {
    private String id;
    /**
     * citizenId is stored as plain text; nothing in this class ties it to a DisabledPeopleBean or
     * checks its format.
     */
    private String citizenId;   //身份证号
    /**
     * pageNo and pageSize are ints, so they read 0 until set.
     */
    private int pageNo;
    private int pageSize;
    private String peiXun;  //培训
    /**
     * Despite the name, each CheckBoxArrary field is one String, not an array. This class never
     * splits or joins it, so the caller decides how multiple choices are packed.
     */
    private String o11ACheckBoxArrary; //用药医生或亲属帮助
    private String jiuYe;   //就业愿望
    private String wenTi;   //存在问题
    private String g1;  //出生缺陷预防知识
    private String o12ACheckBoxArrary; // 症状反复方式
    /**
     * Only getIsNewRecord and setIsNewRecord reach this field, so bean tools see a property named
     * isNewRecord. It starts false.
     */
    private boolean isNewRecord;
    private String g2;  //身体运动能力
    private String g3;  //残疾预防及最佳康复知识
    private String tuoYang;   //托养
    private String o10ACheckBoxArrary;  //用药遵医情况
    private String o15; //心理疾病情况
    private String o16; //服药情况
    private String g30ACheckBoxArrary; //接受本人照料情况
    private String o13ACheckBoxArrary;
    private String wuZhangAi;
    private String g36CheckBoxArrary; //网络媒介
    private String jiaoYu;  //教育外出安置
    private String g38ACheckBoxArrary; //贫困状况
    private String kangfu;  //康复训练
    /**
     * localId, isChecked, relationId and lsFlag are public, so they can be changed directly as
     * well as through their accessors; both routes touch the same field.
     */
    public long localId = 0;
    public boolean isChecked = false;
    /**
     * relationId starts as the string "1" rather than null, so a new object already carries that
     * value until setRelationId replaces it.
     */
    public String relationId = "1";
    private String o18; //外出情况
    /**
     * lsFlag likewise starts as "1"; setLsFlag can overwrite it, including with null.
     */
    public String lsFlag = "1";
    private String workPerson;
    private String contactNumber;
    private String workTime;
    /**
     * updateDate and workTime are Strings with no date handling here.
     */
    private String updateDate;
    /**
     * Unlabelled String field with the same plain accessors as the rest.
     */
    private String o20;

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

    /**
     * Returns the public localId field, 0 unless changed by setLocalId or a direct assignment.
     */
    public long getLocalId() {
        return this.localId;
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


    /**
     * Together with setChecked this forms a bean property named checked, not isChecked, even
     * though the field is named isChecked.
     */
    public boolean isChecked() {
        return isChecked;
    }

    /**
     * No this prefix is needed because the parameter name differs from the field.
     */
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

    /**
     * The setter and getter for citizenId sit at the end but act like every other pair: store the
     * value as given, return it as stored.
     */
    public void setCitizenId(String citizenId) {
        this.citizenId = citizenId;
    }

    public String getCitizenId() {
        return citizenId;
    }
}
