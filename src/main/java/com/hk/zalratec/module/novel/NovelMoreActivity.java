/*
 * Shows a paged list of novels for one column, with pull-to-refresh and load-more. The column id,
 * title and sort type come from the intent and are given to the presenter, which builds the list,
 * and an automatic refresh starts the first query. Results come back through onSuccess, onError
 * and onComplete, which stop the refresh spinners and switch between the list and an empty or
 * network-error placeholder. mOnNexted records whether any data has arrived, and mLoadingMore
 * records whether the current query appends a page.
 */
package com.hk.zalratec.module.novel;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import androidx.annotation.RequiresApi;
import androidx.databinding.BindingAdapter;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableArrayList;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import app.presenter.NovelListPresenter;

import com.hk.draberex.bean.NovelInfo;
import com.hk.draberex.mvp.BaseMvpActivity;
import com.hk.draberex.mvp.BaseResult;
import com.hk.zalratec.R;
import com.hk.zalratec.databinding.ActivityNovelListBinding;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.mvp.view.ProfileView;

import app.common.LogUtils;
import app.util.NetworkUtils;
import app.common.ToastUtils;

import adapters.RecommendNovelAdapter;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class NovelMoreActivity extends BaseMvpActivity<ProfileView, NovelListPresenter> implements ProfileView, OnRefreshListener,
    OnLoadMoreListener, View.OnClickListener {

  // 是否已收到过数据
  private boolean mOnNexted;
  /**
   * True while a load-more query runs, so that an empty page then does not replace the list with
   * the empty placeholder.
   */
  private boolean mLoadingMore;

  private ActivityNovelListBinding mBinding;


  /**
   * Data binding hook that sets an adapter over the items the first time a non-empty list is
   * bound; later bindings keep the existing adapter.
   */
  @BindingAdapter({"novel_list_items"})
  public static void bindNovelList(ListView listView, ObservableArrayList<NovelInfo> items) {
    if (null != items && !items.isEmpty()) {
      if (listView.getAdapter() == null) {
        listView.setAdapter(new RecommendNovelAdapter(items));
      }
    }
  }


  private void hideDefaultPage() {
    mBinding.defaultPageLayout.setVisibility(View.GONE);
  }

  /**
   * With a network, shows the empty image and tip and hides the reload button. Offline, shows the
   * network-error image and tip and leaves the button's visibility as it was.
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
    mImmersionBar.statusBarDarkFont(true, 0.2f).init();  //初始化immersionBar
  }

  @RequiresApi(api = Build.VERSION_CODES.M)
  @Override
  protected void initViewAndData() {
    Intent i = getIntent();
    mBinding.tvTitle.setText(i.getStringExtra("columns_name"));
    mColumnsId = i.getStringExtra("columns_id");
    mBinding.tagPopularity.setVisibility(View.GONE);
    // The sort type defaults to 1 when the extra is missing.
    type = i.getIntExtra("novel_info_at_list_type", 1);

    mBinding.ivBack.setOnClickListener(this);
    mBinding.tvDefaultPageReloading.setOnClickListener(this);
    mBinding.ptrNovelList.setOnRefreshListener(this);
    mBinding.ptrNovelList.setOnLoadMoreListener(this);
    mPresenter.initAdapter();
    mPresenter.setSortType(type);
    mPresenter.setmColumnsId(mColumnsId);
    // Posted so that the refresh starts after the view is attached; it triggers onRefresh, which
    // runs the first query.
    mBinding.ptrNovelList.postDelayed(() -> mBinding.ptrNovelList.autoRefresh(), 0L);
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
    finish();
  }


  @Override
  public NovelListPresenter initPresenter() {
    // The layout is inflated here because the presenter takes the binding in its constructor, so
    // mBinding is set by the time initViewAndData uses it.
    mBinding = DataBindingUtil.setContentView(this, R.layout.activity_novel_list);
    return new NovelListPresenter(mBinding);
  }

  private int type;
  /**
   * 栏目ID
   */
  private String mColumnsId = "";

  @SensorsDataInstrumented
  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.iv_back:
        finish();
        break;
      case R.id.tv_default_page_reloading:
        // Retry is handled as a fresh first page: the flag and presenter state are reset before
        // querying.
        mLoadingMore = false;
        mPresenter.resetValues();
        mPresenter.queryList(false);
        break;
    }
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
  public void onComplete() {
    super.onComplete();
    mBinding.ptrNovelList.finishLoadMore();
    mBinding.ptrNovelList.finishRefresh();
  }

  @Override
  public void onError(BaseResult e) {
    super.onError(e);
    // The placeholder replaces the screen only when no data has arrived yet; otherwise the list
    // stays and a toast reports the error.
    if (!mOnNexted) {
      showDefaultPage();
    }
    ToastUtils.showShortToast(getString(R.string.net_error));
    // Both loading states are finished because the error may come from either a refresh or a
    // load-more.
    mBinding.ptrNovelList.finishLoadMore();
    mBinding.ptrNovelList.finishRefresh();
  }

  @Override
  public void onLoadMore(RefreshLayout refreshLayout) {
    mLoadingMore = true;
    mPresenter.queryList(true);
  }

  @Override
  public void onPause() {
    super.onPause();
  }

  @Override
  public void onRefresh(RefreshLayout refreshLayout) {
    mLoadingMore = false;
    mPresenter.resetValues();
    mPresenter.queryList(true);
  }

  @Override
  public void onResume() {
    super.onResume();
  }

  @Override
  public void onSuccess(BaseResult result) {
    super.onSuccess(result);
    mOnNexted = true;
    // The result code is used as the number of items received, as the log line shows.
    int count = result.getCode();
    LogUtils.logInfo("onSuccess", "data size is " + count);
    // A zero count on a refresh shows the empty page, a zero count during load-more keeps the list
    // as it is, and any other count hides the placeholder.
    if (count == 0 && !mLoadingMore) {
      showDefaultPage();
    } else if (count != 0) {
      hideDefaultPage();
    }
    // Further loading stays enabled only while results succeed.
    mBinding.ptrNovelList.setEnableLoadMore(result.isSuccess());
  }

}
