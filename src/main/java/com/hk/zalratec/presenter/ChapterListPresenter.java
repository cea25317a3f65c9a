/*
 * Fetches the chapter list of one book and passes it to the view. setNovelInfo must come first: it
 * creates the API client and stores the book together, so loadChapters, which reports an error
 * result when no book is set, never reaches the client while it is null. Before the list reaches
 * the view, each chapter is tagged with the book id and a file path derived from its id and
 * version. The subscription is handed to the base presenter's disposables.
 */
package com.hk.zalratec.presenter;

import com.hk.draberex.bean.NovelInfo;
import com.hk.draberex.mvp.BasePresenter;
import com.hk.draberex.mvp.BaseResult;
import com.hk.draberex.net.req.BaseReq;
import com.hk.zalratec.api.ReaderApi;
import com.hk.zalratec.view.ChapterListView;
import com.hk.zalratec.sqlite.entry.Chapter;

import app.net.ServiceFactory;
import app.sign.SignUtils;
import app.util.RxHelper;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

public class ChapterListPresenter extends BasePresenter<ChapterListView> {

    private NovelInfo novelInfo;
    private ReaderApi api;

    private Single<List<Chapter>> fetchChapters(String bookId, String key) {
        // Any response that is null, has a false flag or has no data becomes an empty list, so the
        // later steps always get a non-null list.
        return api.getChapterList(bookId, key, new BaseReq()).map(listBaseResp -> {
            List<Chapter> chapters = null;
            if (listBaseResp != null && listBaseResp.isFlag()) {
                if (listBaseResp.getData() != null) {
                    chapters = listBaseResp.getData();
                }
            }
            if (chapters == null) {
                chapters = new ArrayList<>(1);
            }
            return chapters;
        });
    }

    public void setNovelInfo(NovelInfo novelInfo) {
        // A null book is ignored and leaves the previous book and client in place.
        if (novelInfo == null) {
            return;
        }
        api = ServiceFactory.getInstance().create(ReaderApi.class);
        this.novelInfo = novelInfo;
    }


    public void loadChapters() {
        String key;
        if (novelInfo == null) {
            if (mView != null) {
                String msg = "目录为空";
                mView.onError(new BaseResult<>(msg));
            }
            return;
        } else {
            key = SignUtils.signBook(novelInfo.getId());
        }

        addDisposable(fetchChapters(novelInfo.getId(), key).doOnSuccess(chapters -> {
            for (Chapter chapter : chapters) {
                chapter.setBook_id(novelInfo.getId());
                // The path is the hash of the chapter id concatenated with its version, so a new
                // version of a chapter gets a different file name.
                chapter.setPath(SignUtils.hash(chapter.chapter_id + chapter.getVersion()));
            }
        }).compose(RxHelper::singleSchedulers).subscribe(chapters -> {
            if (mView != null) {
                mView.setList(chapters);
            }
        }, throwable -> {
            throwable.printStackTrace();
            if (mView != null) {
                // Errors are printed and the view is told without a result object.
                mView.onError();
            }
        }));
    }
}
