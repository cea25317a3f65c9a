/*
 * Shows a pull-to-refresh, paged list of novels for the column named by the launching intent's
 * "id" and "name" extras. initPresenter inflates the layout and hands the binding to
 * DeeplinkNovelListPresenter, so it must run before initViewAndData. initViewAndData reads the
 * extras, logs the page visit, wires the listeners, passes the column id to the presenter and
 * starts an automatic refresh. Results come back through onSuccess, onError and onComplete, where
 * BaseResult's code is read as the item count and the refresh spinners are stopped.
 */
package com.hk.zalratec.module.deeplink;

import analytics.PageLogRecorder;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import androidx.annotation.RequiresApi;
import androidx.databinding.BindingAdapter;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableArrayList;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import app.presenter.DeeplinkNovelListPresenter;

import com.hk.draberex.bean.NovelInfo;
import com.hk.draberex.mvp.BaseMvpActivity;
import com.hk.draberex.mvp.BaseResult;
import com.hk.zalratec.R;
import com.hk.zalratec.databinding.ActivityNovelListBinding;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.mvp.view.PlainView;

import app.common.ToastUtils;
import app.common.LogUtils;
import app.util.NetworkUtils;

import adapters.RecommendNovelAdapter;


public class DeeplinkActivity extends BaseMvpActivity<PlainView, DeeplinkNovelListPresenter> implements PlainView,
        OnRefreshListener,
        OnLoadMoreListener,
        View.OnClickListener {

    /**
     * Becomes true on the first onSuccess and is never reset; onError uses it to keep already
     * loaded items on screen.
     */
    private boolean mOnNexted = false;
    private String mColumnsId = "";
    private String mColumnsName = "";
    private ActivityNovelListBinding mBinding;

    @BindingAdapter("novel_list_items")
    public static void bindNovelList(ListView listView, ObservableArrayList<NovelInfo> items) {
        // An adapter is built only once, from the first non-empty list; a null or empty list
        // leaves the ListView without one, and later rebinds keep the existing adapter.
        if (items != null && !items.isEmpty() && listView.getAdapter() == null) {
            RecommendNovelAdapter adapter = new RecommendNovelAdapter(items);
            listView.setAdapter(adapter);
        }
    }

    /**
     * Column id and name fill both the column and parent slots; any "ev.push." path set in
     * initViewAndData is already in place before ".columns" is appended.
     */
    private void doSaveEnterLog() {
        PageLogRecorder.getInstance().setColumnsId(mColumnsId);
        PageLogRecorder.getInstance().setColumnsName(mColumnsName);
        PageLogRecorder.getInstance().setParentId(mColumnsId);
        PageLogRecorder.getInstance().setParentName(mColumnsName);
        PageLogRecorder.getInstance().appendPath(".columns");
        PageLogRecorder.getInstance().setEvent("ev.column.detail");
        PageLogRecorder.getInstance().setAction("action_show");
        PageLogRecorder.getInstance().send();
    }

    private void hideDefaultPage() {
        mBinding.defaultPageLayout.setVisibility(View.GONE);
    }

    private void showDefaultPage() {
        mBinding.defaultPageLayout.setVisibility(View.VISIBLE);
        //有网络时显示空页面提示，否则显示网络错误
        if (NetworkUtils.isNetworkAvailable()) {
            // The reload button is hidden only in the empty case; the network error branch leaves
            // its visibility as it was.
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

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    protected void initViewAndData() {
        // Any exception is printed and skips the rest of the setup, so the listeners and the first
        // refresh are then left unset.
        try {
            Intent intent = getIntent();
            if (intent.hasExtra("name")) {
                mColumnsName = getIntent().getStringExtra("name");
                mBinding.tvTitle.setText(mColumnsName);
            } else {
                mBinding.tvTitle.setText("");
            }
            // May be null when the extra is absent, and that value goes to both the logger and the
            // presenter.
            mColumnsId = getIntent().getStringExtra("id");
            // When all four push extras are present, the path is set to "ev.push." whatever their
            // values; missing ints read as 0.
            if (getIntent().hasExtra("click_id") && getIntent().hasExtra("task_id") && getIntent().hasExtra("msg_id") && getIntent().hasExtra(
                    "show_id")) {
                String taskId = getIntent().getStringExtra("task_id");
                String msg_id = getIntent().getStringExtra("msg_id");
                int click_id = getIntent().getIntExtra("click_id", 0);
                int show_id = getIntent().getIntExtra("show_id", 0);
                if (click_id != 0 && !TextUtils.isEmpty(taskId) && !TextUtils.isEmpty(msg_id)) {
                }
                PageLogRecorder.getInstance().setPath("ev.push.");
            }
            if (intent.hasExtra("flag")) {//推送ev.push.
                PageLogRecorder.getInstance().setPath("ev.push.");
            }

            doSaveEnterLog();
            mBinding.ivBack.setOnClickListener(this);
            mBinding.tvDefaultPageReloading.setOnClickListener(this);
            mBinding.ptrNovelList.setOnRefreshListener(DeeplinkActivity.this);
            mBinding.ptrNovelList.setOnLoadMoreListener(DeeplinkActivity.this);
            mPresenter.initAdapter();
            mPresenter.setmColumnsId(mColumnsId);
            // Posted rather than called directly, so autoRefresh runs after this method returns;
            // its onRefresh callback then issues the first query.
            mBinding.ptrNovelList.postDelayed(() -> mBinding.ptrNovelList.autoRefresh(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.tv_default_page_reloading) {
            mPresenter.resetValues();
            mPresenter.queryList(false);

        }
        // Runs for every click, including ids not matched above.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onComplete() {
        super.onComplete();
        // Both are stopped because the finished request may have come from either a refresh or a
        // load more.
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

    @Override
    public void onError(BaseResult result) {
        super.onError(result);
        // Before any success, the default page replaces the list; after one, errors only show a
        // toast so loaded items stay visible.
        if (!mOnNexted) {
            showDefaultPage();
        }
        ToastUtils.showShortToast(getString(R.string.net_error));
        mBinding.ptrNovelList.finishRefresh();
        mBinding.ptrNovelList.finishLoadMore();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        mPresenter.queryList(true);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        mPresenter.resetValues();
        mPresenter.queryList(true);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSuccess(BaseResult data) {
        super.onSuccess(data);
        mOnNexted = true;
        // Code carries the item count, not a status: a result with code 0 shows the default page
        // even after earlier pages succeeded, and 12 hides it.
        int size = data.getCode();
        LogUtils.logInfo("onSuccess", "data size is " + size);
        if (size == 0) {
            showDefaultPage();
        } else {
            hideDefaultPage();
        }
        // A result whose isSuccess is false marks the list as having no more data, which disables
        // load more.
        mBinding.ptrNovelList.setNoMoreData(!data.isSuccess());
    }

    @Override
    public DeeplinkNovelListPresenter initPresenter() {
        // Sets mBinding, which the other methods dereference, so this must run before any of them.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_novel_list);
        return new DeeplinkNovelListPresenter(mBinding);
    }
}
