/*
 * Fetches one column's novels page by page, 20 items at a time, into the NovelMoreAdapter it
 * installs on the shared layout binding. Each query concatenates a cached response for the page's
 * key with a network request that sends the last stored server time, so one page can arrive twice:
 * first from the cache, then from the network. mPageIndex is the shared cursor. resetValues sets
 * it to 1, a response reporting more data moves it to the next page, and a failed refresh puts it
 * back to 1. Results reach the view as a BaseResult whose code holds the item count.
 */
package com.hk.zalratec.module.discovery.novels;

import androidx.databinding.ObservableArrayList;

import app.network.ApiClient;

import com.hk.draberex.bean.NovelInfo;
import com.hk.draberex.bean.NovelList;
import com.hk.draberex.mvp.BasePresenter;
import com.hk.draberex.mvp.BaseResult;
import com.hk.zalratec.databinding.ActivityStackNovelListBinding;
import com.hk.zalratec.service.req.QueryIndexContentListReq;
import com.hk.zalratec.service.resp.QueryContentListResp;

import api.ReaderApi;

import app.common.LogUtils;
import app.common.PreferenceHelper;
import app.common.RxCacheHelper;
import app.common.StringUtils;

import app.feedback.ServerTime;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import com.google.gson.reflect.TypeToken;

public class NovelMorePresenter extends BasePresenter<NovelMoreView> {

    private final String TAG = NovelMorePresenter.class.getSimpleName();
    /**
     * The next page to request, starting at 1. queryList reads it and its callbacks advance or
     * reset it.
     */
    private int mPageIndex = 1;
    private ActivityStackNovelListBinding mBinding;
    /**
     * The list first handed to the adapter; resetValues replaces only this reference, not the
     * adapter's list.
     */
    private NovelList mNovelList;
    private NovelMoreAdapter mNovelListAdapter;
    private String mColumnsId;
    private ReaderApi mBizApiService;

    public NovelMorePresenter(ActivityStackNovelListBinding binding) {
        mBinding = binding;
        mBizApiService = ApiClient.getInstance().create(ReaderApi.class);
    }

    /**
     * Must run before queryList, whose callbacks call setBean on the adapter created here.
     */
    public void initAdapter() {
        mNovelList = new NovelList();
        mNovelListAdapter = new NovelMoreAdapter(mNovelList);
        mBinding.lvNovelList.setAdapter(mNovelListAdapter);
    }

    public void queryList(final boolean pullUp) {

        // The key combines page index, page size and column, so page 2 of a column gets its own
        // cache entry and stored time, separate from page 1.
        String keyColumns = StringUtils.buildReaderKey("query_index_content_list", mPageIndex, 20, mColumnsId);
        // The server time saved by the last new response for this key is sent with the request.
        String now = PreferenceHelper.getInstance().getString(keyColumns);
        // Captured because mPageIndex can change between the cached and the network emission; the
        // copy keeps both emissions on the same page.
        final int pageIndex = mPageIndex;
        // A one-element array lets the anonymous observer change the flag, which both emissions of
        // this query share.
        final boolean[] applied = {false};
        QueryIndexContentListReq queryIndexContentListReq = new QueryIndexContentListReq(mPageIndex, 20, now,
                mColumnsId, 0);
        LogUtils.logInfo("queryList", queryIndexContentListReq.toString());
        Observable<QueryContentListResp<NovelList>> apiSource = mBizApiService.queryIndexContentList(queryIndexContentListReq)
                .compose(RxCacheHelper.cacheTransformer(keyColumns));
        Observable<QueryContentListResp<NovelList>> cacheSource = RxCacheHelper
                .fromCache(keyColumns, new TypeToken<QueryContentListResp<NovelList>>() {
                }.getType());

        // concat subscribes to the network only after the cache source completes; results are
        // handled on the main thread because they update views.
        Observable.concat(cacheSource, apiSource)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<QueryContentListResp<NovelList>>() {
                    @Override
                    public void onComplete() {
                        // mView is checked in every callback, since it may be null by the time the
                        // request finishes.
                        if (mView != null && mView instanceof NovelMoreView) {
                            mView.onComplete();
                        }
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        if (d != null) {
                            LogUtils.logInfo(TAG, d.toString());
                        }
                    }

                    @Override
                    public void onNext(@NonNull QueryContentListResp<NovelList> response) {

                        if (response != null) {

                            // Server time is synced from any non-null response, even one that is
                            // ignored afterwards.
                            ServerTime.getInstance().sync(response.getNow());
                        }

                        // Only a flagged response with new content changes anything. Any other
                        // response leads to no setBean, no index move and no onSuccess, and
                        // onComplete is left to stop the spinners.
                        if (response != null && response.isFlag()) {
                            if (response.has_new()) {

                                LogUtils.logTest(String.valueOf(mPageIndex));
                                // 刷新本地的缓存时间
                                PreferenceHelper.getInstance().putString(keyColumns, response.getNow());
                                // Page 1 replaces the list; a later page is appended once, by
                                // the first of the cached and network responses.
                                if (pageIndex == 1 || !applied[0]) {
                                    mNovelListAdapter.setBean(response.getData(), pageIndex);
                                    applied[0] = true;
                                }

                                // while there are more data,返回的 hasMore 为 true
                                if (response.has_more()) {
                                    // Built from the captured page rather than incremented, so a
                                    // cached and a network response for page 2 both set it to 3,
                                    // not 4.
                                    mPageIndex = pageIndex + 1;
                                }

                                // A null data list counts as zero items, which the activity reads
                                // as empty.
                                int size = 0;
                                if (response.getData() != null) {
                                    size = response.getData().size();
                                }
                                // total carries the page index after any increment and code
                                // carries the item count, which the activity reads as the data
                                // size.
                                BaseResult result = new BaseResult(response.has_more(), true);
                                result.setTotal(mPageIndex);
                                result.setCode(size);

                                if (mView != null && mView instanceof NovelMoreView) {
                                    mView.onSuccess(result);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // A failed refresh or reload puts the cursor back on page 1.
                        if (!pullUp) {
                            ObservableArrayList<NovelInfo> novelInfos = new ObservableArrayList<>();
                            mNovelListAdapter.setBean(novelInfos, mPageIndex);
                            mPageIndex = 1;
                        }

                        BaseResult result = new BaseResult();
                        result.setMessage(e.getMessage());
                        // The data field carries the page index after any reset, for example 1
                        // after a failed refresh.
                        result.setData(mPageIndex);

                        if (mView != null && mView instanceof NovelMoreView) {
                            mView.onError(result);
                        }
                    }
                });
    }

    /**
     * Sets the cursor to page 1 and drops the presenter's list reference only when that list holds
     * items; the adapter keeps its own list until the next page-1 setBean.
     */
    public void resetValues() {

        mPageIndex = 1;
        if (mNovelList != null && mNovelList.size() != 0) {

            mNovelList = new NovelList();
        }
    }

    public void setmColumnsId(String mColumnsId) {
        this.mColumnsId = mColumnsId;
    }
}
