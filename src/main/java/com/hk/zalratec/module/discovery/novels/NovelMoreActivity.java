/*
 * Lists the novels of one column, named by the columns_id and columns_name extras, in a
 * pull-to-refresh list whose pages NovelMorePresenter fetches. mBinding is assigned only in
 * initPresenter, so that call must come before initViewAndData reads it. initViewAndData wires the
 * listeners, hands the column id to the presenter and triggers an automatic refresh. Refresh and
 * reload reset the presenter to page 1, and load-more asks for the next page. The presenter's
 * onSuccess, onError and onComplete callbacks switch the empty or network-error page on or off and
 * stop the spinners.
 */
package com.hk.zalratec.module.discovery.novels;

import analytics.PageLogRecorder;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.databinding.BindingAdapter;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableArrayList;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import com.hk.draberex.bean.NovelInfo;
import com.hk.draberex.mvp.BaseMvpActivity;
import com.hk.draberex.mvp.BaseResult;
import com.hk.zalratec.R;
import com.hk.zalratec.databinding.ActivityStackNovelListBinding;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.common.LogUtils;
import app.util.NetworkUtils;
import app.common.ToastUtils;

import adapters.RecommendNovelAdapter;

/**
 * Shows the novels of one column with pull-to-refresh and load-more.
 */
public class NovelMoreActivity extends BaseMvpActivity<NovelMoreView, NovelMorePresenter>
        implements NovelMoreView, OnRefreshListener, OnLoadMoreListener, View.OnClickListener {

    /**
     * Shared with the presenter, which installs its adapter on the list view through this binding.
     */
    private ActivityStackNovelListBinding mBinding;

    private String mColumnsId = "";
    private ImageView iv_back;
    private TextView tv_title;
    private ImageView iv_sub_title;

    /**
     * Set by the first onSuccess and never cleared.
     */
    private boolean mOnNexted;
    /**
     * True while the latest request is a load-more.
     */
    private boolean mLoadingMore;


    /**
     * Data-binding adapter for the novel_list_items attribute. It installs a RecommendNovelAdapter
     * only when the list has items and the ListView has no adapter yet, so a null or empty list
     * sets nothing and later calls never replace an installed adapter.
     */
    @BindingAdapter(value = {"novel_list_items"})
    public static void bindNovelList(final ListView listView, ObservableArrayList<NovelInfo> list) {

        if (list != null && !list.isEmpty() && listView.getAdapter() == null) {

            RecommendNovelAdapter adapter = new RecommendNovelAdapter(list);
            listView.setAdapter(adapter);
        }
    }

    /**
     * Hides the llList container; onSuccess calls this when a page brought items.
     */
    private void hideDefaultPage() {
        mBinding.llList.setVisibility(View.GONE);
    }

    /**
     * Makes llList visible. While the network is available it shows the empty image and text and
     * hides the tvFirst reload text; otherwise it shows the network-error image and message.
     */
    private void showDefaultPage() {

        mBinding.llList.setVisibility(View.VISIBLE);

        if (NetworkUtils.isNetworkAvailable()) {
            mBinding.ivImage.setImageResource(R.mipmap.pic_column_empty);
            mBinding.tvSecond.setText(getText(R.string.default_page_empty));
            mBinding.tvFirst.setVisibility(View.GONE);
        } else {

            mBinding.ivImage.setImageResource(R.mipmap.pic_network_error);
            mBinding.tvSecond.setText(getText(R.string.default_empty_network_error));
        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarDarkFont(true, 0.2f).fitsSystemWindows(true).init();
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void initViewAndData() {

        iv_back = this.findViewById(R.id.iv_back);
        tv_title = this.findViewById(R.id.tv_title);
        iv_sub_title = this.findViewById(R.id.iv_sub_title);

        Intent intent = getIntent();
        // A missing extra yields null here, replacing the empty-string default, and that is the
        // value the presenter and the page log receive.
        mColumnsId = intent.getStringExtra("columns_id");
        String columns_name = intent.getStringExtra("columns_name");
        tv_title.setText(columns_name);

        iv_back.setOnClickListener(this);
        iv_sub_title.setOnClickListener(this);

        // tvFirst serves as the reload control of the default page; onClick maps it to the
        // reloading case.
        mBinding.tvFirst.setOnClickListener(this);
        mBinding.ptrNovelList.setOnRefreshListener(this);
        mBinding.ptrNovelList.setOnLoadMoreListener(this);

        // Must come before any query, because the presenter's callbacks write into the adapter
        // created here.
        mPresenter.initAdapter();
        mPresenter.setmColumnsId(mColumnsId);

        // Posting defers autoRefresh until after this setup pass; the refresh it starts fires
        // onRefresh, which loads page 1.
        mBinding.ptrNovelList.postDelayed(() -> mBinding.ptrNovelList.autoRefresh(),
                0L);


        PageLogRecorder.getInstance().setColumnsName(columns_name);
        PageLogRecorder.getInstance().setColumnsId(mColumnsId);
        PageLogRecorder.getInstance().send();
    }

    @Override
    public NovelMorePresenter initPresenter() {
        // Inflating here makes the binding exist before the presenter that receives it is built.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_stack_novel_list);
        return new NovelMorePresenter(mBinding);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        this.finish();
    }

    @Override
    public void onError(BaseResult result) {
        super.onError(result);

        // Once any response has arrived, later errors only show a toast and keep the current
        // screen instead of showing the default page.
        if (!mOnNexted) {
            showDefaultPage();
        }

        ToastUtils.showShortToast(getString(R.string.net_error));
        // Both spinners are stopped because the failed request may have been either a refresh or a
        // load-more.
        mBinding.ptrNovelList.finishLoadMore();
        mBinding.ptrNovelList.finishRefresh();
    }

    @Override
    public void onComplete() {
        super.onComplete();

        mBinding.ptrNovelList.finishLoadMore();
        mBinding.ptrNovelList.finishRefresh();
    }

    @Override
    public void onSuccess(BaseResult result) {
        super.onSuccess(result);

        mOnNexted = true;

        // The presenter puts the item count of the response in code, not a status code; a
        // zero-item response shows the default page, unless it answered a load-more.
        int dataSize = result.getCode();
        LogUtils.logInfo("onSuccess", "data size is " + dataSize);
        if (dataSize == 0 && !mLoadingMore) {
            showDefaultPage();
        } else if (dataSize != 0) {
            hideDefaultPage();
        }

        // Each onSuccess decides again, from the result's success flag, whether pulling for more
        // pages stays enabled.
        mBinding.ptrNovelList.setEnableLoadMore(result.isSuccess());
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        // tvFirst is matched by identity and mapped to the reloading id, so it takes the same path
        // as a view carrying that id.
        int id = v == mBinding.tvFirst ? R.id.tv_default_page_reloading : v.getId();
        switch (id) {
            case R.id.iv_back:

                finish();

                break;
            // Reload repeats a refresh: the page goes back to 1, then a non-pull-up query runs, so
            // a failure also returns to page 1.
            case R.id.tv_default_page_reloading:
                mLoadingMore = false;
                mPresenter.resetValues();
                mPresenter.queryList(false);
                break;
            default:
                break;
        }

        // Runs after the switch, so the back click, which calls finish, is still tracked.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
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
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // pullUp true keeps the current page index on a failure.
        mLoadingMore = true;
        mPresenter.queryList(true);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Reset comes first so the query asks for page 1.
        mLoadingMore = false;
        mPresenter.resetValues();
        mPresenter.queryList(false);
    }
}
