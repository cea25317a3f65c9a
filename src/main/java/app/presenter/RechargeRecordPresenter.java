/*
 * Pages through the user's recharge orders, 20 per request, and gathers every loaded page into one
 * list that is passed to the view. page starts at 1 and moves on only when the server reports more
 * rows. reset clears the list and returns to page 1 for a fresh load. attach disposes any request
 * still in flight, and results are handled on the main thread.
 */
package app.presenter;

import androidx.annotation.NonNull;

import com.hk.draberex.bean.RechargeOrderEntity;
import com.hk.draberex.mvp.BasePresenter;
import com.hk.draberex.net.req.BaseQueryReq;
import com.hk.draberex.net.resp.BasePageResp;

import app.common.LogUtils;
import app.feedback.ServerTime;
import app.mvp.view.RechargeRecordsView;

import api.ReaderApi;

import app.network.ApiClient;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class RechargeRecordPresenter extends BasePresenter<RechargeRecordsView> {
    private Disposable disposable;
    /**
     * Grows across pages; the view receives this same list instance each time, not a copy of the
     * new page.
     */
    private List<RechargeOrderEntity> records;
    /**
     * The 1-based page to ask for next.
     */
    private int page = 1;

    public RechargeRecordPresenter() {
        records = new ArrayList<>();
    }

    @Override
    public void attach(RechargeRecordsView view) {
        super.attach(view);
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }
    }

    public void loadRecords() {
        ReaderApi api = ApiClient.getInstance().create(ReaderApi.class);
        BaseQueryReq req = new BaseQueryReq(page, 20);
        LogUtils.logInfo("configInfo", req.toString());
        Observable<BasePageResp<List<RechargeOrderEntity>>> observable = api.queryRechargeOrders(req);
        observable.observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BasePageResp<List<RechargeOrderEntity>>>() {
            @Override
            public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                disposable = d;
            }

            @Override
            public void onNext(@NonNull BasePageResp<List<RechargeOrderEntity>> result) {
                // The clock is synced before the view check, so it updates even with no view
                // attached.
                ServerTime.getInstance().sync(result.getNow());
                if (mView != null) {
                    if (!result.isFlag() || result.getData() == null) {
                        mView.showErrorMsg(result.getMsg());
                    } else {
                        // Example: page 1 returns 20 rows with has_more true, so the view shows 20
                        // rows with more available and page becomes 2. The next call appends page
                        // 2's rows to the same list. When has_more is false, page stays where it
                        // is.
                        boolean hasMore = result.has_more();
                        records.addAll(result.getData());
                        if (mView != null) {
                            mView.showRechargeRecords(records, hasMore);
                        }
                        if (hasMore) {
                            page ++;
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

    /**
     * Nothing is requested here; the next loadRecords call starts again from page 1.
     */
    public void reset(){
        records.clear();
        page=1;
    }
}
