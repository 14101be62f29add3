/*
 * Wraps one writable SQLite handle, opened through DatabaseHelper in the constructor, for adding
 * and reading rows of addressTab and for resetting a table's autoincrement counter. Callers close
 * the cursors they are given and call closeDB when done; after that the shared handle cannot be
 * used.
 */
package com.synenex.jn_worker.Utils.DataBaseUtils;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * 注意：一个表增删改查的方式放在同一个类里即可
 */
public class DatabaseManager {

	private DatabaseHelper helper;
    // 用于获得可写引用
    private SQLiteDatabase db;
    private Context context;

    public DatabaseManager(Context context) {
        helper = new DatabaseHelper(context);
        // helper类中调用getWritableDatabase()或的SQLiteDatabase对象
        // 只有第一次调用时，执行onCreate()方法，并将版本号会保存在数据库中
        db = helper.getWritableDatabase();
        this.context=context;
    }
    /**
     * 数据库存储地址
     * @param id
     * @param pId
     * @param code
     * @param name
     */
    public void adds(String id, String pId, String code, String name) {
        db.beginTransaction();//开始事物
        try {
                // The leading null lets SQLite assign the row id, and the four arguments fill the
                // remaining columns in table order, so addressTab must have exactly five columns.
                db.execSQL("INSERT INTO addressTab VALUES(null, ?, ?, ?, ?)", new Object[]{id, pId, code, name});
            db.setTransactionSuccessful();//设置事物的标志
        } finally {
           db.endTransaction();//结束事物
        }
    }
    /**
     * 查询所有数据
     * @return
     */
    public Cursor queryTheCursor() {
        // The cursor is returned open and the caller must close it.
        Cursor c = db.rawQuery("SELECT * FROM addressTab", null);
        return c;
    }
    /**
     * 根据pId查询
     * @return
     */
    public Cursor queryTheCursorZone(String spId) {
        Cursor c = db.rawQuery("SELECT * FROM addressTab WHERE pId=?", new String[]{String.valueOf(spId)});
        return c;
    }
    /**
     * 判断数据是否为空
     * @return
     */
    public boolean isAddressEmpty() {
        boolean ifEmpty=false;
        Cursor c = db.rawQuery("select * from addressTab" , null);
        try {
            // Returns true only when addressTab has no rows; the cursor is closed in finally even
            // if counting throws.
            if (c.getCount()==0){
                ifEmpty=true;
            }
        } finally {
            c.close();
        }
        return ifEmpty;
    }
    /**
     * closeDB
     */
    public void closeDB() {
        db.close();
    }

    /**
     * @方法功能：重置表的自增序号
     * @param tableName：表名
     * @return void
     */
    public void revertSeq(String tableName)
    {
        // 重置指定表的自动增长列，以便ID从零开始
        String sql = "update sqlite_sequence set seq=0 where name=?";
        // Setting seq to 0 makes the next AUTOINCREMENT id 1 for that table. Existing rows are
        // left untouched, and only tables listed in sqlite_sequence are affected.
        db.execSQL(sql, new Object[]{tableName});

    }
}
