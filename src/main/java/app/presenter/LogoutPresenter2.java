/*
 * Sends a logout request for a LogoutView and reports the outcome on the main thread. logout
 * creates the API proxy and posts an empty BaseReq. On the reply it syncs ServerTime, then calls
 * showLogout when the flag is set or showErrorMsg with the server's message otherwise. A failed
 * call shows a fixed network-error message instead.
 */
package app.presenter;

import com.hk.draberex.mvp.BasePresenter;
import com.hk.draberex.net.req.BaseReq;
import com.hk.draberex.net.resp.BaseResp;

import api.ReaderApi;

import app.feedback.ServerTime;
import app.mvp.view.LogoutView;
import app.network.ApiClient;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

public class LogoutPresenter2 extends BasePresenter<LogoutView> {
    private Disposable disposable;
    private ReaderApi api;

    @Override
    public void attach(LogoutView view) {
        super.attach(view);
        if (null != disposable && disposable.isDisposed()) {

            disposable.dispose();
            disposable = null;

        }
    }

    public void logout() {
        api = ApiClient.getInstance().create(ReaderApi.class);
        BaseReq req = new BaseReq();
        Observable<BaseResp> observable = api.logout(req);
        observable.observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseResp>() {

            @Override
            public void onSubscribe(@NonNull Disposable d) {
            }

            @Override
            public void onNext(@NonNull BaseResp resp) {
                if (null != mView) {
                    // ServerTime is synced only while a view is attached, so a reply that arrives
                    // after detach leaves the clock unchanged.
                    ServerTime.getInstance().sync(resp.getNow());
                    if (resp.isFlag()) {
                        mView.showLogout();
                    } else {
                        mView.showErrorMsg(resp.getMsg());
                    }
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                if (null != mView) {
                    // The exception's own message is not used; on any transport failure the view
                    // gets the same fixed text.
                    mView.showErrorMsg("网络异常，请检查您的网络设置");
                }
            }

            @Override
            public void onComplete() {
                if (null != mView) {
                    // onComplete follows a successful onNext, so the view learns the request
                    // finished after showLogout or showErrorMsg has run.
                    mView.onComplete();
                }
            }
        });
    }

}
