/*
 * Stores the reader's shelf entries as DbBookshelf rows through the shared greenDAO session held
 * by the DbManager singleton, and builds the list the shelf screen shows. getBookshelfList clears
 * the session cache, splits rows into those whose Type is not 2 and those whose Type is 2, filters
 * both by Pay_type according to teenagers mode, and adds each row's read progress from the chapter
 * records. Lookups by book id skip Type 2 rows, while deletes and read-time updates by book id
 * touch every row with that id. DbManager.init must have run first, because every method reaches
 * the database through getDaoSession.
 */
package com.hk.zalratec.bookshelf;

import android.text.TextUtils;

import com.hk.draberex.bean.DbBookshelfList;
import com.hk.zalratec.AppConstants;
import com.hk.zalratec.analytics.EventLogger;
import com.hk.zalratec.enums.YesNoFlag;
import com.hk.zalratec.sqlite.entry.BookRecordBean;
import com.hk.zalratec.sqlite.entry.DbBookshelf;
import com.hk.zalratec.sqlite.gen.DaoSession;
import com.hk.zalratec.sqlite.gen.DbBookshelfDao;

import app.util.AppSession;
import app.util.Logger;
import app.util.StackTraces;

import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.async.AsyncSession;
import org.greenrobot.greendao.query.LazyList;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

public class BookshelfManager {

    private static final String logTag = "e";

    /**
     * Captured once per manager, but the singleton's session is read on every call, so a session
     * replaced by a later init is still used.
     */
    private DbManager dbManager = DbManager.getInstance();

    public BookshelfManager() {
        // LOG_SQL and LOG_VALUES are static flags, so constructing any one manager in debug mode
        // turns on SQL and bound-value logging for every greenDAO query in the process.
        if (AppConstants.debugMode) {
            QueryBuilder.LOG_SQL = true;
            QueryBuilder.LOG_VALUES = true;
        }
    }

    /**
     * Sets the transient readRecord to the saved chapter index plus one, so 0 means no record; a
     * record at index 4 gives 5. ChapterManager.getBookRecord may delete duplicate records as a
     * side effect.
     */
    private void fillReadRecord(DbBookshelf bookshelf) {
        BookRecordBean record = BookRecordManager.getInstance().getChapterManager().getBookRecord(bookshelf.getBook_id());
        bookshelf.readRecord = (record == null) ? 0 : record.getIndex() + 1;
    }

    /**
     * Clears the update hint and stamps the current time, which moves the entry to the front of
     * getBookshelfList's newest-read ordering. Returns true even when no non-Type-2 entry exists
     * for the id.
     */
    public boolean touchBookshelf(String bookId) {
        DbBookshelf bookshelf = findByBookId(bookId);
        if (null != bookshelf) {
            bookshelf.setIsTipUpdate(false);
            bookshelf.setRead_datetime(new Date());
            upsertBookshelf(bookshelf);
        }
        return true;
    }

    public boolean deleteBookshelf(DbBookshelf bookshelf) {
        if (bookshelf == null) {
            return false;
        } else {
            try {
                dbManager.getDaoSession().delete(bookshelf);
                return true;
            } catch (Exception e) {
                Logger.errorWithThrowable(logTag, "删除书架小说出错", e);
            }
            return false;
        }
    }

    /**
     * Failures are only logged at debug level, so callers cannot tell whether the table was
     * emptied.
     */
    public void deleteAllBookshelves() {
        DaoSession daoSession = dbManager.getDaoSession();
        try {
            daoSession.deleteAll(DbBookshelf.class);
        } catch (Exception e) {
            Logger.debug(logTag, "删除所有数据：" + e.getMessage());
        }
    }

    /**
     * Removes every row with this book id, Type 2 rows included, and returns true even when none
     * matched; an empty or null id returns false without querying.
     */
    public boolean deleteByBookId(String bookId) {
        if (TextUtils.isEmpty(bookId)) {
            return false;
        } else {
            LazyList<DbBookshelf> dbBookshelves = null;
            try {
                dbBookshelves = dbManager.getDaoSession().queryBuilder(DbBookshelf.class)
                        .where(DbBookshelfDao.Properties.Book_id.eq(bookId))
                        .listLazyUncached();
                for (DbBookshelf bookshelf : dbBookshelves) {
                    dbManager.getDaoSession().delete(bookshelf);
                }
                return true;
            } catch (Exception e) {
                Logger.errorWithThrowable(logTag, "删除书架小说出错", e);
            } finally {
                // The uncached lazy list holds an open cursor, so it is closed here on both
                // success and failure.
                if (dbBookshelves != null && !dbBookshelves.isClosed()) {
                    dbBookshelves.close();
                }
            }
            return false;
        }
    }

