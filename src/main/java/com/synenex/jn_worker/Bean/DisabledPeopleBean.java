/*
 * Holds one person's base record as a mutable JavaBean: almost every value is a String, plus two
 * int paging fields, a boolean new-record flag and a public long local id. Callers fill it through
 * setters and read it back through getters. No method validates, converts or derives anything, so
 * each getter returns exactly what the matching setter last stored, or the type default (null, 0,
 * false) if none was called. It implements Serializable and declares no transient fields, so every
 * instance field, including the public localId, goes through Java object serialization.
 */
package com.synenex.jn_worker.Bean;

import java.io.Serializable;

//残疾人基本信息表
public class DisabledPeopleBean implements Serializable {
    /**
     * Text record key, null until setId runs. It is independent of the numeric localId, which
     * starts at 0, so code that checks one of them on a fresh object must not assume the other is
     * set too.
     */
    private String id;
    private String remarks;// 备注
    /**
     * Held as a String rather than a boolean. This class never reads or compares it, so the
     * meaning of its values rests entirely with whoever sets them.
     */
    private String delFlag;// 删除标记
    private String oldname;
    /**
     * Dates here, such as certDate, birthdate, idtDate, g8, g17, g27B, g29 and o10B, are plain
     * Strings with no parsing or format check, so whatever text a caller passes is stored and
     * returned unchanged.
     */
    private String certDate;// 办证时间
    private String certName;
    private String familyno;// 家庭编号
    private String memo;// 备注信息
    private String phoneNo;// 工作手册发放手机号
    private String phonetype;// 手机类型
    /**
     * citizenId and sfzNum are two separate fields with their own accessors. Setting one never
     * updates the other, so code that fills only one leaves the other null.
     */
    private String citizenId;// 公民身份证号
    private String name;// 姓名
    /**
     * sex and gender are likewise independent fields; nothing here copies or reconciles one into
     * the other.
     */
    private String sex;// 性别
    private String gender;
    private String nowAdd;// 现住址
    /**
     * cardNum and deformityNum are stored separately with no link between them in this class.
     */
    private String cardNum;// 二代残疾证号codeNo
    private String residentAdd;// 户籍地址
    /**
     * Status, type, level and area values in this group are kept as code strings; no lookup from
     * code to label happens here.
     */
    private String statusPerson;// 人员状态code
    private String statusRecord;// 档案状态code
    private String idtName;// 审核人
    private String birthdate;// 出生日期
    private String idtDate;// 审核时间
    private String idtHospital;// 审核单位
    private String idtComment;// 审核意见
    private String jiedaoCode;// 所属街道code
    private String jiguanCode;// 所属机关code
    private String deformityNum;// 指定残疾证号code
    private String newType;// 新增残疾类型code
    private String idtKind;// 残疾人类别code
    private String eduLevel;// 文化程度code
    /**
     * kindstr and levelstr sit beside the code fields idtKind and idtLevel, but no method keeps
     * the text and code forms in step, so a caller that changes one should set the other as well.
     */
    private String kindstr;// 残疾类别str
    private String levelstr;// 残疾等级str
    private String idtType;// 审核状态code
    private String idtLevel;// 评残等级code
    private String marriager;// 婚姻状况code
    private String hukouKind;// 户口性质
    private String holdercardState;// 持证状态code
    /**
     * Backed by two accessor pairs, isNewRecord()/setNewRecord and
     * getIsNewRecord()/setIsNewRecord, which all read or write this one field. It starts false.
     */
    private boolean isNewRecord;// 是否为新纪录
    private String workUnit;// 单位名称
    private String workUnitP;// 单位性质
    private String cityid;// 城市code
    private String zipcode;// 邮编code
    private String sdpfId;
    private String sfzNum;// 身份证号码
    private String researchState;// 初核状态
    /**
     * guardian, guardianPhone and guardianR are independent fields; setting a guardian name
     * neither requires nor fills a phone number.
     */
    private String guardian;// 监护人
    private String guardianPhone;// 监护人联系电话
    private String guardianR;
    private String race;// 民族
    private String sfzcode;// 证件类型
    private String photoid;// 头像id
    /**
     * The short-coded fields from here through o12B follow the same getter/setter pattern as the
     * rest, except g27A and g28A, which have getters only.
     */
    private String g7;// 有无职业
    private String g8;// 从业起始时间
    private String g9;// 就业方式
    private String g10;// 就业单位类型
    private String g11;// 行业
    private String g12;// 安排单位
    private String g13;// 就业地点
    private String g14;// 职务
    private String g14a;// 工种
    private String g14b;// 工种
    /**
     * Income, payment base and amount fields such as g15, g16, g19 and g23 are Strings, so any
     * arithmetic needs the caller to parse them and handle empty or non-numeric text.
     */
    private String g15;// 年收入
    private String g16;// 工资收入
    private String g17;// 保障开始时间
    private String g18;// 保障方式
    private String g19;// 缴费基数
    private String g20B;// 缴费情况
    private String g22B;// 残保情况
    private String g23;// 残保金额
    private String g25;// 荣誉称号及奖励id
    private String g27A;// 残疾证号
    private String g27B;// 残疾证到期日期
    private String g28A;// 证卡发放单位
    private String g28B;// 残疾证类型
    private String g29;// 领证时间
    private String g300;// 是否补领
    private String g31;// 补领原因
    private String g32;// 有无监护人
    private String g33;// 监护人姓名
    private String g34B;// 监护人监护原因
    private String g35;// 其他原因
    private String g37;// 终身辅助服务
    /**
     * Headcounts g39 and g40 are also Strings, not ints, so they default to null rather than 0.
     */
    private String g39;// 员工数
    private String g40;// 残疾人就业人数
    private String o1;// 识文断字状况
    private String o2;// 识数算数状况
    private String o3;// 主要社会交往方式
    private String o4;// 症状类别
    private String o5;// 手术(当前是否正在住院)
    private String o6;// 用药(正常遵医属餐用药)
    private String o7;// 症状改善
    private String o10;// 入院情况
    private String o10B;// 手术日期
    private String o10C;// 手术医院
    private String o10D;// 手术内容
    private String o11B;// 用药支持情况
    private String o12B;// 症状复发频率
    /**
     * Paging values share the object with the record data. As ints they are 0 until set and never
     * null, so a reader cannot tell an unset page size from an explicit 0.
     */
    private int pageSize;// 每页条数
    private int pageNo;// 页数
    /**
     * Free-text field; like memo and remarks it is stored without trimming or any length limit.
     */
    private String ideamemo;// 意见(参考)

