/*
 * Loads one column's videos page by page and keeps the growing list that the fragment's pager
 * adapter is built over. Each request uses one key per column and page. The server time stored
 * under that key is sent as lastUpdate, and the response passes through a cache transformer under
 * the same key. The request runs on the io scheduler and its result returns on the main thread. A
 * flag set before the request blocks overlapping calls until a callback clears it. setColumnId
 * must be called before doQueryVideos, or no request is sent.
 */
package com.hk.zalratec.module.discovery.item;

import lib.common.core.net.CdnManager;
import lib.common.core.net.HttpClient;
import lib.common.core.util.CacheTransformer;
import lib.common.core.util.LogUtils;
import lib.common.core.util.PhoneNumberValidator;
import app.common.PreferenceHelper;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import com.hk.draberex.bean.NovelVideoList;
import com.hk.draberex.bean.VideoModel;
import com.hk.draberex.mvp.BasePresenter;
import com.hk.draberex.mvp.PageResult;
import com.hk.zalratec.config.AppConfigManager;
import api.BizApiService;
import com.hk.zalratec.service.req.QueryVideosReq;
import com.hk.zalratec.service.resp.QueryNovelVideoResp;

import java.util.ArrayList;
import java.util.List;

public class DiscoverVideoItemPresenter extends BasePresenter<DiscoverVideoItemView> {
    private final String TAG = DiscoverVideoItemPresenter.class.getSimpleName();
    private BizApiService mBizApiService;
    /**
     * Page to request next, starting at 1. It advances only when a response says more pages exist.
     */
    private int pageIndex = 1;
    /**
     * Only grows by appending pages. The same list object is returned by getVideoModels.
     */
    private List<VideoModel> videoModelList = new ArrayList<>();
    private boolean isLoading = false;
    private String columnId;

    public DiscoverVideoItemPresenter() {
        mBizApiService = HttpClient.getInstance().create(BizApiService.class);
    }

    public VideoModel doQueryVideoByPos(int position) {
        // Positions at or past the end give null, which callers treat as not loaded yet.
        if (position < videoModelList.size()) {
            return videoModelList.get(position);
        } else {
            return null;
        }
    }

    public void doQueryVideos() {
        if (PhoneNumberValidator.isEmpty(columnId)) {
            return;
        }
        // Drops calls while a request is in flight, so prefetches from fast page swipes don't
        // fetch the same page twice.
        if (isLoading) {
            return;
        }
        isLoading = true;
        String cacheKey = PhoneNumberValidator.concat("query_recommend_novel_video_v2", columnId, pageIndex);
        String lastUpdate = PreferenceHelper.getInstance().getString(cacheKey);
        QueryVideosReq queryNovelVideoReq = new QueryVideosReq(pageIndex, 5, columnId, lastUpdate);
        Observable<QueryNovelVideoResp<NovelVideoList>> observable = mBizApiService.queryNovelVideos(queryNovelVideoReq);
        observable = observable.compose(CacheTransformer.cache(cacheKey));
        LogUtils.e(TAG, queryNovelVideoReq.toString());
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<QueryNovelVideoResp<NovelVideoList>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(QueryNovelVideoResp<NovelVideoList> queryNovelVideoResp) {
                        if (queryNovelVideoResp != null) {
                            // Server time and CDN addresses are updated from any non-null
                            // response, even a failed one or one that arrives after the view is
                            // gone.
                            AppConfigManager.getInstance().setServerTime(queryNovelVideoResp.getNow());
                            CdnManager.getInstance().setCdnAddrs(queryNovelVideoResp.getI_cdn_use_addrs());
                        }
                        if (mView != null && queryNovelVideoResp != null) {
                            if (queryNovelVideoResp.isFlag()) {
                                if (queryNovelVideoResp.has_new()) {
                                    // When the server reports new data, its time is stored under
                                    // this page's key and sent as lastUpdate on the next request
                                    // for the same page.
                                    PreferenceHelper.getInstance().put(cacheKey, queryNovelVideoResp.getNow());
                                }
                                if (queryNovelVideoResp.has_more()) {
                                    pageIndex++;
                                }
                                if (queryNovelVideoResp.getData() != null) {
                                    // Appends the page, then passes the whole list to the view
                                    // together with the has-more flag.
                                    videoModelList.addAll(queryNovelVideoResp.getData());
                                    mView.showVideos(videoModelList, queryNovelVideoResp.has_more());
                                    PageResult pageResult = new PageResult<>(queryNovelVideoResp.has_more(), true);
                                    mView.onSuccess(pageResult);
                                }
                            } else {
                                // A response with its flag false is reported as an error carrying
                                // the server message.
                                mView.onError(new PageResult<>(queryNovelVideoResp.getMsg()));
                            }
                        } else {
                            if (mView != null) {
                                // A null response is shown as empty and also reported as an error.
                                mView.showEmpty();
                                mView.onError(new PageResult<>("数据为空"));
                            }
                        }

                        // Each terminal path clears the flag, so the next doQueryVideos call can
                        // run.
                        isLoading = false;
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (mView != null) {
                            mView.onError(new PageResult<>(e.getMessage()));
                        }
                        isLoading = false;
                    }

                    @Override
                    public void onComplete() {
                        if (mView != null) {
                            mView.onComplete();
                        }
                        isLoading = false;
                    }
                });
    }

    public List<VideoModel> getVideoModels() {
        return videoModelList;
    }
    public void setColumnId(String columnId) {
        this.columnId = columnId;
    }
}
