/*
 * Pages through novels that match a column, keyword, filter, sort and status, collecting pages of
 * 20 into one list that is shown again in full after each response. pageNum is the next page to
 * request and advances only when the server reports more data. Every setter except the column
 * setter resets paging, clears the list and tells the view to reset. getTagCateModels separately
 * parses sort options from a stored string.
 */
package com.hk.zalratec.presenter;

import com.hk.draberex.bean.NovelList;
import com.hk.draberex.bean.TagCateModel;
import com.hk.draberex.mvp.BasePresenter;
import com.hk.draberex.mvp.BaseResult;
import com.hk.zalratec.api.ReaderApi;
import com.hk.zalratec.service.req.QueryContentListByFilterReq;
import com.hk.zalratec.service.resp.QueryContentListResp;
import com.hk.zalratec.support.ServerTimeManager;
import com.hk.zalratec.view.NovelListView;

import app.network.ApiClient;
import app.util.Logger;
import app.common.PreferenceHelper;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类筛选
 */
public class NovelFilterPresenter extends BasePresenter<NovelListView> {

    private final String tag = NovelFilterPresenter.class.getSimpleName();

    /**
     * Next page to send; starts at 1 and is also handed to the view as the result total.
     */
    private int pageNum = 1;
    /**
     * Collects every loaded page; getNovelList returns this same instance.
     */
    private NovelList novelList = new NovelList();
    private ReaderApi novelApi;
    private String keyword = "";
    private Integer filterType = 1;
    private Integer sortType = 1;
    private Integer statusFilter = 0;
    private String columnsId;


    public NovelFilterPresenter() {
        novelApi = ApiClient.getInstance().create(ReaderApi.class);
    }

    /**
     * Parses 'id|label' pairs separated by commas, with two default entries when nothing is
     * stored. Pairs that do not split into exactly two parts are skipped. A non-numeric id stops
     * parsing and keeps the entries read so far, so '1|A,x|B' yields only id 1 with label A.
     */
    public List<TagCateModel> getTagCateModels() {
        List<TagCateModel> tagCateModels = new ArrayList<>();
        try {
            String tagCate = PreferenceHelper.getInstance().getString("cate_filters", "1|人气最高,2|评分最高");
            if (tagCate.contains(",")) {
                String[] list = tagCate.split(",");
                for (String item : list) {
                    if (item.contains("|")) {
                        String[] temp = item.split("\\|");
                        if (temp.length == 2) {
                            TagCateModel model = new TagCateModel(Integer.valueOf(temp[0]), temp[1]);
                            tagCateModels.add(model);
                        }
                    }
                }
            } else if (tagCate.contains("|")) {
                String[] temp = tagCate.split("\\|");
                if (temp.length == 2) {
                    TagCateModel model = new TagCateModel(Integer.valueOf(temp[0]), temp[1]);
                    tagCateModels.add(model);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return tagCateModels;
    }

    public NovelList getNovelList() {
        return novelList;
    }

    public void queryList() {
        // The page size is fixed at 20, and the current filter fields are read at call time.
        QueryContentListByFilterReq req = new QueryContentListByFilterReq(pageNum,
                20, columnsId, keyword, filterType, sortType, statusFilter);
        Logger.info("queryList", req.toString());
        novelApi.queryCategoryContentByFilter(req)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<QueryContentListResp<NovelList>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        if (disposable != null) {
                            Logger.info(tag, disposable.toString());
                        }
                    }

                    @Override
                    public void onNext(QueryContentListResp<NovelList> resp) {
                        if (resp != null) {
                            ServerTimeManager.getInstance().sync(resp.getNow());
                        }
                        // A false flag leaves the list and the page number untouched and sends no
                        // result; only onComplete follows.
                        if (resp != null && resp.isFlag()) {
                            Logger.logTest(String.valueOf(pageNum));
                            // pageNum advances only when more data exists, so a queryList call
                            // after the last page requests that same page again.
                            if (resp.has_more()) {
                                pageNum++;
                            }
                            if (resp.getData() != null && !resp.getData().isEmpty()) {
                                novelList.addAll(resp.getData());
                            }
                            if (mView != null) {
                                mView.showNovels(novelList);
                            }
                            // The result carries has_more, the next page number as total, and this
                            // page's item count as code; page 1 returning 20 items with more to
                            // come gives total 2 and code 20.
                            int count = 0;
                            if (resp.getData() != null) {
                                count = resp.getData().size();
                            }
                            BaseResult baseResult = new BaseResult(resp.has_more(), true);
                            baseResult.setTotal(pageNum);
                            baseResult.setCode(count);
                            if (mView != null && mView instanceof NovelListView) {
                                ((NovelListView) mView).onSuccess(baseResult);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        BaseResult baseResult = new BaseResult();
                        baseResult.setMessage(e.getMessage());
                        // An error restarts paging at page 1 only while no novels are loaded, so a
                        // retry continues after the pages already in the list. That page number is
                        // passed as the result data.
                        if (novelList.isEmpty()) {
                            pageNum = 1;
                        }
                        baseResult.setData(pageNum);
                        if (mView != null && mView instanceof NovelListView) {
                            ((NovelListView) mView).onError(baseResult);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (mView != null && mView instanceof NovelListView) {
                            ((NovelListView) mView).onComplete();
                        }

                    }
                });
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
        resetValues();
    }

    /**
     * Clears the paging state; the view is told to reset only when one is attached.
     */
    public void resetValues() {
        pageNum = 1;
        novelList.clear();
        if (mView != null) {
            mView.resetList();
        }
    }

    public void setStatusFilter(Integer statusFilter) {
        this.statusFilter = statusFilter;
        resetValues();
    }

    /**
     * Unlike the other setters, this one does not reset paging, so call resetValues before
     * querying if earlier results should be dropped.
     */
    public void setmColumnsId(String mColumnsId) {
        this.columnsId = mColumnsId;
    }

    public void setmSortType(Integer sortType) {
        this.sortType = sortType;
        resetValues();
    }

    public void setFilterType(Integer filterType) {
        this.filterType = filterType;
        resetValues();
    }

}
