/*
 * Fetches a filtered, ranked novel list from ReaderApi one page at a time and collects the results
 * for a FilteredNovelView. The setters store the category, sort, status, gender and rank used by
 * the next request. Changing gender or rank calls resetValues, but setFilter does not, so new
 * filters continue from the current page unless resetValues is called. Each queryList call sends
 * one request, handles it on the Android main thread, syncs server time, appends the returned
 * novels and moves to the next page when more remain.
 */
package com.hk.zalratec.presenter;

import com.hk.draberex.bean.NovelInfo;
import com.hk.draberex.bean.NovelList;
import com.hk.draberex.mvp.BasePresenter;
import com.hk.draberex.mvp.BaseResult;
import com.hk.zalratec.support.ServerTimeManager;
import com.hk.zalratec.view.FilteredNovelView;
import com.hk.zalratec.view.NovelListView;
import com.hk.zalratec.api.ReaderApi;
import com.hk.zalratec.service.req.QueryContentListByFilterReq;
import com.hk.zalratec.service.resp.QueryContentListResp;

import app.network.ApiClient;
import app.util.Logger;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class NovelListPresenter2 extends BasePresenter<FilteredNovelView> {

    private final String TAG = NovelListPresenter2.class.getSimpleName();
    private ReaderApi contentApi;

    private String category;
    private int sortType;
    private int status;
    private Integer gender;
    private Integer rank;
    /**
     * Next page to request. It starts at 1 and is incremented only after a successful response
     * that reports more pages, so after the last page it stays on that page.
     */
    private int pageNumber = 1;

    /**
     * All novels received since the last reset. The same growing list is passed to showNovels
     * after each page.
     */
    private List<NovelInfo> novels = new ArrayList<>();

    public NovelListPresenter2() {
        // Default gender and rank used until the setters change them.
        gender = 0;
        rank = 1;
        contentApi = ApiClient.getInstance().create(ReaderApi.class);
    }

    public void setGender(Integer gender) {
        this.gender = gender;
        resetValues();
    }

    /**
     * Unlike the other setters, this keeps the page number and the collected novels.
     */
    public void setFilter(String category, int sortType, int status) {
        this.category = category;
        this.sortType = sortType;
        this.status = status;
    }

    public void setRank(Integer rank) {
        this.rank = rank;
        resetValues();
    }

    public void queryList() {
        // The request is built from the field values at call time, so setters called afterwards
        // affect only later queries.
        QueryContentListByFilterReq req = new QueryContentListByFilterReq(pageNumber, category, sortType, status, gender, rank);
        Logger.debug("queryList", req.toString());
        contentApi
                .queryCategoryContentByRank(req)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<QueryContentListResp<NovelList>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        if (d != null) {
                            Logger.debug(TAG, d.toString());
                        }
                    }

                    @Override
                    public void onNext(QueryContentListResp<NovelList> resp) {
                        if (resp != null) {
                            // Server time is synced from any non-null response, even one whose
                            // flag is false.
                            ServerTimeManager.getInstance().sync(resp.getNow());
                        }
                        if (resp != null && resp.isFlag()) {
                            Logger.logTest(String.valueOf(pageNumber));
                            // For example, page 1 with has_more true sets pageNumber to 2. The
                            // value logged just above is the page that was just received.
                            if (resp.has_more()) {
                                pageNumber++;
                            }
                            if (resp.getData() != null && !resp.getData().isEmpty()) {
                                novels.addAll(resp.getData());
                            }
                            if (mView != null) {
                                mView.showNovels(novels, resp.has_more());
                            }
                        } else if (mView != null) {
                            // A false flag is reported to the view as an error.
                            BaseResult result = new BaseResult<>();
                            result.setMessage(resp.getMsg());
                            // The page number sent with the error is the one that was requested,
                            // because it is incremented only on success.
                            result.setData(pageNumber);
                            mView.onError(result);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The page number goes back to 1 only while no novels are collected, so a
                        // retry continues after the pages already in the list.
                        if (novels.isEmpty()) {
                            pageNumber = 1;
                        }
                        BaseResult result = new BaseResult<>();
                        result.setMessage(e.getMessage());
                        // When nothing has been collected yet, this is 1 after the reset above.
                        result.setData(pageNumber);
                        if (mView != null) {
                            mView.onError(result);
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Completion is forwarded only when the view also implements
                        // NovelListView.
                        if (mView != null && mView instanceof NovelListView) {
                            mView.onComplete();
                        }
                    }
                });
    }

    /**
     * Starts a fresh listing from page 1. This also works when no view is attached.
     */
    public void resetValues() {
        pageNumber = 1;
        novels.clear();
        if (mView != null) {
            mView.resetList();
        }
    }

}
