/*
 * Loads one book's details by id from the reader API and hands them to the attached view, with
 * results delivered on the Android main thread. setBookId must be called before loadBookInfo,
 * because the request is built from the stored id. The subscription is kept in a field so that
 * dettach can dispose it before the base detach runs. validateInfo is a separate check that only
 * shows a toast when the given info is null.
 */
package com.hk.zalratec.presenter;

import com.hk.draberex.bean.NovelInfo;
import com.hk.draberex.mvp.BasePresenter;
import com.hk.draberex.mvp.BaseResult;
import com.hk.zalratec.support.ServerTimeManager;
import com.hk.zalratec.view.NovelInfoView;
import com.hk.zalratec.api.ReaderApi;
import com.hk.zalratec.service.req.QueryNovelInfoReq;
import com.hk.zalratec.service.resp.QueryNovelInfoResp;

import app.network.ApiClient;
import app.util.Logger;
import app.common.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class BookInfoPresenter extends BasePresenter<NovelInfoView> {

    private final String TAG = BookInfoPresenter.class.getSimpleName();
    private String bookId;
    private ReaderApi api;
    /**
     * Holds the subscription of the latest loadBookInfo call; a second call overwrites it, so only
     * the newest request is disposed on detach.
     */
    private Disposable disposable;

    @Override
    public void dettach() {
        // Disposing before super.dettach stops callbacks from a pending request; the callbacks
        // also check mView for null in case one still arrives.
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
        super.dettach();
    }


    public void validateInfo(NovelInfo novelInfo) {
        if (novelInfo == null) {
            ToastUtils.showToast("获取书籍信息出错，请稍后再试。", 3000);
        }
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public void loadBookInfo() {
        // The client is created anew on every load, not kept from construction.
        api = ApiClient.getInstance().create(ReaderApi.class);

        QueryNovelInfoReq req = new QueryNovelInfoReq(bookId);

        api.querySingleRelatedNovel(req).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<QueryNovelInfoResp<NovelInfo>>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
                if (d != null) {
                    Logger.info(TAG, d.toString());
                }
            }

            @Override
            public void onNext(QueryNovelInfoResp<NovelInfo> resp) {
                // A null response or one with a false flag is ignored: onNext then gives the view
                // neither success nor error, and only onComplete reaches it.
                if (resp != null && resp.isFlag()) {
                    // Server time is synced from every flagged response, even one whose data turns
                    // out to be null.
                    ServerTimeManager.getInstance().sync(resp.getNow());
                    if (mView != null) {
                        NovelInfo novelInfo = resp.getData();
                        // A flagged response without data is reported as an error with an empty
                        // BaseResult.
                        if (novelInfo == null) {
                            BaseResult<Object> result = new BaseResult<>();
                            mView.onError(result);
                        } else {
                            BaseResult<NovelInfo> result = new BaseResult<>(resp.has_more(), true);
                            result.setData(novelInfo);
                            // setInfo runs before onSuccess, so the view already holds the book
                            // when the success result arrives.
                            mView.setInfo(novelInfo);
                            mView.onSuccess(result);
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable t) {
                if (mView != null) {
                    // The error result carries only the throwable's message.
                    BaseResult<Object> result = new BaseResult<>(t.getMessage());
                    mView.onError(result);
                }
            }

            @Override
            public void onComplete() {
                if (mView != null) {
                    mView.onComplete();
                }
            }
        });
    }


}
