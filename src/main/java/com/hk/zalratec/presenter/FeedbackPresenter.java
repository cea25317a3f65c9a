/*
 * Supports a feedback screen: it builds a text summary of the bookshelf and reading progress,
 * posts advice to the server, and uploads a book's chapter-list file. getBookshelfSummary reads
 * only local records and chapter files. saveAdvice creates the API client, and uploadBookFile uses
 * that same field, so saveAdvice has to run before it; setBookId supplies the book for the upload.
 * saveAdvice results reach the view on the main thread, while upload results are only logged.
 */
package com.hk.zalratec.presenter;

import android.text.TextUtils;

import com.hk.draberex.mvp.BasePresenter;
import com.hk.draberex.mvp.BaseResult;
import com.hk.draberex.net.resp.BaseResp;
import com.hk.zalratec.AppConstants;
import com.hk.zalratec.R;
import com.hk.zalratec.view.ReadyView;
import com.hk.zalratec.api.ReaderApi;
import com.hk.zalratec.bookshelf.BookRecordManager;
import com.hk.zalratec.service.req.SaveAdviceReq;
import com.hk.zalratec.service.resp.UploadResp;
import com.hk.zalratec.sqlite.entry.BookRecordBean;
import com.hk.zalratec.sqlite.entry.Chapter;
import com.hk.zalratec.sqlite.entry.DbBookshelf;

import app.network.ApiClient;
import app.util.AppSession;
import app.util.DateUtils;
import app.util.FileUtils;
import app.util.Logger;
import app.util.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.Date;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class FeedbackPresenter extends BasePresenter<ReadyView> {

    private final String TAG = FeedbackPresenter.class.getSimpleName();
    private ReaderApi api;
    private String bookId;

    public String getBookshelfSummary() {
        List<DbBookshelf> list;
        BookRecordBean record;
        Chapter chapter;
        StringBuffer sb = new StringBuffer();
        // Any exception ends the scan early and the text built so far is still returned.
        try {

            list = BookRecordManager.getInstance().getBookshelfDao().getBookshelfList();
            // Each book yields one bracketed entry: name and author, then for a read book the
            // current chapter name, index and file size, then one line per following chapter with
            // its size.
            for (DbBookshelf b : list) {
                sb.append("[" + b.getName() + "(" + b.getAuthor() + ")");
                // Books with an empty id contribute only their name and author, closed by "]\n".
                if (!TextUtils.isEmpty(b.getBook_id())) {
                    record = BookRecordManager.getInstance().getRecordDao().getBookRecord(b.getBook_id());
                    if (record != null) {
                        sb.append(" \n名称 ：" + record.getChapterName() + " 进度 ：" + record.getIndex());
                        chapter = BookRecordManager.getInstance().getRecordDao().getChapter(b.getBook_id(), record.getChapterId());
                        String bookDir = FileUtils.getInstance().getDataPath(b.getBook_id());
                        if (chapter != null) {
                            File file = new File(bookDir, chapter.getPath());
                            // File.length returns 0 for a file that does not exist, so missing
                            // chapters show size 0.
                            sb.append(" 大小 :" + file.length());
                            // Adds the size of each chapter getChapterRange returns from the current
                            // chapter's index with a count of 10.
                            List<Chapter> chapters = BookRecordManager.getInstance().getRecordDao().getChapterRange(b.getBook_id(), chapter.getIndex(), 10);
                            for (Chapter ch : chapters) {
                                file = new File(bookDir, ch.getPath());
                                sb.append("\n" + ch.getName() + " 大小 :" + file.length());
                            }
                        }
                        sb.append("]\n");
                    } else {
                        // A book with an id but no reading record gets a fixed marker instead of
                        // progress details.
                        sb.append("未阅读]\n");
                    }
                } else {
                    sb.append("]\n");
                }
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
        return sb.toString();
    }


    public void saveAdvice(SaveAdviceReq req) {
        // The request is logged in full before sending.
        Logger.info("saveAdvice", req.toString());
        api = ApiClient.getInstance().create(ReaderApi.class);
        api.saveAdvice(req).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseResp>() {
            @Override
            public void onSubscribe(Disposable d) {
                if (d != null) {
                    Logger.info(TAG, d.toString());
                }
            }

            @Override
            public void onNext(BaseResp resp) {
                // The success result carries resp.has_cache(); a false flag shows the server's
                // message and goes to onError.
                if (mView != null && mView instanceof ReadyView) {
                    if (resp.isFlag()) {
                        ((ReadyView) mView).onSuccess(new BaseResult<>(resp.has_cache(), true));
                    } else {
                        ToastUtils.showToastText(resp.getMsg());
                        ((ReadyView) mView).onError(new BaseResult<>(resp.getMsg()));
                    }
                }
            }

            @Override
            public void onError(Throwable t) {
                // Network failures show a toast from a string resource, then pass the throwable's
                // message to the view.
                ToastUtils.showToastText(AppSession.getInstance().getResources().getString(R.string.txt_of_network_connect_error));
                if (mView != null && mView instanceof ReadyView) {
                    ((ReadyView) mView).onError(new BaseResult<>(t.getMessage()));
                }
            }

            @Override
            public void onComplete() {
                if (mView != null && mView instanceof ReadyView) {
                    ((ReadyView) mView).onComplete();
                }
            }
        });
    }


    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public void uploadBookFile() {
        // The upload runs only for a non-empty id other than "0".
        if (!TextUtils.isEmpty(bookId) && !TextUtils.equals(bookId, "0")) {
            String bookDir = FileUtils.getInstance().getDataPath(bookId);
            File file = new File(bookDir, AppConstants.chapterListFileName);

            String time = DateUtils.formatCompactDate(new Date());
            // The upload name joins the platform, a compact timestamp, the user id, the book id
            // and the file name, so uploads from different users, books and times get different
            // names.
            String fileName = "Android-" + time + "-" + AppSession.getInstance().getUid() + "-" + bookId + "-" + AppConstants.chapterListFileName;
            MultipartBody.Part part = MultipartBody.Part.createFormData("uploadFile", fileName,
                    RequestBody.create(MediaType.parse("multipart/form-data"), file));
            // The request is subscribed on the io scheduler; its result is only logged and the
            // view is not told.
            api.uploadFile("https://files.example/api/upload", part)
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<UploadResp>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(UploadResp uploadResp) {
                            try {
                                if (uploadResp != null) {
                                    if (uploadResp.getData() != null) {
                                        Logger.info(TAG, "-------------" + uploadResp.getData().getFileUrl());
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Throwable t) {
                            t.printStackTrace();
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }
}
