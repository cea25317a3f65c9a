/*
 * Fetches the category list for a CategoryView through ReaderApi and passes the outcome to
 * whichever view is attached when the reply arrives. queryList sends an empty BaseReq and handles
 * the reply on the main thread. It syncs ServerTime from any non-null response, then calls setList
 * followed by onSuccess, or calls onError when the response is unusable or the call fails. mView
 * is read inside each callback, so a view that detaches before the reply gets no calls.
 */
package app.presenter;

import com.hk.draberex.bean.CategoryModel;
import com.hk.draberex.mvp.BasePresenter;
import com.hk.draberex.mvp.BaseResult;
import com.hk.draberex.net.req.BaseReq;
import com.hk.draberex.net.resp.BaseResp;

import api.ReaderApi;

import app.common.LogUtils;
import app.feedback.ServerTime;
import app.mvp.view.CategoryView;
import app.network.ApiClient;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

public class CategoryListPresenter extends BasePresenter<CategoryView> {
    private ReaderApi api;
    private final String tag = CategoryListPresenter.class.getSimpleName();

    public CategoryListPresenter() {
        // The ReaderApi proxy is created once per presenter and reused by every queryList call.
        api = ApiClient.getInstance().create(ReaderApi.class);
    }

    public void queryList() {

        LogUtils.logInfo(tag, "stackView is " + mView);

        BaseReq req = new BaseReq();

        LogUtils.logInfo(tag, req.toString());
        Observable<BaseResp<CategoryModel>> observable = api.queryCategoryModel(req);
        observable.observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseResp<CategoryModel>>() {

            @Override
            public void onSubscribe(@NonNull Disposable d) {
                if (d != null)
                    LogUtils.logInfo(tag, d.toString());
            }

            @Override
            public void onNext(@NonNull BaseResp<CategoryModel> resp) {

                if (null != resp) {
                    // The server clock is synced before the view check, so it still updates when
                    // no view is attached.
                    ServerTime.getInstance().sync(resp.getNow());
                }
                LogUtils.logInfo(tag, "onNext stackView is " + mView);

                if (null != mView) {
                    // A null response, a false flag or null data all become onError with
                    // BaseResult(true), and setList is skipped.
                    if (resp == null || !resp.isFlag() || resp.getData() == null) {
                        mView.onError(new BaseResult<>(true));
                        return;
                    }

                    mView.setList(resp.getData());
                    // setList runs before onSuccess, so the view already holds the data when it is
                    // told the load succeeded; the response's cache flag is passed through as the
                    // result's first argument.
                    mView.onSuccess(new BaseResult(resp.has_cache(), true));
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                if (null != mView && mView instanceof CategoryView) {
                    // A transport failure carries the exception message, while the flag-based
                    // failure above carries BaseResult(true) instead.
                    mView.onError(new BaseResult<>(e.getMessage()));
                }
            }

            @Override
            public void onComplete() {
                if (null != mView && mView instanceof CategoryView) {
                    mView.onComplete();
                }
            }
        });
    }
}
