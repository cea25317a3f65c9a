/*
 * Reads and writes bookshelf rows through the greenDAO session held by the DatabaseManager
 * singleton, fetching that session again on every call so it follows whatever init last opened.
 * getBookshelfList builds the shelf in two passes, rows whose Type is not 2 and then rows whose
 * Type is 2, each filtered by the VIP state and ordered by read time, and it decorates each row
 * with its read record and display fields. Lookups by book id skip Type 2 rows, while deletes and
 * read-time updates by id touch every matching row. Most methods log and swallow errors, but
 * saveAll, the methods built on it and queryAll let them reach the caller.
 */
package app.database;

import android.text.TextUtils;

import app.analytics2.AnalyticsHelper;
import app.bridge.AppEnvironment;
import app.codes.Toggle;
import app.common.AppSession;
import app.common.LogUtils;
import app.common.StackTraceUtils;

import com.hk.draberex.bean.DbBookshelfList;
import com.hk.zalratec.bookshelf.BookRecordManager;
import com.hk.zalratec.sqlite.entry.BookRecordBean;
import com.hk.zalratec.sqlite.entry.DbBookshelf;
import com.hk.zalratec.sqlite.gen.DbBookshelfDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Random;

import org.greenrobot.greendao.query.LazyList;
import org.greenrobot.greendao.query.QueryBuilder;

// 书架

public class BookshelfManager {
    private static final String TAG = "c";

    /**
     * Holds the DatabaseManager singleton rather than a DAO; getSession() is read on each call, so
     * a null session before init or after close shows up as an exception, which most methods
     * catch.
     */
    private DatabaseManager bookshelfDao;

    /**
     * In test mode this turns on greenDAO's static SQL and bound-value logging; the flags are
     * class-wide, so they affect every QueryBuilder in the process, not only this manager's.
     */
    public BookshelfManager() {
        bookshelfDao = DatabaseManager.getInstance();
        if (AppEnvironment.isTestMode()) {
            QueryBuilder.LOG_SQL = true;
            QueryBuilder.LOG_VALUES = true;
        }
    }

    /**
     * Fills the transient readRecord from the record helper: a stored index of 0 gives 1, so 0 is
     * left for books with no record at all.
     */
    private void loadReadRecord(DbBookshelf dbBookshelf) {
        //设置阅读记录
        String book_id = dbBookshelf.getBook_id();
        BookRecordBean bookRecord = BookRecordManager.getInstance().getRecordHelper().getBookRecord(book_id);
        if (bookRecord != null) {
            dbBookshelf.readRecord = bookRecord.getIndex() + 1;
        } else {
            dbBookshelf.readRecord = 0;
        }
    }

    /**
     * 触碰(点击)收藏记录，更新阅读时间后，最近阅读的书籍会出现在第一位
     */
    public boolean touchBookshelf(String book_id) {
        // Only a row whose Type is not 2 can be found, so Type 2 rows are never touched here; the
        // result is true whether or not a row existed.
        DbBookshelf db_bookshelf = findByBookId(book_id);
        if (db_bookshelf != null) {
            db_bookshelf.setIsTipUpdate(false);
            db_bookshelf.setRead_datetime(new Date());
            // Goes through saveAll, so a zero rating or popularity gets filled and database errors
            // propagate to the caller.
            saveBookshelf(db_bookshelf);
        }
        return true;
    }

    public void deleteAll() {
        try {
            bookshelfDao.getSession().deleteAll(DbBookshelf.class);
        } catch (Exception e) {
            LogUtils.logDebug(TAG, "\u5220\u9664\u6240\u6709\u6570\u636e\uff1a" + e.getMessage());
        }
    }