    /**
     * Deletes all given rows in one transaction; on failure the batch is rolled back, the error is
     * logged and false is returned.
     */
    public boolean deleteBookshelves(List<DbBookshelf> list) {
        if (list == null || list.isEmpty()) {
            return false;
        } else {
            try {
                dbManager.getDaoSession().getDbBookshelfDao().deleteInTx(list);
                return true;
            } catch (Exception e) {
                Logger.errorWithThrowable(logTag, "删除书架小说出错", e);
            }
            return false;
        }
    }

    public void saveBookshelf(final DbBookshelf bookshelf) {
        try {
            dbManager.getDaoSession().insertOrReplace(bookshelf);
        } catch (Exception e) {
            Logger.errorWithThrowable(logTag, "保存小说到书架出错", e);
        }
    }

    public DbBookshelfList getBookshelfList() {

        DbBookshelfList list = new DbBookshelfList();

        try {
            List<DbBookshelf> bookshelfList;
            // Clearing the session's identity cache makes the queries below build new objects, so
            // the flags set in the loops land on fresh entities instead of ones handed out by
            // earlier calls.
            dbManager.getDaoSession().clear();
            boolean teenagersMode = AppSession.getInstance().isTeenagersMode();
            // Teenagers mode keeps only rows whose Pay_type equals YES; otherwise rows with that
            // value are left out, so the two modes show disjoint sets.
            if (teenagersMode) {
                bookshelfList = dbManager.getDaoSession()
                        .queryBuilder(DbBookshelf.class)
                        .where(
                                DbBookshelfDao.Properties.Type.notEq(2),
                                DbBookshelfDao.Properties.Pay_type.eq(YesNoFlag.YES.getValue())
                        )
                        .orderDesc(DbBookshelfDao.Properties.Read_datetime)
                        .list();
            } else {
                bookshelfList = dbManager.getDaoSession()
                        .queryBuilder(DbBookshelf.class)
                        .where(
                                DbBookshelfDao.Properties.Type.notEq(2),
                                DbBookshelfDao.Properties.Pay_type.notEq(YesNoFlag.YES.getValue())
                        )
                        .orderDesc(DbBookshelfDao.Properties.Read_datetime)
                        .list();
            }

            // Only the first row with a non-empty book id gets isFirstInBookShelf; rows with empty
            // ids are returned without any of these settings.
            boolean isSetFirst = false;
            for (DbBookshelf bookshelf : bookshelfList) {
                if (!TextUtils.isEmpty(bookshelf.getBook_id())) {
                    fillReadRecord(bookshelf);
                    if (!isSetFirst) {
                        isSetFirst = true;
                        bookshelf.isFirstInBookShelf = true;
                    }
                    // A 32-character book id selects show type 1 and any other length selects 0;
                    // an 8-character id, for example, gives 0.
                    if (bookshelf.getBook_id().length() == 32) {
                        bookshelf.setShowType(1);
                    } else {
                        bookshelf.setShowType(0);
                    }
                    // Resets the temp chapter fields on the returned objects only; nothing here
                    // writes them back to the database.
                    bookshelf.setTemp_newest_chapter_name(null);
                    bookshelf.setTemp_chapter_count(0);
                    bookshelf.setTemp_completed(null);
                    bookshelf.setTemp_last_version_v2(null);
                }
            }
            // Type 2 rows are appended after all others, so a Type 2 row read today still follows
            // a Type 0 row read long ago.
            list.addAll(bookshelfList);

            List<DbBookshelf> typeTwoList;
            if (teenagersMode) {
                typeTwoList = dbManager.getDaoSession()
                        .queryBuilder(DbBookshelf.class)
                        .where(DbBookshelfDao.Properties.Type.eq(2),
                                DbBookshelfDao.Properties.Pay_type.eq(YesNoFlag.YES.getValue()))
                        .orderDesc(DbBookshelfDao.Properties.Read_datetime)
                        .list();
            } else {
                typeTwoList = dbManager.getDaoSession()
                        .queryBuilder(DbBookshelf.class)
                        .where(DbBookshelfDao.Properties.Type.eq(2),
                                DbBookshelfDao.Properties.Pay_type.notEq(YesNoFlag.YES.getValue()))
                        .orderDesc(DbBookshelfDao.Properties.Read_datetime)
                        .list();
            }

            for (DbBookshelf bookshelf : typeTwoList) {
                if (!TextUtils.isEmpty(bookshelf.getBook_id())) {
                    fillReadRecord(bookshelf);
                    // Type 2 rows always get show type 2 and no update hint, whatever their id
                    // length.
                    bookshelf.setShowType(2);
                    bookshelf.setIsTipUpdate(false);
                }
            }
            list.addAll(typeTwoList);

        } catch (Exception e) {
            Logger.debug(logTag, "查询书架小说列表报错：" + e.getMessage());
            EventLogger.logError(
                    "查询书架书籍列表报错",
                    AppSession.getInstance().getUid(),
                    AppSession.getInstance().getDeviceId(),
                    StackTraces.getStackTrace(e)
            );
        }
        return list;
    }

