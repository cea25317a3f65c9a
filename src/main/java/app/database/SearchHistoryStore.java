/*
 * Keeps the user's search history in the database, limited to ten entries with each name stored
 * once. insert first removes any entry with the same name, then deletes the entry with the lowest
 * id when ten are already stored, then inserts. getSearchHistory returns the entries ordered by
 * descending id.
 */
package app.database;

import com.hk.zalratec.sqlite.entry.DbSearchHistory;
import com.hk.zalratec.sqlite.gen.DbSearchHistoryDao;

import app.common.LogUtils;

import java.util.List;

import org.greenrobot.greendao.query.LazyList;

public class SearchHistoryStore {

    private static final String TAG = "i";

    private DatabaseManager daoManager;

    public SearchHistoryStore() {
        daoManager = DatabaseManager.getInstance();
    }

    /**
     * Returns true unless the delete throws.
     */
    public boolean clearSearchHistory() {
        try {
            daoManager.getSession().deleteAll(DbSearchHistory.class);
            return true;
        } catch (Exception e) {
            LogUtils.logError(TAG, "删除书架小说出错", e);
        }
        return false;
    }

    /**
     * Each row with this name is removed one at a time through delete(), and the lazy list's
     * cursor is closed in finally.
     */
    public boolean removeHistoryByName(String historyName) {

        LazyList<DbSearchHistory> dbSearchHistories = null;
        try {
            dbSearchHistories = daoManager.getSession().queryBuilder(DbSearchHistory.class)
                    .where(DbSearchHistoryDao.Properties.Name.eq(historyName))
                    .listLazyUncached();

            for (DbSearchHistory dbHistory : dbSearchHistories) {
                LogUtils.logInfo("dbHistory", dbHistory.getName());
                delete(dbHistory);
            }
        } catch (Exception e) {
            LogUtils.logError(TAG, "查询小说是否在搜索历史中", e);
        } finally {
            if (dbSearchHistories != null && !dbSearchHistories.isClosed())
                dbSearchHistories.close();    //使用close()，否则cursor就没有被关闭
        }
        return dbSearchHistories != null && !dbSearchHistories.isEmpty();
    }


    /**
     * Returns null rather than an empty list when the query fails, so callers must check for null.
     */
    public List<DbSearchHistory> getSearchHistory() {
        try {

            return daoManager.getSession().queryBuilder(DbSearchHistory.class)
                    .orderDesc(DbSearchHistoryDao.Properties.Id)
                    .build().list();
        } catch (Exception e) {
            LogUtils.logDebug(TAG, "查询搜索历史列表报错：" + e.getMessage());
        }
        return null;
    }


    /**
     * greenDAO deletes by the entity's key; a null entity or a failed delete gives false.
     */
    public boolean delete(DbSearchHistory dbHistory) {
        if (dbHistory == null) {
            return false;
        }
        boolean result = false;
        try {
            //按照id删除
            daoManager.getSession().delete(dbHistory);
            result = true;
        } catch (Exception e) {
            LogUtils.logError(TAG, "删除书架小说出错", e);
        }
        return result;
    }


    /**
     * Removing a same-named entry first means a repeated search is stored once, as a newly
     * inserted row.
     */
    public boolean insert(DbSearchHistory dbHistory) {
        if (dbHistory == null) {
            return false;
        }
        boolean result = false;
        try {
            //如果存在的话，先删除，再插入
            removeHistoryByName(dbHistory.getName());
            if (daoManager == null || daoManager.getSession() == null) {
                return false;
            }

            int size = 10;
            //如果已经达到size条数据，则删除最旧的一条
            if (daoManager.getSession().queryBuilder(DbSearchHistory.class).count() > size - 1) {
                List<DbSearchHistory> chapterBrowser = daoManager.getSession().queryBuilder(DbSearchHistory.class)
                        .orderAsc(DbSearchHistoryDao.Properties.Id)
                        .offset(0).limit(1).build().list();
                if (chapterBrowser != null && !chapterBrowser.isEmpty()) {
                    delete(chapterBrowser.get(0));
                }
            }

            // true when insertOrReplace reports a row id other than -1; any exception along the
            // way leaves the result false.
            result = daoManager.getSession().insertOrReplace(dbHistory) != -1;
        } catch (Exception e) {
            LogUtils.logError(TAG, "保存小说到书架出错", e);
        }
        return result;
    }


}
