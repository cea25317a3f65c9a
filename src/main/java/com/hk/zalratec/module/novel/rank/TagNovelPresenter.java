/*
 * Loads novels for one tag in pages of 20 and feeds them into a RankListAdapter, with the same
 * request and page flow as RankListPresenter but through the tag query. The caller sets the tag
 * name and label id with setTag before initAdapter, since the adapter takes the tag for its
 * exposure events at construction, while each query reads the current tag and id. resetValues
 * cancels a pending query and goes back to page one; queryTagsNovelList then asks for the current
 * page and reports the next index and item count to the view. Sort choices come from the same
 * stored filter string used for columns.
 */
package com.hk.zalratec.module.novel.rank;

import android.widget.ListView;

import api.ReaderApi;

import com.hk.draberex.bean.NovelList;
import com.hk.draberex.bean.TagCateModel;
import com.hk.draberex.mvp.BasePresenter;
import com.hk.draberex.mvp.BaseResult;
import com.hk.zalratec.databinding.ActivityNovelListBinding;
import com.hk.zalratec.service.req.QueryTagNovelReq;
import com.hk.zalratec.service.resp.QueryContentListResp;

import app.common.LogUtils;
import app.common.PreferenceHelper;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import app.mvp.view.ProfileView;

import app.network.ApiClient;

import app.feedback.ServerTime;

import java.util.ArrayList;
import java.util.List;

public class TagNovelPresenter extends BasePresenter<ProfileView> {
    private final String TAG = TagNovelPresenter.class.getSimpleName();
    /**
     * Next page to request; reset to 1 by resetValues and raised only after a response that
     * reports more pages.
     */
    private int mPageIndex = 1;
    /**
     * Sent as the tag in each request and handed to the adapter when it is created.
     */
    private String tag = "";
    /**
     * Sent as the label id; it stays 0 until setTag runs.
     */
    private int id = 0;
    private Integer mSortType = 1;
    private ActivityNovelListBinding mBinding;
    private RankListAdapter mNovelListAdapter;
    private NovelList mNovelList;
    private ReaderApi mBizApiService;
    /**
     * Held so resetValues can cancel a request that has not finished.
     */
    private Disposable mQueryDisposable;

    public TagNovelPresenter(ActivityNovelListBinding binding) {
        this.mBinding = binding;
        mBizApiService = ApiClient.getInstance().create(ReaderApi.class);
    }

    /**
     * Reads the cate_filters preference, falling back to two entries with ids 1 and 2.
     */
    public List<TagCateModel> getTagCateModels() {
        List<TagCateModel> list = new ArrayList<>();
        try {
            // entries look like "id|name", separated by commas
            String s = PreferenceHelper.getInstance().getString("cate_filters", "1|人气最高,2|评分最高");
            if (s.contains(",")) {
                String[] rr = s.split(",");
                for (String r : rr) {
                    if (r.contains("|")) {
                        // Each entry must split into exactly two parts; a non-numeric id throws,
                        // ending the parse with only earlier entries kept, so "2|b,x|c" yields
                        // just id 2.
                        String[] ss = r.split("\\|");
                        if (ss.length == 2) {
                            list.add(new TagCateModel(Integer.valueOf(ss[0]), ss[1]));
                        }
                    }
                }
            } else if (s.contains("|")) {
                String[] ss = s.split("\\|");
                if (ss.length == 2) {
                    list.add(new TagCateModel(Integer.valueOf(ss[0]), ss[1]));
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    public void initAdapter() {
        mNovelList = new NovelList();
        // Built with the id and tag current at this moment; a later setTag does not update the
        // adapter.
        mNovelListAdapter = new RankListAdapter(mNovelList, id, tag);
        mBinding.novelListView.setAdapter(mNovelListAdapter);
    }

    public void queryTagsNovelList() {
        QueryTagNovelReq req = new QueryTagNovelReq(
                mPageIndex, 20, tag, mSortType);
        // The label id is not a constructor argument, so it is set on the request afterwards.
        req.label_id = id;
        LogUtils.logInfo("queryList", req.toString());
        mBizApiService.queryNovelListByTag(req)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<QueryContentListResp<NovelList>>() {
                    @Override
                    public void onComplete() {
                        if (null != mView && mView instanceof ProfileView) {
                            mView.onComplete();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // The failure result carries the exception message and the page index that
                        // was requested.
                        BaseResult result2 = new BaseResult();
                        result2.setMessage(e.getMessage());
                        result2.setData(mPageIndex);
                        if (null != mView && mView instanceof ProfileView) {
                            mView.onError(result2);
                        }
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        mQueryDisposable = d;
                        if (null != d) {
                            LogUtils.logInfo(TAG, d.toString());
                        }
                    }

                    @Override
                    public void onNext(@NonNull QueryContentListResp<NovelList> queryContentListResp) {
                        if (null != queryContentListResp) {
                            // Server time is synced from every non-null response, whatever its
                            // flags.
                            ServerTime.getInstance().sync(queryContentListResp.getNow());
                        }
                        if (null != queryContentListResp
                                && queryContentListResp.isFlag()
                                && queryContentListResp.has_new()) {
                            LogUtils.logTest(String.valueOf(mPageIndex));
                            // Page 1 replaces the rows and later pages append; the index grows
                            // only when has_more is set.
                            mNovelListAdapter.setBean(queryContentListResp.getData(), mPageIndex);
                            if (queryContentListResp.has_more()) {
                                mPageIndex++;
                            }
                            int dataSize = queryContentListResp.getData() != null ?
                                    queryContentListResp.getData().size() : 0;
                            BaseResult result2 =
                                    new BaseResult(queryContentListResp.has_more(), true);
                            // The page carries the next page index, and the code carries
                            // this page's item count.
                            result2.setPage(mPageIndex);
                            result2.setCode(dataSize);
                            if (null != mView && mView instanceof ProfileView) {
                                mView.onSuccess(result2);
                            }
                        }
                    }
                });
    }

    /**
     * Also scrolls the list to the top; rows from the previous tag or sort stay visible until a
     * page-one response reaches setBean.
     */
    public void resetValues() {
        if (null != mQueryDisposable && !mQueryDisposable.isDisposed()) {
            mQueryDisposable.dispose();
        }
        mPageIndex = 1;
        if (null != mNovelList && mNovelList.size() != 0) {
            mNovelList = new NovelList();
        }
        if (null != mNovelListAdapter) {
            mNovelListAdapter.notifyDataSetChanged();
        }
        ListView ptrListView = mBinding.novelListView;
        if (null != ptrListView) {
            ptrListView.setSelection(0);
        }
    }

    public void setTag(String tag, int id) {
        this.tag = tag;
        this.id = id;
    }

    public void setmSortType(Integer mSortType) {
        this.mSortType = mSortType;
    }
}
