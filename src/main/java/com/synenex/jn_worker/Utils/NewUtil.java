/*
 * Gathers helpers that screens share. Dictionary lookups turn stored keys or codes into display
 * text through one DictionaryDatabaseManager kept for the application context. Date, age and money
 * formatting fall back to DataUtil or to the raw text. The review-button helpers compare a
 * record's state with the logged-in user's roleIdList from MyApplication to choose visibility and
 * labels. The remaining methods build intents and adjust views.
 */
package com.synenex.jn_worker.Utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.synenex.jn_worker.Activity.ActivityApplyJobApplication;
import com.synenex.jn_worker.Activity.ActivityBlindTrainApplication;
import com.synenex.jn_worker.Activity.ActivityFamilyTransformation;
import com.synenex.jn_worker.Activity.ActivityJobInformation;
import com.synenex.jn_worker.Activity.ActivityRehabilitationApplication;
import com.synenex.jn_worker.Activity.ActivityToolsApplication;
import com.synenex.jn_worker.Activity.ActivityWalkApplication;
import com.synenex.jn_worker.Bean.UserInfo;
import com.synenex.jn_worker.MyApplication;
import com.synenex.jn_worker.Utils.DataBaseUtils.DictionaryDatabaseManager;
import com.synenex.jn_worker.View.PhotoSelect.ProviderUtil;

import org.json.JSONObject;

import java.io.File;
import java.text.DecimalFormat;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

/**
 * 通用工具：字典翻译、日期与数字格式、审核按钮、意图等
 */
public class NewUtil {

    // 字典库，按应用上下文复用
    private static DictionaryDatabaseManager dictionaryManager;
    /**
     * Records which application context built the cached manager, so that a different application
     * context gets a new manager.
     */
    private static Context dictionaryContext;

    private static DictionaryDatabaseManager getDictionary(Context context) {
        // Locking on the class stops two threads from both finding no manager and each building
        // one.
        synchronized (NewUtil.class) {
            // Only the application context is held in the static fields, so an Activity passed in
            // by a caller is never kept alive by them.
            Context appContext = context.getApplicationContext();
            if (dictionaryManager == null || dictionaryContext != appContext) {
                dictionaryManager = new DictionaryDatabaseManager(appContext);
                dictionaryContext = appContext;
            }
            return dictionaryManager;
        }
    }

    /**
     * dp转px
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel: 11 dp at density 1.5 is
        // 16.5, which becomes 17 px.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 屏幕宽度(px)
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 空值显示为空字符串
     */
    public static String dataShowWithoutNull(String data) {
        // The literal text "null" is also shown as empty.
        if (data == null || "null".equals(data)) {
            return "";
        }
        return data;
    }

    /**
     * 字典翻译：字段中是完整的key，如 "O15_1"；多选时以逗号分隔，如 "O4_1,O4_3"
     *
     * @param key  字典key
     * @param part 字典分类
     * @return 对应文字，多个以“、”连接；查不到的key略过，全部查不到时为空字符串
     */
    public static String keyToValues(Context context, String key, String part) {
        return lookUp(context, key, part, "");
    }

    /**
     * 字典翻译：字段中只有编码，如 "1"，key为 分类_编码，如 "State_1"；多选时以逗号分隔
     *
     * @param key  编码
     * @param part 字典分类
     */
    public static String keyNumToValues(Context context, String key, String part) {
        // Example: key "1,3" with part "State" looks up "State_1" and "State_3".
        return lookUp(context, key, part, part + "_");
    }

    /**
     * Example: keys "O4_1, ,O4_3" with an empty prefix are trimmed to "O4_1" and "O4_3", and the
     * blank item is skipped. If those keys have texts A and B, the result is "A、B". The separator
     * is added only before a second or later value, so a key with no text never leaves a stray
     * "、".
     */
    private static String lookUp(Context context, String keys, String part, String prefix) {
        if (TextUtils.isEmpty(keys)) {
            return "";
        }
        DictionaryDatabaseManager dictionary = getDictionary(context);
        StringBuilder result = new StringBuilder();
        for (String key : keys.split(",")) {
            key = key.trim();
            if (key.length() == 0) {
                continue;
            }
            String value = dictionary.keyTOvalue(prefix + key, part);
            if (!TextUtils.isEmpty(value)) {
                if (result.length() > 0) {
                    result.append("、");
                }
                result.append(value);
            }
        }
        return result.toString();
    }

