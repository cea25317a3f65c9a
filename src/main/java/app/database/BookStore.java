/*
 * Stores and reads a book's chapter list and its reading record (index, page, chapter id and name)
 * through the greenDAO session taken from DatabaseManager, and writes chapter text to files in the
 * book's data directory. Reading records are also kept in an in-memory list that getBookRecords
 * fills and saveBookRecord and clearAll update, so the list stays in step only while writes go
 * through these methods. Chapter loading can run synchronously or deferred inside an RxJava
 * Single, and chapter saving runs on greenDAO's async session. Most failures are logged and turned
 * into null, zero, false or an empty list rather than thrown.
 */
package app.database;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import app.analytics2.AnalyticsHelper;
import app.codes.FeedbackType;
import app.codes.ResultCode;
import app.codes.TabType;
import app.common.AppSession;
import app.common.IoUtils;
import app.common.LogUtils;
import app.common.StackTraceUtils;
import app.common.StorageManager;

import analytics.LogSender;

import com.hk.zalratec.service.req.SaveAdviceReq;
import com.hk.zalratec.sqlite.entry.BookRecordBean;
import com.hk.zalratec.sqlite.entry.Chapter;
import com.hk.zalratec.sqlite.gen.BookRecordBeanDao;
import com.hk.zalratec.sqlite.gen.ChapterDao;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.LazyList;
import org.greenrobot.greendao.query.QueryBuilder;

//书籍、章节、目录


public class BookStore {


    private static final String TAG = "g";

    private DatabaseManager daoManager;
    /**
     * The same list object is handed out by getBookRecords, so callers that keep it see later
     * changes made by saveBookRecord and clearAll.
     */
    private List<BookRecordBean> bookRecords = new ArrayList<>();//阅读记录缓存


    public BookStore() {
        daoManager = DatabaseManager.getInstance();
    }

    /**
     * Any exception from the query is thrown out of this method, and Single.create passes it to
     * the subscriber as an error instead of onSuccess.
     */
    private void loadChaptersInto(final String bookId, final SingleEmitter<List<Chapter>> emitter) throws Exception {

        QueryBuilder queryBuilder = daoManager.getSession().queryBuilder(Chapter.class);
        List<Chapter> list = queryBuilder.where(ChapterDao.Properties.Book_id.eq(bookId)).list();

        emitter.onSuccess(list);
    }


