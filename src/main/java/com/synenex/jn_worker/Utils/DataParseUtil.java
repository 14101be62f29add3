/*
 * Converts numeric or keyed codes from server records into the Chinese labels the app shows, and
 * in one case turns a label back into a "0"/"1" flag. Each method is an independent lookup that
 * shares no state with the others and needs no call order. Unknown input gives an empty string in
 * most methods, which keeps callers from having to check for null. The exceptions are getMinZu,
 * which returns "无" for non-numeric text, and getSearchStateStr, which falls back to "未调查".
 */
package com.synenex.jn_worker.Utils;

import android.text.TextUtils;

/**
 * 数据解析
 */

public class DataParseUtil {


    /**
     * 是否为福利企业
     */
    public static String isFuliQIye(String fl_flag) {
        // The result starts as "" and is only replaced on an exact match, so null, "", "0" or "3"
        // all return "". Putting the literal first in equals keeps a null flag from throwing.
        String result = "";
        if ("1".equals(fl_flag)) {
            result = "是";
        } else if ("2".equals(fl_flag)) {
            result = "否";
        }

        return result;
    }

    /**
     * 单位性质
     */
    public static String danweiXingZhi(String dw_xingzhi) {
        // Maps "1", "2" and "3" to the three unit types. Any other value, including null, leaves
        // the empty default.
        String result = "";
        if ("1".equals(dw_xingzhi)) {
            result = "企业";
        } else if ("2".equals(dw_xingzhi)) {
            result = "事业";
        } else if ("3".equals(dw_xingzhi)) {
            result = "机关";
        }


        return result;
    }

    /**
     * This is an instance method, unlike its neighbours, so it needs a DataParseUtil object to
     * call. Here "0" means 否 and "1" means 是, whereas isFuliQIye uses "2" for 否.
     */
    public String isJianDang(String cpc) {
        String result = "";
        if ("0".equals(cpc)) {
            result = "否";
        } else if ("1".equals(cpc)) {
            result = "是";
        }
        return result;
    }

    /**
     * 民族
     */
    public static String getMinZu(String minzu) {
        // Parses the code to an Integer first and then looks it up. Null or empty returns "", text
        // that isn't a whole number returns "无", and a number with no case returns "".
        String result = "";
        Integer minzu_int = null;
        // This guard runs before valueOf, so an empty field gives "" rather than going down the
        // parse-failure path that returns "无".
        if (minzu != null && minzu.length() != 0) {
            try {
                // valueOf accepts an optional sign and digits only, so " 1" or "1.0" throw and end
                // in "无".
                minzu_int = Integer.valueOf(minzu);
            } catch (Exception e) {
                e.printStackTrace();
                result = "无";
                return result;
            }
            // minzu_int is unboxed here, which is safe because the parse above either succeeded or
            // returned. The cases skip some numbers, for example 28, 30, 35 and 57, and those
            // values leave result as "".
            switch (minzu_int) {
                case 1:
                    result = "汉族";
                    break;
                case 2:
                    result = "藏族";
                    break;
                case 3:
                    result = "回族";
                    break;
                case 4:
                    result = "白族";
                    break;
                case 5:
                    result = "侗族";
                    break;
                case 6:
                    result = "柯尔克孜族";
                    break;
                case 7:
                    result = "达斡尔族";
                    break;
                case 8:
                    result = "土族";
                    break;
                case 9:
                    result = "满族";
                    break;
                case 10:
                    result = "瑶族";
                    break;
                case 11:
                    result = "苗族";
                    break;
                case 12:
                    result = "仡佬族";
                    break;
                case 13:
                    result = "维吾尔族";
                    break;
                case 14:
                    result = "撒拉族";
                    break;
                case 15:
                    result = "阿昌族";
                    break;
                case 16:
                    result = "塔吉克族";
                    break;
                case 17:
                    result = "德昂族";
                    break;
                case 18:
                    result = "毛南族";
                    break;
                case 19:
                    result = "独龙族";
                    break;
                case 20:
                    result = "赫哲族";
                    break;
                case 21:
                    result = "仫佬族";
                    break;
                case 22:
                    result = "基诺族";
                    break;
                case 23:
                    result = "鄂伦春族";
                    break;
                case 24:
                    result = "拉祜族";
                    break;
                case 25:
                    result = "纳西族";
                    break;
                case 26:
                    result = "裕固族";
                    break;
                case 27:
                    result = "鄂温克族";
                    break;
                case 29:
                    result = "怒族";
                    break;
                case 31:
                    result = "畲族";
                    break;
                case 32:
                    result = "壮族";
                    break;
                case 33:
                    result = "乌孜别克族";
                    break;
                case 34:
                    result = "京族";
                    break;
                case 36:
                    result = "黎族";
                    break;
                case 38:
                    result = "傣族";
                    break;
                case 39:
                    result = "彝族";
                    break;
                case 41:
                    result = "高山族";
                    break;
                case 42:
                    result = "东乡族";
                    break;
                case 44:
                    result = "景颇族";
                    break;
                case 45:
                    result = "保安族";
                    break;
                case 46:
                    result = "塔塔尔族";
                    break;
                case 47:
                    result = "土家族";
                    break;
                case 48:
                    result = "布朗族";
                    break;
                case 50:
                    result = "门巴族";
                    break;
                case 51:
                    result = "俄罗斯族";
                    break;
                case 52:
                    result = "蒙古族";
                    break;
                case 53:
                    result = "布依族";
                    break;
                case 54:
                    result = "哈尼族";
                    break;
                case 55:
                    result = "哈萨克族";
                    break;
                case 56:
                    result = "傈僳族";
                    break;
                case 98:
                    result = "摩梭人";
                    break;
                case 99:
                    result = "其他";
                    break;
            }
        } else {
            result = "";
        }

        return result;
    }

