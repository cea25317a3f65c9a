/*
 * Loads the category list from the server on each queryList call, pushes it to the attached view,
 * and syncs server time from every response. The API client is built in the constructor, so
 * queryList can be called right away.
 */
package com.hk.zalratec.presenter;

import com.hk.draberex.bean.CategoryModel;
import com.hk.draberex.mvp.BasePresenter;
import com.hk.draberex.mvp.BaseResult;
import com.hk.draberex.net.req.BaseReq;
import com.hk.draberex.net.resp.BaseResp;
import com.hk.zalratec.api.ReaderApi;
import com.hk.zalratec.support.ServerTimeManager;
import com.hk.zalratec.view.CategoryView;

import app.network.ApiClient;
import app.util.Logger;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class CategoryPresenter extends BasePresenter<CategoryView> {

    private final String tag = CategoryPresenter.class.getSimpleName();
    private ReaderApi novelApi;

    public CategoryPresenter() {
        novelApi = ApiClient.getInstance().create(ReaderApi.class);
    }

    /**
     * Results arrive on the main thread. A response counts as success only when it is non-null,
     * flagged, and carries data; in that case setList runs before onSuccess, which receives the
     * response's cache flag.
     */
    public void queryList() {
        Logger.info(tag, "stackView is " + String.valueOf(mView));
        BaseReq req = new BaseReq();
        Logger.info(tag, req.toString());
        novelApi.queryCategoryList(req)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResp<CategoryModel>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        if (disposable != null) {
                            Logger.info(tag, disposable.toString());
                        }
                    }

                    @Override
                    public void onNext(BaseResp<CategoryModel> resp) {
                        // Time is synced even when the response reports a failure.
                        if (resp != null) {
                            ServerTimeManager.getInstance().sync(resp.getNow());
                        }
                        Logger.info(tag, "onNext stackView is " + String.valueOf(mView));
                        if (mView != null) {
                            if (resp != null && resp.isFlag() && resp.getData() != null) {
                                mView.setList(resp.getData());
                                mView.onSuccess(new BaseResult(resp.has_cache(), true));
                            } else {
                                // Any other response, including a missing one, is reported as an
                                // error built from true instead of from a message.
                                mView.onError(new BaseResult(true));
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView != null && mView instanceof CategoryView) {
                            ((CategoryView) mView).onError(new BaseResult(e.getMessage()));
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (mView != null && mView instanceof CategoryView) {
                            ((CategoryView) mView).onComplete();
                        }

                    }
                });
    }
}
