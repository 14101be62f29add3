package com.synenex.jn_worker.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.synenex.jn_worker.gen.DaoMaster;

/**
 * The app's open helper for the greenDAO database (MyApplication.initDataBase). It keeps
 * DevOpenHelper's behaviour: tables are created on first open.
 */
public class CustomOpenHelper extends DaoMaster.DevOpenHelper {

    public CustomOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }
}
