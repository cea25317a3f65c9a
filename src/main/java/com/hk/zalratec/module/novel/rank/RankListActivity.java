/*
 * Shows a ranked list of novels for one column named in the launching intent, with a row of sort
 * tags, pull-to-refresh and load more. Setup reads the column id, hands it to RankListPresenter,
 * builds the sort tags from the presenter's parsed filters, then posts an automatic refresh. Each
 * refresh, tag tap or reload resets the presenter and queries page one, while load more queries
 * the presenter's current page. The presenter reports back through onSuccess, onError and
 * onComplete, which switch the empty or network-error page and stop the refresh indicators.
 * mLoadingMore and mOnNexted carry state from a request to its callback.
 */
package com.hk.zalratec.module.novel.rank;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import androidx.annotation.RequiresApi;
import androidx.databinding.BindingAdapter;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableArrayList;

import adapters.RecommendNovelAdapter;
import adapters.ScreeningWordAdapter;

import com.hk.draberex.bean.NovelInfo;
import com.hk.draberex.bean.TagCateModel;
import com.hk.draberex.mvp.BaseMvpActivity;
import com.hk.draberex.mvp.BaseResult;
import com.hk.zalratec.R;
import com.hk.zalratec.databinding.ActivityNovelListBinding;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.common.LogUtils;
import app.util.NetworkUtils;
import app.common.ToastUtils;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import app.mvp.view.ProfileView;


import java.util.ArrayList;
import java.util.List;

