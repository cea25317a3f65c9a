/*
 * Loads one column's novels page by page from the reader API, pushes each page into a list adapter
 * bound to the view, and reports paging status to an ExtraView. The constructor takes the binding;
 * initAdapter must run before queryList because every callback touches the adapter. setmColumnsId
 * should run first so requests carry the column. The page counter is shared between queryList's
 * callbacks and resetValues, and responses are handled on the Android main thread.
 */
package com.hk.zalratec.presenter;

import androidx.databinding.ObservableArrayList;

import com.hk.draberex.bean.NovelInfo;
import com.hk.draberex.bean.NovelList;
import com.hk.draberex.mvp.BasePresenter;
import com.hk.draberex.mvp.BaseResult;
import com.hk.zalratec.adapter.NovelListAdapter2;
import com.hk.zalratec.api.ReaderApi;
import com.hk.zalratec.databinding.AbstractNovelListBinding;
import com.hk.zalratec.view.ExtraView;
import com.hk.zalratec.service.req.QueryDeeplinkNovelsReq;
import com.hk.zalratec.service.resp.QueryContentListResp;
import com.hk.zalratec.support.ServerTimeManager;

import app.network.ApiClient;
import app.util.Logger;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * Presenter for a paged deeplink novel list. Paging starts at page 1 with 20 items per request,
 * and page moves forward after each successful load that reports more data.
 */
public class DeeplinkListPresenter extends BasePresenter<ExtraView> {

    /**
     * Column id sent with every request; null until setmColumnsId is called.
     */
    private String columnsId;
    private ReaderApi api;
    private NovelListAdapter2 adapter;
    private final String tag = DeeplinkListPresenter.class.getSimpleName();
    private NovelList novels;
    /**
     * Next page to request; also handed to the adapter as the page being loaded and reported back
     * to the view as its total.
     */
    private int page = 1;
    private AbstractNovelListBinding binding;

    public DeeplinkListPresenter(AbstractNovelListBinding binding) {
        this.binding = binding;
        api = ApiClient.getInstance().create(ReaderApi.class);
    }

    /**
     * Creates a fresh list and adapter and attaches them to the list view; queryList dereferences
     * the adapter, so this call has to come first.
     */
    public void initAdapter() {
        novels = new NovelList();
        adapter = new NovelListAdapter2(novels);
        binding.novelListView.setAdapter(adapter);
    }

    public void queryList(final boolean loadMore) {
        QueryDeeplinkNovelsReq req = new QueryDeeplinkNovelsReq(page, 20,columnsId);
        Logger.info("queryList", req.toString());
        api.queryDeeplinkNovels(req).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<QueryContentListResp<NovelList>>() {
            @Override
            public void onNext(QueryContentListResp<NovelList> listQueryContentListResp) {
                if (listQueryContentListResp != null) {
                    // Server time is synced from any non-null response, even one whose flag is
                    // false.
                    ServerTimeManager.getInstance().sync(listQueryContentListResp.getNow());
                }
                // Only a flagged response with new data reaches the adapter and view; any other
                // response is dropped without a view callback here.
                if (listQueryContentListResp != null && listQueryContentListResp.isFlag() && listQueryContentListResp.has_new()) {
                    Logger.logTest(String.valueOf(page));
                    // The adapter gets the page just requested, before it is advanced.
                    adapter.updateNovels(listQueryContentListResp.getData(), page);
                    // Page advances whenever more data is left, after a refresh as after a
                    // load-more, so the next load-more asks for the following page.
                    if (listQueryContentListResp.has_more()) {
                        page++;
                    }
                    int size = listQueryContentListResp.getData() != null ? listQueryContentListResp.getData().size() : 0;
                    BaseResult baseResult = new BaseResult(listQueryContentListResp.has_more(), true);
                    // Total carries the page after the increment and code the item count: page 1
                    // returning 20 items with more left gives total 2 and code 20.
                    baseResult.setTotal(page);
                    baseResult.setCode(size);
                    if (mView != null && mView instanceof ExtraView) {
                        ((ExtraView) mView).onSuccess(baseResult);
                    }
                }
            }

            @Override
            public void onError(Throwable throwable) {
                // A failed refresh clears the adapter, still passing the old page, then rewinds to
                // page 1; a failed load-more keeps both the list and the page.
                if (!loadMore) {
                    ObservableArrayList<NovelInfo> novels = new ObservableArrayList<>();
                    adapter.updateNovels(novels, page);
                    page = 1;
                }
                BaseResult baseResult = new BaseResult();
                baseResult.setMessage(throwable.getMessage());
                // Data is the page after any rewind.
                baseResult.setData(page);
                if (mView != null && mView instanceof ExtraView) {
                    ((ExtraView) mView).onError(baseResult);
                }
            }

            @Override
            public void onComplete() {
                if (mView != null && mView instanceof ExtraView) {
                    ((ExtraView) mView).onComplete();
                }
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                if (disposable != null) {
                    Logger.info(tag, disposable.toString());
                }
            }
        });
    }

    /**
     * Rewinds paging and replaces the list field only when it holds items; the adapter itself is
     * not touched here.
     */
    public void resetValues() {
        page = 1;
        if (novels != null && novels.size() != 0) {
            novels = new NovelList();
        }
    }

    public void setmColumnsId(String mColumnsId) {
        this.columnsId = mColumnsId;
    }
}