    /**
     * 带关联项的字典翻译：选中relationKey时，其文字后括号内加上关联字段的翻译
     * 如 O6 选中 "O6_1" 时，"O6_1" 的文字后附 O22 的文字
     *
     * @param key           完整key，逗号分隔
     * @param part          key的字典分类
     * @param relationKey   带关联项的key
     * @param relationValue 关联字段的完整key，逗号分隔
     * @param relationPart  关联字段的字典分类
     */
    public static String keyToValuesWithRelationKey(Context context, String key, String part, String relationKey,
                                                    String relationValue, String relationPart) {
        if (TextUtils.isEmpty(key)) {
            return "";
        }
        DictionaryDatabaseManager dictionary = getDictionary(context);
        StringBuilder result = new StringBuilder();
        for (String k : key.split(",")) {
            k = k.trim();
            if (k.length() == 0) {
                continue;
            }
            // The key is trimmed before both the lookup and the relation check, so " O6_1" still
            // matches relationKey "O6_1".
            String value = dictionary.keyTOvalue(k, part);
            if (TextUtils.isEmpty(value)) {
                continue;
            }
            if (k.equals(relationKey)) {
                // Example: key "O6_1,O6_2" with relationKey "O6_1" and relation text R gives
                // "text1(R)、text2". When the relation translates to nothing, no brackets are
                // added.
                String relation = keyToValues(context, relationValue, relationPart);
                if (!TextUtils.isEmpty(relation)) {
                    value = value + "(" + relation + ")";
                }
            }
            if (result.length() > 0) {
                result.append("、");
            }
            result.append(value);
        }
        return result.toString();
    }

