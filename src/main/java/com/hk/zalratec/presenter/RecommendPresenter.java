/*
 * Loads the recommend page's columns and random novel lists for a ClassicListView. queryList
 * builds a per-column key and sends the value stored under it with the request. It shows a cached
 * response before the network one, and each response with new data stores the server time under
 * that key for the next request. queryClassicList fetches a random list of a given size with the
 * API instance that queryList creates, so queryList has to run first. Everything reaches the view
 * on the Android main thread.
 */
package com.hk.zalratec.presenter;

import com.google.gson.reflect.TypeToken;
import com.hk.draberex.bean.NovelList;
import com.hk.draberex.bean.RecommendModel;
import com.hk.draberex.mvp.BasePresenter;
import com.hk.draberex.mvp.BaseResult;
import com.hk.draberex.net.resp.BaseResp;
import com.hk.zalratec.api.ReaderApi;
import com.hk.zalratec.view.ClassicListView;
import com.hk.zalratec.service.req.DiscoveryItemReq;
import com.hk.zalratec.service.req.QueryIndexRandomNovelListReq;
import com.hk.zalratec.service.resp.QueryContentListResp;
import com.hk.zalratec.support.ServerTimeManager;

import app.util.Logger;
import app.util.RxUtils;
import app.common.PreferenceHelper;
import app.util.StringUtils;
import app.network.ApiClient;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.lang.reflect.Type;

public class RecommendPresenter extends BasePresenter<ClassicListView> {

    private final String tag = RecommendPresenter.class.getSimpleName();
    /**
     * Assigned only in queryList; queryClassicList relies on it.
     */
    private ReaderApi api;
    /**
     * queryList does nothing while this is blank.
     */
    private String columnId;

    public void resetValues() {
    }


    public RecommendPresenter() {

    }

    /**
     * Shows the list and reports success carrying the list itself as data.
     */
    private void refreshClassicList(NovelList novelList) {
        if (mView != null && mView instanceof ClassicListView) {
            ((ClassicListView) mView).setClaasicList(novelList);
            BaseResult baseResult = new BaseResult(false, true);
            baseResult.setData(novelList);
            mView.onSuccess(baseResult);
        }
    }

    public void queryClassicList(String mColumnId, final int itemCount) {
        QueryIndexRandomNovelListReq req = new QueryIndexRandomNovelListReq(mColumnId, itemCount);
        Logger.logTest(req.toString());
        api.queryIndexRandomList(req).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<QueryContentListResp<NovelList>>() {
            @Override
            public void onSubscribe(Disposable d) {
                if (d != null) {
                    Logger.info(tag, d.toString());
                }
            }

            @Override
            public void onNext(QueryContentListResp<NovelList> novelListQueryContentListResp) {
                // Each response reports success twice: first here with the list as data, then
                // below with has_more and the item count.
                refreshClassicList(novelListQueryContentListResp.getData());
                ServerTimeManager.getInstance().sync(novelListQueryContentListResp.getNow());
                // A null list counts as 0 items.
                int size = novelListQueryContentListResp.getData() != null ? novelListQueryContentListResp.getData().size() : 0;
                BaseResult baseResult = new BaseResult(novelListQueryContentListResp.has_more(), true);
                baseResult.setCode(size);
                if (mView != null && mView instanceof ClassicListView) {
                    ((ClassicListView) mView).onSuccess(baseResult);
                }

            }

            @Override
            public void onError(Throwable e) {
                BaseResult baseResult = new BaseResult();
                baseResult.setMessage(e.getMessage());
                if (mView != null && mView instanceof ClassicListView) {
                    ((ClassicListView) mView).onError(baseResult);
                }
            }

            @Override
            public void onComplete() {
                if (mView != null && mView instanceof ClassicListView) {
                    ((ClassicListView) mView).onComplete();
                }

            }
        });
    }

    public void queryList() {
        if (StringUtils.isBlank(columnId)) {
            return;
        }
        api = ApiClient.getInstance().create(ReaderApi.class);
        // One key per column serves three purposes: the stored value sent with the request, the
        // cache read and the cache write.
        String key = StringUtils.buildReaderKey("query_index_columns_list_v1", columnId);
        // Holds the server time saved by the last response with new data for this column, which
        // becomes the request's fingerprint.
        String lastUrlFingerPrints = PreferenceHelper.getInstance().getString(key);
        DiscoveryItemReq request = new DiscoveryItemReq(lastUrlFingerPrints, columnId);
        Logger.info("discovery", request.toString());
        // The network stream is wrapped by RxUtils.cacheResponse under the same key before it is
        // queued behind the cache read.
        loadRecommendColumns(api.queryIndexColumns(request).compose(RxUtils.cacheResponse(key)), key, new TypeToken<BaseResp<RecommendModel>>() {
        }.getType());
    }

    public void setColumnId(String columnId) {
        this.columnId = columnId;
    }

    public void loadRecommendColumns(Observable<BaseResp<RecommendModel>> observable2, final String key, Type type) {
        // cached response first, then the network one
        Observable.concat(RxUtils.readCache(key, type), observable2).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseResp<RecommendModel>>() {
            @Override
            public void onSubscribe(Disposable d) {
                if (d != null) {
                    Logger.info(tag, "Disposable:" + d.toString());
                }

            }

            @Override
            public void onNext(BaseResp<RecommendModel> resp) {
                // Each emission, from cache or network, goes through this same handling, so the
                // view can be updated once per source.
                if (mView != null && resp != null) {
                    ServerTimeManager.getInstance().sync(resp.getNow());
                    if (resp.isFlag()) {
                        if (resp.has_new()) {
                            // The server time is stored under the key, not the data, and the next
                            // queryList sends it back.
                            PreferenceHelper.getInstance().put(key, resp.getNow());
                            Logger.info(tag, String.valueOf(resp.getData()));
                        }
                        if (resp.getData() != null) {
                            ((ClassicListView) mView).showColunms(resp.getData().getColumns_list(), resp.getData().getColumns_list() == null || resp.getData().getColumns_list().isEmpty());
                            BaseResult baseResult = new BaseResult(false, true);
                            mView.onSuccess(baseResult);
                        }
                    } else {
                        if (mView != null) {
                            mView.onError(new BaseResult(resp.getMsg()));
                        }
                    }
                } else {
                    // A null response, or no view, takes this branch, which reports a fixed
                    // message only when a view exists.
                    if (mView != null) {
                        mView.onError(new BaseResult("数据为空"));
                    }

                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                if (mView != null) {
                    mView.onError(new BaseResult(e.getMessage()));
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


}