public class RankListActivity extends BaseMvpActivity<ProfileView, RankListPresenter>
        implements ProfileView, OnRefreshListener, OnLoadMoreListener, View.OnClickListener {
    private ActivityNovelListBinding mBinding;
    private String mColumnsId = "";
    /**
     * Becomes true after the first successful response and is never cleared, so a later failure
     * keeps the list on screen instead of showing the error page.
     */
    private boolean mOnNexted;
    /**
     * True only while a load-more request is pending; every other request path and every callback
     * clears it, so onSuccess can tell an empty extra page from an empty first page.
     */
    private boolean mLoadingMore;

    /**
     * Binding adapter for the novel_list_items attribute: it installs a RecommendNovelAdapter only
     * when the list has items and the ListView has no adapter yet, so later calls with a changed
     * list keep the existing adapter.
     */
    @BindingAdapter("novel_list_items")
    public static void bindNovelList(ListView listView, ObservableArrayList<NovelInfo> novelInfos) {
        if (null != novelInfos && !novelInfos.isEmpty()) {
            if (null == listView.getAdapter()) {
                listView.setAdapter(new RecommendNovelAdapter(novelInfos));
            }
        }
    }

    private void hideDefaultPage() {
        mBinding.defaultPageLayout.setVisibility(View.GONE);
    }

    /**
     * Picks the empty-list look, with the reload button hidden, when the network is up, and the
     * network-error look otherwise.
     */
    private void showDefaultPage() {
        mBinding.defaultPageLayout.setVisibility(View.VISIBLE);
        if (NetworkUtils.isNetworkAvailable()) {
            mBinding.ivDefaultPage.setImageResource(R.mipmap.pic_column_empty);
            mBinding.tvDefaultPageTip.setText(getText(R.string.default_page_empty));
            mBinding.tvDefaultPageReloading.setVisibility(View.GONE);
        } else {
            mBinding.ivDefaultPage.setImageResource(R.mipmap.pic_network_error);
            mBinding.tvDefaultPageTip.setText(getText(R.string.default_empty_network_error));
        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarDarkFont(true, 0.2f).init();
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void initViewAndData() {
        // The column name becomes the title and the column id is passed to the presenter; with no
        // such extra, getStringExtra gives null.
        Intent intent = getIntent();
        mBinding.tvTitle.setText(intent.getStringExtra("columns_name"));
        mColumnsId = intent.getStringExtra("columns_id");

        mBinding.ivBack.setOnClickListener(this);
        mBinding.tvDefaultPageReloading.setOnClickListener(this);
        mBinding.ptrNovelList.setOnRefreshListener(this);
        mBinding.ptrNovelList.setOnLoadMoreListener(this);
        // initAdapter must run before any query, because the presenter's onNext writes into the
        // adapter it creates.
        mPresenter.initAdapter();
        mPresenter.setmColumnsId(mColumnsId);
        popularityList = mPresenter.getTagCateModels();
        popularityTagCateAdapter = new ScreeningWordAdapter(this, popularityList);
        // Tapping a sort tag stores its category id as the sort type, marks it selected and
        // restarts from page one.
        mBinding.tagPopularity.setOnTagClickListener((view, position, parent) -> {
            mPresenter.setmSortType(popularityTagCateAdapter.getItem(position).getCateId());
            popularityTagCateAdapter.setSelectedPosition(position);
            mLoadingMore = false;
            mPresenter.resetValues();
            mPresenter.queryList();
            return false;
        });
        mBinding.tagPopularity.setAdapter(popularityTagCateAdapter);
        mBinding.tagPopularity.setMaxSelectCount(1);
        // The first tag is selected and its id used as the initial sort; if the filter list parsed
        // empty, sort type 1 is used.
        popularityTagCateAdapter.setSelectedPosition(0);
        if (popularityList != null && !popularityList.isEmpty()) {
            mPresenter.setmSortType(popularityList.get(0).getCateId());
        } else {
            mPresenter.setmSortType(1);
        }

        // Posting with no delay queues autoRefresh on the view's message queue, so it runs after
        // this setup method returns.
        mBinding.ptrNovelList.postDelayed(() -> mBinding.ptrNovelList.autoRefresh(), 0);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        // The back icon closes the screen; the reload button restarts from page one the same way a
        // pull to refresh does.
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.tv_default_page_reloading) {
            mLoadingMore = false;
            mPresenter.resetValues();
            mPresenter.queryList();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onComplete() {
        super.onComplete();
        mBinding.ptrNovelList.finishRefresh();
        mBinding.ptrNovelList.finishLoadMore();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * A failed request shows the default page only before any success, always toasts the network
     * error and stops both indicators.
     */
    @Override
    public void onError(BaseResult result2) {
        super.onError(result2);
        mLoadingMore = false;
        if (!mOnNexted) {
            showDefaultPage();
        }
        ToastUtils.showShortToast(getString(R.string.net_error));
        mBinding.ptrNovelList.finishRefresh();
        mBinding.ptrNovelList.finishLoadMore();
    }

    @Override
    public void onLoadMore(RefreshLayout pullToRefreshView) {
        // Marks the request as a load more so an empty reply does not replace the list with the
        // default page; the page index is whatever the presenter last advanced it to.
        mLoadingMore = true;
        mPresenter.queryList();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private ScreeningWordAdapter popularityTagCateAdapter;
    private List<TagCateModel> popularityList = new ArrayList<>();

    /**
     * A pull to refresh cancels any pending query and resets the page index before asking for page
     * one.
     */
    @Override
    public void onRefresh(RefreshLayout pullToRefreshView) {
        mLoadingMore = false;
        mPresenter.resetValues();
        mPresenter.queryList();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSuccess(BaseResult result2) {
        super.onSuccess(result2);
        mOnNexted = true;
        // The presenter puts the item count of the returned page in the result's code, so dataSize
        // is the number of novels just received.
        int dataSize = result2.getCode();
        LogUtils.logInfo("onSuccess", "data size is " + dataSize);
        // A response with zero items shows the default page, unless it answered a load more.
        if (0 == dataSize && !mLoadingMore) {
            showDefaultPage();
        } else if (0 != dataSize) {
            hideDefaultPage();
        }
        mLoadingMore = false;
        mBinding.ptrNovelList.setNoMoreData(!result2.isSuccess());

    }

    /**
     * The layout and binding are created here, and mBinding is assigned nowhere else, so
     * initViewAndData depends on this running first.
     */
    @Override
    public RankListPresenter initPresenter() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_novel_list);
        return new RankListPresenter(mBinding);
    }
}
