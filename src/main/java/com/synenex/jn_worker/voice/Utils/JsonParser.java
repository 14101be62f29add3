/*
 * Turns one speech dictation result from JSON into plain text by joining the first candidate word
 * of each segment.
 */
package com.synenex.jn_worker.voice.Utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 语音听写结果解析
 */
public class JsonParser {

    /**
     * 听写结果转为文字
     *
     * @param json 形如 {"sn":1,"ls":true,"ws":[{"bg":0,"cw":[{"w":"词","sc":0}]}]}
     * @return 每个ws取第一个候选词cw[0].w依次拼接；无法解析时为已拼接的部分
     */
    public static String parseIatResult(String json) {
        StringBuilder ret = new StringBuilder();
        try {
            JSONArray words = new JSONObject(json).getJSONArray("ws");
            for (int i = 0; i < words.length(); i++) {
                JSONArray items = words.getJSONObject(i).getJSONArray("cw");
                // An empty cw array throws here and ends the loop, so words from earlier segments
                // are returned and later ones dropped.
                ret.append(items.getJSONObject(0).getString("w"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ret.toString();
    }
}
