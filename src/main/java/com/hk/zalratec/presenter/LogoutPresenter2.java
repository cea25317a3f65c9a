/*
 * Sends a logout request through ReaderApi and reports the outcome to the attached LogoutView on
 * the Android main thread. requestLogout sends an empty BaseReq. The response callback first syncs
 * ServerTimeManager with the server's time, then calls showLogout when the flag is set or
 * showErrorMsg with the server message otherwise. A transport failure shows a fixed network-error
 * message. Every callback checks mView first, so results that arrive after the view is gone are
 * dropped.
 */
package com.hk.zalratec.presenter;

import com.hk.draberex.mvp.BasePresenter;
import com.hk.draberex.net.req.BaseReq;
import com.hk.draberex.net.resp.BaseResp;
import com.hk.zalratec.support.ServerTimeManager;
import com.hk.zalratec.view.LogoutView;
import com.hk.zalratec.api.ReaderApi;

import app.network.ApiClient;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class LogoutPresenter2 extends BasePresenter<LogoutView> {
    private ReaderApi api;
    private Disposable disposable;

    @Override
    public void attach(LogoutView mvpView) {
        super.attach(mvpView);
        if (disposable != null && disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }
    }

    public void requestLogout() {
        // A fresh ReaderApi proxy is created from the shared ApiClient on every call and stored in
        // the field.
        api = ApiClient.getInstance().create(ReaderApi.class);
        BaseReq baseReq = new BaseReq();
        api.logout(baseReq)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResp>() {

                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }

                    @Override
                    public void onNext(BaseResp resp) {
                        if (mView != null) {
                            // Server time is synced only while a view is attached.
                            ServerTimeManager.getInstance().sync(resp.getNow());
                            if (resp.isFlag()) {
                                mView.showLogout();
                            } else {
                                mView.showErrorMsg(resp.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (mView != null) {
                            mView.onComplete();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) {
                            mView.showErrorMsg("网络异常，请检查您的网络设置");
                        }
                    }
                });
    }
}
