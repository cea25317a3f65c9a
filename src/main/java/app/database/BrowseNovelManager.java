/*
 * Keeps the browse history of DbBrowseNovel rows through the session of the DatabaseManager
 * singleton, which is read again on each call. getAll returns the history with the most recently
 * read first, and updateReadDatetime moves a book to the front of that order by stamping every row
 * that has its id. Each method logs or prints its exception instead of throwing it; only delete
 * reports success as a boolean.
 */
package app.database;

import com.hk.zalratec.sqlite.entry.DbBrowseNovel;
import com.hk.zalratec.sqlite.gen.DbBrowseNovelDao;

import app.common.LogUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.query.LazyList;

/**
 * 浏览记录
 */

public class BrowseNovelManager {

    private static final String TAG = "d";

    private DatabaseManager browseDao;

    public BrowseNovelManager() {
        browseDao = DatabaseManager.getInstance();
    }

    public void deleteAll() {
        try {
            browseDao.getSession().deleteAll(DbBrowseNovel.class);
        } catch (Exception e) {
            LogUtils.logDebug(TAG, "\u67e5\u8be2\u4e66\u67b6\u5c0f\u8bf4\u5217\u8868\u62a5\u9519\uff1a" + e.getMessage());
        }
    }


    public void deleteList(List<DbBrowseNovel> dbBrowseNovelList) {
        try {
            // The given rows are deleted in one transaction.
            browseDao.getSession().getDbBrowseNovelDao().deleteInTx(dbBrowseNovelList);
        } catch (Exception e) {
            LogUtils.logDebug(TAG, "\u67e5\u8be2\u4e66\u67b6\u5c0f\u8bf4\u5217\u8868\u62a5\u9519\uff1a" + e.getMessage());
        }
    }


    public List<DbBrowseNovel> getAll() {
        List<DbBrowseNovel> result = new ArrayList<>();
        try {
            // The query is built and listed eagerly, so no cursor stays open; on failure the empty
            // list is returned.
            result.addAll(browseDao.getSession().queryBuilder(DbBrowseNovel.class).orderDesc(DbBrowseNovelDao.Properties.Read_datetime).build().list());
        } catch (Exception e) {
            LogUtils.logDebug(TAG, "\u67e5\u8be2\u4e66\u67b6\u5c0f\u8bf4\u5217\u8868\u62a5\u9519\uff1a" + e.getMessage());
        }
        return result;
    }

    public void save(DbBrowseNovel dbBrowseNovel) {
        try {
            // Any row with the same primary key is replaced, so saving an entry again updates it.
            browseDao.getSession().insertOrReplace(dbBrowseNovel);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    public boolean delete(DbBrowseNovel dbBrowseNovel) {
        if (dbBrowseNovel == null) {
            return false;
        }
        boolean b = false;
        try {
            browseDao.getSession().delete(dbBrowseNovel);
            b = true;
        } catch (Exception e) {
            LogUtils.logError(TAG, "\u5220\u9664\u4e66\u67b6\u5c0f\u8bf4\u51fa\u9519", e);
        }
        return b;
    }

    public void updateReadDatetime(String book_id) {
        LazyList<DbBrowseNovel> datas = null;
        try {
            datas = browseDao.getSession().queryBuilder(DbBrowseNovel.class)
                    .where(DbBrowseNovelDao.Properties.Book_id.eq(book_id))
                    .listLazyUncached();
            // Every row with the id is stamped, each with its own Date.
            for (DbBrowseNovel book : datas) {
                Date now = new Date();
                book.setRead_datetime(now);
                browseDao.getSession().update(book);
            }
        } catch (Exception e) {
            LogUtils.logError(TAG, "\u67e5\u8be2\u5c0f\u8bf4\u662f\u5426\u5728\u4e66\u67b6\u4e2d", e);
        } finally {
            if (datas != null && !datas.isClosed()) {
                // The uncached lazy list keeps a cursor open until it is closed here.
                datas.close();
            }
        }
    }
}