    /**
     * 与户主关系
     */
    public static String getRelation(String guanxi) {
        // "1" gives 配偶 and "8" gives 其他. Codes outside 1–8, and null, give "".
        String result = "";
        if ("1".equals(guanxi)) {
            result = "配偶";
        } else if ("2".equals(guanxi)) {
            result = "子";
        } else if ("3".equals(guanxi)) {
            result = "女";
        } else if ("4".equals(guanxi)) {
            result = "（外）孙（子/女）";
        } else if ("5".equals(guanxi)) {
            result = "父母";
        } else if ("6".equals(guanxi)) {
            result = "（外）祖父母";
        } else if ("7".equals(guanxi)) {
            result = "兄/弟/姐/妹";
        } else if ("8".equals(guanxi)) {
            result = "其他";
        }
        return result;
    }

    /**
     * 业务名称
     */
    public static String getYwWuKind(String ywwu) {

        // Matches whole strings, so one-digit category codes and longer sub-codes don't clash. For
        // example "4" gives 教育, while "41" gives its own label and not a 4 prefix. The order of
        // the checks doesn't change any result because each branch tests for equality. "2" and
        // "21" both give 托养.
        String result = "";

        if ("1".equals(ywwu)) {
            result = "就业";
        } else if ("2".equals(ywwu)) {
            result = "托养";
        } else if ("3".equals(ywwu)) {
            result = "康复";
        } else if ("4".equals(ywwu)) {
            result = "教育";
        } else if ("5".equals(ywwu)) {
            result = "社保";
        } else if ("41".equals(ywwu)) {
            result = "教育奖励-学生奖励";
        } else if ("46".equals(ywwu)) {
            result = "教育奖励-特长生奖励";
        } else if ("42".equals(ywwu)) {
            result = "教育救助-励志助学金";
        } else if ("43".equals(ywwu)) {
            result = "教育-救助学金";
        } else if ("44".equals(ywwu)) {
            result = "教育-学前教育申请";
        } else if ("45".equals(ywwu)) {
            result = "教育-义务教育";
        } else if ("48".equals(ywwu)) {
            result = "教育-送教上门";
        } else if ("49".equals(ywwu)) {
            result = "教育-教育培训";
        } else if ("51".equals(ywwu)) {
            result = "生活补贴";
        } else if ("52".equals(ywwu)) {
            result = "护理补贴";
        } else if ("21".equals(ywwu)) {
            result = "托养";
        } else if ("31".equals(ywwu)) {
            result = "康复服务";
        } else if ("32".equals(ywwu)) {
            result = "辅具审批";
        } else if ("33".equals(ywwu)) {
            result = "康复计划";
        } else if ("11".equals(ywwu)) {
            result = "就业指导";
        } else if ("12".equals(ywwu)) {
            result = "就业推荐";
        } else if ("13".equals(ywwu)) {
            result = "技能评估";
        } else if ("14".equals(ywwu)) {
            result = "政策补贴";
        } else if ("1401".equals(ywwu)) {
            result = "政策补贴-就业个体扶持";
        } else if ("1402".equals(ywwu)) {
            result = "政策补贴-基本医疗和养老保险补贴";
        } else if ("1403".equals(ywwu)) {
            result = "政策补贴-公益性岗位补贴";
        } else if ("15".equals(ywwu)) {
            result = "转就业";
        }

        return result;
    }

    /**
     * 教育救助学历
     */
    public static String getJYJiuZhuXueLi(String key) {
        // Keys are the prefixed strings "jybz_1" to "jybz_5", not bare digits, so passing "1"
        // returns "".
        String result = "";
        if ("jybz_1".equals(key)) {
            result = "高中";
        } else if ("jybz_2".equals(key)) {
            result = "中专";
        } else if ("jybz_3".equals(key)) {
            result = "大专";
        } else if ("jybz_4".equals(key)) {
            result = "本科";
        } else if ("jybz_5".equals(key)) {
            result = "硕士";
        }
        return result;
    }


