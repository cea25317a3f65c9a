/*
 * Pages through a column's novel list for a filter value, showing a cached copy of each page
 * before the network copy. initAdapter must run before queryList, because responses are written to
 * the adapter it creates and binds to the list view. queryList builds a cache key from page,
 * column and filter, then concatenates the cached response with the network response, which goes
 * through the cache transformer for the same key. The page counter advances only when the server
 * reports more data, and resetValues returns it to 1 for a fresh load.
 */
package com.hk.zalratec.presenter;

import androidx.databinding.ObservableArrayList;

import com.google.gson.reflect.TypeToken;
import com.hk.draberex.bean.NovelInfo;
import com.hk.draberex.bean.NovelList;
import com.hk.draberex.mvp.BasePresenter;
import com.hk.draberex.mvp.BaseResult;
import com.hk.zalratec.adapter.NovelRankAdapter;
import com.hk.zalratec.support.ServerTimeManager;
import com.hk.zalratec.view.SimpleView;
import com.hk.zalratec.api.ReaderApi;
import com.hk.zalratec.databinding.AbstractNovelListBinding;
import com.hk.zalratec.service.req.QueryNovelListByFilterReq;
import com.hk.zalratec.service.resp.QueryContentListResp;

import app.net.ServiceFactory;
import app.util.CacheKeyUtils;
import app.util.Logger;
import app.util.RxHelper;
import app.common.PreferenceHelper;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class NovelListPresenter extends BasePresenter<SimpleView> {

    private final String TAG = NovelListPresenter.class.getSimpleName();
    private NovelList novels;
    private AbstractNovelListBinding view;
    /**
     * Next page to request, starting at 1; advanced by responses and reset by resetValues and by a
     * failed first load.
     */
    private int page = 1;
    private NovelRankAdapter adapter;
    private String columnsId;
    private ReaderApi api;
    /**
     * Sent with the request and part of the cache key, so filters do not share cached pages.
     */
    private int filter;

    public NovelListPresenter(AbstractNovelListBinding binding) {
        view = binding;
        api = ServiceFactory.getInstance().create(ReaderApi.class);
    }

    public void initAdapter() {
        novels = new NovelList();
        adapter = new NovelRankAdapter(novels);
        view.novelListView.setAdapter(adapter);
    }

    public void setFilter(int filter) {
        this.filter = filter;
    }

    public void queryList(boolean next) {

        // The key contains the page and the filter, so each page and filter of a column has its own
        // entry.
        String key = CacheKeyUtils.buildKey("query_novel_list_by_filter", page, columnsId + "_" + filter);
        // The requested page is captured so the adapter gets the page that was asked for, even
        // after page advances on the first response.
        int requestPage = page;
        // A one-element array lets the anonymous observer change the flag; it is shared by the
        // cached and the network emission of this call.
        boolean[] applied = {false};
        // The value last stored under this key, which onNext sets to the response's server time,
        // is sent with the request.
        String json = PreferenceHelper.getInstance().getString(key);

        // Pages hold 20 entries.
        QueryNovelListByFilterReq req = new QueryNovelListByFilterReq(page, 20, json, columnsId, filter);
        Logger.info("queryList", req.toString());


        Observable<QueryContentListResp<NovelList>> net = api.
                queryNovelListByFilter(req).compose(RxHelper.cacheTransformer(key));


        // cached result first, then the network result
        Observable<QueryContentListResp<NovelList>> all = Observable.concat(RxHelper.cacheObservable(key,
                new TypeToken<QueryContentListResp<NovelList>>() {
                }.getType()), net);
        // The cached response and the network response both reach onNext. Each one that has new
        // data updates the adapter for the requested page, a later page only once.
        all.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<QueryContentListResp<NovelList>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        if (d != null) {
                            Logger.info(TAG, d.toString());
                        }
                    }

                    @Override
                    public void onNext(QueryContentListResp<NovelList> resp) {
                        if (resp != null) {
                            ServerTimeManager.getInstance().sync(resp.getNow());
                        }

                        if(resp == null||!resp.isFlag()){
                            return;
                        }
                        // Flagged responses without new data change nothing and give the view no
                        // success callback.
                        if (resp.has_new()) {
                            Logger.debug(String.valueOf(page));
                            PreferenceHelper.getInstance().put(key, resp.getNow());
                            // Page 1 replaces the list and a later page is appended once.
                            if (requestPage == 1 || !applied[0]) {
                                adapter.updateData(resp.getData(), requestPage);
                                applied[0] = true;
                            }
                            // The page advances past the requested page when more data is left.
                            // Example: page 1, has_more true: the adapter gets page 1 data, page
                            // becomes 2 and total is 2.
                            if (resp.has_more()) {
                                page = requestPage + 1;
                            }
                            // The result carries the next page in total and the number of items in
                            // code, 0 when data is null.
                            int size = resp.getData() == null ? 0 : resp.getData().size();
                            BaseResult<NovelList> baseResult = new BaseResult<>(resp.has_more(), true);
                            baseResult.setTotal(page);
                            baseResult.setCode(size);
                            if (mView != null && mView instanceof SimpleView) {
                                ((SimpleView) mView).onSuccess(baseResult);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // On a first load the list is emptied and page returns to 1; on a
                        // next-page load page stays, so a retry asks for the same page.
                        if (!next) {
                            ObservableArrayList<NovelInfo> list = new ObservableArrayList<>();
                            adapter.updateData(list, page);
                            page = 1;
                        }
                        BaseResult<Object> baseResult = new BaseResult<>();
                        baseResult.setMessage(t.getMessage());
                        // The view gets the page value left after that reset.
                        baseResult.setData(page);
                        if (mView != null && mView instanceof SimpleView) {
                            ((SimpleView) mView).onError(baseResult);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (mView != null && mView instanceof SimpleView) {
                            ((SimpleView) mView).onComplete();
                        }
                    }
                });
    }

    /**
     * page always returns to 1; the list is replaced only when it has entries, and the new list is
     * assigned to the field alone, the adapter keeping the list it was built with.
     */
    public void resetValues() {
        page = 1;
        if (novels == null || novels.size() == 0)
            return;
        novels = new NovelList();
    }

    public void setmColumnsId(String columnsId) {
        this.columnsId = columnsId;
    }
}
