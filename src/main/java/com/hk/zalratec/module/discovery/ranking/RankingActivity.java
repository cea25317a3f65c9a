/*
 * Shows one column's novel list with refresh and load-more, backed by RankingPresenter.
 * initPresenter creates the data binding and hands it to the presenter. initViewAndData wires the
 * clicks and the B listeners, reads columns_id and columns_name from the launching intent and
 * passes columns_id to the presenter. The presenter reports back through onSuccess, onError and
 * onComplete, and these switch the default page C on or off and call back into B. The mOnNexted
 * flag, shared by onSuccess and onError, keeps the default page from covering a list once a page
 * has loaded.
 */
package com.hk.zalratec.module.discovery.ranking;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.databinding.DataBindingUtil;

import lib.common.core.utils.ToastUtils;
import lib.common.core.utils.LogUtils;
import app.util.NetworkUtils;

import com.hk.draberex.mvp.BaseMvpActivity;
import com.hk.draberex.mvp.PageResult;
import com.hk.zalratec.R;
import com.hk.zalratec.databinding.RankingActivityBinding;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class RankingActivity extends BaseMvpActivity<RankingView, RankingPresenter> implements RankingView, OnRefreshListener, OnLoadMoreListener, View.OnClickListener {
    private ImageView iv_back;
    private TextView tv_title;
    private ImageView iv_sub_title;
    private RankingActivityBinding mBinding;
    private String columns_id;
    /**
     * False until the first onSuccess, then true for the rest of the activity's life; onError
     * shows the default page only while it is still false.
     */
    private boolean mOnNexted;

    private void hideDefaultPage() {
        mBinding.C.setVisibility(View.GONE);
    }

    /**
     * Makes C visible and fills it. When NetworkUtils.a() returns true it uses the default
     * empty-page image and text; otherwise it uses the net-error image and text and shows D, which
     * has this activity as its click listener.
     */
    private void showDefaultPage() {
        mBinding.C.setVisibility(View.VISIBLE);
        if (NetworkUtils.a()) {
            mBinding.x.setImageResource(R.drawable.ic_empty_page_default);
            mBinding.E.setText(getText(R.string.str_empty_page_default));
            // The empty-content case hides D. The network-error case shows it.
            mBinding.D.setVisibility(View.GONE);
        } else {
            mBinding.x.setImageResource(R.drawable.ic_empty_page_neterror);
            mBinding.E.setText(getText(R.string.str_empty_page_net_error));
            mBinding.D.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.m0(true, 0.2f);
        mImmersionBar.H();
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void initViewAndData() {
        iv_back = findViewById(R.id.iv_back);
        tv_title = findViewById(R.id.tv_title);
        iv_sub_title = findViewById(R.id.iv_sub_title);
        iv_back.setOnClickListener(this);
        iv_sub_title.setOnClickListener(this);
        mBinding.D.setOnClickListener(this);

        // This activity implements both OnRefreshListener and OnLoadMoreListener, and it is passed
        // to B through E and D.
        mBinding.B.E(this);
        mBinding.B.D(this);

        // Must run before any queryList call, because the presenter's success and error callbacks
        // use the adapter it creates.
        mPresenter.initAdapter();

        columns_id = getIntent().getStringExtra("columns_id");
        String columns_name = getIntent().getStringExtra("columns_name");
        tv_title.setText(columns_name);
        // columns_id must reach the presenter before the first query, because it is part of both
        // the cache key and the request; a missing extra leaves it null.
        mPresenter.setColumns_id(columns_id);
        // Posting with zero delay runs the call on B after the current main-thread work, so it
        // happens after the rest of this setup.
        mBinding.B.postDelayed(() -> mBinding.B.j(),0);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back: {
                finish();
                break;
            }
            // Retry passes pullUp false, so a failure resets the page index to 1.
            case R.id.tv_default_loadData: {
                mPresenter.resetValues();
                mPresenter.queryList(false);
                break;
            }
        }
    }

    @Override
    public void onComplete() {
        super.onComplete();
        mBinding.B.q();
        mBinding.B.l();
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
    public void onError(PageResult pageResult) {
        super.onError(pageResult);
        // Before any success the default page stands in for the empty list. After one, the loaded
        // rows stay on screen and only the tip is shown.
        if (!mOnNexted) {
            showDefaultPage();
        }
        ToastUtils.c(getString(R.string.common_load_error_tip), 1000);
        mBinding.B.q();
        mBinding.B.l();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Load-more reuses the current page index, which the presenter advances only when a
        // response has has_more set.
        mPresenter.queryList(true);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Refresh restarts from page 1 but passes pullUp true, so a failure leaves the page index
        // as it is.
        mPresenter.resetValues();
        mPresenter.queryList(true);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSuccess(PageResult pageResult) {
        super.onSuccess(pageResult);
        mOnNexted = true;

        // A count of 0 puts the default page over the list, and any other count hides it.
        int dataSize = pageResult.a();
        LogUtils.e("onSuccess", "data size is " + dataSize);
        if (dataSize == 0) {
            showDefaultPage();
        } else {
            hideDefaultPage();
        }

        mBinding.B.C(!pageResult.d());
        mBinding.B.l();
        mBinding.B.q();
    }

    @Override
    public RankingPresenter initPresenter() {
        // Assigns mBinding, which every other method here reads, and sets the layout as the
        // content view in the same call.
        mBinding = DataBindingUtil.setContentView(this, R.layout.ranking_activity);
        return new RankingPresenter(mBinding);
    }
}
