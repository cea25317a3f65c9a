/*
 * Sends a logout request built from an empty base request and reports the outcome to a LogoutView
 * on the Android main thread. A success flag calls showLogout, a failed flag shows the server
 * message, and a network error shows a fixed message. Completion is forwarded to the view.
 */
package com.hk.zalratec.presenter;

import com.hk.draberex.mvp.BasePresenter;
import com.hk.draberex.net.req.BaseReq;
import com.hk.draberex.net.resp.BaseResp;
import com.hk.zalratec.api.ReaderApi;
import com.hk.zalratec.view.LogoutView;
import com.hk.zalratec.support.ServerTimeManager;

import app.network.ApiClient;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class LogoutPresenter extends BasePresenter<LogoutView> {
    private Disposable disposable;
    private ReaderApi api;

    public LogoutPresenter() {

    }

    @Override
    public void attach(LogoutView mvpView) {
        super.attach(mvpView);
        if (disposable != null && disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }
    }

    public void logout() {
        // The API instance is recreated on every call and kept in the field.
        api = ApiClient.getInstance().create(ReaderApi.class);
        BaseReq req = new BaseReq();
        api.realLogout(req).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseResp>() {
            @Override
            public void onSubscribe(Disposable disposable) {
            }

            @Override
            public void onError(Throwable e) {
                if (mView != null) {
                    mView.showErrorMsg("网络异常，请检查您的网络设置");
                }
            }

            @Override
            public void onComplete() {
                if (mView != null) {
                    mView.onComplete();
                }
            }

            @Override
            public void onNext(BaseResp value) {
                if (mView != null) {
                    // Unlike the login flow, server time is synced only while a view is attached.
                    ServerTimeManager.getInstance().sync(value.getNow());
                    if (value.isFlag()) {
                        mView.showLogout();
                    } else {
                        mView.showErrorMsg(value.getMsg());
                    }
                }
            }
        });
    }


}
