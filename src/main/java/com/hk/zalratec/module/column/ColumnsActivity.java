/*
 * Shows a paged, pull-to-refresh list of novels for one column whose id and title arrive in the
 * launching Intent. The layout binding is handed to ColumnsPresenter, which owns the list adapter
 * and runs the queries. Refresh, load-more and retry gestures go to the presenter, and its results
 * come back through onSuccess, onError and onComplete. Those callbacks toggle an empty or error
 * placeholder and end the refresh and load-more states. mOnNexted records whether any page has
 * loaded, so a later failure keeps the list and only shows a toast.
 */
package com.hk.zalratec.module.column;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import androidx.annotation.RequiresApi;
import androidx.databinding.BindingAdapter;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableArrayList;

import lib.common.core.util.LogUtils;
import app.util.NetworkUtils;
import lib.common.core.util.ToastUtils;

import com.hk.draberex.bean.NovelInfo;
import com.hk.draberex.mvp.BaseMvpActivity;
import com.hk.draberex.mvp.PageResult;
import com.hk.zalratec.R;
import com.hk.zalratec.adapter.NovelListAdapter;
import com.hk.zalratec.databinding.ColumnsBinding;
import com.hk.zalratec.mvp.presenter.ColumnsPresenter;
import com.hk.zalratec.mvp.view.ColumnsView;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class ColumnsActivity extends BaseMvpActivity<ColumnsView, ColumnsPresenter> implements ColumnsView, OnRefreshListener, OnLoadMoreListener, View.OnClickListener {
    private ColumnsBinding mBinding;
    private String mColumnsId = "";
    /**
     * Set on the first successful page and never cleared, so onError shows the placeholder only
     * while nothing has loaded yet.
     */
    private boolean mOnNexted;

    /**
     * Data-binding adapter for the novel_list_items attribute. An adapter is created only the
     * first time a non-null, non-empty list arrives for a list view that has none. Later binding
     * passes keep that adapter, and a null or empty list never creates one.
     */
    @BindingAdapter("novel_list_items")
    public static void bindNovelList(ListView listView, ObservableArrayList<NovelInfo> items) {
        if (null != items && !items.isEmpty() && null == listView.getAdapter()) {
            listView.setAdapter(new NovelListAdapter(items));
        }
    }

    private void hideDefaultPage() {
        mBinding.layoutDefaultPage.setVisibility(View.GONE);
    }

    /**
     * The image and text resources depend on network availability; only the connected branch hides
     * the retry view.
     */
    private void showDefaultPage() {
        mBinding.layoutDefaultPage.setVisibility(View.VISIBLE);
        if (NetworkUtils.isNetworkAvailable()) {
            mBinding.ivDefaultPage.setImageResource(2131231784);
            mBinding.tvDefaultPage.setText(getText(2131689645));
            mBinding.tvRetry.setVisibility(View.GONE);
        } else {
            mBinding.ivDefaultPage.setImageResource(2131231787);
            mBinding.tvDefaultPage.setText(getText(2131689642));
        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarDarkFont(true, 0.2f);
        mImmersionBar.init();
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    protected void initViewAndData() {
        Intent i = getIntent();
        // Either extra may be absent; getStringExtra then yields null, so mColumnsId becomes null
        // rather than the empty string it starts with.
        mBinding.tvTitle.setText(i.getStringExtra("columns_name"));
        mColumnsId = i.getStringExtra("columns_id");
        mBinding.ivBack.setOnClickListener(this);
        mBinding.tvRetry.setOnClickListener(this);
        mBinding.refreshLayout.E(this);
        mBinding.refreshLayout.D(this);
        // The presenter's adapter is set up and given the column id before the first query is
        // started below.
        mPresenter.initAdapter();
        mPresenter.setmColumnsId(mColumnsId);
        // A zero delay still defers the call to a later pass of the main looper, after
        // initViewAndData has returned.
        mBinding.refreshLayout.postDelayed(() -> mBinding.refreshLayout.j(), 0);
    }

    @Override
    public void onClick(View v) {
        // The retry view is matched by identity and mapped to the retry id, so its case runs
        // whatever id the view itself carries.
        switch (v == mBinding.tvRetry ? R.id.tv_page_click_to_retry : v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_page_click_to_retry:
                // Retry resets presenter state and queries with false, while onRefresh resets and
                // passes true and onLoadMore passes true without resetting.
                mPresenter.resetValues();
                mPresenter.queryList(false);
                break;
            default:
                break;
        }
    }

    @Override
    public void onComplete() {
        super.onComplete();
        mBinding.refreshLayout.finishRefresh();
        mBinding.refreshLayout.finishLoadMore();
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
    public void onError(PageResult result) {
        super.onError(result);
        // Example: a failed first load shows the placeholder, but after one successful page a
        // failed load-more leaves the list visible and only toasts.
        if (!mOnNexted) {
            showDefaultPage();
        }
        ToastUtils.show(getString(2131689807));
        mBinding.refreshLayout.finishRefresh();
        mBinding.refreshLayout.finishLoadMore();
    }

    @Override
    public void onLoadMore(RefreshLayout layout) {
        mPresenter.queryList(true);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onRefresh(RefreshLayout layout) {
        mPresenter.resetValues();
        mPresenter.queryList(true);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSuccess(PageResult result) {
        super.onSuccess(result);
        mOnNexted = true;
        int size = result.getSize();
        LogUtils.e("onSuccess", "data size is " + size);
        // A page of size zero brings the placeholder back, even after earlier pages have loaded.
        if (size == 0) {
            showDefaultPage();
        } else {
            hideDefaultPage();
        }
        mBinding.refreshLayout.C(!result.isLastPage());
    }

    @Override
    public ColumnsPresenter initPresenter() {
        // mBinding is assigned only here, and initViewAndData and every handler dereference it, so
        // they work only after this method has run.
        mBinding = DataBindingUtil.setContentView(this, 2131492902);
        return new ColumnsPresenter(mBinding);
    }
}
