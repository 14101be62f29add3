/*
 * Application class that stores itself in a static field when the app starts, initialises Bugly
 * crash reporting and the iFlytek speech utility, and opens the greenDAO database "jn_worker_db"
 * with one shared session. The UserInfo helpers all work through that session. getUserInfo finds
 * the current user by matching the "loginName" preference against Username. attachBaseContext
 * installs MultiDex before onCreate runs.
 */
package com.synenex.jn_worker;

import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.support.multidex.MultiDex;
import android.text.TextUtils;

import com.iflytek.cloud.SpeechUtility;
import com.synenex.jn_worker.Bean.UserInfo;
import com.synenex.jn_worker.Utils.SharedPreferencedUtils;
import com.synenex.jn_worker.db.CustomOpenHelper;
import com.synenex.jn_worker.gen.DaoMaster;
import com.synenex.jn_worker.gen.DaoSession;
import com.synenex.jn_worker.gen.UserInfoDao;
import com.tencent.bugly.Bugly;

import java.util.List;

import org.greenrobot.greendao.query.Query;

public class MyApplication extends Application {

    private DaoSession mDaoSession;
    private SQLiteDatabase db;
    private DaoMaster mDaoMaster;

    /**
     * Set in onCreate, so getInstance returns null for any caller that runs earlier.
     */
    private static  MyApplication instance=null;
    /**
     * Holds a CustomOpenHelper, which therefore must be a DevOpenHelper subclass.
     */
    private DaoMaster.DevOpenHelper mHelper;

    @Override
    public void onCreate() {
        super.onCreate();
        instance=this;
        Bugly.init(getApplicationContext(),"YOUR_BUGLY_APP_ID",false);
        initDataBase();

        //讯飞语音初始化
        StringBuffer param = new StringBuffer();
        param.append("appid="+"YOUR_IFLYTEK_APP_ID");
        param.append(",");
        param.append("engine_mode="+"msc");
        SpeechUtility.createUtility(getApplicationContext(),param.toString());

    }
    /**
     * getWritableDatabase creates or upgrades the database at once, and the single session made
     * here is shared by all DAO helpers.
     */
    public void initDataBase(){
        mHelper = new CustomOpenHelper(this, "jn_worker_db", null);
        db = mHelper.getWritableDatabase();
        mDaoMaster = new DaoMaster(db);
        mDaoSession = mDaoMaster.newSession();
    }
    public DaoSession getmDaoSession() {
        return mDaoSession;
    }

    /**
     * Returns null when no login name is stored or no row matches; if several rows share the name,
     * the first row the query returns is used.
     */
    public UserInfo getUserInfo() {
        UserInfo userInfo=null;
        if( !TextUtils.isEmpty(SharedPreferencedUtils.getInstance(getApplicationContext()).getString("loginName"))) {
            UserInfoDao userDao = MyApplication.getInstance().getmDaoSession().getUserInfoDao();
            String username = SharedPreferencedUtils.getInstance(getApplicationContext()).getString("loginName");
            Query<UserInfo> query = userDao.queryBuilder().where(UserInfoDao.Properties.Username.eq(username)).build();
            List<UserInfo> list = query.list();
            if (list != null && list.size() > 0) {
                userInfo = list.get(0);
            }
        }
        return userInfo;
    }

    /** 保存用户信息
     */
    public boolean saveUserInfo(UserInfo userInfo){
        UserInfoDao userDao = MyApplication.getInstance().getmDaoSession().getUserInfoDao();
        // insert returns the new row id, so a positive id counts as saved.
        long result = userDao.insert(userInfo);
        return  (result>0);
    }

    /**更新用户信息
     */
    public void updateUserInfo(UserInfo userInfo){
        UserInfoDao userDao =MyApplication.getInstance().getmDaoSession().getUserInfoDao();
        // Updates the row whose key matches userInfo's key.
        userDao.update(userInfo);
    }

    public void deleteUserInfo(){
        UserInfoDao userDao =MyApplication.getInstance().getmDaoSession().getUserInfoDao();
        // Removes every UserInfo row, not only the current user's.
        userDao.deleteAll();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Must run in attachBaseContext so that classes in the secondary dex files can be loaded
        // before onCreate.
        MultiDex.install(this);
    }

    public static MyApplication getInstance(){
        return instance;
    }
}
