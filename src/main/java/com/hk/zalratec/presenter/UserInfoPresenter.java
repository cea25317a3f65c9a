/*
 * Keeps a user screen up to date with member info and a reply red point. From construction it
 * listens on the RxBus for red-point events and forwards their show flag to the view, and
 * loadUserInfo fetches the member info and shows it. Both subscriptions go to the base presenter's
 * disposables. A response that is not flagged or has no data clears the session user and shows
 * null; completion also asks RecommendCache to request the reply red point.
 */
package com.hk.zalratec.presenter;

import com.hk.draberex.bean.UserEntity;
import com.hk.draberex.bean.rxbus.ReplyRedPointChangeEvent;
import com.hk.draberex.mvp.BasePresenter;
import com.hk.draberex.net.req.BaseReq;
import com.hk.draberex.net.resp.BaseResp;
import com.hk.zalratec.api.ReaderApi;
import com.hk.zalratec.api.RecommendCache;
import com.hk.zalratec.view.UserInfoView;
import com.hk.zalratec.support.ServerTimeManager;

import app.network.ApiClient;
import app.util.AppSession;
import app.common.RxBus;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class UserInfoPresenter extends BasePresenter<UserInfoView> {

    private ReaderApi api;

    public UserInfoPresenter() {
        api = ApiClient.getInstance().create(ReaderApi.class);
        // Registered in the constructor, so events can arrive before a view is attached; the
        // handler checks mView for that case.
        addDisposable(RxBus.getInstance().toObservable(ReplyRedPointChangeEvent.class).subscribe(new Consumer<ReplyRedPointChangeEvent>() {
            @Override
            public void accept(ReplyRedPointChangeEvent replyRedPointChangeEvent) {
                if (mView != null) {
                    mView.changeMessageRedPoint(replyRedPointChangeEvent.getShow());
                }
            }
        }));
    }

    public void loadUserInfo() {

        BaseReq req = new BaseReq();

        api.getVipInfo(req).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseResp<UserEntity>>() {

            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(BaseResp<UserEntity> resp) {
                if (mView != null) {
                    if (resp != null && resp.isFlag() && resp.getData() != null) {
                        // Server time is synced only from successful responses.
                        ServerTimeManager.getInstance().sync(resp.getNow());
                        UserEntity data = resp.getData();
                        mView.showUserInfo(data);
                    } else {
                        // Any unusable response clears the session user before the view shows no
                        // user.
                        AppSession.getInstance().setUser(null);
                        mView.showUserInfo(null);
                    }

                }
            }

            @Override
            public void onError(Throwable t) {
                // A failed request only ends the loading state: the session user is kept and no
                // red point request follows.
                if (mView != null) {
                    mView.onComplete();
                }
            }

            @Override
            public void onComplete() {
                if (mView != null) {
                    mView.onComplete();
                }
                // The red point request runs on completion whether or not a view is attached.
                RecommendCache.INSTANCE.requestReplyRedPoint();
            }
        });

    }
}