    /**
     * True when at least one row with this id and a Type other than 2 exists; an empty id or a
     * query failure gives false.
     */
    public boolean isInBookshelf(String bookId) {

        LazyList<DbBookshelf> list = null;
        try {
            if (TextUtils.isEmpty(bookId)) return false;

            QueryBuilder builder = dbManager.getDaoSession()
                    .queryBuilder(DbBookshelf.class)
                    .where(
                            DbBookshelfDao.Properties.Book_id.eq(bookId),
                            DbBookshelfDao.Properties.Type.notEq(2)
                    );
            if (builder == null) return false;

            list = builder.listLazyUncached();
        } catch (Exception e) {
            Logger.debugWithThrowable(logTag, "查询小说是否在书架中", e);
        } finally {
            if (list != null && !list.isClosed()) {
                list.close();
            }
        }

        return (list != null && !list.isEmpty());
    }

    /**
     * Returns the first matching non-Type-2 row, or null for an empty id, no match or a failure;
     * get(0) loads the entity before the finally block closes the cursor.
     */
    public DbBookshelf findByBookId(String bookId) {
        LazyList<DbBookshelf> list = null;
        try {
            if (TextUtils.isEmpty(bookId)) return null;

            QueryBuilder builder = dbManager.getDaoSession()
                    .queryBuilder(DbBookshelf.class)
                    .where(
                            DbBookshelfDao.Properties.Book_id.eq(bookId),
                            DbBookshelfDao.Properties.Type.notEq(2)
                    );
            if (builder == null) return null;

            list = builder.listLazyUncached();
            if (list != null && !list.isEmpty()) {
                return list.get(0);
            }
        } catch (Exception e) {
            Logger.debugWithThrowable(logTag, "查询小说是否在书架中", e);
        } finally {
            if (list != null && !list.isClosed()) {
                list.close();
            }
        }
        return null;
    }

    /**
     * Takes the five Type 0 rows with the newest Read_datetime, newest first. For times 1 to 9 this
     * returns 9, 8, 7, 6, 5.
     */
    public DbBookshelfList getRecentBookshelf() {
        DbBookshelfList list = new DbBookshelfList();
        try {
            WhereCondition whereCondition = DbBookshelfDao.Properties.Type.eq(0);

            QueryBuilder builder = dbManager.getDaoSession()
                    .queryBuilder(DbBookshelf.class)
                    .where(whereCondition)
                    .orderDesc(DbBookshelfDao.Properties.Read_datetime)
                    .limit(5);
            List<DbBookshelf> recentReadList = builder.build().list();

            list.addAll(recentReadList);
        } catch (Exception e) {
            Logger.debug(logTag, "查询书架小说列表报错：" + e.getMessage());
        }
        return list;
    }


    /**
     * Same replace-by-key write as saveBookshelf, but through the DAO and with errors only printed
     * as a stack trace.
     */
    public void upsertBookshelf(DbBookshelf bookshelf) {
        try {
            dbManager.getDaoSession().getDbBookshelfDao().insertOrReplace(bookshelf);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * No error handling here: a failure propagates to the caller and the batch transaction is
     * rolled back.
     */
    public void upsertBookshelves(List<DbBookshelf> bookshelfList) {
        dbManager.getDaoSession().getDbBookshelfDao().insertOrReplaceInTx(bookshelfList);
    }

    /**
     * Returns at once; the write runs later on greenDAO's async executor, so the list is read
     * after this method returns and a failure is not thrown to the caller.
     */
    public void upsertBookshelvesAsync(List<DbBookshelf> bookshelfList) {
        AsyncSession session = dbManager.getDaoSession().startAsyncSession();
        session.runInTx(() -> {
            dbManager.getDaoSession().getDbBookshelfDao().insertOrReplaceInTx(bookshelfList);
        });
    }

    /**
     * Stamps the current time on every row with this id, Type 2 rows included, writing each back
     * with a separate update.
     */
    public void updateReadTime(String bookId) {
        LazyList<DbBookshelf> list = null;
        try {
            list = dbManager.getDaoSession()
                    .queryBuilder(DbBookshelf.class)
                    .where(DbBookshelfDao.Properties.Book_id.eq(bookId))
                    .listLazyUncached();
            for (DbBookshelf bookshelf : list) {
                bookshelf.setRead_datetime(new Date());
                dbManager.getDaoSession().update(bookshelf);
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
