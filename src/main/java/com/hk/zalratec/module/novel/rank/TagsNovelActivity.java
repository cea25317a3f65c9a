/*
 * Shows a list of novels for one tag column, with a row of selectable sort tags above a
 * pull-to-refresh list. The presenter owns the query, the tag list and the list adapter. This
 * activity feeds it the column from the launching intent, the chosen sort type and reset calls,
 * and reacts to its success, error and complete callbacks. Refresh, tag clicks and the reload
 * button all reset the presenter and query from the start, while load-more queries again without
 * resetting. mLoadingMore and mOnNexted decide when the empty or network-error page appears.
 */
package com.hk.zalratec.module.novel.rank;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.RequiresApi;
import androidx.databinding.DataBindingUtil;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import com.hk.draberex.bean.TagCateModel;
import com.hk.draberex.mvp.BaseMvpActivity;
import com.hk.draberex.mvp.BaseResult;
import com.hk.zalratec.R;
import com.hk.zalratec.databinding.ActivityNovelListBinding;

import app.mvp.view.ProfileView;

import app.common.LogUtils;
import app.util.NetworkUtils;
import app.common.ToastUtils;

import adapters.ScreeningWordAdapter;

import java.util.ArrayList;
import java.util.List;

public class TagsNovelActivity extends BaseMvpActivity<ProfileView, TagNovelPresenter> implements ProfileView, OnRefreshListener, OnLoadMoreListener, View.OnClickListener {

    private ActivityNovelListBinding mBinding;
    /**
     * Replaced in initViewAndData by the list the presenter returns, so the adapter and the
     * default sort type both read that list.
     */
    private List<TagCateModel> popularityList = new ArrayList<>();
    private ScreeningWordAdapter popularityTagCateAdapter;
    /**
     * Set on the first success and never cleared, so once any result has arrived, later errors
     * only show a toast and do not cover the list with the default page.
     */
    private boolean mOnNexted;
    /**
     * True only for a load-more request; onSuccess uses it to keep an empty later page from
     * replacing already loaded items with the empty page.
     */
    private boolean mLoadingMore;

    private void hideDefaultPage() {
        mBinding.layoutDefaultPage.setVisibility(View.GONE);
    }

    /**
     * With a network it shows the empty picture and hides the reload button. Without one it shows
     * the network-error picture and leaves the reload button's visibility as it was.
     */
    private void showDefaultPage() {
        mBinding.layoutDefaultPage.setVisibility(View.VISIBLE);
        if (NetworkUtils.isNetworkAvailable()) {
            mBinding.ivDefaultPage.setImageResource(R.mipmap.pic_column_empty);
            mBinding.tvDefaultPageTip.setText(getText(R.string.default_page_empty));
            mBinding.tvDefaultPageReloading.setVisibility(View.GONE);
        } else {
            mBinding.ivDefaultPage.setImageResource(R.mipmap.pic_network_error);
            mBinding.tvDefaultPageTip.setText(getText(R.string.default_empty_network_error));
        }

    }

    /**
     * Passes column id 0, the same value initViewAndData falls back to when the extra is missing.
     */
    public static void startMethod(Context context, String columnsTitle) {
        startMethod(context, columnsTitle, 0);
    }

    public static void startMethod(Context context, String columnsTitle, int columnsId) {
        Intent intent = new Intent(context, TagsNovelActivity.class);
        intent.putExtra("columns_name", columnsTitle);
        intent.putExtra("columns_id", columnsId);
        context.startActivity(intent);
    }

    @Override
    public TagNovelPresenter initPresenter() {
        // The content view is bound here because the presenter is built with the binding, so
        // mBinding exists before initViewAndData runs.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_novel_list);
        return new TagNovelPresenter(mBinding);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarDarkFont(true, 0.2f).init();
    }

    @RequiresApi(api = 23)
    @Override
    protected void initViewAndData() {
        Intent intent = getIntent();
        String columnsName = intent.getStringExtra("columns_name");
        int columnsId = intent.getIntExtra("columns_id", 0);
        mBinding.tvTitle.setText(columnsName);
        mBinding.ivBack.setOnClickListener(this);
        mBinding.tvDefaultPageReloading.setOnClickListener(this);
        mBinding.refreshLayout.setOnRefreshListener(this);
        mBinding.refreshLayout.setOnLoadMoreListener(this);
        // setTag has to come before initAdapter, and the tag list is read only after initAdapter
        // has run.
        mPresenter.setTag(columnsName, columnsId);
        mPresenter.initAdapter();
        popularityList = mPresenter.getTagCateModels();
        popularityTagCateAdapter = new ScreeningWordAdapter(this, popularityList);
        // A tag click switches the sort type to that tag's category id, marks it selected and
        // reloads from the start, the same steps a refresh takes.
        mBinding.tagFlowLayout.setOnTagClickListener((view, position, parent) -> {
            mPresenter.setmSortType(popularityTagCateAdapter.getItem(position).getCateId());
            popularityTagCateAdapter.setSelectedPosition(position);
            mLoadingMore = false;
            mPresenter.resetValues();
            mPresenter.queryTagsNovelList();
            return false;
        });
        mBinding.tagFlowLayout.setAdapter(popularityTagCateAdapter);
        mBinding.tagFlowLayout.setMaxSelectCount(1);
        // Selection starts on the first tag; the sort type falls back to 1 when the presenter
        // returns a null or empty tag list.
        popularityTagCateAdapter.setSelectedPosition(0);
        if (null != popularityList && !popularityList.isEmpty()) {
            mPresenter.setmSortType(popularityList.get(0).getCateId());
        } else {
            mPresenter.setmSortType(1);
        }
        // Posting with zero delay runs autoRefresh after the current setup has finished, and the
        // refresh it starts calls onRefresh for the first query.
        mBinding.refreshLayout.postDelayed(() -> mBinding.refreshLayout.autoRefresh(), 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        mLoadingMore = false;
        mPresenter.resetValues();
        mPresenter.queryTagsNovelList();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        mLoadingMore = true;
        mPresenter.queryTagsNovelList();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.iv_back) {
            finish();
        } else if (viewId == R.id.tv_default_page_reloading) {
            mLoadingMore = false;
            mPresenter.resetValues();
            mPresenter.queryTagsNovelList();
        }
    }

    @Override
    public void onSuccess(BaseResult result2) {
        super.onSuccess(result2);
        mOnNexted = true;
        // The result's code is read as the number of items. 0 shows the empty page unless a
        // load-more page came back, and any other value hides it.
        int dsize = result2.getCode();
        LogUtils.logInfo("onSuccess", "data size is " + dsize);
        if (dsize == 0 && !mLoadingMore) {
            showDefaultPage();
        } else if (dsize != 0) {
            hideDefaultPage();
        }
        // A result that does not report success closes load-more, so paging stops until the next
        // refresh resets it.
        mBinding.refreshLayout.setNoMoreData(!result2.isSuccess());
    }

    @Override
    public void onError(BaseResult result2) {
        super.onError(result2);
        // Before any success this shows the default page: the network-error picture when offline,
        // the empty picture otherwise. Both refresh and load-more indicators are stopped here, so
        // neither keeps spinning after a failed request.
        if (!mOnNexted) {
            showDefaultPage();
        }
        ToastUtils.showShortToast(getString(R.string.net_error));
        mBinding.refreshLayout.finishRefresh();
        mBinding.refreshLayout.finishLoadMore();
    }

    @Override
    public void onComplete() {
        super.onComplete();
        mBinding.refreshLayout.finishRefresh();
        mBinding.refreshLayout.finishLoadMore();
    }
}
