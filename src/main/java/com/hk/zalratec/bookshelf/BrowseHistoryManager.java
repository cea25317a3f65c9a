/*
 * Keeps the browse history as DbBrowseNovel rows in the shared greenDAO session: rows are written
 * or replaced by key, listed newest-read first, re-stamped by book id, and removed in a batch or
 * all at once.
 */
package com.hk.zalratec.bookshelf;

import com.hk.zalratec.sqlite.entry.DbBrowseNovel;
import com.hk.zalratec.sqlite.gen.DaoSession;
import com.hk.zalratec.sqlite.gen.DbBrowseNovelDao;

import app.util.Logger;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.query.LazyList;

public class BrowseHistoryManager {

    private static final String logTag = "f";

    private DbManager dbManager = DbManager.getInstance();

    public void clearAll() {
        DaoSession daoSession = dbManager.getDaoSession();
        try {
            daoSession.deleteAll(DbBrowseNovel.class);
        } catch (Exception e) {
            Logger.debug(logTag, "查询书架小说列表报错：" + e.getMessage());
        }
    }

    /**
     * Deletes the batch in one transaction; a failure is logged at debug level and nothing is
     * thrown.
     */
    public void deleteBrowseNovels(List<DbBrowseNovel> list) {
        try {
            dbManager.getDaoSession().getDbBrowseNovelDao().deleteInTx(list);
        } catch (Exception e) {
            Logger.debug(logTag, "查询书架小说列表报错：" + e.getMessage());
        }
    }

    /**
     * Returns every row ordered by Read_datetime, newest first; a failed query yields an empty
     * list rather than null.
     */
    public List<DbBrowseNovel> getBrowseNovels() {

        List<DbBrowseNovel> dbRecentBrowseNovels = new ArrayList<>();

        try {
            List<DbBrowseNovel> novelList = dbManager.getDaoSession().queryBuilder(DbBrowseNovel.class)
                    .orderDesc(DbBrowseNovelDao.Properties.Read_datetime)
                    .build().list();
            dbRecentBrowseNovels.addAll(novelList);
        } catch (Exception e) {
            Logger.debug(logTag, "查询书架小说列表报错：" + e.getMessage());
        }
        return dbRecentBrowseNovels;
    }

    /**
     * Replaces any row with the same primary key; errors are printed, not thrown.
     */
    public void saveBrowseNovel(DbBrowseNovel dbBrowseNovel) {
        try {
            dbManager.getDaoSession().insertOrReplace(dbBrowseNovel);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the current time on each row with this book id and updates them one by one; the lazy
     * cursor is closed on every path.
     */
    public void updateReadTime(String bookId) {
        LazyList<DbBrowseNovel> list = null;
        try {
            list = dbManager.getDaoSession()
                    .queryBuilder(DbBrowseNovel.class)
                    .where(DbBrowseNovelDao.Properties.Book_id.eq(bookId))
                    .listLazyUncached();
            for (DbBrowseNovel novel : list) {
                novel.setRead_datetime(new Date());
                dbManager.getDaoSession().update(novel);
            }
        } catch (Exception e) {
            Logger.errorWithThrowable(logTag, "查询小说是否在书架中", e);
        } finally {
            if (list != null && !list.isClosed()) {
                list.close();
            }
        }
    }

}
