/*
 * Holds one person's record as public string fields that are read and written directly. The fields
 * cover identity, addresses and phones, guardian data, disability kind and level codes, review
 * status and a photo path. There are no accessors and no checks, and the empty constructor leaves
 * every field null except name.
 */
package com.synenex.jn_worker.Bean;

import java.io.Serializable;

public class UserBean implements Serializable{
    public String id;
    public String photoid;
    public String marriager;    //婚姻状况
    public String eduLevel;        //文化程度

    /**
     * Starts as an empty string rather than null. On a fresh object name.length() returns 0
     * instead of throwing NullPointerException, unlike the same call on any other field.
     */
    public String name = "";
    public String birthdate;
    public String citizenId;
    public String familyno; //户号
    public String residentAdd;
    public String commonAddr;
    public String phoneNo;
    public String phonetype; //手机类型
    public String idtDate;  //残疾证办理时间
    public String certDate;
    public String cityName;
    public String jiedaoCode; //街道
    public String jiguanCode;
    public String guardianPhone;//监护人联系电话
    public String gender;
    public String nowAdd;   //现居地址（拜访记录）
    public String memo;  //备注
    public String statusPerson;
    public String statusRecord;
    public String kindstr;//残疾类别
    public String levelstr;//残疾等级
    public String o1;//区县级审核状态
    public String newType;   // 0新增 1已有办卡信息 3是证件类别为 19(其他)可以修改

    public String idtHospital;
    public String workUnit;
    public String race;
    public String sdpfId;
    public String holdercardState;
    public String commonZipcode;
    public String commonTel;
    public String oldname;
    public String cardNum;


    /** 照片相关字段 **/
    public String photoPath;

    public String workUnitP;
    public String guardian;
    public String guardianR; //监护人与被监护人关系代码
    public String isfuli;
    public String idtKind; //残疾类别代码
    public String idtLevel;
    public String idtComment;   //审核意见
    public String ideamemo;
    public String idtName;//名称
    public String idtType;  //残疾证鉴定种类
    public String cityid;
    public String hukouKind;

    public String zipcode;


    public String workKind;

    public String certName;   //证件名称

    /**
     * Explicit no-argument constructor that sets nothing beyond the field initializers.
     */
    public UserBean(){}
}
