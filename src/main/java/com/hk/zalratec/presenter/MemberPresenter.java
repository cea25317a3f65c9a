/*
 * Loads the member's VIP info and the list of packages for sale through ReaderApi, and runs a
 * two-minute countdown on screen. Every result goes to the attached PackageView on the Android
 * main thread. Each load builds a fresh ReaderApi from the ApiClient singleton and an empty
 * BaseReq. A successful response also passes its server timestamp to ServerTimeManager. The
 * countdown keeps its subscription in timerDisposable, so startCountdown and disposeTimer can stop
 * a timer that is still running, and each view callback first checks that mView is not null.
 */
package com.hk.zalratec.presenter;

import com.hk.draberex.bean.PackageEntity;
import com.hk.draberex.bean.UserEntity;
import com.hk.draberex.mvp.BasePresenter;
import com.hk.draberex.net.req.BaseReq;
import com.hk.draberex.net.resp.BaseResp;
import com.hk.zalratec.support.ServerTimeManager;
import com.hk.zalratec.view.PackageView;
import com.hk.zalratec.api.ReaderApi;

import app.network.ApiClient;
import app.util.AppSession;
import app.util.DateUtils;
import app.util.Logger;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class MemberPresenter extends BasePresenter<PackageView> {

    private final String tag = MemberPresenter.class.getSimpleName();
    private ReaderApi api;
    private Disposable disposable;
    /**
     * Handle of the running countdown, captured in its onSubscribe because the Observer form of
     * subscribe returns nothing.
     */
    private Disposable timerDisposable;

    @Override
    public void attach(PackageView view) {
        super.attach(view);
        if (disposable != null && disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }
    }

    /**
     * Stops the countdown only if one is still running. Calling it again, or before any timer
     * exists, does nothing, because null and already-disposed handles are skipped.
     */
    public void disposeTimer() {
        if (timerDisposable != null && !timerDisposable.isDisposed()) {
            timerDisposable.dispose();
        }
    }

    /**
     * Fetches VIP info. A response with a false flag or no data clears the session user in
     * AppSession and passes null to showUserInfo.
     */
    public void loadUserInfo() {
        api = ApiClient.getInstance().create(ReaderApi.class);
        BaseReq req = new BaseReq();

        api.getVipInfo(req).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseResp<UserEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseResp<UserEntity> resp) {
                if (mView != null) {
                    // A null response is dropped here, and the view's completion hook is left to
                    // the stream's own onComplete.
                    if (resp == null) {
                        return;
                    }
                    if (resp.isFlag() && resp.getData() != null) {
                        // The server's current time is synced only on success, before the view
                        // receives the user.
                        ServerTimeManager.getInstance().sync(resp.getNow());
                        UserEntity user = resp.getData();
                        mView.showUserInfo(user);
                    } else {
                        AppSession.getInstance().setUser(null);
                        mView.showUserInfo(null);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (mView != null) {
                    mView.showErrorMsg("系统闹情绪了，我们正在耐心疏导");
                    // onError ends the stream without calling onComplete, so the view's completion
                    // hook is called here as well.
                    mView.onComplete();
                }
                e.printStackTrace();
            }

            @Override
            public void onComplete() {
                if (mView != null) {
                    mView.onComplete();
                }
            }
        });
    }

    /**
     * Fetches the package list. Unlike loadUserInfo, a false flag or empty data is ignored here
     * rather than passed to the view.
     */
    public void loadPackages() {
        api = ApiClient.getInstance().create(ReaderApi.class);
        BaseReq req = new BaseReq();
        api.getPackageList(req).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResp<PackageEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResp<PackageEntity> resp) {
                        if (resp == null) {
                            return;
                        }
                        if (resp.isFlag() && resp.getData() != null) {
                            ServerTimeManager.getInstance().sync(resp.getNow());
                            if (mView != null) {
                                PackageEntity data = resp.getData();
                                mView.onShowPackage(data);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Unlike loadUserInfo, this error path does not call mView.onComplete.
                        if (mView != null) {
                            mView.showErrorMsg("系统闹情绪了，我们正在耐心疏导");
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                        if (mView != null) {
                            mView.onComplete();
                        }
                    }
                });
    }

    /**
     * 启动倒计时
     */
    public void startCountdown() {
        Logger.info(tag, "=================启动定时器==================");
        // Any earlier timer is stopped first, so two countdowns never tick into the same view at
        // once.
        disposeTimer();
        // Countdown length in seconds: 2 * 60 = 120.
        int total = 2 * 60;
        // Emits 0, 1, 2, ... once a second, starting at once, so the first tick shows the full 120
        // seconds.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        timerDisposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        // Seconds left: tick 0 gives 120, tick 119 gives 1 and tick 120 gives 0,
                        // so 121 values are shown in all.
                        long remainCount = total - aLong;
                        String time = DateUtils.formatMinutesSeconds(remainCount);
                        if (mView != null) {
                            mView.showCountdown(time);
                        }
                        // interval never completes by itself, so the timer is disposed here once
                        // zero has been shown.
                        if (remainCount == 0) {
                            disposeTimer();
                        }
                        Logger.info(tag, "=================onSubscribe==================" + time);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
