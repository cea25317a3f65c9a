/*
 * Shows a paged list of recharge orders backed by RechargeRecordPresenter, which the activity
 * drives and which reports back through showRechargeRecords or showErrorMsg. Pull-to-refresh calls
 * reset before loading, while load-more only asks for more, so paging state stays in the presenter
 * between calls. When a result for REQUEST_CODE_RECORD comes back with RESULT_OK, the activity
 * broadcasts refresh events to other screens over EventBus and RxBus, then reloads the list from
 * the start.
 */
package com.hk.zalratec.module.recharge;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import listener.RefreshLoadListener;

import app.presenter.RechargeRecordPresenter;

import com.hk.draberex.bean.RechargeOrderEntity;
import com.hk.draberex.bean.rxbus.RefreshRechargeEvent;
import com.hk.draberex.mvp.BaseMvpActivity;
import com.hk.zalratec.R;
import com.hk.zalratec.adapter.RechargeRecordAdapter;
import com.hk.zalratec.databinding.ActivityRechargeRecordBinding;
import com.hk.zalratec.module.login.OneKeyLoginActivity;
import com.hk.zalratec.module.mine.MineFragment;
import com.hk.zalratec.module.novel.NovelInfoActivity;
import com.hk.zalratec.module.recharge.v2.recharge_list.RechargeV2Activity;

import app.mvp.view.RechargeRecordsView;

import app.common.RxBus;
import app.common.StackTraceUtils;
import app.common.ToastUtils;

import java.util.List;

import app.codes.EventType;

import app.config2.NamedConfig;

import org.greenrobot.eventbus.EventBus;

import app.refresh2.RefreshLayoutHost;

import app.analytics2.AnalyticsHelper;

public class RechargeRecordActivity extends BaseMvpActivity<RechargeRecordsView, RechargeRecordPresenter> implements
        RechargeRecordsView, RefreshLoadListener {
    private String TAG = RechargeRecordActivity.class.getSimpleName();
    private ActivityRechargeRecordBinding mBinding;
    private RechargeRecordAdapter rechargeRecordAdapter;
    /**
     * Request code checked in onActivityResult; only a result carrying this code and RESULT_OK
     * triggers the cross-screen refresh and reload.
     */
    private final int REQUEST_CODE_RECORD = 0x1103;
    /**
     * Event code forwarded to the "ReadActivity" listener after a successful result; stays -1 when
     * the launching intent has no "event_msg" extra.
     */
    private int msgEvent = -1;

    @Override
    protected boolean isSystemFontConfig() {
        return false;
    }

    @Override
    public RechargeRecordPresenter initPresenter() {
        return new RechargeRecordPresenter();
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.fitsSystemWindows(true).init();
    }


    @Override
    protected void initViewAndData() {
        mBinding.ivBack.setOnClickListener(v -> {
            finish();
        });
        msgEvent = getIntent().getIntExtra("event_msg", -1);

        // Registers this activity before the first load, so pull and load-more gestures are routed
        // to onRefresh and onLoadMore.
        mBinding.refreshLayout.setRefreshLoadListener(this);

        rechargeRecordAdapter = new RechargeRecordAdapter(this);
        mBinding.recyclerView.setAdapter(rechargeRecordAdapter);

        // The first load runs without reset, so it starts from whatever state the newly created
        // presenter holds.
        mPresenter.loadRecords();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so nothing is broadcast and the list is not
        // reloaded.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_CODE_RECORD) {
            // Each NamedConfig pairs a target screen name with an event code so that screens
            // listening on EventBus can refresh; the "ReadActivity" target receives msgEvent,
            // which may be -1.
            EventBus.getDefault().post(new NamedConfig<>(MineFragment.class.getSimpleName(), EventType.刷新用户信息.getValue()));
            EventBus.getDefault().post(new NamedConfig<>(RechargeV2Activity.class.getSimpleName(), EventType.刷新充值页面内容.getValue()));
            EventBus.getDefault().post(new NamedConfig<>("ReadActivity", msgEvent));
            EventBus.getDefault().post(new NamedConfig<>(NovelInfoActivity.TAG, EventType.详情页下载.getValue()));
            RxBus.getInstance().post(new RefreshRechargeEvent());
            // reset comes before loadRecords so paging restarts and the list includes the new
            // order from the first page.
            mPresenter.reset();
            mPresenter.loadRecords();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            // The binding is created before super.onCreate so it already exists for any setup the
            // base class runs, since initViewAndData uses mBinding without a null check; any
            // exception is printed and reported instead of propagating.
            mBinding = DataBindingUtil.setContentView(this, R.layout.activity_recharge_record);
            super.onCreate(savedInstanceState);
        } catch (Exception e) {
            e.printStackTrace();
            AnalyticsHelper.reportError("启动页初始化失败", StackTraceUtils.getStackTraceString(e));
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayoutHost refreshlayout) {
        // No reset here, so the presenter continues from where its previous load stopped.
        mPresenter.loadRecords();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    public void onReLogin() {
        OneKeyLoginActivity.Companion.startMethod(this, false);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayoutHost refreshlayout) {
        mPresenter.reset();
        mPresenter.loadRecords();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void showErrorMsg(String msg) {
        ToastUtils.showShortToast(msg);
    }

    @Override
    public void showRechargeRecords(List<RechargeOrderEntity> orderList, boolean end) {
        rechargeRecordAdapter.setOrders(orderList);
        mBinding.refreshLayout.finishRefresh();
        if (end) {
            mBinding.refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            mBinding.refreshLayout.finishLoadMore();
        }
        // Emptiness is judged by the adapter's count after setOrders rather than by orderList, and
        // a count of zero swaps the list for emptyView.
        if (rechargeRecordAdapter.getItemCount() == 0) {
            mBinding.refreshLayout.setVisibility(View.GONE);
            mBinding.emptyView.setVisibility(View.VISIBLE);
        } else {
            mBinding.refreshLayout.setVisibility(View.VISIBLE);
            mBinding.emptyView.setVisibility(View.GONE);
        }
    }
}
