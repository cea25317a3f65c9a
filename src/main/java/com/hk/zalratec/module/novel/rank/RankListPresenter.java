/*
 * Loads novels of one column in pages of 20 and feeds them into a RankListAdapter on the
 * activity's ListView. The activity calls initAdapter, sets the column id and sort type, then
 * calls resetValues and queryList for a fresh start or queryList alone for the next page.
 * Responses are delivered on the main thread; a flagged response goes into the adapter, advances
 * the page index when the server says more exist, and is reported to the view with the next page
 * index and the item count. The sort choices come from a stored preference string parsed by
 * getTagCateModels.
 */
package com.hk.zalratec.module.novel.rank;

import android.widget.ListView;

import api.ReaderApi;

import com.hk.draberex.bean.NovelList;
import com.hk.draberex.bean.TagCateModel;
import com.hk.draberex.mvp.BasePresenter;
import com.hk.draberex.mvp.BaseResult;
import com.hk.zalratec.databinding.ActivityNovelListBinding;
import com.hk.zalratec.service.req.QueryContentListByFilterReq;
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

public class RankListPresenter extends BasePresenter<ProfileView> {
    private final String TAG = RankListPresenter.class.getSimpleName();
    /**
     * The page the next query asks for; it starts at 1, returns to 1 on resetValues and grows only
     * after a page that reports more data.
     */
    private int mPageIndex = 1;

    /**
     * category, mFontType and completeType are sent with every request and no method here changes
     * them.
     */
    private String category = "";
    private Integer mFontType = 0;
    private Integer mSortType = 1;
    private Integer completeType = 0;
    private ActivityNovelListBinding mBinding;
    private RankListAdapter mNovelListAdapter;
    private NovelList mNovelList;
    private ReaderApi mBizApiService;
    private String mColumnsId;
    /**
     * Kept so resetValues can cancel a request still in flight before page one is asked for again.
     */
    private Disposable mQueryDisposable;

    public RankListPresenter(ActivityNovelListBinding binding) {
        this.mBinding = binding;
        mBizApiService = ApiClient.getInstance().create(ReaderApi.class);
    }

    /**
     * Parses the stored filter string into sort choices; with no stored value the default yields
     * ids 1 and 2.
     */
    public List<TagCateModel> getTagCateModels() {
        List<TagCateModel> list = new ArrayList<>();
        try {
            // entries look like "id|name", separated by commas
            String s = PreferenceHelper.getInstance().getString("cate_filters", "1|人气最高,2|评分最高");
            if (s.contains(",")) {
                // Entries without a bar or with other than two parts are skipped; a non-numeric id
                // throws, and the catch returns the entries parsed so far, so "1|a,x|b,3|c" gives
                // only the first entry.
                String[] rr = s.split(",");
                for (String r : rr) {
                    if (r.contains("|")) {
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
        // The adapter starts over an empty list with id 0 and a null tag, which its exposure
        // events then carry.
        mNovelListAdapter = new RankListAdapter(mNovelList, 0, null);
        mBinding.novelListView.setAdapter(mNovelListAdapter);
    }

    public void queryList() {
        QueryContentListByFilterReq req = new QueryContentListByFilterReq(
                mPageIndex, 20, mColumnsId, category, mFontType, mSortType, completeType);
        LogUtils.logInfo("queryList", req.toString());
        // Results are observed on the main thread because the callbacks update the adapter and the
        // views.
        mBizApiService.queryCategoryContentByFilter(req)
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
                        // The error result carries the exception message and the page index that
                        // failed.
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
                            // The server time is synced from any non-null response, even one that
                            // is not used for the list.
                            ServerTime.getInstance().sync(queryContentListResp.getNow());
                        }
                        // Only a response with both flags set changes the list; otherwise onNext
                        // does nothing and the view hears only onComplete.
                        if (null != queryContentListResp
                                && queryContentListResp.isFlag()
                                && queryContentListResp.has_new()) {
                            LogUtils.logTest(String.valueOf(mPageIndex));
                            // For example, the first query sends index 1, so setBean replaces the
                            // rows; if has_more is set the index becomes 2, and the next load more
                            // appends.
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
     * Cancels any pending query, returns to page one and scrolls to the top; the shown rows are
     * replaced when a page-one response reaches setBean.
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

    public void setmColumnsId(String mColumnsId) {
        this.mColumnsId = mColumnsId;
    }

    public void setmSortType(Integer mSortType) {
        this.mSortType = mSortType;
    }
}
