// Stand-in for the iFlytek speech SDK (not available here): the engine set-up; there is no cloud
// service to register with, so it only keeps the parameter string ("appid=...,engine_mode=...").
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {
    private static SpeechUtility utility;
    private final String params;

    private SpeechUtility(String params) {
        this.params = params;
    }

    public static synchronized SpeechUtility createUtility(Context context, String params) {
        utility = new SpeechUtility(params);
        return utility;
    }
}
