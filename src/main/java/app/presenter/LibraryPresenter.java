/*
 * Fetches the category labels for a channel and sub-channel from the reader API and passes them to
 * a LibChildView. The request is built from the stored ids when loadLibChildren runs, so set them
 * first with setLibraryParams or setSubId; both start at 0. The call is subscribed on the IO
 * scheduler and observed on the main thread, so view updates happen there. A response without a
 * true flag or without data leads to onShowError, and so does a network error.
 */
package app.presenter;

import app.common.LogUtils;
import app.mvp.view.LibChildView;
import api.ReaderApi;
import com.hk.draberex.bean.CategoryInfo;
import com.hk.draberex.mvp.BasePresenter;
import com.hk.draberex.net.resp.BaseResp;
import com.hk.zalratec.service.req.LibraryReq;
import app.network.ApiClient;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class LibraryPresenter extends BasePresenter<LibChildView> {

    private final String TAG = LibraryPresenter.class.getSimpleName();

    private int channelId;
    private int subId;


    private ReaderApi apiService;

    public LibraryPresenter() {
        apiService = ApiClient.getInstance().create(ReaderApi.class);
    }

    public void loadLibChildren() {

        LibraryReq req = new LibraryReq(channelId, subId);
        apiService.queryCategoryLabels(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResp<List<CategoryInfo>>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        if (d != null) {
                            LogUtils.logInfo(TAG,d.toString());
                        }
                    }

                    @Override
                    public void onNext(@NonNull BaseResp<List<CategoryInfo>> resp) {
                        // A flagged response with null data counts as a failure and is not shown
                        // as an empty list.
                        if (resp != null && resp.isFlag() && resp.getData() != null) {
                            if (mView != null) {
                                mView.showLibChild(resp.getData());
                            }
                        } else {
                            if (mView != null) {
                                mView.onShowError();
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        if (mView != null) {
                            mView.onShowError();
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (mView != null) {
                            mView.onComplete();
                        }
                    }
                });
    }

    public void setLibraryParams(int channelId, int subId) {
        this.channelId = channelId;
        this.subId = subId;
    }

    /**
     * Changes only the sub id and keeps the channel from the last setLibraryParams call.
     */
    public void setSubId(int subId) {
        this.subId = subId;
    }
}
