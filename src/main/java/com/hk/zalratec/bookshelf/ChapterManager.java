/*
 * Persists two kinds of per-book reading data in the shared greenDAO session, the chapter list as
 * Chapter rows and the reader's position as a BookRecordBean, and writes chapter text to files
 * under the book's data directory. saveBookRecord keeps one position row per book by reusing the
 * stored row's id, and getBookRecord falls back to takeBookRecord when its unique query fails.
 * BookshelfManager reads positions through getBookRecord to show progress.
 */
package com.hk.zalratec.bookshelf;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.hk.zalratec.analytics.EventLogger;
import com.hk.zalratec.enums.FeedbackType;
import com.hk.zalratec.enums.ResultCode;
import com.hk.zalratec.enums.TabType;
import com.hk.zalratec.log.LogReporter;
import com.hk.zalratec.service.req.SaveAdviceReq;
import com.hk.zalratec.sqlite.entry.BookRecordBean;
import com.hk.zalratec.sqlite.entry.Chapter;
import com.hk.zalratec.sqlite.gen.BookRecordBeanDao;
import com.hk.zalratec.sqlite.gen.ChapterDao;
import com.hk.zalratec.sqlite.gen.DaoSession;

import app.util.AppSession;
import app.util.FileUtils;
import app.common.IoUtils;
import app.util.Logger;
import app.util.StackTraces;

import io.reactivex.Single;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.async.AsyncSession;
import org.greenrobot.greendao.query.DeleteQuery;
import org.greenrobot.greendao.query.LazyList;
import org.greenrobot.greendao.query.QueryBuilder;

public class ChapterManager {

    private static final String logTag = "g";

    private DbManager dbManager = DbManager.getInstance();

    /**
     * Records are deleted before chapters; if the first delete throws, chapters stay in place and
     * only a debug log is written.
     */
    public void clearAll() {
        DaoSession daoSession = dbManager.getDaoSession();
        try {
            daoSession.deleteAll(BookRecordBean.class);
            daoSession.deleteAll(Chapter.class);
        } catch (Exception e) {
            Logger.debug(logTag, "删除所有数据：" + e.getMessage());
        }
    }