    /**
     * insertOrReplaceInTx overwrites rows whose primary key already exists, so saving the same
     * chapters twice does not duplicate them; a failure is only printed, so the async caller never
     * learns of it.
     */
    private void saveChaptersInTx(List list) {
        try {
            daoManager.getSession().getChapterDao().insertOrReplaceInTx(list); //更新操作
            Log.d(TAG, "saveBookChaptersWithAsync: 进行存储：" + list.size());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * If either table delete throws, the steps after it are skipped, so the cache is cleared only
     * when both deletes succeed.
     */
    public void clearAll() {
        try {
            daoManager.getSession().deleteAll(BookRecordBean.class);
            daoManager.getSession().deleteAll(Chapter.class);
            bookRecords.clear();
        } catch (Exception e) {
            LogUtils.logDebug(TAG, "删除所有数据：" + e.getMessage());
        }
    }


    /**
     * Bulk delete runs as one SQL statement and does not detach entities already loaded in the
     * session.
     */
    public void deleteChapters(String bookId) {
        try {
            daoManager.getSession().getChapterDao().queryBuilder()
                    .where(ChapterDao.Properties.Book_id.eq(bookId))
                    .buildDelete()
                    .executeDeleteWithoutDetachingEntities();
            Log.d(TAG, "executeDeleteWithoutDetachingEntities: 删除数据库章节文件，进行章节更新");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Deletes every row for this book and returns a new bean holding the fields of the last row
     * deleted; when no row matches, an empty bean is returned. An empty id, or any failure, gives
     * null.
     */
    public BookRecordBean deleteBookRecord(String bookId) {
        if (TextUtils.isEmpty(bookId))
            return null;
        LazyList<BookRecordBean> bookRecordBeans = null;
        try {

            bookRecordBeans = daoManager.getSession().queryBuilder(BookRecordBean.class)
                    .where(BookRecordBeanDao.Properties.BookId.eq(bookId))
                    .listLazyUncached();

            BookRecordBean bean = new BookRecordBean();

            for (BookRecordBean bookRecordBean : bookRecordBeans) {
                daoManager.getSession().delete(bookRecordBean);
                bean.setIndex(bookRecordBean.getIndex());
                bean.setBookId(bookRecordBean.getBookId());
                bean.setPage(bookRecordBean.getPage());
                bean.setChapterId(bookRecordBean.getChapterId());
                bean.setChapterName(bookRecordBean.getChapterName());
            }
            bookRecords.remove(bean);

            return bean;
        } catch (Exception e) {
            LogUtils.logError(TAG, "删除书记录出错", e);
        } finally {
            if (bookRecordBeans != null && !bookRecordBeans.isClosed()) {
                // The lazy list holds an open cursor until closed, so the close in finally runs on
                // both the success and the error path.
                bookRecordBeans.close();    //使用close()，否则cursor就没有被关闭
            }
        }
        return null;
    }

    /**
     * Reloads from the database only while the cache holds fewer than 30 records: with 5 cached it
     * requeries, with 30 it returns the cache as it is. Only rows with index greater than -1 are
     * loaded.
     */
    public List<BookRecordBean> getBookRecords() {
        try {
            if (bookRecords.size() < 30) {
                bookRecords.clear();
                bookRecords.addAll(daoManager.getSession().queryBuilder(BookRecordBean.class)
                        .where(BookRecordBeanDao.Properties.Index.gt(-1))
                        .list());
            }
            return bookRecords;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when the reload throws; a fresh empty list is returned, not the cache.
        return new ArrayList<>();
    }


    /**
     * unique() gives null when no row matches; greenDAO throws when more than one matches, and
     * that exception is not caught here.
     */
    public Chapter getChapter(String bookId, String chapterId) {
        QueryBuilder qb = daoManager.getSession().queryBuilder(Chapter.class);
        qb.where(ChapterDao.Properties.Book_id.eq(bookId),
                ChapterDao.Properties.Chapter_id.eq(chapterId));
        return (Chapter) qb.unique();
    }

    /**
     * Runs one query per index from skipIndex up to skipIndex + count - 1, for example skip 10 and
     * count 3 query indexes 10, 11 and 12. A missing index adds null, so the result has count
     * entries, or none when count is zero or negative.
     */
    public List<Chapter> getChapters(String bookId, int skipIndex, int count) {
        List<Chapter> groupTitleList = new ArrayList<>();
        for (int i = skipIndex; i < skipIndex + count; ++i) {
            QueryBuilder qb = daoManager.getSession().queryBuilder(Chapter.class);
            qb.where(ChapterDao.Properties.Book_id.eq(bookId),
                    ChapterDao.Properties.Index.eq(i));
            Chapter groupTitle = (Chapter) qb.unique();
            groupTitleList.add(groupTitle);
        }

        return groupTitleList;
    }


    /**
     * Nothing is queried until the Single is subscribed, and the query runs on the subscribing
     * thread unless a scheduler is applied.
     */
    public Single<List<Chapter>> loadChaptersSingle(String bookId) {
        return Single.create(emitter -> loadChaptersInto(bookId, emitter));
    }


    /**
     * If the lookup throws, for example because unique() finds several rows for one book, every
     * record for that book is deleted and the copy from deleteBookRecord is returned instead.
     */
    public BookRecordBean getBookRecord(String bookId) {
        try {
            QueryBuilder qb = daoManager.getSession().queryBuilder(BookRecordBean.class);
            qb.where(BookRecordBeanDao.Properties.BookId.eq(bookId));
            return (BookRecordBean) qb.unique();
        } catch (Exception e) {
            e.printStackTrace();
            return deleteBookRecord(bookId);
        }
    }

    /**
     * Rows whose chapter id is "0" are left out of the count, and a failed query gives 0.
     */
    public int countChapters(String bookId) {
        long count = 0;
        try {
            count = daoManager.getSession().getChapterDao().queryBuilder()
                    .where(ChapterDao.Properties.Book_id.eq(bookId),
                            ChapterDao.Properties.Chapter_id.notEq("0")
                    ).count();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return (int) count;
    }

    /**
     * An empty id or a failed query gives false.
     */
    public boolean hasChapters(String bookId) {
        LazyList<Chapter> chapters = null;
        try {
            if (TextUtils.isEmpty(bookId))
                return false;
            QueryBuilder qb = daoManager.getSession().queryBuilder(Chapter.class);
            qb.where(ChapterDao.Properties.Book_id.eq(bookId));
            if (qb == null)
                return false;

            chapters = qb.listLazyUncached();
        } catch (Exception e) {
            LogUtils.logError(TAG, "查询章节是否存在", e);
        } finally {
            if (chapters != null && !chapters.isClosed()) {
                chapters.close();    //使用close()，否则cursor就没有被关闭
            }
        }
        return chapters != null && !chapters.isEmpty();
    }


    /**
     * Returns as soon as the transaction is queued, before any row is written; with no session,
     * nothing is saved.
     */
    public void saveChapters(final List<Chapter> chapters) {
        if (daoManager.getSession() != null) {
            daoManager.getSession().startAsyncSession().runInTx(() -> saveChaptersInTx(chapters));
        }
    }

    /**
     * Reusing the stored row's id makes insertOrReplace overwrite that book's record instead of
     * adding a second one.
     */
    public void saveBookRecord(BookRecordBean bean) {
        try {
            BookRecordBean bookRecordBean = getBookRecord(bean.getBookId());
            if (bookRecordBean != null)
                bean.setId(bookRecordBean.getId());

            daoManager.getSession().getBookRecordBeanDao()
                    .insertOrReplace(bean);
            // Walks backwards so that removing an entry does not shift the next one to be checked.
            for (int i = bookRecords.size() - 1; i >= 0; i--) {
                if (TextUtils.equals(bookRecords.get(i).getBookId(), bean.getBookId()))
                    bookRecords.remove(i);
            }
            bookRecords.add(bean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * FileWriter opens without append, so any existing file of this name is overwritten. On
     * IOException the failure is sent both to AnalyticsHelper and as a feedback request through
     * LogSender before a result code is picked; other exceptions are not caught.
     */
    public ResultCode writeChapterFile(String bookId, String fileName, String newContent) {

        File file = StorageManager.createFile(StorageManager.getInstance().getDataDirFor(bookId)
                + File.separator + fileName);

        BufferedWriter writer = null;

        try {
            writer = new BufferedWriter(new FileWriter(file));
            writer.write(newContent);
            writer.flush();
            IoUtils.closeQuietly(writer);
            return ResultCode.SUCCESS;

        } catch (IOException e1) {
            e1.printStackTrace();

            IoUtils.closeQuietly(writer);
            final String stackTraceString = StackTraceUtils.getStackTraceString(e1);
            AnalyticsHelper.reportError("章节内容写文件失败", AppSession.getInstance().getUid(),
                    AppSession.getInstance().getDeviceId(), stackTraceString);

            //上报数据
            final String stackTrace = StackTraceUtils.getStackTraceString(e1);
            SaveAdviceReq adviceReq = new SaveAdviceReq(
                    "",
                    FeedbackType.程序异常.getValue(),
                    TabType.正文.getValue(),
                    stackTrace,
                    null,
                    "章节内容写文件失败",
                    "999",
                    Build.VERSION.RELEASE,
                    Build.MODEL);
            LogSender.getInstance()
                    .sendAdvice(adviceReq);

            // A full disk is recognised only by this text appearing in the stack trace, giving
            // ENOSPC; any other I/O error gives ANOTHER.
            if (stackTraceString.contains("No space left on device")) {
                return ResultCode.ENOSPC;
            }
            return ResultCode.ANOTHER;
        }
    }


}
