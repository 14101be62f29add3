/*
 * Opens a local SQLite file holding a dictionary table and an address table. Both tables are
 * created when the file is first opened. Raising DATABASE_VERSION drops and recreates them, which
 * deletes all their rows.
 */
package com.synenex.jn_worker.Utils.DataBaseUtils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 本地数据库：数据字典表和地址表
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "jn_worker_dictionary.db";
    private static final int DATABASE_VERSION = 1;

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * 第一次getWritableDatabase()时建表
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // 数据字典：key 如 "O15_1"，value 为显示文字，part 为字典分类
        db.execSQL("CREATE TABLE IF NOT EXISTS dictionaryTab"
                + "(_id INTEGER PRIMARY KEY AUTOINCREMENT, key VARCHAR, value VARCHAR, part VARCHAR)");
        // 地址：id、上级pId、编码、名称
        db.execSQL("CREATE TABLE IF NOT EXISTS addressTab"
                + "(_id INTEGER PRIMARY KEY AUTOINCREMENT, id VARCHAR, pId VARCHAR, code VARCHAR, name VARCHAR)");
    }

    /**
     * Only one version exists so far; the tables are rebuilt if the version is ever raised.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Neither table refers to the other, so the order of the drops does not matter.
        db.execSQL("DROP TABLE IF EXISTS dictionaryTab");
        db.execSQL("DROP TABLE IF EXISTS addressTab");
        // The tables come back empty, so dictionary and address rows must be loaded again after
        // any version change.
        onCreate(db);
    }
}