    public boolean deleteByBookId(String book_id) {
        if (TextUtils.isEmpty(book_id)) {
            return false;
        }
        boolean b = false;
        LazyList<DbBookshelf> datas = null;
        try {
            // Unlike findByBookId this matches every Type, including 2; the lazy uncached list
            // holds an open cursor, which the finally block closes.
            datas = bookshelfDao.getSession().queryBuilder(DbBookshelf.class).where(DbBookshelfDao.Properties.Book_id.eq(book_id)).listLazyUncached();
            for (DbBookshelf b_bookshelf : datas) {
                bookshelfDao.getSession().delete(b_bookshelf);
            }
            // True means the query ran and every delete succeeded, including when no row matched.
            b = true;
        } catch (Exception e) {
            LogUtils.logError(TAG, "\u5220\u9664\u4e66\u67b6\u5c0f\u8bf4\u51fa\u9519", e);
        } finally {
            if (datas != null && !datas.isClosed()) {
                datas.close();
            }
        }
        return b;
    }

    public boolean deleteList(List<DbBookshelf> dbBookshelves) {
        // Null or empty input returns false without touching the database.
        if (dbBookshelves == null || dbBookshelves.isEmpty()) {
            return false;
        }
        boolean b = false;
        try {
            // All rows are deleted in one transaction, so on failure none of them are removed and
            // false is returned.
            bookshelfDao.getSession().getDbBookshelfDao().deleteInTx(dbBookshelves);
            b = true;
        } catch (Exception e) {
            LogUtils.logError(TAG, "\u5220\u9664\u4e66\u67b6\u5c0f\u8bf4\u51fa\u9519", e);
        }
        return b;
    }

    public boolean delete(DbBookshelf dbBookshelf) {
        if (dbBookshelf == null) {
            return false;
        }
        boolean b = false;
        try {
            bookshelfDao.getSession().delete(dbBookshelf);
            b = true;
        } catch (Exception e) {
            LogUtils.logError(TAG, "\u5220\u9664\u4e66\u67b6\u5c0f\u8bf4\u51fa\u9519", e);
        }
        return b;
    }

    /**
     * 获取书架列表
     */
    public DbBookshelfList getBookshelfList() {
        DbBookshelfList result = new DbBookshelfList();
        try {
            //  清空会话缓存
            bookshelfDao.getSession().clear();

            boolean isPurchase = AppSession.getInstance().isVip();
            List<DbBookshelf> datas = null;

            // First pass: rows whose Type is not 2, limited to pay type YES for VIP users and to
            // any other pay type otherwise, newest read first.
            if (isPurchase) {
                datas = bookshelfDao.getSession().queryBuilder(DbBookshelf.class)
                        .where(DbBookshelfDao.Properties.Type.notEq(2),
                                DbBookshelfDao.Properties.Pay_type.eq(Toggle.YES.getValue()))
                        .orderDesc(DbBookshelfDao.Properties.Read_datetime).list();
            } else {
                datas = bookshelfDao.getSession().queryBuilder(DbBookshelf.class)
                        .where(DbBookshelfDao.Properties.Type.notEq(2),
                                DbBookshelfDao.Properties.Pay_type.notEq(Toggle.YES.getValue()))
                        .orderDesc(DbBookshelfDao.Properties.Read_datetime).list();
            }

            if (datas != null && !datas.isEmpty()) {
                //  查询书籍阅读记录
                boolean isFirst = false;
                // Rows with an empty book id are still added to the result, but they get no read
                // record or display fields and cannot take the first-row flag.
                for (DbBookshelf book : datas) {
                    if (TextUtils.isEmpty(book.getBook_id())) {
                        continue;
                    }
                    loadReadRecord(book);
                    //  第一条数据设置为true
                    if (!isFirst) {
                        book.isFirstInBookShelf = true;
                        isFirst = true;
                    }
                    // A book id of exactly 32 characters gets show type 1; any other length gets
                    // show type 0.
                    if (book.getBook_id().length() == 32) {
                        book.setShowType(1);
                    } else {
                        book.setShowType(0);
                    }

                    //  清空临时数据
                    book.setTemp_newest_chapter_name(null);
                    book.setTemp_chapter_count(0);
                    book.setTemp_completed(null);
                    book.setTemp_last_version_v2(null);
                }
                // Only the first pass can set isFirstInBookShelf, so when it returns nothing no
                // row is flagged.
                result.addAll(datas);
            }

            if (isPurchase) {
                datas = bookshelfDao.getSession().queryBuilder(DbBookshelf.class)
                        .where(DbBookshelfDao.Properties.Type.eq(2),
                                DbBookshelfDao.Properties.Pay_type.eq(Toggle.YES.getValue()))
                        .orderDesc(DbBookshelfDao.Properties.Read_datetime).list();
            } else {

                // The non-VIP second pass also requires Book_add_type to equal 1 or ten times the
                // garden flag; with a flag of 3, add types 1 and 30 qualify. The VIP pass has no
                // such filter.
                datas = bookshelfDao.getSession().queryBuilder(DbBookshelf.class)
                        .whereOr(DbBookshelfDao.Properties.Book_add_type.eq(10 * AppSession.getInstance().getGardenFlag()),
                                DbBookshelfDao.Properties.Book_add_type.eq(1))
                        .where(DbBookshelfDao.Properties.Type.eq(2),
                                DbBookshelfDao.Properties.Pay_type.notEq(Toggle.YES.getValue()))
                        .orderDesc(DbBookshelfDao.Properties.Read_datetime).list();
            }

            if (datas != null && !datas.isEmpty()) {
                for (DbBookshelf book : datas) {
                    if (TextUtils.isEmpty(book.getBook_id())) {
                        continue;
                    }
                    loadReadRecord(book);
                    // Second-pass rows always get show type 2 and have the update tip switched
                    // off; their temp fields are kept, since only the first pass clears them.
                    book.setShowType(2);
                    book.setIsTipUpdate(false);
                }
                result.addAll(datas);
            }

        } catch (Exception e) {
            // An exception part-way through leaves the result holding whatever was already added,
            // so callers may receive a partial list.
            LogUtils.logDebug(TAG, "\u67e5\u8be2\u4e66\u67b6\u5c0f\u8bf4\u5217\u8868\u62a5\u9519\uff1a" + e.getMessage());
            AnalyticsHelper.reportError("\u67e5\u8be2\u4e66\u67b6\u4e66\u7c4d\u5217\u8868\u62a5\u9519", AppSession.getInstance().getUid(), AppSession.getInstance().getDeviceId(),
                    StackTraceUtils.getStackTraceString(e));
        }
        return result;
    }

