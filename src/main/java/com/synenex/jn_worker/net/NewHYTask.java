/*
 * Base for a network request. It holds the service to call, the text parameters, an optional
 * image-file map and an optional attached-parameter map. Each subclass turns the JSON response
 * into a BaseResult through parse. getParams2Json turns the parameters into JSON text for sending.
 * The temp file path is a slot that callers set and read, and nothing in this class uses it.
 */
package com.synenex.jn_worker.net;

import com.synenex.jn_worker.model.BaseResult;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class NewHYTask {

    private RequestServiceList service = null;
    private HashMap<String, String> paramsMap = null;
    private HashMap<String, String> imgFileMap = null;
    private HashMap<String, String> attachParams = null;
    private String tempFile;

    /**
     * Main constructor. The shorter ones pass null for the maps they omit, so getImgFileMap and
     * getAttachParams may return null.
     */
    public NewHYTask(RequestServiceList service, HashMap<String, String> paramsMap,  HashMap<String, String> imgFileMap, HashMap<String, String> attachParams) {
        this.service = service;
        this.paramsMap = paramsMap;
        this.imgFileMap = imgFileMap;
        this.attachParams = attachParams;
    }

    public NewHYTask(RequestServiceList service, HashMap<String, String> paramsMap){
        this(service, paramsMap, null, null);
    }

    public NewHYTask(RequestServiceList service, HashMap<String, String> paramsMap,  HashMap<String, String> imgFileMap){
        this(service, paramsMap, imgFileMap, null);
    }

    public RequestServiceList getService() {
        return service;
    }

    public void setService(RequestServiceList service) {
        this.service = service;
    }

    public HashMap<String, String> getParamsMap() {
        return paramsMap;
    }

    public void setParamsMap(HashMap<String, String> paramsMap) {
        this.paramsMap = paramsMap;
    }

    public HashMap<String, String> getImgFileMap() {
        return imgFileMap;
    }

    public HashMap<String, String> getAttachParams() {
        return attachParams;
    }

    /**
     * Copies each paramsMap entry into a JSONObject and returns its text. A null or empty
     * paramsMap gives an empty object, "{}". Key order follows HashMap iteration and is not fixed.
     * For example, page=1 and size=10 give a string with both keys and string values.
     */
    public String getParams2Json() {
        JSONObject paramsJson = new JSONObject();
        if (null != paramsMap && !paramsMap.isEmpty()) {
            Set<Map.Entry<String, String>> entries = paramsMap.entrySet();
            Iterator<Map.Entry<String, String>> iterable = entries.iterator();
            while (iterable.hasNext()) {
                Map.Entry<String, String> entry = iterable.next();
                try {
                    // Values stay strings even when numeric. A null value leaves that key out of
                    // the output.
                    paramsJson.put(entry.getKey(), entry.getValue());
                } catch (JSONException e) {
                    // An entry the JSON object rejects is skipped, so the other entries still go
                    // in.
                    continue;
                }
            }
        } else {
            return paramsJson.toString();
        }
        if (null != imgFileMap && !imgFileMap.isEmpty()) {
            Iterator<Map.Entry<String, String>> iterable = paramsMap.entrySet().iterator();
            while (iterable.hasNext()) {
                Map.Entry<String, String> entry = iterable.next();
                try {
                    paramsJson.put(entry.getKey(), entry.getValue());
                } catch (JSONException e) {
                    continue;
                }
            }
            return paramsJson.toString();
        } else {
            return paramsJson.toString();
        }
    }

    /**
     * 返回反序列化对象
     */
    public abstract BaseResult parse(JSONObject jsonObject);

    public String getTempFile() {
        return tempFile;
    }

    public void setTempFile(String tempFile) {
        this.tempFile = tempFile;
    }

}
