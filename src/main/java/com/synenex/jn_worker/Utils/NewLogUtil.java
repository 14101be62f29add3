/*
 * Writes debug text to Logcat or stdout only while NewHYConfig.DEBUG is true. Long messages are
 * cut into 400-character pieces so the display does not truncate them. debug and info fix the tag
 * and level and delegate to log, which calls split and writes each piece in order.
 */
package com.synenex.jn_worker.Utils;

import android.text.TextUtils;
import android.util.Log;

import com.synenex.jn_worker.MyApplication;
import com.synenex.jn_worker.config.NewHYConfig;

import java.util.ArrayList;

public class NewLogUtil {

    /**
     * Read once when the class first loads, so MyApplication.getInstance() has to be usable before
     * the first call to any method here.
     */
    public static String TAG = MyApplication.getInstance().getPackageName();
    //最大一行字符.否则会界面显示的时候会截断,显示不全
    public static int MAX_LINE_SIZE = 400;

    /**
     * 仅在调试模式下输出到标准输出
     *
     * @param content
     */
    public static void println(String content) {
        if (NewHYConfig.DEBUG) {
            System.out.println(content);
        }
    }

    public static void debug(String content) {
        log(TAG, content, LOG.D);
    }

    public static void info(String content) {
        log(TAG, content, LOG.I);
    }


    public static void log(String TAG, String content, LOG type) {
        if (NewHYConfig.DEBUG) {
            ArrayList<String> split = split(content);
            switch (type) {
                case D:
                    for (String s : split) {
                        Log.d(TAG, s);
                    }
                    break;
                case I:
                    for (String s : split) {
                        Log.i(TAG, s);
                    }
                    break;
            }
        }
    }

    enum LOG {
        D, I;
    }

    public static ArrayList<String> split(String content) {
        ArrayList<String> list = new ArrayList<>();
        // A null or empty content returns an empty list. MAX_LINE_SIZE must stay positive because
        // it is used as a divisor.
        if (!TextUtils.isEmpty(content)) {

            int length = content.length();

            //长度除以固定长度
            int i = length / MAX_LINE_SIZE;
            //余数
            int j = length % MAX_LINE_SIZE;

            int k = 0;//极限为length/MAX_LINE_SIZE

            // Content shorter than MAX_LINE_SIZE, for example 399 characters, gives i = 0 and is
            // added whole.
            if (i == 0) {

                list.add(content);

            } else {

                // Adds i full chunks, then the remainder. For example, 900 characters gives i = 2
                // and j = 100, so the chunks are [0,400), [400,800) and [800,900). Exactly 400
                // characters gives one chunk and no tail.
                while (k < i) {

                    int start = MAX_LINE_SIZE * k;
                    int size = MAX_LINE_SIZE * (k + 1);
                    String substring = content.substring(start, size);
                    list.add(substring);
                    k++;

                }

                // The tail is added only when j is non-zero, so exact multiples of the chunk size
                // don't add an empty string.
                if (j != 0) {
                    //最后的尾巴.单独处理.j为余数
                    int start = MAX_LINE_SIZE * (i);
                    String substring = content.substring(start, length);
                    list.add(substring);

                }

            }
        }


        return list;
    }


}
