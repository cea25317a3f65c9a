/*
 * Gathers diagnostic material for user feedback and sends it on behalf of a ShelfView.
 * buildBookshelfSummary turns the shelf, the reading records and the chapter files in local
 * storage into a text report. saveAdvice posts a SaveAdviceReq and reports the reply on the main
 * thread, showing a toast on failure. uploadBookFile sends one file from the data directory of the
 * book set through setBookId. It reuses the API proxy that saveAdvice creates, so saveAdvice must
 * have run first on the same presenter.
 */
package app.presenter;

import android.text.TextUtils;

import com.hk.draberex.mvp.BasePresenter;
import com.hk.draberex.mvp.BaseResult;
import com.hk.draberex.net.resp.BaseResp;
import com.hk.zalratec.R;
import com.hk.zalratec.service.req.SaveAdviceReq;
import com.hk.zalratec.service.resp.UploadResp;
import com.hk.zalratec.sqlite.entry.BookRecordBean;
import com.hk.zalratec.sqlite.entry.Chapter;
import com.hk.zalratec.sqlite.entry.DbBookshelf;

import api.ReaderApi;

import app.common.AppSession;
import app.common.DateUtils;
import app.common.LogUtils;
import app.common.StorageManager;
import app.common.ToastUtils;
import config.AdKeys;
import app.database.DatabaseManager2;
import app.mvp.view.ShelfView;
import app.network.ApiClient;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.Date;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class SaveAdvicePresenter extends BasePresenter<ShelfView> {

    private final String tag = SaveAdvicePresenter.class.getSimpleName();
    private String bookId;
    private ReaderApi api;

    /**
     * 构建书架内所有书籍的摘要信息：
     * 名称（作者）、阅读进度（章节名称）以及当前及后续章节的文件大小。
     *
     * @return
     */
    public String buildBookshelfSummary() {

        // Each shelf book yields one bracketed entry: its name and author, then, when a reading
        // record exists, the chapter name, the progress index and file sizes, ending with a
        // closing bracket and a newline.
        StringBuffer sb = new StringBuffer();

        // Any exception from a DAO or file lookup stops the walk, and the partial text built so
        // far is returned; an empty shelf gives an empty string.
        try {
            //加入书架书籍摘要
            List<DbBookshelf> list = DatabaseManager2.getInstance().getShelfDao().queryAll();
            for (DbBookshelf bookshelf : list) {
                String bookName = bookshelf.getName();
                String authorName = bookshelf.getAuthor();
                sb.append("[" + bookName + "(" + authorName + ")");
                //章节
                String bookId = bookshelf.getBook_id();
                if (!TextUtils.isEmpty(bookId)) {
                    BookRecordBean bookRecord = DatabaseManager2.getInstance().getBookDao().getBookRecord(bookId);
                    if (bookRecord != null) {
                        String chapterName = bookRecord.getChapterName();
                        String chapterId = bookRecord.getChapterId();
                        int index = bookRecord.getIndex();

                        sb.append(" \n名称 ：" + chapterName + " 进度 ：" + index);
                        Chapter chapter = DatabaseManager2.getInstance().getBookDao().getChapter(bookId, chapterId);
                        String path = StorageManager.getInstance().getDataDirFor(bookId);
                        if (chapter != null) {
                            File chapterFile = new File(path, chapter.getPath());
                            // File.length() returns 0 for a missing file, so an absent chapter
                            // file shows as size 0 rather than causing a failure.
                            sb.append(" 大小 :" + chapterFile.length());
                            // The chapters returned from the current chapter's index, with 10 as
                            // the third argument, are each listed on a new line with their file
                            // size.
                            List<Chapter> nextchapterList = DatabaseManager2.getInstance().getBookDao().getChapters(bookId, chapter.getIndex(), 10);
                            for (Chapter next : nextchapterList) {
                                File nextChapterFile = new File(path, next.getPath());
                                sb.append("\n" + next.getName() + " 大小 :" + nextChapterFile.length());
                            }
                        }
                        sb.append("]\n");
                    } else {
                        // A book that has an id but no reading record is marked as unread, which
                        // closes its entry.
                        sb.append("未阅读]\n");
                        continue;
                    }
                } else {
                    // A shelf entry without a book id gets only its name and author.
                    sb.append("]\n");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return sb.toString();
    }

    public void saveAdvice(SaveAdviceReq req) {
        LogUtils.logInfo("saveAdvice", req.toString());
        api = ApiClient.getInstance().create(ReaderApi.class);

        Observable<BaseResp> observable = api.saveAdvice(req);

        observable.observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseResp>() {

            @Override
            public void onSubscribe(@NonNull Disposable d) {
                if (d != null)
                    LogUtils.logInfo(tag, d.toString());
            }

            @Override
            public void onNext(@NonNull BaseResp resp) {
                // A false flag is a failure: the server's message is shown and the view gets onError.
                if (null != mView && mView instanceof ShelfView) {
                    if (resp.isFlag()) {
                        mView.onSuccess(new BaseResult<>(resp.has_cache(), true));
                    } else {
                        ToastUtils.showShortToast(resp.getMsg());
                        mView.onError(new BaseResult<>(resp.getMsg()));
                    }
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // The toast is shown even when no view is attached, using the app's network-error
                // string resource.
                ToastUtils.showShortToast(AppSession.getInstance().getResources().getString(R.string.net_error));
                if (null != mView && mView instanceof ShelfView) {
                    mView.onError(new BaseResult<>(e.getMessage()));
                }
            }

            @Override
            public void onComplete() {
                if (null != mView && mView instanceof ShelfView) {
                    mView.onComplete();
                }
            }
        });
    }

    public void setBookId(String bookId) {

        this.bookId = bookId;
    }

    public void uploadBookFile() {

        // An empty bookId, or one equal to "0", ends the call without sending any request.
        if (TextUtils.isEmpty(bookId) || TextUtils.equals(bookId, "0")) {
            return;
        }

        String path = StorageManager.getInstance().getDataDirFor(bookId);
        File file = new File(path, AdKeys.UPLOAD_FILE_NAME);

        // The uploaded name joins the platform, the compact current date, the user id, the book id
        // and the file name with hyphens, so each upload names who sent it, for which book and on
        // which day.
        MultipartBody.Part body =
                MultipartBody.Part.createFormData(
                        "uploadFile",
                        "Android" + "-" + DateUtils.formatCompactDate(new Date()) + "-" + AppSession.getInstance().getUid() + "-" + bookId + "-" +
                                AdKeys.UPLOAD_FILE_NAME,
                        RequestBody.create(
                                MediaType.parse("multipart/form-data"), file));

        Observable<UploadResp> observable = api.
                uploadFile("https://files.example/api/upload", body);

        // The request is subscribed on a single background thread and is never moved to the main
        // thread, so its callbacks only log and touch no view.
        observable.subscribeOn(Schedulers.single()).subscribe(new Observer<UploadResp>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(UploadResp resp) {
                try {
                    if (null != resp && resp.getData() != null) {
                        LogUtils.logInfo(tag, "-------------" + resp.getData().getFileUrl());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
