/*
 * Fetches the child category labels of one library page and hands them to a LibraryChildView on
 * the Android main thread. setLibraryParams, or setPage for a later page, stores the values that
 * loadLibraryChildren reads into its request. Failures from the network and failures from the
 * server both end in onShowError.
 */
package com.hk.zalratec.presenter;

import com.hk.draberex.bean.CategoryInfo;
import com.hk.draberex.mvp.BasePresenter;
import com.hk.draberex.net.resp.BaseResp;
import com.hk.zalratec.api.ReaderApi;
import com.hk.zalratec.view.LibraryChildView;
import com.hk.zalratec.service.req.LibraryReq;

import app.network.ApiClient;
import app.util.Logger;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class LibraryChildPresenter extends BasePresenter<LibraryChildView> {
    private final String tag = LibraryChildPresenter.class.getSimpleName();
    /**
     * Both default to 0 until set.
     */
    private int libraryId, page;
    private ReaderApi api;

    public LibraryChildPresenter() {
        api = ApiClient.getInstance().create(ReaderApi.class);
    }

    public void setLibraryParams(int mLibraryId, int mPage) {
        this.libraryId = mLibraryId;
        this.page = mPage;
    }

    /**
     * Changes only the page and keeps the library id.
     */
    public void setPage(int mPage) {
        this.page = mPage;
    }

    //查询子标签
    public void loadLibraryChildren() {
        LibraryReq req = new LibraryReq(libraryId, page);
        api.queryCategoryLabel(req).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseResp<List<CategoryInfo>>>() {
            @Override
            public void onSubscribe(Disposable d) {
                if (d != null) {
                    Logger.info(tag, d.toString());
                }
            }

            @Override
            public void onNext(BaseResp<List<CategoryInfo>> listBaseResp) {
                // One check covers a null response, a failed flag, missing data and a missing
                // view; any of these takes the error branch, which does nothing without a view.
                if (listBaseResp != null && listBaseResp.isFlag() && listBaseResp.getData() != null && mView != null) {
                    mView.showLibChild(listBaseResp.getData());
                } else {
                    if (mView != null) {
                        mView.onShowError();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (mView != null) {
                    mView.onShowError();
                }
            }

            @Override
            public void onComplete() {
                // This also follows an onShowError raised in onNext, since that path does not end
                // the stream.
                if (mView != null) {
                    mView.onComplete();
                }

            }
        });
    }
}
