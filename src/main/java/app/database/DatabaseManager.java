/*
 * Owns the single greenDAO session that the shelf and browse managers share; init opens it over a
 * writable database from DbOpenHelper, and close releases it. getSession returns null until init
 * succeeds and again after close, so init must run before any manager method, and it can be called
 * again after close to reopen.
 */
package app.database;

import android.content.Context;

import app.common.LogUtils;
import config.AdKeys;
import com.hk.zalratec.sqlite.gen.DaoMaster;
import com.hk.zalratec.sqlite.gen.DaoSession;

public class DatabaseManager {

    private static final String TAG = "a";
    private static final String DB_NAME = AdKeys.DATABASE_NAME;
    private Context context;
    private DbOpenHelper openHelper;
    private DaoMaster daoMaster;
    private DaoSession session;

    private DatabaseManager() {

    }

    /**
     * The holder class defers creating the instance until getInstance is first called, and class
     * loading makes that creation thread-safe.
     */
    private static class SingletonHolder {
        private static DatabaseManager instance = new DatabaseManager();
    }

    public static DatabaseManager getInstance() {
        return DatabaseManager.SingletonHolder.instance;
    }

    private void closeSession() {
        if (session != null) {
            session.clear();
            session = null;
        }
    }

    private void closeHelper() {
        if (openHelper != null) {
            openHelper.close();
            openHelper = null;
        }
    }

    /**
     * Closes the helper before clearing the session, and both fields end up null, so getSession
     * returns null until init runs again.
     */
    public void close() {
        try {
            closeHelper();
            closeSession();
        } catch (Exception e) {
            LogUtils.logError(TAG, "\u5173\u95ed\u6570\u636e\u5e93\u8fde\u63a5\u51fa\u9519", e);
        }
    }

    public DaoSession getSession() {
        return session;
    }

    public void init(Context context) {
        try {
            this.context = context;
            // A failure anywhere here is logged, and session keeps the value it had before the
            // call.
            openHelper = new DbOpenHelper(this.context, DB_NAME, null);
            daoMaster = new DaoMaster(openHelper.getWritableDatabase());
            session = daoMaster.newSession();
        } catch (Exception e) {
            LogUtils.logError(TAG, "\u521d\u59cb\u5316\u6570\u636e\u5e93\u7ba1\u7406\u5668\u51fa\u9519", e);
        }
    }

}
