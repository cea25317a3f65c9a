/*
 * Loads one channel's column layout and pages it locally, two columns at a time. queryList needs a
 * prior setColumnId, and it creates the API service, resets paging and sends the request.
 * queryColumnsIndexList then filters the returned columns and may put a banner pseudo-column
 * first. It stores them in columnsModels and calls loadMore, which passes a growing prefix of that
 * list to the view. queryClassicList fetches a replacement novel list for one column and hands it
 * to the view through refreshClassicList. Results are observed on the main thread, and each
 * callback checks mView before using it.
 */
package com.hk.zalratec.module.discovery.item;

import b.c.a.d.HttpClient;
import b.c.a.d.CdnManager;
import b.c.a.f.PhoneNumberValidator;
import b.c.a.f.LogUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import com.hk.draberex.bean.BannerModel;
import com.hk.draberex.bean.ColumnsModel;
import com.hk.draberex.bean.EntryModel;
import com.hk.draberex.bean.NovelList;
import com.hk.draberex.bean.RecommendModel;
import com.hk.draberex.mvp.BasePresenter;
import com.hk.draberex.mvp.PageResult;
import com.hk.draberex.net.resp.BaseResp;
import com.hk.zalratec.k.AppConfigManager;
import api.BizApiService;
import com.hk.zalratec.service.req.DiscoveryItemReq;
import com.hk.zalratec.service.req.QueryIndexRandomNovelListReq;
import com.hk.zalratec.service.resp.QueryContentListResp;

import java.util.ArrayList;
import java.util.List;

public class BookStoreItemPresenter extends BasePresenter<BookStoreItemView> {

    private final String TAG = BookStoreItemPresenter.class.getSimpleName();
    /**
     * Number of extra columns each loadMore call reveals.
     */
    private static final int MAX_PAGE_SIZE = 2;

    /**
     * Created only in queryList, so queryClassicList relies on queryList having run first.
     */
    private BizApiService mBizApiService;
    private String columnId;
    /**
     * One-based page that the next loadMore call will reveal. queryList resets it to 1.
     */
    private int currPage = 1;
    /**
     * The whole filtered column list from the last successful response. loadMore only slices it
     * and never fetches.
     */
    private List<ColumnsModel> columnsModels = new ArrayList<>();


    /**
     * 刷新经典小说
     */
    private void refreshClassicList(NovelList list) {
        // Gives the list to the view and then reports success. queryClassicList's onNext reports
        // success once more after this, so the view receives two onSuccess calls per classic
        // response.
        if (mView != null) {
            mView.setClassicList(list);
            PageResult result = new PageResult<>(false, true);
            result.setData(list);
            mView.onSuccess(result);
        }
    }

    /**
     * 每次多显示 MAX_PAGE_SIZE 个栏目
     */
    public void loadMore() {
        if (mView != null) {
            int toIndex = columnsModels.size();
            // Worked example with 5 columns: the first call gives indexNum 2, currPage becomes 2
            // and 2 columns are shown. The next call gives 4, currPage becomes 3 and 4 columns are
            // shown. The third call gives 6, which is not below 5, so all 5 are shown with
            // has_more false and currPage stays 3.
            int indexNum = (currPage - 1) * MAX_PAGE_SIZE + MAX_PAGE_SIZE;
            boolean has_more = false;
            if (indexNum < toIndex) {
                has_more = true;
                currPage++;
                toIndex = indexNum;
            } else {
                has_more = false;
            }

            // subList returns a view of columnsModels starting at index 0, so each call sends all
            // earlier columns plus the new ones.
            List<ColumnsModel> modelList = columnsModels.subList(0, toIndex);
            mView.showColumns(modelList, has_more);
            PageResult<ColumnsModel> result = new PageResult<>(false, true);
            mView.onSuccess(result);
        }
    }

