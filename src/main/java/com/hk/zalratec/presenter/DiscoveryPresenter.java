/*
 * Drives two discovery flows against the reader API. loadEntryRank fetches the ranking columns and
 * passes them through loadColumnTabs, which shows them as tabs. loadNovelList fetches one column's
 * novels page by page and keeps every loaded item in one list. The page counter and that list are
 * shared between loadNovelList's callbacks, resetValues and getItems, so switching columns takes
 * resetValues and setmColumnsId before the next load. Results arrive on the Android main thread
 * and end in the view's onSuccess, onError and onComplete.
 */
package com.hk.zalratec.presenter;

import com.google.gson.reflect.TypeToken;
import com.hk.draberex.bean.CategoryInfo;
import com.hk.draberex.bean.CategoryModel;
import com.hk.draberex.bean.NovelInfo;
import com.hk.draberex.bean.NovelList;
import com.hk.draberex.mvp.BasePresenter;
import com.hk.draberex.mvp.BaseResult;
import com.hk.draberex.net.resp.BaseResp;
import com.hk.zalratec.api.ReaderApi;
import com.hk.zalratec.view.ColumnTabsView;
import com.hk.zalratec.service.req.EntryRankReq;
import com.hk.zalratec.service.req.QueryContentListReq;
import com.hk.zalratec.service.resp.QueryContentListResp;
import com.hk.zalratec.support.ServerTimeManager;

import app.network.ApiClient;
import app.util.Logger;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class DiscoveryPresenter extends BasePresenter<ColumnTabsView> {

    private ReaderApi api;
    private final String tag = DiscoveryPresenter.class.getSimpleName();
    private String columnsId;
    /**
     * Next page for loadNovelList; advanced only by responses reporting more data.
     */
    private int page = 1;
    /**
     * Every item loaded since the last resetValues, in arrival order; the same instance goes to
     * the view and out of getItems.
     */
    private List<NovelInfo> items = new ArrayList<>();

    public DiscoveryPresenter() {
        api = ApiClient.getInstance().create(ReaderApi.class);
    }

    /**
     * Subscribes to any tab source on the main thread. A flagged response with data shows the tabs
     * and reports success with no more pages. A failed flag reports the server message, and a null
     * response reports a fixed message. A flagged response with null data reports nothing from
     * onNext.
     */
    public void loadColumnTabs(Observable<BaseResp<List<CategoryInfo>>> observable, Type type) {
        observable.observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseResp<List<CategoryInfo>>>() {
            @Override
            public void onSubscribe(Disposable d) {
                if (d != null) {
                    Logger.info(tag, "Disposable:" + d.toString());
                }
            }

            @Override
            public void onNext(BaseResp<List<CategoryInfo>> resp) {
                if (resp != null) {
                    // Sync runs before the view check, so server time updates even with no view
                    // attached.
                    ServerTimeManager.getInstance().sync(resp.getNow());
                }
                if (mView != null && resp != null) {
                    if (resp.isFlag()) {
                        if (resp.getData() != null) {
                            // Second argument tells the view whether the tab list is empty.
                            mView.showColunmsTabs(resp.getData(), resp.getData().isEmpty());
                            BaseResult baseResult = new BaseResult(false, true);
                            mView.onSuccess(baseResult);
                        }
                    } else {
                        if (mView != null) {
                            mView.onError(new BaseResult(resp.getMsg()));
                        }
                    }
                } else {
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


    public void loadEntryRank() {
        EntryRankReq req = new EntryRankReq();
        Logger.info("discovery", req.toString());
        // Requests the ranking columns and routes the stream through the shared tab handling.
        loadColumnTabs(api.queryRankingColumns(req), new TypeToken<BaseResp<List<CategoryModel>>>() {
        }.getType());
    }

    public void loadNovelList() {
        // Request holds the current page, 20 items, the column id and a fixed 1.
        QueryContentListReq req = new QueryContentListReq(page, 20, columnsId, 1);
        Logger.info("queryList", req.toString());
        api.queryContentList(req).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<QueryContentListResp<NovelList>>() {
            @Override
            public void onSubscribe(Disposable d) {
                if (d != null) {
                    Logger.info(tag, d.toString());
                }
            }

            @Override
            public void onNext(QueryContentListResp<NovelList> listQueryContentListResp) {
                if (listQueryContentListResp != null) {
                    ServerTimeManager.getInstance().sync(listQueryContentListResp.getNow());
                }
                // Only a flagged response with new data and an attached view is handled; others
                // are dropped.
                if (mView != null && listQueryContentListResp != null && listQueryContentListResp.isFlag() && listQueryContentListResp.has_new()) {
                    if (listQueryContentListResp.has_more()) {
                        page++;
                    }
                    if (listQueryContentListResp.getData() != null) {
                        // Items are appended, so the view always receives the whole accumulated
                        // list: after two full pages it gets 40 items while code reports 20.
                        items.addAll(listQueryContentListResp.getData());
                    }
                    ((ColumnTabsView) mView).showRankNmovels(items);
                    int size = listQueryContentListResp.getData() != null ? listQueryContentListResp.getData().size() : 0;
                    BaseResult baseResult = new BaseResult(listQueryContentListResp.has_more(), true);
                    // Total is the page after the increment, the next one to ask for.
                    baseResult.setTotal(page);
                    baseResult.setCode(size);
                    mView.onSuccess(baseResult);
                }

            }

            @Override
            public void onError(Throwable e) {
                // A failure rewinds paging to page 1 only while no items are loaded, so a retry
                // continues after the pages already in the list.
                if (items.isEmpty()) {
                    page = 1;
                }
                BaseResult baseResult = new BaseResult();
                baseResult.setMessage(e.getMessage());
                // Data carries the page the next retry will request.
                baseResult.setData(page);
                if (mView != null && mView instanceof ColumnTabsView) {
                    ((ColumnTabsView) mView).onError(baseResult);
                }
            }

            @Override
            public void onComplete() {
                if (mView != null && mView instanceof ColumnTabsView) {
                    ((ColumnTabsView) mView).onComplete();
                }
            }

        });
    }


    /**
     * Clears the list in place, so any reference obtained from getItems empties too.
     */
    public void resetValues() {
        page = 1;
        items.clear();
    }

    public void setmColumnsId(String mColumnsId) {
        this.columnsId = mColumnsId;
    }

    public List<NovelInfo> getItems() {
        return items;
    }
}