    //1未提交 2区市未审核 3区市审核未通过 4区市审核退回 5审核通过机构未评估 6区市评估未通过 7区市评估退回
    //8区市评估通过 9机构已评估 10区市审核通过 11已提交未审核
    //12社区审核通过 13社区审核未通过 14街道审核通过
    //15街道审核未通过
    public static String getAuditState(String auditState) {
        // The state is kept as 0 when parsing fails, and 0 has no case, so the result is "". Null
        // also reaches this path, because valueOf(null) throws NumberFormatException, which is
        // caught below.
        String result = "";
        int state = 0;
        try {
            state = Integer.valueOf(auditState);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Each case maps one of the codes listed above to its label. Numbers outside 1–15 leave
        // result as "".
        switch (state) {
            case 1:
                result = "未提交";
                break;
            case 2:
                result = "区市未审核";
                break;
            case 3:
                result = "区市审核未通过";
                break;
            case 4:
                result = "区市审核退回";
                break;
            case 5:
                result = "审核通过机构未评估";
                break;
            case 6:
                result = "区市评估未通过";
                break;
            case 7:
                result = "区市评估退回";
                break;
            case 8:
                result = "区市评估通过";
                break;
            case 9:
                result = "机构已评估";
                break;
            case 10:
                result = "区市审核通过";
                break;
            case 11:
                result = "已提交未审核";
                break;
            case 12:
                result = "社区审核通过";
                break;
            case 13:
                result = "社区审核未通过";
                break;
            case 14:
                result = "街道审核通过";
                break;
            case 15:
                result = "街道审核未通过";
                break;
        }

        return result;
    }

    /**
     * 判断数据解析
     *
     * @param idt_type 1 医院评定 2 目测评定
     */
    public static String getIdtType(String idt_type) {
        // The emptiness check has to come first because a switch on a null String throws
        // NullPointerException. The same guard protects the switches in the methods below.
        if (TextUtils.isEmpty(idt_type)) {
            return "";
        }
        String result = "";
        switch (idt_type) {
            case "1":
                result = "医院评定";
                break;
            case "2":
                result = "目测评定";
                break;
        }
        return result;
    }

    /**
     * 新老证标志
     *
     * @param newType 1 新申请 2 旧证换新证
     */
    public static String getNewType(String newType) {
        // "1" gives 新申请 and "2" gives 旧证换新证. Anything else that isn't empty falls through the
        // switch and returns "".
        if (TextUtils.isEmpty(newType)) {
            return "";
        }

        String result = "";
        switch (newType) {
            case "1":
                result = "新申请";
                break;
            case "2":
                result = "旧证换新证";
                break;
        }
        return result;
    }

    /**
     * 结婚状态
     *
     * @param marriager 1 已婚 2 未婚 3 离异 4 丧偶
     */
    public static String getMarriager(String marriager) {
        // Only the four codes "1" to "4" produce a label. For example "3" gives 离异, and "5" gives
        // "".
        if (TextUtils.isEmpty(marriager)) {
            return "";
        }
        String result = "";
        switch (marriager) {
            case "1":
                result = "已婚";
                break;
            case "2":
                result = "未婚";
                break;
            case "3":
                result = "离异";
                break;
            case "4":
                result = "丧偶";
                break;
        }
        return result;
    }

    /**
     * 状态判断
     *
     * @param status 发放状态文字
     * @return 空或“未发放”为0，其余为1
     */
    public static String getStatus(String status) {
        // Works in the opposite direction to the other methods: it takes display text and returns
        // a flag. Null, "" and "未发放" give "0". Every other text gives "1", including unexpected
        // words or spaces.
        if (TextUtils.isEmpty(status)) {
            return "0";
        }
        if ("未发放".equals(status)) {
            return "0";
        } else {
            return "1";
        }
    }

    /**
     * 转换核查结果码为汉字
     *
     * @param checkState 核查结果码
     */
    public static String getCheckStateStr(String checkState) {
        // Maps the six check-result codes "1" to "6", so "6" gives 正常. An empty input or a code
        // outside this set gives "".
        if (TextUtils.isEmpty(checkState)) {
            return "";
        }
        String result = "";
        switch (checkState) {
            case "1":
                result = "查无此人";
                break;
            case "2":
                result = "已搬迁";
                break;
            case "3":
                result = "空挂户";
                break;
            case "4":
                result = "外出";
                break;
            case "5":
                result = "死亡";
                break;
            case "6":
                result = "正常";
                break;
        }
        return result;
    }

    /*判断当前认定的核查状态*/
    public static String getValidStateStr(String validState) {
        // Unlike most lookups here, "0" has its own label, 未验证. Only "0" to "3" are recognised.
        if (TextUtils.isEmpty(validState)) {
            return "";
        }
        String result = "";
        switch (validState) {
            case "0":
                result = "未验证";
                break;
            case "1":
                result = "通过";
                break;
            case "2":
                result = "不通过";
                break;
            case "3":
                result = "死亡待确认";
                break;
        }
        return result;
    }

    /*补助人群的调查状态*/
    public static String getSearchStateStr(String reSearchState) {

        if (TextUtils.isEmpty(reSearchState)) {
            return "";
        }
        String result = "";

        // The default branch makes any non-empty value other than "1", such as "2" or "abc", show
        // the same 未调查 as "0". Only an empty input returns "".
        switch (reSearchState) {
            case "0":
                result = "未调查";
                break;
            case "1":
                result = "已调查";
                break;
            default: {
                result = "未调查";
                break;
            }
        }

        return result;
    }
}