    /**
     * 查询分类列表
     */
    public void queryClassicList(String columnId, int pos) {
        // The request carries the column id and the position reported by the adapter.
        QueryIndexRandomNovelListReq req = new QueryIndexRandomNovelListReq(columnId, pos);
        LogUtils.print(req.toString());

        mBizApiService.queryIndexRandomNovelList(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<QueryContentListResp<NovelList>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        if (d != null) {
                            LogUtils.e(TAG, d.toString());
                        }
                    }

                    @Override
                    public void onNext(QueryContentListResp<NovelList> resp) {
                        // Every response updates the server time and the CDN addresses before the
                        // view is updated.
                        AppConfigManager.getInstance().setServerTime(resp.getNow());
                        CdnManager.getInstance().setCdnAddrs(resp.getI_cdn_use_addrs());
                        refreshClassicList(resp.getData());
                        // A null data list counts as a total of 0.
                        int totalSize = resp.getData() != null ? resp.getData().size() : 0;
                        PageResult<ColumnsModel> result = new PageResult<>(resp.has_more(), true);
                        result.setTotal(totalSize);
                        if (mView != null) {
                            mView.onSuccess(result);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        PageResult<ColumnsModel> result = new PageResult<>();
                        result.setMessage(e.getMessage());
                        if (mView != null) {
                            mView.onError(result);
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

    /**
     * Takes an already built request, so queryList decides what is fetched and this method only
     * handles the response.
     */
    public void queryColumnsIndexList(Observable<BaseResp<RecommendModel>> modelL) {
        modelL
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResp<RecommendModel>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        if (d != null) {
                            LogUtils.e(TAG, "Disposable:" + d.toString());
                        }

                    }

                    @Override
                    public void onNext(BaseResp<RecommendModel> resp) {
                        // When mView is null the response is dropped entirely. When the response
                        // itself is null the view gets an error with the message "数据为空".
                        if (mView != null && resp != null) {
                            AppConfigManager.getInstance().setServerTime(resp.getNow());
                            CdnManager.getInstance().setCdnAddrs(resp.getI_cdn_use_addrs());
                            // A false flag turns the response message into an error. A true flag
                            // with null data calls neither showColumns nor onError.
                            if (resp.isFlag()) {
                                if (resp.getData() != null) {
                                    // Cleared first, so a refresh replaces the old columns instead
                                    // of adding to them.
                                    columnsModels.clear();
                                    if (resp.getData().getColumns_list() != null) {
                                        for (ColumnsModel model : resp.getData().getColumns_list()) {
                                            // Columns with show types 8, 9, 10 and 11 are dropped.
                                            if (model.getShow_type() == 8
                                                    || model.getShow_type() == 9
                                                    || model.getShow_type() == 10
                                                    || model.getShow_type() == 11) {
                                                continue;
                                            }
                                            columnsModels.add(model);
                                        }
                                    }
                                    //头部banner
                                    List<BannerModel> bannerList = resp.getData().getBanner_list();
                                    List<EntryModel> entryList = resp.getData().getEntry_list();
                                    // A pseudo-column with show_type 998 is put at index 0 when
                                    // either the banner list or the entry list is non-empty. It
                                    // counts toward the first page: with 3 real columns plus the
                                    // banner, the first loadMore shows the banner and one column.
                                    if (
                                            ((bannerList != null
                                                    && !bannerList.isEmpty()) || (entryList != null && !entryList.isEmpty()))
                                    ) {
                                        ColumnsModel bannerColumn = new ColumnsModel();
                                        bannerColumn.setShow_type(998);
                                        bannerColumn.setBanner_list(bannerList);
                                        bannerColumn.setEntry_list(entryList);
                                        columnsModels.add(0, bannerColumn);
                                    }

                                    // Runs with currPage already reset to 1 by queryList, so the
                                    // view receives the first page.
                                    loadMore();
                                    LogUtils.e(TAG,"==================loadMore=======================");
                                }
                            } else {
                                if (mView != null) {
                                    mView.onError(new PageResult(resp.getMsg()));
                                }
                            }
                        } else {
                            if (mView != null) {
                                mView.onError(new PageResult("数据为空"));
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (mView != null) {
                            mView.onError(new PageResult(e.getMessage()));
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

    public void queryList() {
        // Without a column id there is no request and paging is not reset.
        if (PhoneNumberValidator.isEmpty(columnId)) {
            return;
        }
        currPage = 1;
        // A new service instance is created on every refresh.
        mBizApiService = HttpClient.getInstance().create(BizApiService.class);
        DiscoveryItemReq req = new DiscoveryItemReq(columnId);
        LogUtils.e(TAG, "Disposable:" + req.toString());
        Observable<BaseResp<RecommendModel>> subscribe = mBizApiService.queryDiscoveryItem(req);
        queryColumnsIndexList(subscribe);
    }

    public void setColumnId(String columnId) {
        this.columnId = columnId;
    }

}
