/*
 * Holds the single process-wide greenDAO session over the app's database file. init opens the
 * helper and creates the session, getDaoSession hands it to the managers, and close releases both;
 * before init and after close, getDaoSession returns null.
 */
package com.hk.zalratec.bookshelf;

import android.content.Context;

import com.hk.zalratec.AppConstants;
import com.hk.zalratec.sqlite.gen.DaoMaster;
import com.hk.zalratec.sqlite.gen.DaoSession;

import app.database.DbOpenHelper;
import app.util.Logger;

public class DbManager {

    private static final String logTag = "d";

    private static final String dbName = AppConstants.databaseFileName;

    private Context context;

    private DaoMaster daoMaster;

    private DaoSession daoSession;

    private DbOpenHelper openHelper;

    private void closeDaoSession() {
        if (daoSession != null) {
            daoSession.clear();
            daoSession = null;
        }
    }

    private void closeHelper() {
        if (openHelper != null) {
            openHelper.close();
            openHelper = null;
        }
    }

    public static DbManager getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * The helper is closed before the session cache is cleared; both fields end null, so a later
     * init starts from scratch.
     */
    public void close() {
        try {
            closeHelper();
            closeDaoSession();
        } catch (Exception e) {
            Logger.errorWithThrowable(logTag, "关闭数据库连接出错", e);
        }
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }

    public void init(Context context) {
        try {
            this.context = context;
            openHelper = new DbOpenHelper(this.context, dbName, null);
            daoMaster = new DaoMaster(openHelper.getWritableDatabase());
            daoSession = daoMaster.newSession();
        } catch (Exception e) {
            Logger.errorWithThrowable(logTag, "初始化数据库管理器出错", e);
        }
    }

    private DbManager() {

    }

    /**
     * The holder class is initialised on the first getInstance call, so the instance is created
     * lazily and only once.
     */
    private static class SingletonHolder {
        private static DbManager instance = new DbManager();
    }

}
