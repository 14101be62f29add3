/*
 * Stores key/value/part triples in dictionaryTab and translates between keys and values. The bulk
 * add replaces the whole table from a JSON array in one transaction. The lookup helpers open
 * cursors through the query methods and return the matching column of the last row, or an empty
 * string when nothing matches. All methods share one writable handle opened in the constructor and
 * released by closeDB.
 */
package com.synenex.jn_worker.Utils.DataBaseUtils;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注意：一个表增删改查的方式放在同一个类里即可
 */
public class DictionaryDatabaseManager {

	private DatabaseHelper helper;
    // 用于获得可写引用
    private SQLiteDatabase db;

    public DictionaryDatabaseManager(Context context) {
        helper = new DatabaseHelper(context);
        // helper类中调用getWritableDatabase()或的SQLiteDatabase对象
        // 只有第一次调用时，执行onCreate()方法，并将版本号会保存在数据库中
        db = helper.getWritableDatabase();
    }

    /**
     * 添加数据
     *
     * @param key
     * @param value
     * @param part
     */
    public void add(String key, String value, String part) {
        db.beginTransaction();//开始事物
        try {
            // The null takes the row-id column so SQLite assigns it, and key, value and part fill
            // the other three columns.
            db.execSQL("INSERT INTO dictionaryTab VALUES(null, ?, ?, ?)", new Object[]{key, value,part});
            db.setTransactionSuccessful();//设置事物的标志
        } finally {
           db.endTransaction();//结束事物
        }
    }
    /**
     * 批量添加数据
     */
    public void add(JSONArray jsonArray) {
        Long startTime=System.currentTimeMillis();
        String clearSql = "delete from dictionaryTab";
        String sql = "insert into dictionaryTab(key,value,part) values(?,?,?)";
        // The statement is compiled once and reused for every element; only its three bindings
        // change between inserts.
        SQLiteStatement stat = db.compileStatement(sql);
        // The delete runs inside this transaction, so it is committed only together with the new
        // rows. If any element lacks key, value or part, the JSONException skips
        // setTransactionSuccessful, and endTransaction rolls back to the old contents.
        db.beginTransaction();
        //清除表中原有数据
            db.execSQL(clearSql);
        try {
            for (int i = 0; i < jsonArray.length(); i++){
                // getString throws when a field is missing and turns non-string values into text,
                // so a number 3 is bound as "3".
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                // 后面对应的参数内容
                stat.bindString(1,jsonObject.getString("key"));
                stat.bindString(2,jsonObject.getString("value"));
                stat.bindString(3,jsonObject.getString("part"));
                stat.executeInsert();
            }
            db.setTransactionSuccessful();//设置事物的标志
            Long endTime=System.currentTimeMillis();
            Log.d("插入数据字典耗时",String.valueOf(endTime-startTime));
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();//结束事物
            stat.close();
        }
    }

    /**
     * 根据value查询key
     * @param value
     * @return
     */
    public String valueTOkey(String value,String part) {
        String result = "";
        Cursor c = queryValueKey(value,part);
        // Each matching row overwrites result, so when several rows match, the key from the last
        // row wins. When there is no match, the result stays an empty string.
        while (c.moveToNext()) {
            result = c.getString(c.getColumnIndex("key"));
            Log.d("查询数据库", value +"："+ result);
        }
        c.close();
        return result;
    }
    /**
     * 根据key查询value
     * @param key
     * @return
     */
    public String keyTOvalue(String key,String part) {
        String result = "";
        Cursor c = queryKeyValue(key,part);
        while (c.moveToNext()) {
            result = c.getString(c.getColumnIndex("value"));
            Log.d("查询数据库", key +"："+ result);
        }
        c.close();
        return result;
    }

    /**
     * 根据key查询value
     * @param key
     * @return
     */
    public String keyTOvalue(String key) {
        String result = "";
        Cursor c = queryKeyValue(key);
        // Matches the key in any part, so a key stored under two parts yields whichever row the
        // cursor returns last.
        while (c.moveToNext()) {
            result = c.getString(c.getColumnIndex("value"));
            Log.d("查询数据库", key +"："+ result);
        }
        c.close();
        return result;
    }
    /**
     * 根据key查询value
     * @param key
     * @return
     */
    public Cursor queryKeyValue(String key,String part) {
        // String.valueOf turns a null argument into the text "null", so a null key or part
        // searches for that literal string.
        Cursor c = db.rawQuery("SELECT * FROM dictionaryTab WHERE key=? AND part=?",
                new String[]{String.valueOf(key), String.valueOf(part)});
        return c;
    }

    /**
     * 根据key查询value
     * @param key
     * @return
     */
    public Cursor queryKeyValue(String key) {
        Cursor c = db.rawQuery("SELECT * FROM dictionaryTab WHERE key=?", new String[]{String.valueOf(key)});
        return c;
    }
    /**
     * 根据value查询key
     * @param value
     * @return
     */
    public Cursor queryValueKey(String value,String part) {
        // The caller owns the returned cursor; valueTOkey closes it after reading.
        Cursor c = db.rawQuery("SELECT * FROM dictionaryTab WHERE value=? AND part=?",
                new String[]{String.valueOf(value), String.valueOf(part)});
        return c;
    }
    /**
     * closeDB
     */
    public void closeDB() {
        db.close();
    }
}
