package com.synenex.jn_worker.Utils;

import android.text.TextUtils;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期格式化
 */
public class DataUtil {

    /**
     * 格式化为 yyyy-MM-dd
     *
     * @param date 服务器日期，如 "2018-05-03 10:20:30"、"2018-05-03" 或毫秒时间戳
     * @return 日期部分；空值为空字符串，无法识别的原样返回
     */
    public static String formatDateOther(String date) {
        if (TextUtils.isEmpty(date) || "null".equals(date)) {
            return "";
        }
        String text = date.trim();
        SimpleDateFormat out = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        // A long run of digits is taken as epoch milliseconds.
        if (text.matches("\\d{12,}")) {
            return out.format(new Date(Long.parseLong(text)));
        }
        String[] patterns = {"yyyy-MM-dd", "yyyy/MM/dd", "yyyyMMdd"};
        for (String pattern : patterns) {
            SimpleDateFormat in = new SimpleDateFormat(pattern, Locale.CHINA);
            in.setLenient(false);
            // Parsing stops after the date, so a trailing time part is ignored.
            Date parsed = in.parse(text, new ParsePosition(0));
            if (parsed != null) {
                return out.format(parsed);
            }
        }
        return date;
    }
}
