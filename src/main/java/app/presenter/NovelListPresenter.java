/*
 * Pages through the novels of one column for a ProfileView, showing cached results first and then
 * network results in a RankedNovelAdapter bound to the activity's list. The caller sets the column
 * id and sort type, calls initAdapter once, then calls queryList for each load. page is shared
 * state: it advances only when the server reports more data, and resetValues puts it back to 1.
 * Each query concatenates a cached copy with a network fetch, so onNext can run twice per request.
 */
package app.presenter;

import androidx.databinding.ObservableArrayList;

import com.google.gson.reflect.TypeToken;
import com.hk.draberex.bean.NovelInfo;
import com.hk.draberex.bean.NovelList;
import com.hk.draberex.mvp.BasePresenter;
import com.hk.draberex.mvp.BaseResult;
import com.hk.zalratec.databinding.ActivityNovelListBinding;
import com.hk.zalratec.service.req.QueryNovelListByFilterReq;
import com.hk.zalratec.service.resp.QueryContentListResp;

import api.ReaderApi;

import adapters.RankedNovelAdapter;
import app.common.LogUtils;
import app.common.PreferenceHelper;
import app.common.RxCacheHelper;
import app.common.StringUtils;
import app.feedback.ServerTime;
import app.mvp.view.ProfileView;
import app.network.ApiClient;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

public class NovelListPresenter extends BasePresenter<ProfileView> {

    private final String tag = NovelListPresenter.class.getSimpleName();
    private RankedNovelAdapter adapter;
    private int page = 1;
    private ActivityNovelListBinding binding;
    private NovelList novelList;
    private String columnsId;
    private int sortType;
    private ReaderApi api;

    public NovelListPresenter(ActivityNovelListBinding binding) {
        this.binding = binding;
        api = ApiClient.getInstance().create(ReaderApi.class);
    }

    public void initAdapter() {
        novelList = new NovelList();
        adapter = new RankedNovelAdapter(novelList);
        // initAdapter must run before queryList, because onNext and onError call the adapter
        // directly.
        binding.novelListView.setAdapter(adapter);
    }

    public void setSortType(int sortType) {
        this.sortType = sortType;
    }

    public void queryList(final boolean loadMore) {
        // The key includes the page, so each page of a column has its own cache entry and
        // stored update time.
        final String cacheKey = StringUtils.buildReaderKey("query_novel_list_by_filter", page, columnsId);
        // The page is captured so that the replace-or-append choice and the next page number both
        // use the page this request asked for. For example, a cache emission and then a network
        // emission for page 2 each set page to 3, rather than advancing it twice.
        final int requestPage = page;
        // A one-element array lets the anonymous observer set this flag; it is shared by the cache
        // and network emissions of this single request.
        final boolean[] applied = {false};

        String updateTime = PreferenceHelper.getInstance().getString(cacheKey);
        // 20 is the page size. updateTime is the value stored under this key by the last accepted
        // result, so it differs per page and per column.
        QueryNovelListByFilterReq req = new QueryNovelListByFilterReq(page, 20, updateTime, columnsId, sortType);
        LogUtils.logInfo("queryList", req.toString());
        Observable<QueryContentListResp<NovelList>> fromNet = api.queryNovelListByFilter(req)
                .compose(RxCacheHelper.cacheTransformer(cacheKey));
        Observable<QueryContentListResp<NovelList>> fromCache = RxCacheHelper.fromCache(
                cacheKey, new TypeToken<QueryContentListResp<NovelList>>() {
                }.getType());
        // 先读缓存，再请求网络
        Observable<QueryContentListResp<NovelList>> observales = Observable.concat(fromCache, fromNet);


        // concat subscribes to the network source only after the cache source completes, so cached
        // rows always reach the view before network rows.
        observales.observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<QueryContentListResp<NovelList>>() {

            @Override
            public void onSubscribe(@NonNull Disposable d) {
                if (d != null)
                    LogUtils.logInfo(tag, d.toString());
            }

            @Override
            public void onNext(@NonNull QueryContentListResp<NovelList> resp) {
                if (resp != null) {
                    ServerTime.getInstance().sync(resp.getNow());
                }
                // Responses whose flag or has_new is false are skipped entirely: no time is
                // stored, the adapter is not updated and onSuccess is not called, so the view
                // hears only onComplete.
                if (null != resp && resp.isFlag() && resp.has_new()) {
                    LogUtils.logTest(String.valueOf(page));

                    PreferenceHelper.getInstance().put(cacheKey, resp.getNow());
                    // The adapter receives the requested page number, so page 1 replaces the list and a
                    // later page is appended once; page is advanced below.
                    if (requestPage == 1 || !applied[0]) {
                        adapter.updateList(resp.getData(), requestPage);
                        applied[0] = true;
                    }

                    // The page advances when the server reports more data.
                    if (resp.has_more()) {
                        // Example: a request for page 2 with has_more true sets page to 3; with
                        // has_more false, page stays at 2, so the next loadMore asks for page 2
                        // again.
                        page = requestPage + 1;
                    }
                    int size = 0;
                    if (resp.getData() != null) {
                        size = resp.getData().size();
                    }
                    BaseResult result = new BaseResult(resp.has_more(), true);
                    // BaseResult fields are reused here: the error code carries the page and code
                    // carries the number of items received.
                    result.setPage(page);
                    result.setCode(size);
                    if (null != mView && mView instanceof ProfileView) {
                        mView.onSuccess(result);
                    }

                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // A failed first load empties the adapter and resets page to 1, while a failed
                // load-more keeps the rows and the current page.
                if (!loadMore) {
                    ObservableArrayList<NovelInfo> list = new ObservableArrayList<>();
                    adapter.updateList(list, page);
                    page = 1;
                }
                BaseResult result = new BaseResult();
                result.setMessage(e.getMessage());
                result.setData(page);
                if (null != mView && mView instanceof ProfileView) {
                    mView.onError(result);
                }
            }

            @Override
            public void onComplete() {
                if (null != mView && mView instanceof ProfileView) {
                    (mView).onComplete();
                }
            }
        });
    }

    public void resetValues() {
        page = 1;


        // The new NovelList is not handed to the adapter, which keeps the instance it was given in
        // initAdapter; an empty list is kept as it is.
        if (novelList != null && novelList.size() != 0) {
            novelList = new NovelList();
        }
    }

    public void setmColumnsId(String mColumnsId) {
        this.columnsId = mColumnsId;
    }
}
