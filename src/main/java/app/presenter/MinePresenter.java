/*
 * Backs the user info view: it loads the account's VIP info and forwards reply red-point events
 * from RxBus. The event subscription is made in the constructor and registered with addDisposable,
 * so it exists before any view is attached; events that arrive with no view are dropped by the
 * mView check. In loadUserInfo, a failed or empty response clears the session user and shows null.
 * A good response syncs the server clock and shows the entity. A normal completion also asks
 * BookShelfRecommender to refresh its red-point state.
 */
package app.presenter;

import com.hk.draberex.bean.UserEntity;
import com.hk.draberex.bean.rxbus.ReplyRedPointChangeEvent;
import com.hk.draberex.mvp.BasePresenter;
import com.hk.draberex.net.req.BaseReq;
import com.hk.draberex.net.resp.BaseResp;

import app.common.AppSession;
import app.common.RxBus;
import app.feedback.ServerTime;
import app.mvp.view.UserInfoView;

import api.BookShelfRecommender;
import api.ReaderApi;

import app.network.ApiClient;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

public class MinePresenter extends BasePresenter<UserInfoView> {

    private ReaderApi api = ApiClient.getInstance().create(ReaderApi.class);

    public MinePresenter() {
        // The event's show flag is passed straight to changeMessageRedPoint on the view.
        addDisposable(RxBus.getInstance().toObservable(ReplyRedPointChangeEvent.class).subscribe(this::onRedPointChanged));
    }

    private void onRedPointChanged(ReplyRedPointChangeEvent event) throws Exception {
        if (mView != null) {
            mView.changeMessageRedPoint(event.getShow());
        }
    }

    public void loadUserInfo() {
        BaseReq req = new BaseReq();
        Observable<BaseResp<UserEntity>> observable = api.getVipInfo(req);
        observable.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResp<UserEntity>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(@NonNull BaseResp<UserEntity> result) {
                        if (mView != null) {
                            // Every failure form (null result, false flag, missing data) clears
                            // the session user; this method does not set the session user on
                            // success.
                            if (result == null || !result.isFlag() || result.getData() == null) {
                                AppSession.getInstance().setUser(null);
                                mView.showUserInfo(null);
                            } else {
                                // The clock is synced from the response's server time before the
                                // view sees the data.
                                ServerTime.getInstance().sync(result.getNow());
                                UserEntity entity = result.getData();
                                mView.showUserInfo(entity);
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // onError still calls the view's onComplete so its loading state ends, but
                        // the red-point refresh in onComplete is skipped.
                        e.printStackTrace();
                        if (mView != null) {
                            mView.onComplete();
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (mView != null) {
                            mView.onComplete();
                        }
                        // Runs whether or not a view is attached.
                        BookShelfRecommender.INSTANCE.fetchRedPointState();
                    }
                });
    }
}
