/*
 * Loads one column's novel list page by page for RankingActivity and feeds it into a
 * RankingAdapter that it creates and attaches to binding A. queryList builds a cache key from the
 * page index, page size 20 and columns_id, and reads a stored client time for that key. It then
 * passes a cached observable from CacheHelper.g together with the network observable to l.concat.
 * onNext updates the app config, applies the page to the adapter, moves mPageIndex forward when
 * has_more is set and reports a PageResult; onError reports one too. mPageIndex is the state
 * shared by queryList, its callbacks and resetValues.
 */
package com.hk.zalratec.module.discovery.ranking;

import lib.common.core.net.HttpClient;
import app.common.PreferenceHelper;
import lib.common.core.utils.CacheHelper;
import lib.common.core.utils.PhoneNumberValidator;
import lib.common.core.utils.LogUtils;
import lib.common.core.net.CdnManager;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.disposables.Disposable;

import com.hk.draberex.bean.NovelList;
import com.hk.draberex.mvp.BasePresenter;
import com.hk.draberex.mvp.PageResult;
import com.hk.zalratec.config.AppConfigManager;
import com.hk.zalratec.databinding.RankingActivityBinding;
import api.BizApiService;
import com.hk.zalratec.service.req.QueryIndexContentListReq;
import com.hk.zalratec.service.resp.QueryContentListResp;

import java.lang.reflect.Type;

public class RankingPresenter extends BasePresenter<RankingView> {
    private final String TAG = RankingPresenter.class.getSimpleName();
    /**
     * Next page to request, starting at 1. onNext advances it, and resetValues or a failed query
     * with pullUp false set it back to 1.
     */
    private int mPageIndex = 1;
    private BizApiService mBizApiService;
    private RankingActivityBinding mBinding;
    private RankingAdapter rankingAdapter;
    /**
     * List handed to the adapter in initAdapter; resetValues replaces this reference but not the
     * adapter's.
     */
    private NovelList mNovelList;

    private String columns_id;

    public String getColumns_id() {
        return columns_id;
    }

    public void setColumns_id(String columns_id) {
        this.columns_id = columns_id;
    }

    public RankingPresenter(RankingActivityBinding mBinding) {
        this.mBinding = mBinding;
        mBizApiService = HttpClient.a().c(BizApiService.class);
    }

    /**
     * Must run before queryList, because both observer callbacks use rankingAdapter.
     */
    public void initAdapter() {
        mNovelList = new NovelList();
        rankingAdapter = new RankingAdapter(mNovelList);
        mBinding.A.setAdapter(rankingAdapter);
    }


    public void queryList(boolean pullUp) {
        // Page size 20 appears here and in the request below, and the two must stay equal so the
        // key describes what was asked for. Each page and column gets its own key.
        String queryCacheKey = PhoneNumberValidator.a("query_index_content_list", mPageIndex, 20, columns_id);
        // The same key later goes to q together with response.getNow(), and the value j returns
        // for it here becomes clientTime in the request.
        String clientTime = PreferenceHelper.d().j(queryCacheKey);
        QueryIndexContentListReq req = new QueryIndexContentListReq(mPageIndex, 20, clientTime,columns_id,1);
        LogUtils.e("queryList", req.toString());
        Observable<QueryContentListResp<NovelList>> apiObservable = mBizApiService.Q(req)
                .compose(CacheHelper.f(queryCacheKey));

        // An anonymous TypeToken subclass keeps the full generic type, which a class literal would
        // lose, for CacheHelper.g.
        Type toKenType = new com.google.gson.reflect.TypeToken<QueryContentListResp<NovelList>>() {
        }.getType();
        // Captured for each call, because mPageIndex can change before the response arrives, for
        // instance through resetValues.
        final int requestPage = mPageIndex;
        // A one-element array lets the anonymous observer change this flag, since captured locals
        // must be effectively final.
        final boolean[] applied = {false};

        // subscribeOn puts the work on the io scheduler, and observeOn delivers every callback on
        // the main thread, where the adapter and the view are changed.
        l.concat(CacheHelper.g(queryCacheKey, toKenType), apiObservable)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<QueryContentListResp<NovelList>>() {
                    @Override
                    public void onComplete() {
                        if (mView != null && mView instanceof RankingView) {
                            ((RankingView) mView).onComplete();
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        if (d != null) {
                            LogUtils.e(TAG, d.toString());
                        }

                    }

                    @Override
                    public void onNext(QueryContentListResp<NovelList> response) {
                        if (response != null) {
                            // Every non-null response updates AppConfigManager and CdnManager,
                            // even one that the check below rejects.
                            AppConfigManager.c().e(response.getNow());
                            CdnManager.c().g(response.getI_cdn_use_addrs());
                        }
                        // Only a response with both flag and has_new set changes the stored time,
                        // the list, the page index or the view; any other response is ignored from
                        // here on.
                        if (response != null && response.isFlag() && response.has_new()) {

                            LogUtils.g(String.valueOf(mPageIndex));

                            PreferenceHelper.d().q(queryCacheKey, response.getNow());

                            // Uses the index this request was made for, so page 1 replaces the list and
                            // later pages append once.
                            if (requestPage == 1 || !applied[0]) {
                                rankingAdapter.setBean(response.getData(), requestPage);
                                applied[0] = true;
                            }
                            boolean hasNext = response.has_more();
                            // With has_more false the index stays, and the next load-more asks for
                            // the same page again.
                            if (hasNext) {
                                // For example, a request for page 2 with has_more true sets the
                                // index to 3.
                                mPageIndex = requestPage + 1;
                            }
                            // Null data counts as 0 items.
                            int dataSize = 0;
                            if (response.getData() != null) {
                                dataSize = response.getData().size();
                            }
                            PageResult pageResult = new PageResult(response.has_more(), true);
                            pageResult.l(mPageIndex);
                            pageResult.g(dataSize);
                            // mView may be null, so each callback checks it before reporting.
                            if (mView != null && mView instanceof RankingView) {
                                ((RankingView) mView).onSuccess(pageResult);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // setBean gets the index from before the reset, and then the reset makes
                        // the next query ask for page 1.
                        if (!pullUp) {
                            NovelList temp = new NovelList();
                            rankingAdapter.setBean(temp, mPageIndex);
                            mPageIndex = 1;
                        }
                        PageResult pageResult = new PageResult();
                        pageResult.i(e.getMessage());
                        // The index reported here is the value after any reset above.
                        pageResult.j(mPageIndex);
                        if (mView != null && mView instanceof RankingView) {
                            ((RankingView) mView).onError(pageResult);
                        }
                    }
                });
    }

    /**
     * Only prepares the next query. The adapter and the rows it shows are left as they are until
     * new data arrives.
     */
    public void resetValues() {
        mPageIndex = 1;
        if (mNovelList != null && mNovelList.size() != 0) {
            mNovelList = new NovelList();
        }
    }
}
