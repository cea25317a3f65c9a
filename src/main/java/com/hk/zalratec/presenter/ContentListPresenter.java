/*
 * Loads a column's content list one page at a time into a bound list view. Each load sends a
 * cached response and then the network response through one concatenated stream. initAdapter must
 * run before queryList, because the response handlers write into the adapter it creates.
 * setmColumnsId should also run first, since the column id goes into both the cache key and the
 * request. pageIndex is shared state: an accepted response that reports more data moves it one
 * past the page it asked for, a failed refresh resets it to 1, and resetValues resets it for a new
 * list. Results reach the attached view only when it is a SimpleView.
 */
package com.hk.zalratec.presenter;

import androidx.databinding.ObservableArrayList;

import com.google.gson.reflect.TypeToken;
import com.hk.draberex.bean.NovelInfo;
import com.hk.draberex.bean.NovelList;
import com.hk.draberex.mvp.BasePresenter;
import com.hk.draberex.mvp.BaseResult;
import com.hk.zalratec.adapter.NovelInfoAdapter;
import com.hk.zalratec.support.ServerTimeManager;
import com.hk.zalratec.view.CoreView;
import com.hk.zalratec.view.SimpleView;
import com.hk.zalratec.api.ReaderApi;
import com.hk.zalratec.databinding.AbstractNovelListBinding;
import com.hk.zalratec.service.req.QueryContentListReq;
import com.hk.zalratec.service.resp.QueryContentListResp;

import app.network.ApiClient;
import app.util.Logger;
import app.util.RxUtils;
import app.common.PreferenceHelper;
import app.util.StringUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class ContentListPresenter extends BasePresenter<CoreView> {

    private final String TAG = ContentListPresenter.class.getSimpleName();
    private ReaderApi apiService;
    private AbstractNovelListBinding binding;

    private NovelList novelList;
    private NovelInfoAdapter adapter;

    private int pageIndex = 1;

    private String columnsId;

    /**
     * Keeps the binding for initAdapter and builds the API service from the shared client, so a
     * presenter is tied to one list view for its lifetime.
     */
    public ContentListPresenter(AbstractNovelListBinding binding) {
        this.binding = binding;
        this.apiService = ApiClient.getInstance().create(ReaderApi.class);
    }

    public void initAdapter() {
        novelList = new NovelList();
        adapter = new NovelInfoAdapter(novelList);
        binding.novelListView.setAdapter(adapter);
    }

    public void queryList(boolean isLoadMore) {
        //先读取缓存，再请求网络
        final String key = StringUtils.buildReaderKey("query_index_content_list", pageIndex, columnsId);
        // Captured so the handlers use the page this call asked for, even after pageIndex has
        // moved.
        final int requestPage = pageIndex;
        // A one-element array lets the anonymous observer change the flag; it records that this
        // call has already applied a page.
        final boolean[] applied = {false};
        PreferenceHelper.getInstance().read(key);
        QueryContentListReq req = new QueryContentListReq(pageIndex, 20, columnsId, 0);
        Logger.info("queryList", req.toString());
        Observable<QueryContentListResp<NovelList>> network =
                apiService
                        .queryIndexContents(req)
                        .compose(RxUtils.cacheResponse(key));
        // concat subscribes to the network source only after the cache source completes, so a
        // cached result reaches onNext before the fresh one.
        Observable.concat(RxUtils.readCache(key, new TypeToken<QueryContentListResp<NovelList>>() {
        }.getType()), network)
                .observeOn(AndroidSchedulers.mainThread())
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
                        if (resp != null && resp.isFlag() && resp.has_new()) {
                            Logger.logTest(String.valueOf(pageIndex));
                            PreferenceHelper.getInstance().putString(key, resp.getNow());
                            // Page 1 replaces the list and a later page is appended once.
                            if (requestPage == 1 || !applied[0]) {
                                // For page 1, both the cached and the network result pass this
                                // check, so the network result replaces the cached list. For a
                                // later page, only the first accepted emission is used.
                                adapter.updateNovels(resp.getData(), requestPage);
                                applied[0] = true;
                            }
                            // The page advances past the requested page when the server reports
                            // more data.
                            if (resp.has_more()) {
                                // Computed from requestPage rather than incremented, so a second
                                // emission for the same call gives the same value: requesting page
                                // 2 with more data sets it to 3 both times.
                                pageIndex = requestPage + 1;
                            }
                            int size = resp.getData() != null ? resp.getData().size() : 0;
                            // The view gets the next page in the total field and the item count in
                            // the code field; for example, 20 items on page 2 with more data gives
                            // total 3 and code 20.
                            BaseResult result = new BaseResult(resp.has_more(), true);
                            result.setTotal(pageIndex);
                            result.setCode(size);
                            if (mView != null && mView instanceof SimpleView) {
                                mView.onSuccess(result);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed refresh empties the list using the old page value and only then
                        // resets to page 1. A failed load-more keeps the shown items and the page,
                        // so the next load-more asks for the same page again.
                        if (!isLoadMore) {
                            ObservableArrayList<NovelInfo> data = new ObservableArrayList<>();
                            adapter.updateNovels(data, pageIndex);
                            pageIndex = 1;
                        }
                        BaseResult result = new BaseResult();
                        result.setMessage(e.getMessage());
                        // After a failed refresh this carries 1.
                        result.setData(pageIndex);
                        if (mView != null && mView instanceof SimpleView) {
                            mView.onError(result);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (mView != null && mView instanceof SimpleView) {
                            mView.onComplete();
                        }
                    }

                });
    }

    public void resetValues() {
        pageIndex = 1;
        // The list is replaced only when it holds items; an empty or null list is left as it is.
        if (novelList != null && novelList.size() != 0) {
            novelList = new NovelList();
        }

    }

    public void setmColumnsId(String id) {
        this.columnsId = id;
    }

}
