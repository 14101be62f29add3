/*
 * Holds a record of medical-care and pension amounts and month counts, income and expenses,
 * alongside identity fields such as name, idcard, sex, birthday, tel and address, plus paging
 * values and a new-record flag. Amounts are doubles, month counts are ints, and everything else
 * except localId and the flag is a String. Every field has a getter and setter that store and
 * return the value unchanged. No amount is computed here: totals sit in their own fields and are
 * never derived from the first and second parts.
 */
package com.synenex.jn_worker.Bean;

import java.io.Serializable;

/**
 * Without a declared serialVersionUID, the runtime computes one from the fields and methods, so
 * any structural edit breaks reading back previously serialized instances.
 */
public class InsuranceInfoBean implements Serializable {
    /**
     * Public, and also reachable through getLocalId and setLocalId. Both routes touch the same
     * field, which starts at 0L.
     */
    public long localId = 0L;
    private boolean isNewRecord;
    private int pageSize;
    private int pageNo;
    private String id;
    /**
     * Amounts default to 0.0 and month counts to 0, so an unset value cannot be told apart from a
     * real zero.
     */
    private double medicalcareFirst;


    /**
     * medicalcareTotal and pensionTotal are stored, not summed. Setting medicalcareFirst to 100.0
     * and medicalcareSecond to 50.0 leaves medicalcareTotal at 0.0 until
     * setMedicalcareTotal(150.0) is called.
     */
    private double medicalcareTotal;
    private double pensionTotal;

    private double medicalcareSecond;
    /**
     * Month counts take any int, negative included, with no check against a calendar range.
     */
    private int pensionfirstMonth;
    private int pensionsecondMonth;
    private String businessLicense;
    private double income;

    private int medicalfirstMonth;
    private int medicalsecondMonth;
    /**
     * year is text, so nothing here checks that it holds digits.
     */
    private String year;
    private double totalExpenses;
    private String idtKind;
    private String name;
    private String idcard;
    private String streeCode;
    private String address;
    /**
     * birthday, sex and tel are free text with no format check; a setter stores whatever it is
     * given.
     */
    private String birthday;
    private String sex;
    private String tel;
    private double pensionFirst;
    private double pensionSecond;
    private String cardNum;
    private String idtLevel;

    private String businessPro;

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getBusinessLicense() {
        return businessLicense;
    }

    public void setBusinessLicense(String businessLicense) {
        this.businessLicense = businessLicense;
    }

    public double getIncome() {
        return income;
    }

    public void setIncome(double income) {
        this.income = income;
    }

    public int getPensionfirstMonth() {
        return pensionfirstMonth;
    }

    public void setPensionfirstMonth(int pensionfirstMonth) {
        this.pensionfirstMonth = pensionfirstMonth;
    }


    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public double getTotalExpenses() {
        return totalExpenses;
    }

    public void setTotalExpenses(double totalExpenses) {
        this.totalExpenses = totalExpenses;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public String getBusinessPro() {
        return businessPro;
    }

    public void setBusinessPro(String businessPro) {
        this.businessPro = businessPro;
    }

    public String getStreeCode() {
        return streeCode;
    }

    public void setStreeCode(String streeCode) {
        this.streeCode = streeCode;
    }

    public double getPensionSecond() {
        return pensionSecond;
    }

    public void setPensionSecond(double pensionSecond) {
        this.pensionSecond = pensionSecond;
    }

    public String getIdtLevel() {
        return idtLevel;
    }

    public void setIdtLevel(String idtLevel) {
        this.idtLevel = idtLevel;
    }

    public String getCardNum() {
        return cardNum;
    }

    public void setCardNum(String cardNum) {
        this.cardNum = cardNum;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getPensionsecondMonth() {
        return pensionsecondMonth;
    }

    public void setPensionsecondMonth(int pensionsecondMonth) {
        this.pensionsecondMonth = pensionsecondMonth;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public double getMedicalcareTotal() {
        return medicalcareTotal;
    }

    public void setMedicalcareTotal(double medicalcareTotal) {
        this.medicalcareTotal = medicalcareTotal;
    }

    public double getPensionTotal() {
        return pensionTotal;
    }

    public void setPensionTotal(double pensionTotal) {
        this.pensionTotal = pensionTotal;
    }

    public double getMedicalcareSecond() {
        return medicalcareSecond;
    }

    public void setMedicalcareSecond(double medicalcareSecond) {
        this.medicalcareSecond = medicalcareSecond;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * The accessors are named isNewRecord() and setNewRecord, so JavaBeans introspection sees a
     * property called newRecord here. The other beans in this package use getIsNewRecord, which
     * exposes isNewRecord instead.
     */
    public boolean isNewRecord() {
        return isNewRecord;
    }

    public void setNewRecord(boolean newRecord) {
        isNewRecord = newRecord;
    }

    public double getPensionFirst() {
        return pensionFirst;
    }

    public void setPensionFirst(double pensionFirst) {
        this.pensionFirst = pensionFirst;
    }

    public int getMedicalfirstMonth() {
        return medicalfirstMonth;
    }

    public void setMedicalfirstMonth(int medicalfirstMonth) {
        this.medicalfirstMonth = medicalfirstMonth;
    }

    public int getMedicalsecondMonth() {
        return medicalsecondMonth;
    }

    public void setMedicalsecondMonth(int medicalsecondMonth) {
        this.medicalsecondMonth = medicalsecondMonth;
    }

    public String getIdtKind() {
        return idtKind;
    }

    public void setIdtKind(String idtKind) {
        this.idtKind = idtKind;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getMedicalcareFirst() {
        return medicalcareFirst;
    }

    public void setMedicalcareFirst(double medicalcareFirst) {
        this.medicalcareFirst = medicalcareFirst;
    }

    public long getLocalId() {
        return localId;
    }

    public void setLocalId(long localId) {
        this.localId = localId;
    }
}