    /**
     * 判断小说是否在书架中
     */
    public boolean isInBookshelf(String book_id) {
        boolean b = false;
        LazyList<DbBookshelf> datas = null;
        try {
            if (TextUtils.isEmpty(book_id)) {
                return false;
            }

            // Type 2 rows do not count as being on the shelf.
            QueryBuilder<DbBookshelf> qb = bookshelfDao.getSession().queryBuilder(DbBookshelf.class)
                    .where(DbBookshelfDao.Properties.Book_id.eq(book_id), DbBookshelfDao.Properties.Type.notEq(2));
            if (qb == null) {
                return false;
            }
            datas = qb.listLazyUncached();
        } catch (Exception e) {
            LogUtils.logDebug(TAG, "\u67e5\u8be2\u5c0f\u8bf4\u662f\u5426\u5728\u4e66\u67b6\u4e2d", e);
        } finally {
            if (datas != null && !datas.isClosed()) {
                datas.close();
            }
        }
        // Checked after the finally block; if the query threw, datas stays null and the answer is
        // false.
        if (datas != null && !datas.isEmpty()) {
            b = true;
        }
        return b;
    }

    /**
     * 利用book_id获取对应的书籍
     */

    public DbBookshelf findByBookId(String book_id) {
        DbBookshelf result = null;
        LazyList<DbBookshelf> datas = null;
        try {
            if (TextUtils.isEmpty(book_id)) {
                return null;
            }

            QueryBuilder<DbBookshelf> qb = bookshelfDao.getSession().queryBuilder(DbBookshelf.class)
                    .where(DbBookshelfDao.Properties.Book_id.eq(book_id), DbBookshelfDao.Properties.Type.notEq(2));
            if (qb == null) {
                return null;
            }
            datas = qb.listLazyUncached();
            if (datas != null && !datas.isEmpty()) {
                // With several matching rows, the first one the query returns is used; no ordering
                // is applied.
                result = datas.get(0);
            }
        } catch (Exception e) {
            LogUtils.logDebug(TAG, "\u67e5\u8be2\u5c0f\u8bf4\u662f\u5426\u5728\u4e66\u67b6\u4e2d", e);
        } finally {
            if (datas != null && !datas.isClosed()) {
                datas.close();
            }
        }
        return result;
    }