    /**
     * 删除数据库中该小说的章节
     *
     * @param bookId 小说ID
     */
    public void deleteChaptersByBookId(String bookId) {
        try {
            DeleteQuery<Chapter> deleteQuery = dbManager.getDaoSession().getChapterDao().queryBuilder()
                    .where(ChapterDao.Properties.Book_id.eq(bookId))
                    .buildDelete();
            // Deletes the rows with one SQL statement, leaving Chapter objects loaded earlier in
            // the session's identity cache.
            deleteQuery.executeDeleteWithoutDetachingEntities();
            Log.d(logTag, "executeDeleteWithoutDetachingEntities: 删除数据库章节文件，进行章节更新");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 删除该书的全部阅读记录，返回由最后一条记录复制出的新对象
    public BookRecordBean takeBookRecord(String bookId) {
        // Each pass overwrites the copy, so the result holds the last row the cursor yields; its
        // id is never set, and with no matching rows a blank record is returned, not null. Null
        // comes only from an empty id or a failure, and rows deleted before a failure stay
        // deleted.
        if (TextUtils.isEmpty(bookId)) {
            return null;
        }

        LazyList<BookRecordBean> list = null;
        try {
            list = dbManager.getDaoSession()
                    .queryBuilder(BookRecordBean.class)
                    .where(BookRecordBeanDao.Properties.BookId.eq(bookId))
                    .listLazyUncached();
            BookRecordBean bookRecordBean = new BookRecordBean();
            for (BookRecordBean record : list) {
                dbManager.getDaoSession().delete(record);
                bookRecordBean.setIndex(record.getIndex());
                bookRecordBean.setBookId(record.getBookId());
                bookRecordBean.setPage(record.getPage());
                bookRecordBean.setChapterId(record.getChapterId());
                bookRecordBean.setChapterName(record.getChapterName());
            }

            return bookRecordBean;
        } catch (Exception e) {
            Logger.errorWithThrowable(logTag, "删除书记录出错", e);
        } finally {
            if (list != null && !list.isClosed()) {
                list.close();
            }
        }
        return null;
    }

    /**
     * unique() returns null when nothing matches and throws when more than one row does; no
     * exception is caught here.
     */
    public Chapter getChapter(String bookId, String chapterId) {
        return dbManager.getDaoSession().queryBuilder(Chapter.class)
                .where(
                        ChapterDao.Properties.Book_id.eq(bookId),
                        ChapterDao.Properties.Chapter_id.eq(chapterId)
                )
                .unique();
    }

    /**
     * Runs one query per index from start to start + count - 1 and adds null for any missing
     * index, so for a positive count the list length equals count: start 10 and count 3 ask for
     * indices 10, 11 and 12.
     */
    public List<Chapter> getChapterRange(String bookId, int start, int count) {
        List<Chapter> list = new ArrayList<>();

        for (int i = start; i < start + count; i++) {
            Chapter chapter = dbManager.getDaoSession().queryBuilder(Chapter.class)
                    .where(
                            ChapterDao.Properties.Book_id.eq(bookId),
                            ChapterDao.Properties.Index.eq(i)
                    )
                    .unique();
            list.add(chapter);
        }

        return list;
    }

    public Single<List<Chapter>> loadChaptersObservable(String bookId) {
        // The query runs on the subscribing thread each time the Single is subscribed, not when
        // this method is called.
        return Single.create(t -> t.onSuccess(dbManager.getDaoSession()
                .queryBuilder(Chapter.class)
                .where(ChapterDao.Properties.Book_id.eq(bookId)).list()));
    }

    public BookRecordBean getBookRecord(String bookId) {
        BookRecordBean bookRecordBean = null;
        try {
            bookRecordBean = dbManager.getDaoSession()
                    .queryBuilder(BookRecordBean.class)
                    .where(BookRecordBeanDao.Properties.BookId.eq(bookId))
                    .unique();
        } catch (Exception e) {
            e.printStackTrace();
            return takeBookRecord(bookId);
        }
        return bookRecordBean;
    }

    public int getChapterCount(String bookId) {
        long count = 0L;
        try {
            QueryBuilder<Chapter> builder = dbManager.getDaoSession().getChapterDao().queryBuilder()
                    .where(ChapterDao.Properties.Book_id.eq(bookId));
            count = builder.count();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The long count is narrowed to int; a failed query gives 0.
        return (int) count;
    }

    public boolean hasChapters(String bookId) {
        LazyList<Chapter> list = null;
        try {
            if (TextUtils.isEmpty(bookId)) return false;

            QueryBuilder builder = dbManager.getDaoSession()
                    .queryBuilder(Chapter.class)
                    .where(ChapterDao.Properties.Book_id.eq(bookId));
            if (builder == null) return false;

            list = builder.listLazyUncached();
        } catch (Exception e) {
            Logger.errorWithThrowable(logTag, "查询章节是否存在", e);
        } finally {
            if (list != null && !list.isClosed()) {
                list.close();
            }
        }
        return (list != null && !list.isEmpty());
    }

    public void saveChaptersAsync(final List<Chapter> chapters) {
        // Nothing is saved, and nothing reported, when no session exists; otherwise the write runs
        // later on greenDAO's async executor.
        if (dbManager.getDaoSession() != null) {
            AsyncSession session = dbManager.getDaoSession().startAsyncSession();
            session.runInTx(() -> {
                try {
                    dbManager.getDaoSession().getChapterDao().insertOrReplaceInTx(chapters);
                    Log.d(logTag, "saveBookChaptersWithAsync: 进行存储");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        }
    }

    public void saveBookRecord(BookRecordBean bookRecord) {
        try {
            // Reusing the stored id makes insertOrReplace overwrite the book's record instead of
            // adding a second row. When duplicates existed, getBookRecord's fallback has already
            // deleted them and returned a copy without an id, so a fresh row is inserted.
            BookRecordBean record = getBookRecord(bookRecord.getBookId());
            if (record != null) {
                bookRecord.setId(record.getId());
            }
            dbManager.getDaoSession().getBookRecordBeanDao().insertOrReplace(bookRecord);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 写入章节缓存文件
     *
     * @param bookId      书籍ID
     * @param chapterName 章节名（文件名）
     * @param content     缓存内容
     */
    public ResultCode writeChapterFile(String bookId, String chapterName, String content) {
        File bookChapterFile = FileUtils.createFile(FileUtils.getInstance().getDataPath(bookId) + File.separator + chapterName);
        BufferedWriter bufferedWriter = null;
        try {
            // FileWriter truncates an existing file, so rewriting a chapter replaces its old text.
            bufferedWriter = new BufferedWriter(new FileWriter(bookChapterFile));
            bufferedWriter.write(content);
            bufferedWriter.flush();
            IoUtils.closeQuietly(bufferedWriter);
            return ResultCode.SUCCESS;
        } catch (IOException e) {
            e.printStackTrace();
            IoUtils.closeQuietly(bufferedWriter);
            String stackTrace = StackTraces.getStackTrace(e);
            // Each write failure is reported twice, to EventLogger and as a feedback entry through
            // LogReporter.
            EventLogger.logError(
                    "章节内容写文件失败",
                    AppSession.getInstance().getUid(),
                    AppSession.getInstance().getDeviceId(),
                    stackTrace
            );
            SaveAdviceReq req = new SaveAdviceReq(
                    "", FeedbackType.程序异常.getValue(), TabType.正文.getValue(),
                    StackTraces.getStackTrace(e), null, "章节内容写文件失败", "999",
                    Build.VERSION.RELEASE, Build.MODEL);
            LogReporter.getInstance().saveAdvice(req);

            // The no-space case is recognised only by that message text in the stack trace: a
            // matching IOException yields ENOSPC, any other IOException yields ANOTHER; other
            // exception types are not caught.
            return stackTrace.contains("No space left on device") ? ResultCode.ENOSPC : ResultCode.ANOTHER;
        }
    }

}