    /**
     * 毫秒时间戳转为 yyyy-MM-dd；不是数字时按日期文字格式化
     */
    public static String getDateFromTimeStamp(String timeStamp) {
        if (TextUtils.isEmpty(timeStamp) || "null".equals(timeStamp)) {
            return "";
        }
        try {
            // A whole-number string is read as epoch milliseconds and formatted in the device's
            // time zone. Any other text, such as a date with a time part, goes to
            // DataUtil.formatDateOther.
            long time = Long.parseLong(timeStamp.trim());
            return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(time));
        } catch (NumberFormatException e) {
            return DataUtil.formatDateOther(timeStamp);
        }
    }

    /**
     * 金额保留两位小数；空值为空字符串，不是数字时原样返回
     */
    public static String string2Double(String number) {
        if (TextUtils.isEmpty(number) || "null".equals(number)) {
            return "";
        }
        try {
            // Example: "12.5" gives "12.50" and "3.456" gives "3.46". DecimalFormat rounds
            // half-even by default, so "0.125" gives "0.12".
            return new DecimalFormat("0.00").format(Double.parseDouble(number.trim()));
        } catch (NumberFormatException e) {
            return number;
        }
    }

    /**
     * 保留两位小数（百分比）
     */
    public static String formatData(double data) {
        // Example: 33.3333 gives "33.33"; the value is not multiplied by 100 here.
        return new DecimalFormat("0.00").format(data);
    }

    /**
     * 当前日期 yyyy-MM-dd
     */
    public static String getCurrentDate() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }

    /**
     * 两个日期（yyyy-MM-dd开头）相差的月数，只按年月计算
     *
     * @return 结束日期早于开始日期或无法解析时为 -1
     */
    public static int getMonthDiff(String startDate, String endDate) {
        Date start = parseDate(startDate);
        Date end = parseDate(endDate);
        // -1 also comes back when either text fails to parse; two dates in the same month give 0.
        if (start == null || end == null || end.before(start)) {
            return -1;
        }
        Calendar from = Calendar.getInstance();
        from.setTime(start);
        Calendar to = Calendar.getInstance();
        to.setTime(end);
        // Days are ignored. Example: November of one year to February of the next is 1 × 12 + 1 −
        // 10 = 3, using Calendar's zero-based months.
        return (to.get(Calendar.YEAR) - from.get(Calendar.YEAR)) * 12
                + to.get(Calendar.MONTH) - from.get(Calendar.MONTH);
    }

    private static Date parseDate(String date) {
        if (TextUtils.isEmpty(date)) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        format.setLenient(false);
        // Parsing starts at position 0 and the end is not checked, so a text such as "yyyy-MM-dd
        // HH:mm" parses on its date part. Non-lenient mode rejects values such as month 13.
        return format.parse(date.trim(), new ParsePosition(0));
    }

    /**
     * 身份证号（15或18位）中的出生日期，其他文字按日期解析
     */
    private static Date getBirthDate(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        text = text.trim();
        String birth = null;
        // For 18 characters only the first 17 must be digits, since the last one is a check
        // character that can be X. The birth date is characters 7 to 14, in the form yyyyMMdd.
        if (text.length() == 18 && text.substring(0, 17).matches("\\d+")) {
            birth = text.substring(6, 14);
        } else if (text.length() == 15 && text.matches("\\d+")) {
            // A 15-digit number holds yyMMdd at characters 7 to 12; the year is always taken as
            // 19yy.
            birth = "19" + text.substring(6, 12);
        }
        if (birth == null) {
            // Other text is first turned into yyyy-MM-dd by DataUtil.formatDateOther, so a plain
            // birth date text also works.
            return parseDate(DataUtil.formatDateOther(text));
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        format.setLenient(false);
        return format.parse(birth, new ParsePosition(0));
    }

    /**
     * 周岁年龄
     *
     * @param idcard 身份证号或出生日期
     * @return 年龄；无法解析时为空字符串
     */
    public static String getAge(String idcard) {
        Date birth = getBirthDate(idcard);
        if (birth == null) {
            return "";
        }
        Calendar born = Calendar.getInstance();
        born.setTime(birth);
        Calendar now = Calendar.getInstance();
        // Example: born on day 20 of a month, with today being day 19 of that same month 30 years
        // later, the difference of 30 becomes 29.
        int age = now.get(Calendar.YEAR) - born.get(Calendar.YEAR);
        // One year less while this year's birthday is still to come.
        if (now.get(Calendar.MONTH) < born.get(Calendar.MONTH)
                || (now.get(Calendar.MONTH) == born.get(Calendar.MONTH)
                && now.get(Calendar.DAY_OF_MONTH) < born.get(Calendar.DAY_OF_MONTH))) {
            age--;
        }
        return String.valueOf(age);
    }

    /**
     * 身份证号中的出生日期 yyyy-MM-dd；无法解析时为空字符串
     */
    public static String getBirth(String idcard) {
        Date birth = getBirthDate(idcard);
        return birth == null ? "" : new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(birth);
    }

    /**
     * 残疾证号（身份证号+类别+等级）中的身份证号，即前18位
     */
    public static String getCitizenId(String cardNum) {
        if (cardNum == null) {
            return "";
        }
        // Example: a 20-character card number keeps its first 18 characters; a value of 18
        // characters or fewer is returned unchanged.
        return cardNum.length() > 18 ? cardNum.substring(0, 18) : cardNum;
    }

    /**
     * 当前版本名
     */
    public static String getCurrentVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // The version name is empty when the package info cannot be read.
            return "";
        }
    }

    /**
     * 当前用户的角色：3 区县，4 街道，5 社区
     */
    private static String getRole() {
        UserInfo userInfo = MyApplication.getInstance().getUserInfo();
        // This is null when no user is logged in, which makes every role check below false.
        return userInfo == null ? null : userInfo.getRoleIdList();
    }

    /**
     * 是否待当前角色审核（State字典）：
     * 社区(5) 11已提交未审核；街道(4) 12社区审核通过（无社区审核的盲导培训也以12到街道）；
     * 区县(3) 14街道审核通过
     */
    private static boolean isWaitingForMe(String state) {
        String role = getRole();
        // The role must equal "5", "4" or "3" exactly; any other value, including null, leaves
        // nothing waiting for this user.
        if ("5".equals(role)) {
            return "11".equals(state);
        } else if ("4".equals(role)) {
            return "12".equals(state);
        } else if ("3".equals(role)) {
            return "14".equals(state);
        }
        return false;
    }

    /**
     * 求职申请是否待当前角色处理（state字典）：
     * 街道(4) 1待街道推荐、2街道未推荐、3街道已推荐；区县(3) 2、3待备案
     */
    private static boolean isJobWaitingForMe(String state) {
        String role = getRole();
        if ("4".equals(role)) {
            // Example: state "2" counts as waiting for both a street user (4) and a district user
            // (3).
            return "1".equals(state) || "2".equals(state) || "3".equals(state);
        } else if ("3".equals(role)) {
            return "2".equals(state) || "3".equals(state);
        }
        return false;
    }

    /**
     * 详情页提交审核按钮：审核模式(workType 1)且待当前角色审核时显示
     */
    public static void setCheckBtnVisibility(Button button, String state, int workType) {
        // Outside review mode, meaning any workType other than 1, the button stays hidden whatever
        // the state.
        button.setVisibility(workType == 1 && isWaitingForMe(state) ? View.VISIBLE : View.GONE);
    }

    /**
     * 列表中的审核按钮：待当前角色审核时显示
     */
    public static void setCheckBtnVisibility(TextView textView, String state) {
        textView.setVisibility(isWaitingForMe(state) ? View.VISIBLE : View.GONE);
    }

    /**
     * 列表中的操作按钮文字：待当前角色审核时为“审核”，否则为“查看”
     */
    public static void setCheckBtnStatus(TextView textView, String state) {
        textView.setText(isWaitingForMe(state) ? "审核" : "查看");
    }

    /**
     * 求职申请列表的操作按钮文字：街道待处理为“审批”，区县待处理为“备案”，否则为“查看”
     */
    public static void setApplyJobCheckBtnStatus(TextView textView, String state) {
        if (isJobWaitingForMe(state)) {
            // Only roles 3 and 4 can get here, because isJobWaitingForMe is false for every other
            // role. Role 3 gets 备案 and role 4 gets 审批.
            textView.setText("3".equals(getRole()) ? "备案" : "审批");
        } else {
            textView.setText("查看");
        }
    }

    /**
     * 求职申请详情页提交按钮：审核模式(workType 1)且待当前角色处理时显示
     */
    public static void setApplyJobCheckBtnVisibility(Button button, String state, int workType) {
        button.setVisibility(workType == 1 && isJobWaitingForMe(state) ? View.VISIBLE : View.GONE);
    }

    /**
     * 审核级别名称
     *
     * @param level 5 社区，4 街道，3 区县
     */
    public static String getCheckLevel(String level) {
        if ("5".equals(level)) {
            return "社区审核";
        } else if ("4".equals(level)) {
            return "街道审核";
        } else if ("3".equals(level)) {
            return "区县审核";
        }
        return "";
    }

    /**
     * 求职申请审核级别名称
     *
     * @param level 4 街道推荐，3 区县备案
     */
    public static String getApplyJobCheckLevel(String level) {
        if ("4".equals(level)) {
            return "街道推荐";
        } else if ("3".equals(level)) {
            return "区县备案";
        }
        return "";
    }

    /**
     * 待办事项打开对应的申请列表（待办模式，调用处再加 "value"）
     *
     * @param value rescue 康复服务，instrument 辅具申请，blind 定向行走，wza 家庭无障碍改造，
     *              job 求职申请，guide 盲导中心培训；其他值打开全部待办事项
     */
    public static Intent createApplyIntent(Context context, String value) {
        Class<?> target;
        if ("rescue".equals(value)) {
            target = ActivityRehabilitationApplication.class;
        } else if ("instrument".equals(value)) {
            target = ActivityToolsApplication.class;
        } else if ("blind".equals(value)) {
            target = ActivityWalkApplication.class;
        } else if ("wza".equals(value)) {
            target = ActivityFamilyTransformation.class;
        } else if ("job".equals(value)) {
            target = ActivityApplyJobApplication.class;
        } else if ("guide".equals(value)) {
            target = ActivityBlindTrainApplication.class;
        } else {
            // Any other value, including null, opens ActivityJobInformation with the extra keytype
            // set to "2".
            Intent intent = new Intent(context, ActivityJobInformation.class);
            intent.putExtra("keytype", "2");
            return intent;
        }
        return new Intent(context, target);
    }

    /**
     * 是否为图片扩展名（带不带点均可）
     */
    public static boolean isPicture(String fileExt) {
        if (TextUtils.isEmpty(fileExt)) {
            return false;
        }
        // Example: ".JPG" and "jpg" both match, but "jpgx" does not.
        String ext = fileExt.toLowerCase(Locale.ROOT);
        if (ext.startsWith(".")) {
            ext = ext.substring(1);
        }
        return "jpg".equals(ext) || "jpeg".equals(ext) || "png".equals(ext) || "gif".equals(ext)
                || "bmp".equals(ext) || "webp".equals(ext);
    }

    /**
     * 按文件类型打开文件的意图
     *
     * @param filePath 本地文件路径（下载的附件在缓存目录中）
     */
    public static Intent getIntentByFileType(Context context, String filePath) {
        File file = new File(filePath);
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        String ext = dot < 0 ? "" : name.substring(dot + 1).toLowerCase(Locale.ROOT);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        Uri uri;
        // From Android 7 a file:// address may not leave the app, so the app's FileProvider
        // hands it out.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The authority from ProviderUtil must match a FileProvider declared by the app whose
            // paths cover this file; otherwise getUriForFile throws IllegalArgumentException.
            uri = FileProvider.getUriForFile(context, ProviderUtil.getFileProviderName(context), file);
            // The read grant lets the app that handles the intent open the content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, getMimeType(ext));
        return intent;
    }

    private static String getMimeType(String ext) {
        // Picture extensions are checked first, so the switch only sees the other types. The
        // extension is never null here and is already lowercase.
        if (isPicture(ext)) {
            return "image/*";
        }
        switch (ext) {
            case "pdf":
                return "application/pdf";
            case "doc":
            case "docx":
                return "application/msword";
            case "xls":
            case "xlsx":
                return "application/vnd.ms-excel";
            case "ppt":
            case "pptx":
                return "application/vnd.ms-powerpoint";
            case "txt":
                return "text/plain";
            case "htm":
            case "html":
                return "text/html";
            case "mp3":
            case "wav":
            case "amr":
                return "audio/*";
            case "mp4":
            case "3gp":
                return "video/*";
            case "apk":
                return "application/vnd.android.package-archive";
            case "zip":
                return "application/zip";
            default:
                return "*/*";
        }
    }

    /**
     * 是否有应用能处理该意图
     */
    public static boolean isIntentAvailable(Context context, Intent intent) {
        // MATCH_DEFAULT_ONLY counts only activities that accept CATEGORY_DEFAULT, which is what
        // starting an implicit intent needs.
        return context.getPackageManager()
                .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size() > 0;
    }

    /**
     * 文字加下划线
     */
    public static void setTextViewUnderLine(TextView textView) {
        // OR-ing the flag keeps the paint flags already set, such as anti-aliasing.
        textView.setPaintFlags(textView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }

    /**
     * 圆角纯色背景（图例色块）
     *
     * @param radius 圆角半径(px)
     * @param color  颜色
     */
    public static Drawable getDrawable(float radius, int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(radius);
        drawable.setColor(color);
        return drawable;
    }

    /**
     * ScrollView中的ListView按所有行的高度展开
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            // Each row is built fresh with a null convertView and measured unconstrained, so its
            // height comes from its own content alone.
            View item = adapter.getView(i, null, listView);
            item.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            totalHeight += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Example: 3 rows of 100 px with a 2 px divider give 300 + 2 × 2 = 304 px.
        params.height = totalHeight + listView.getDividerHeight() * (adapter.getCount() - 1);
        listView.setLayoutParams(params);
    }

    /**
     * HashMap转JSONObject
     */
    public static JSONObject hashMapToJsonObject(HashMap<String, String> map) {
        return new JSONObject(map);
    }
}
