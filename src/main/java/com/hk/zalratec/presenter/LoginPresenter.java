/*
 * Runs a two-step phone login against the reader API: requestVerifyCode asks the server to send a
 * code by SMS, and login trades the phone and that code for a UserEntity. Both sync server time
 * from each response and deliver results to a LoginView on the Android main thread. Both turn
 * network errors into a fixed message. The disposable field holds the subscription of whichever
 * request started last.
 */
package com.hk.zalratec.presenter;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.hk.draberex.bean.UserEntity;
import com.hk.draberex.mvp.BasePresenter;
import com.hk.draberex.net.resp.BaseResp;
import com.hk.zalratec.analytics.EventLogger;
import com.hk.zalratec.api.ReaderApi;
import com.hk.zalratec.view.LoginView;
import com.hk.zalratec.service.req.LoginReq;
import com.hk.zalratec.support.ServerTimeManager;

import app.network.ApiClient;
import app.util.Logger;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class LoginPresenter extends BasePresenter<LoginView> {

    /**
     * Overwritten by each request's onSubscribe, so only the most recent call is referenced.
     */
    private Disposable disposable;

    public LoginPresenter() {

    }

    @Override
    public void attach(LoginView mvpView) {
        super.attach(mvpView);
        // Only a subscription that is already disposed is released and forgotten; a request still
        // running stays referenced and keeps running.
        if (disposable != null && disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }
    }

    public void requestVerifyCode(String phone) {
        // A new API instance is created on each call rather than kept in a field.
        ReaderApi api = ApiClient.getInstance().create(ReaderApi.class);
        LoginReq req = new LoginReq(phone);
        Logger.info("configInfo", req.toString());
        api.sendLoginSms(req).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseResp>() {
            @Override
            public void onSubscribe(@NonNull Disposable disposable) {
                LoginPresenter.this.disposable = disposable;
            }

            @Override
            public void onNext(@NonNull BaseResp mConfigBeanResp) {
                // Sync runs before the view check, so server time updates even with no view
                // attached.
                ServerTimeManager.getInstance().sync(mConfigBeanResp.getNow());
                if (mView != null) {
                    if (mConfigBeanResp.isFlag()) {
                        mView.showVerifyCode();
                    } else {
                        // Failure code 0011 is shown as a hint; any other failure goes through
                        // showErrorMsg, both with the server message.
                        if (TextUtils.equals(mConfigBeanResp.getCode(), "0011")) {
                            mView.showErrorHint(mConfigBeanResp.getMsg());
                        } else {
                            mView.showErrorMsg(mConfigBeanResp.getMsg());
                        }

                    }
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                if (mView != null) {
                    mView.showErrorMsg("网络异常，请查看您的网络设置");
                }
                // The failure event is logged whether or not a view is attached.
                EventLogger.logEvent("event_verify_code_failed", "获取验证码失败");
            }

            @Override
            public void onComplete() {

            }
        });
    }


    public void login(final String phone, final String verifyCode) {
        ReaderApi api = ApiClient.getInstance().create(ReaderApi.class);
        LoginReq req = new LoginReq(phone, verifyCode);
        Logger.info("configInfo", req.toString());
        api.login(req).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseResp<UserEntity>>() {
            @Override
            public void onSubscribe(@NonNull Disposable disposable) {
                LoginPresenter.this.disposable = disposable;
            }

            @Override
            public void onNext(@NonNull BaseResp<UserEntity> mConfigBeanResp) {
                ServerTimeManager.getInstance().sync(mConfigBeanResp.getNow());
                if (mView != null) {
                    if (mConfigBeanResp.isFlag()) {
                        // A success flag with no user data is still treated as an error with a
                        // fixed message.
                        if (mConfigBeanResp.getData() != null) {
                            mView.showLogin(mConfigBeanResp.getData());
                        } else {
                            mView.showErrorMsg("服务器开小差了，请稍后重试");
                        }
                    } else {
                        // An empty server message is replaced with fixed text, so the view is
                        // never handed a blank error.
                        if (TextUtils.isEmpty(mConfigBeanResp.getMsg())) {
                            mView.showErrorMsg("系统闹情绪了，我们正在耐心疏导");
                        } else {
                            mView.showErrorMsg(mConfigBeanResp.getMsg());
                        }
                    }
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                if (mView != null) {
                    mView.showErrorMsg("网络异常，请查看您的网络设置");
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }


}