    public String getSfzNum() {
        return sfzNum;
    }

    /**
     * Stores the value as given, with no length or checksum test on the ID text.
     */
    public void setSfzNum(String sfzNum) {
        this.sfzNum = sfzNum;
    }

    public String getDeformityNum() {
        return deformityNum;
    }

    public void setDeformityNum(String deformityNum) {
        this.deformityNum = deformityNum;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getResearchState() {
        return researchState;
    }

    public void setResearchState(String researchState) {
        this.researchState = researchState;
    }

    //手机本地ID
    public long localId = 0;

    /**
     * g27A can be read here but no setter writes it, so through this class's methods it stays
     * null. Only Java deserialization or code that assigns the field directly, such as reflection,
     * can give it a value.
     */
    public String getG27A() {
        return g27A;
    }

    /**
     * Same as g27A: getter only, so the value comes only from deserialization or direct field
     * writes.
     */
    public String getG28A() {
        return g28A;
    }

    public String getG300() {
        return g300;
    }

    public void setG300(String g300) {
        this.g300 = g300;
    }

    public String getSfzcode() {
        return sfzcode;
    }

    public void setSfzcode(String sfzcode) {
        this.sfzcode = sfzcode;
    }

    public String getG37() {
        return g37;
    }

    public void setG37(String g37) {
        this.g37 = g37;
    }

    public String getO12B() {
        return o12B;
    }

    public void setO12B(String o12B) {
        this.o12B = o12B;
    }

    public String getO10() {
        return o10;
    }

    public String getO11B() {
        return o11B;
    }

    public void setO11B(String o11B) {
        this.o11B = o11B;
    }

    public void setO10(String o10) {
        this.o10 = o10;
    }

    public String getO10B() {
        return o10B;
    }

    public void setO10B(String o10B) {
        this.o10B = o10B;
    }

    public String getO10C() {
        return o10C;
    }

    public void setO10C(String o10C) {
        this.o10C = o10C;
    }

    public String getO10D() {
        return o10D;
    }

    public void setO10D(String o10D) {
        this.o10D = o10D;
    }

    public String getO5() {
        return o5;
    }

    public void setO5(String o5) {
        this.o5 = o5;
    }

    public String getO6() {
        return o6;
    }

    public void setO6(String o6) {
        this.o6 = o6;
    }

    public String getO7() {
        return o7;
    }

    public void setO7(String o7) {
        this.o7 = o7;
    }

    public String getO4() {
        return o4;
    }

    public void setO4(String o4) {
        this.o4 = o4;
    }

    public String getG33() {
        return g33;
    }

    public String getG35() {
        return g35;
    }

    public String getG39() {
        return g39;
    }

    public String getG40() {
        return g40;
    }

    public void setG40(String g40) {
        this.g40 = g40;
    }

    public void setG39(String g39) {
        this.g39 = g39;
    }

    public void setG35(String g35) {
        this.g35 = g35;
    }

    public String getG34B() {
        return g34B;
    }

    /**
     * The parameter is spelled g34b but assigns field g34B. Under JavaBeans naming the property is
     * still g34B, since decapitalizing G34B from getG34B and setG34B gives g34B.
     */
    public void setG34B(String g34b) {
        this.g34B = g34b;
    }

    public void setG33(String g33) {
        this.g33 = g33;
    }

    public String getG31() {
        return g31;
    }

    public void setG31(String g31) {
        this.g31 = g31;
    }

    public String getG32() {
        return g32;
    }

    public void setG32(String g32) {
        this.g32 = g32;
    }

    public String getG16() {
        return g16;
    }

    public void setG16(String g16) {
        this.g16 = g16;
    }

    public String getG22B() {
        return g22B;
    }

    public void setG22B(String g22b) {
        this.g22B = g22b;
    }

    public String getG28B() {
        return g28B;
    }

    public void setG28B(String g28b) {
        this.g28B = g28b;
    }

    public String getG29() {
        return g29;
    }

    public void setG29(String g29) {
        this.g29 = g29;
    }

    public String getG27B() {
        return g27B;
    }

    public void setG27B(String g27b) {
        this.g27B = g27b;
    }

    public String getG23() {
        return g23;
    }

    public void setG23(String g23) {
        this.g23 = g23;
    }

    public String getG25() {
        return g25;
    }

    public void setG25(String g25) {
        this.g25 = g25;
    }

    public String getG18() {
        return g18;
    }

    public String getG20B() {
        return g20B;
    }

    public void setG20B(String g20b) {
        this.g20B = g20b;
    }

    public void setG18(String g18) {
        this.g18 = g18;
    }

    public String getG19() {
        return g19;
    }

    public void setG19(String g19) {
        this.g19 = g19;
    }

    public String getG17() {
        return g17;
    }

    public void setG17(String g17) {
        this.g17 = g17;
    }

    public String getG12() {
        return g12;
    }

    public void setG12(String g12) {
        this.g12 = g12;
    }

    public String getG14() {
        return g14;
    }

    public String getG14a() {
        return g14a;
    }

    public String getG15() {
        return g15;
    }

    public void setG15(String g15) {
        this.g15 = g15;
    }

    public void setG14a(String g14a) {
        this.g14a = g14a;
    }

    public String getG14b() {
        return g14b;
    }

    public void setG14b(String g14b) {
        this.g14b = g14b;
    }

    public void setG14(String g14) {
        this.g14 = g14;
    }

    public String getG13() {
        return g13;
    }

    public void setG13(String g13) {
        this.g13 = g13;
    }

    public String getG11() {
        return g11;
    }

    public String getG9() {
        return g9;
    }

    public void setG9(String g9) {
        this.g9 = g9;
    }

    public void setG11(String g11) {
        this.g11 = g11;
    }

    public String getG8() {
        return g8;
    }

    public void setG8(String g8) {
        this.g8 = g8;
    }

    public String getG10() {
        return g10;
    }

    public void setG10(String g10) {
        this.g10 = g10;
    }

    public String getO3() {
        return o3;
    }

    public void setO3(String o3) {
        this.o3 = o3;
    }

    public String getG7() {
        return g7;
    }

    public void setG7(String g7) {
        this.g7 = g7;
    }

    /**
     * Returns the public localId field, which other code can also read or assign directly without
     * this method. Both routes see the same value, 0 until changed.
     */
    public long getLocalId() {
        return this.localId;
    }

    public void setLocalId(long localId) {
        this.localId = localId;
    }

    public String getWorkUnit() {
        return workUnit;
    }

    public void setWorkUnit(String workUnit) {
        this.workUnit = workUnit;
    }

    public String getWorkUnitP() {
        return workUnitP;
    }

    public void setWorkUnitP(String workUnitP) {
        this.workUnitP = workUnitP;
    }

    /**
     * Reads isfuli, which is declared further down; Java allows a method to use a field declared
     * after it.
     */
    public String getIsfuli() {
        return isfuli;
    }

    public void setIsfuli(String isfuli) {
        this.isfuli = isfuli;
    }

    public String getPhotoid() {
        return photoid;
    }

    public void setPhotoid(String photoid) {
        this.photoid = photoid;
    }

    /**
     * Has no label comment and no use in this class beyond its getter and setter.
     */
    private String isfuli;

    /**
     * Under JavaBeans introspection this boolean getter, together with setNewRecord, defines a
     * property named newRecord. getIsNewRecord and setIsNewRecord define a second property named
     * isNewRecord. Both map to the same field, so a bean tool sees two properties for one value.
     */
    public boolean isNewRecord() {
        return isNewRecord;
    }

    /**
     * No this prefix is needed because the parameter name differs from the field name isNewRecord.
     */
    public void setNewRecord(boolean newRecord) {
        isNewRecord = newRecord;
    }


    public String getOldname() {
        return oldname;
    }

    public void setOldname(String oldname) {
        this.oldname = oldname;
    }

    public String getFamilyno() {
        return familyno;
    }

    public void setFamilyno(String familyno) {
        this.familyno = familyno;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getIdeamemo() {
        return ideamemo;
    }

    public void setIdeamemo(String ideamemo) {
        this.ideamemo = ideamemo;
    }


    public String getId() {
        return id;
    }

    /**
     * Stores the id exactly as given, including null or an empty string.
     */
    public void setId(String id) {

        this.id = id;
    }


    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }


    public String getDelFlag() {
        return delFlag;
    }

    public void setDelFlag(String delFlag) {
        this.delFlag = delFlag;
    }

    public String getNewType() {
        return newType;
    }

    public void setNewType(String newType) {
        this.newType = newType;
    }

    public String getBirthdate() {
        return birthdate;
    }

    public void setBirthdate(String birthdate) {
        this.birthdate = birthdate;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getStatusPerson() {
        return statusPerson;
    }

    public void setStatusPerson(String statusPerson) {
        this.statusPerson = statusPerson;
    }


    public String getResidentAdd() {
        return residentAdd;
    }

    public void setResidentAdd(String residentAdd) {
        this.residentAdd = residentAdd;
    }


    public String getCertDate() {
        return certDate;
    }

    public void setCertDate(String certDate) {
        this.certDate = certDate;
    }



    public String getGuardianR() {
        return guardianR;
    }

    public void setGuardianR(String guardianR) {
        this.guardianR = guardianR;
    }



    /**
     * Returns 0 when no size was set; the class itself applies no default page size or bounds.
     */
    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }



    public String getPhoneNo() {
        return phoneNo;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public String getIdtType() {
        return idtType;
    }

    public void setIdtType(String idtType) {
        this.idtType = idtType;
    }

    public String getIdtLevel() {
        return idtLevel;
    }

    public void setIdtLevel(String idtLevel) {
        this.idtLevel = idtLevel;
    }

    public String getMarriager() {
        return marriager;
    }

    public void setMarriager(String marriager) {
        this.marriager = marriager;
    }

    public String getPhonetype() {
        return phonetype;
    }

    public void setPhonetype(String phonetype) {
        this.phonetype = phonetype;
    }

    public String getIdtDate() {
        return idtDate;
    }

    public void setIdtDate(String idtDate) {
        this.idtDate = idtDate;
    }

    public String getIdtHospital() {
        return idtHospital;
    }

    public void setIdtHospital(String idtHospital) {
        this.idtHospital = idtHospital;
    }

    public String getCardNum() {
        return cardNum;
    }

    public void setCardNum(String cardNum) {
        this.cardNum = cardNum;
    }

    /**
     * Page number as set by the caller. There is no check here that it is positive, so 0 or
     * negative values pass through.
     */
    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public String getHoldercardState() {
        return holdercardState;
    }

    public void setHoldercardState(String holdercardState) {
        this.holdercardState = holdercardState;
    }


    public String getCitizenId() {
        return citizenId;
    }

    public void setCitizenId(String citizenId) {
        this.citizenId = citizenId;
    }



    public String getJiedaoCode() {
        return jiedaoCode;
    }

    public void setJiedaoCode(String jiedaoCode) {
        this.jiedaoCode = jiedaoCode;
    }

    public String getGuardian() {
        return guardian;
    }

    public void setGuardian(String guardian) {
        this.guardian = guardian;
    }

    public String getLevelstr() {
        return levelstr;
    }

    public void setLevelstr(String levelstr) {
        this.levelstr = levelstr;
    }

    public String getNowAdd() {
        return nowAdd;
    }

    public void setNowAdd(String nowAdd) {
        this.nowAdd = nowAdd;
    }

    public String getRace() {
        return race;
    }

    public void setRace(String race) {
        this.race = race;
    }

    public String getEduLevel() {
        return eduLevel;
    }

    public void setEduLevel(String eduLevel) {
        this.eduLevel = eduLevel;
    }


    public String getStatusRecord() {
        return statusRecord;
    }

    public void setStatusRecord(String statusRecord) {
        this.statusRecord = statusRecord;
    }

    public String getJiguanCode() {
        return jiguanCode;
    }

    public void setJiguanCode(String jiguanCode) {
        this.jiguanCode = jiguanCode;
    }


    public String getIdtComment() {
        return idtComment;
    }

    public void setIdtComment(String idtComment) {
        this.idtComment = idtComment;
    }


    /**
     * Same field as isNewRecord(); either getter returns the same value.
     */
    public boolean getIsNewRecord() {
        return isNewRecord;
    }

    /**
     * Writes the same field as setNewRecord; the last call of either wins.
     */
    public void setIsNewRecord(boolean isNewRecord) {
        this.isNewRecord = isNewRecord;
    }

    public String getCityid() {
        return cityid;
    }

    public void setCityid(String cityid) {
        this.cityid = cityid;
    }

    /**
     * zipcode is a String, so leading zeros are kept as typed.
     */
    public String getZipcode() {
        return zipcode;
    }

    public void setZipcode(String zipcode) {
        this.zipcode = zipcode;
    }

    public String getSdpfId() {
        return sdpfId;
    }

    public void setSdpfId(String sdpfId) {
        this.sdpfId = sdpfId;
    }

    public String getIdtKind() {
        return idtKind;
    }

    public void setIdtKind(String idtKind) {
        this.idtKind = idtKind;
    }

    public String getCertName() {
        return certName;
    }

    public void setCertName(String certName) {
        this.certName = certName;
    }

    public String getHukouKind() {
        return hukouKind;
    }

    public void setHukouKind(String hukouKind) {
        this.hukouKind = hukouKind;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGuardianPhone() {
        return guardianPhone;
    }

    public void setGuardianPhone(String guardianPhone) {
        this.guardianPhone = guardianPhone;
    }

    public String getKindstr() {
        return kindstr;
    }

    public void setKindstr(String kindstr) {
        this.kindstr = kindstr;
    }

    public String getIdtName() {
        return idtName;
    }

    public void setIdtName(String idtName) {
        this.idtName = idtName;
    }

    /**
     * o1 and o2 close the short-coded group. Like the others, they carry whatever string the
     * caller supplies, with no check against a fixed set of values.
     */
    public String getO1() {
        return o1;
    }

    public void setO1(String o1) {
        this.o1 = o1;
    }

    public String getO2() {
        return o2;
    }

    public void setO2(String o2) {
        this.o2 = o2;
    }
}
