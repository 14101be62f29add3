/*
 * Turns a response's data string, or data2 as a fallback, into a list of T, and leaves each
 * element's conversion to the subclass's parse. The constructor tokenizes the string to find its
 * shape. An array is parsed element by element. An object with pageNo above 0 is a page: its page
 * fields are kept and its list array is parsed. Any other object becomes a one-element list.
 * getObjects returns null only when the given object was null.
 */
package com.synenex.jn_worker.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 泛型批量接口数据统一解析
 * 
 * @param <T>
 */
public abstract class DataParser<T> extends BaseResult {

    private ArrayList<T> list      = null;
    private int          pageNo    = 0;
    private int          pageSize  = 0;
    private int          count     = 0;

    public DataParser(JSONObject jsonObject){
        super(jsonObject);
        if (jsonObject != null) {
            list = new ArrayList<T>();
            try {
                if (!jsonObject.isNull("data") && !isNull(jsonObject.getString("data"))) {
                    // getString returns the value's JSON text, and nextValue shows whether that
                    // text is an array, an object or something else. A plain string or number
                    // matches neither branch and leaves the list empty.
                    Object json = new JSONTokener(jsonObject.getString("data")).nextValue();
                    if (json instanceof JSONArray) {
                        JSONArray array = jsonObject.getJSONArray("data");
                        for (int index = 0; index < array.length(); index++) {
                            list.add(parse(array.getJSONObject(index)));
                        }
                    } else if (json instanceof JSONObject) {
                        JSONObject jObect = (JSONObject) json;
                        // optInt gives 0 for an absent key, so a single record without pageNo
                        // takes the final else and becomes one element. For example,
                        // {"pageNo":1,"count":0} with no list yields an empty list and a count of
                        // 0.
                        pageNo = jObect.optInt("pageNo");
                        pageSize = jObect.optInt("pageSize");
                        count = jObect.optInt("count");
                        if (pageNo > 0 && !jObect.isNull("list")) {//pageNo >0说明是调用的新版的批量数据接口
                            Object innerJson = new JSONTokener(((JSONObject) json).getString("list")).nextValue();
                            if (innerJson instanceof JSONArray) {
                                JSONArray array = ((JSONObject) json).getJSONArray("list");
                                for (int index = 0; index < array.length(); index++) {
                                    list.add(parse(array.getJSONObject(index)));
                                }
                            }
                        }else if (pageNo > 0 && jObect.isNull("list")){//list为空代表查询完
                            list = new ArrayList<>();
                        } else {
                            list.add(parse((JSONObject) json));
                        }
                    }
                }else if(!jsonObject.isNull("data2") && !isNull(jsonObject.getString("data2"))){
                    Object json = new JSONTokener(jsonObject.getString("data2")).nextValue();
                    if(json instanceof JSONArray){
                        JSONArray array = jsonObject.getJSONArray("data2");
                        for (int index = 0; index < array.length(); index++) {
                            list.add(parse(array.getJSONObject(index)));
                        }
                    }
                }
            } catch (JSONException e) {
                // A JSONException keeps any elements added before it, and the page fields keep the
                // values read so far.
                e.printStackTrace();
            }
        }
    }

    public abstract T parse(JSONObject jsonObject);

    public ArrayList<T> getObjects() {
        return list;
    }

    public int getPageNo() {
        return pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getCount() {
        return count;
    }
}
