/*
 * Sends a logout request with a plain BaseReq and reports the outcome to a LogoutView on the main
 * thread. A true flag leads to showLogout, a false flag shows the server message, and a network
 * error shows a fixed network message. The API instance is recreated on each logout call and
 * stored in a field.
 */
package app.presenter;

import com.hk.draberex.mvp.BasePresenter;
import com.hk.draberex.net.req.BaseReq;
import com.hk.draberex.net.resp.BaseResp;

import api.ReaderApi;
import app.feedback.ServerTime;
import app.mvp.view.LogoutView;
import app.network.ApiClient;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

public class LogoutPresenter extends BasePresenter<LogoutView> {

    private Disposable disposable;
    private ReaderApi apiService;

    @Override
    public void attach(LogoutView view) {
        super.attach(view);
        if (disposable != null && disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }
    }

    public void logout() {
        apiService = ApiClient.getInstance().create(ReaderApi.class);
        BaseReq baseReq = new BaseReq();
        apiService.realLogout(baseReq)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResp>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull BaseResp baseResp) {
                        // Server time is synced only when a view is attached, because the sync
                        // sits inside the view check.
                        if (mView != null) {
                            ServerTime.getInstance().sync(baseResp.getNow());
                            if (baseResp.isFlag()) {
                                mView.showLogout();
                            } else {
                                mView.showErrorMsg(baseResp.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        if (mView != null) {
                            mView.showErrorMsg("网络异常，请检查您的网络设置");
                        }
                    }

                    @Override
                    public void onComplete() {
                        // RxJava does not call onComplete after onError, so the view gets it only
                        // after a normal finish.
                        if (mView != null) {
                            mView.onComplete();
                        }
                    }
                });


    }
}