    /**
     * 按阅读时间降序取前5本书后返回
     */
    public DbBookshelfList getRecentBookshelf() {
        DbBookshelfList result = new DbBookshelfList();
        try {
            // For seven books read at t1 < … < t7, the limit returns t7..t3. Only Type 0 rows
            // qualify.
            QueryBuilder<DbBookshelf> builder = bookshelfDao.getSession().queryBuilder(DbBookshelf.class)
                    .where(DbBookshelfDao.Properties.Type.eq(0))
                    .orderDesc(DbBookshelfDao.Properties.Read_datetime).limit(5);
            List<DbBookshelf> books = builder.build().list();
            result.addAll(books);
        } catch (Exception e) {
            LogUtils.logDebug(TAG, "\u67e5\u8be2\u4e66\u67b6\u5c0f\u8bf4\u5217\u8868\u62a5\u9519\uff1a" + e.getMessage());
        }
        return result;
    }

    public void insert(DbBookshelf dbbookshelf) {
        try {
            // Unlike saveAll, no rating or popularity defaults are filled, and errors are logged
            // instead of thrown.
            bookshelfDao.getSession().insertOrReplace(dbbookshelf);
        } catch (Exception e) {
            LogUtils.logError(TAG, "\u4fdd\u5b58\u5c0f\u8bf4\u5230\u4e66\u67b6\u51fa\u9519", e);
        }
    }

    public void saveBookshelf(DbBookshelf book) {
        ArrayList<DbBookshelf> books = new ArrayList<>();
        books.add(book);
        saveAll(books);
    }

    public void saveAll(List<DbBookshelf> books) {
        // The defaults are written into the caller's own objects before saving.
        for (DbBookshelf book : books) {
            // A zero rating becomes a random value in [6, 7); for example, nextFloat 0.42 gives
            // 6.42.
            if (book.getRating_score() == 0.0) {
                book.setRating_score(6f + new Random().nextFloat());
            }
            if (book.getPopularity() == 0) {
                // A zero popularity becomes 10000 times a value from 50 to 99; for example,
                // nextInt 7 gives 570000, so the range is 500000 to 990000.
                book.setPopularity(10000L * (50 + new Random().nextInt(50)));
            }
        }
        // All rows are written by primary key in one transaction; there is no try block, so
        // failures reach the caller.
        bookshelfDao.getSession().getDbBookshelfDao().insertOrReplaceInTx(books);
    }

    public void updateReadDatetime(String book_id) {
        LazyList<DbBookshelf> datas = null;
        try {
            // Matches every Type, so Type 2 rows are refreshed too; each row gets its own new
            // Date, so the timestamps can differ slightly.
            datas = bookshelfDao.getSession().queryBuilder(DbBookshelf.class)
                    .where(DbBookshelfDao.Properties.Book_id.eq(book_id))
                    .listLazyUncached();
            for (DbBookshelf book : datas) {
                Date now = new Date();
                book.setRead_datetime(now);
                bookshelfDao.getSession().update(book);
            }
        } catch (Exception e) {
            LogUtils.logError(TAG, "\u67e5\u8be2\u5c0f\u8bf4\u662f\u5426\u5728\u4e66\u67b6\u4e2d", e);
        } finally {
            if (datas != null && !datas.isClosed()) {
                datas.close();
            }
        }
    }

    /**
     * Every shelf row, of any type and pay type, in table order.
     */
    public ArrayList<DbBookshelf> queryAll() {
        return new ArrayList<>(bookshelfDao.getSession().getDbBookshelfDao().loadAll());
    }

}
