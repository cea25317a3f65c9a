/*
 * Loads the user's recharge history twenty records per page. Each page is appended to one
 * in-memory list, and the whole list goes to the attached RechargeRecordsView with a has-more
 * flag. pageIndex advances only when the server reports more pages, so repeated calls move forward
 * page by page. reset clears the list and returns to page 1 for a fresh load. The latest
 * subscription is kept, so attaching a view cancels a load still running.
 */
package com.hk.zalratec.presenter;

import androidx.annotation.NonNull;

import com.hk.draberex.bean.RechargeOrderEntity;
import com.hk.draberex.mvp.BasePresenter;
import com.hk.draberex.net.req.BaseQueryReq;
import com.hk.draberex.net.resp.BasePageResp;
import com.hk.zalratec.support.ServerTimeManager;
import com.hk.zalratec.view.RechargeRecordsView;
import com.hk.zalratec.api.ReaderApi;

import app.network.ApiClient;
import app.util.Logger;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class RechargeRecordPresenter extends BasePresenter<RechargeRecordsView> {

    /**
     * Next page to request, counting from 1.
     */
    private int pageIndex = 1;
    /**
     * Holds every page loaded since the last reset; the view receives this same list object each
     * time.
     */
    private List<RechargeOrderEntity> records = new ArrayList<>();
    private Disposable disposable;

    @Override
    public void attach(RechargeRecordsView view) {
        super.attach(view);
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }
    }

    public void loadRechargeRecords() {
        ReaderApi api = ApiClient.getInstance().create(ReaderApi.class);
        // Page size is fixed at 20.
        BaseQueryReq req = new BaseQueryReq(pageIndex, 20);
        Logger.info("configInfo", req.toString());
        api.getRechargeRecords(req).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BasePageResp<List<RechargeOrderEntity>>>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                disposable = d;
            }

            @Override
            public void onNext(@NonNull BasePageResp<List<RechargeOrderEntity>> resp) {
                // Server time is synced before the view check, so it happens even with no view
                // attached.
                ServerTimeManager.getInstance().sync(resp.getNow());
                if (mView != null) {
                    if (resp.isFlag() && resp.getData() != null) {
                        boolean hasMore = resp.has_more();
                        records.addAll(resp.getData());
                        if (mView != null) {
                            mView.showRechargeRecords(records, hasMore);
                        }
                        // Example: page 1 with more pages makes the next call ask for page 2. A
                        // last page leaves pageIndex where it is, so another call requests that
                        // same page.
                        if (hasMore) {
                            pageIndex++;
                        }
                    } else {
                        mView.showErrorMsg(resp.getMsg());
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
     * Call before reloading from the top, so earlier pages are not kept in the list.
     */
    public void reset() {
        records.clear();
        pageIndex = 1;
    }
}
