/*
 * Drives SMS-code login against the reader API: sendSmsCode requests a code for a mobile number,
 * and login submits the number with the code. Both calls are observed on the main thread and sync
 * server time from the response. They route success or failure to the LoginView, and failures are
 * also reported through Analytics. A successful login with user data shows the user, then sends a
 * register log built from the user entity held by AppSession. One field keeps the disposable of
 * the latest subscription from either call.
 */
package app.presenter;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.hk.draberex.bean.UserEntity;
import com.hk.draberex.mvp.BasePresenter;
import com.hk.draberex.net.resp.BaseResp;
import com.hk.zalratec.service.req.BaseLogReq;
import com.hk.zalratec.service.req.LoginReq;

import analytics.LogSender;
import api.ReaderApi;
import app.analytics2.AnalyticsHelper;
import app.common.AppSession;
import app.common.LogUtils;
import app.feedback.ServerTime;
import app.mvp.view.LoginView;
import app.network.ApiClient;
import analytics.Analytics;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

public class LoginPresenter extends BasePresenter<LoginView> {

    /**
     * Holds the subscription from whichever request subscribed last; sendSmsCode and login both
     * overwrite it.
     */
    private Disposable disposable;

    @Override
    public void attach(LoginView view) {
        super.attach(view);
        if (disposable != null && disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }
    }

    public void sendSmsCode(String mobile) {
        // A new API instance is created on every call rather than held in a field.
        ReaderApi apiService = ApiClient.getInstance().create(ReaderApi.class);
        LoginReq req = new LoginReq(mobile);
        LogUtils.logInfo("configInfo",req.toString());
        apiService.sendLoginSms(req)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResp>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(@NonNull BaseResp baseResp) {
                        // Server time is synced before the view check, so it happens even with no
                        // view attached.
                        ServerTime.getInstance().sync(baseResp.getNow());
                        if (mView != null) {
                            if (baseResp.isFlag()) {
                                mView.showVerifyCode();
                            } else {
                                // Server code "0011" is shown through showErrorHint; any other
                                // failure code goes to showErrorMsg.
                                if (TextUtils.equals(baseResp.getCode(), "0011")) {
                                    mView.showErrorHint(baseResp.getMsg());
                                } else {
                                    mView.showErrorMsg(baseResp.getMsg());
                                }
                                // This failure is reported only while a view is attached, since it
                                // sits inside the mView check.
                                Analytics.holder.reportEvent("send_sms_failed", baseResp.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        if (mView != null) {
                            // Transport errors show a fixed network message instead of a server
                            // message, and are reported to both analytics channels whether or not
                            // a view is attached.
                            mView.showErrorMsg("网络异常，请查看您的网络设置");
                        }

                        Analytics.holder.reportEvent("send_sms_failed", e.toString());
                        AnalyticsHelper.trackEventValues("event_verify_code_failed","获取验证码失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void login(String mobile, String code) {
        ReaderApi apiService = ApiClient.getInstance().create(ReaderApi.class);
        LoginReq req = new LoginReq(mobile,code);

        LogUtils.logInfo("configInfo",req.toString());
        apiService.login(req)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResp<UserEntity>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(@NonNull BaseResp<UserEntity> baseResp) {
                        ServerTime.getInstance().sync(baseResp.getNow());
                        if (mView != null) {
                            if (baseResp.isFlag()) {
                                if (baseResp.getData() != null) {
                                    // The view is updated first; the log below reads the user from
                                    // AppSession rather than from the response.
                                    mView.showLogin(baseResp.getData());
                                    // register 日志
                                    BaseLogReq logReq = new BaseLogReq("register");
                                    // When AppSession holds no user the map stays empty, and the
                                    // register log is still sent.
                                    HashMap<String, Object> hashMap = new HashMap<>();
                                    UserEntity entity = AppSession.getInstance().getUserEntity();
                                    if (entity != null) {
                                        // The analytics user id is set to the session user's
                                        // mobile number.
                                        Analytics.holder.setUserId(entity.getMobile());
                                        hashMap.put("s0", entity.getNick());
                                        hashMap.put("s1", "");
                                        hashMap.put("s2", "");
                                        hashMap.put("l0", entity.getGold());
                                        hashMap.put("l1", entity.getVip_end_time());
                                        // Boolean flags are sent as 1 or 0.
                                        hashMap.put("l2", entity.getVip() ? 1 : 0);
                                        hashMap.put("l3", entity.getContracted() ? 1 : 0);
                                    }
                                    logReq.addProperties(hashMap);
                                    LogSender.getInstance().sendIfEnabled(logReq,true);
                                } else {
                                    // A true flag with null data shows a fixed server-error
                                    // message.
                                    mView.showErrorMsg("服务器开小差了，请稍后重试");
                                }
                            } else {
                                // An empty server message is replaced by a fixed fallback text
                                // before display.
                                if (TextUtils.isEmpty(baseResp.getMsg())) {
                                    mView.showErrorMsg("系统闹情绪了，我们正在耐心疏导");
                                } else {
                                    mView.showErrorMsg(baseResp.getMsg());
                                }
                                Analytics.holder.reportEvent("send_failed", baseResp.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable throwable) {
                        if (mView != null) {
                            mView.showErrorMsg("网络异常，请查看您的网络设置");
                        }
                        // Reported whether or not a view is attached.
                        Analytics.holder.reportEvent("send_failed", throwable.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });


    }

}
