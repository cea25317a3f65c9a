/*
 * Confirms the outcome of a recharge order: it reads the order id and package details from the
 * launching intent, has OrderStatusPresenter poll the order status, and renders either a success
 * or a problem state. The presenter reports back through onShowOrderStatus with order and user
 * info, or through onShowError when the query fails. On success the activity updates the session
 * user, broadcasts refresh events to other screens over EventBus and RxBus, and sends tracking
 * events. Apart from the early return when order info is missing, each outcome ends in
 * uploadRecharge, which sends an AppPurchase analytics event built from the intent's package
 * fields.
 */
package com.hk.zalratec.module.recharge;

import analytics.LogSender;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import app.presenter.OrderStatusPresenter;

import com.hk.draberex.bean.ExtraProperties;
import com.hk.draberex.bean.OrderStatus;
import com.hk.draberex.bean.RechargeOrderEntity;
import com.hk.draberex.bean.rxbus.RefreshRechargeEvent;
import com.hk.draberex.mvp.BaseMvpActivity;
import com.hk.zalratec.GlobalApp;
import com.hk.zalratec.R;
import com.hk.zalratec.databinding.ActivityRechargeStatusBinding;
import com.hk.zalratec.module.mine.MineFragment;
import com.hk.zalratec.module.novel.NovelInfoActivity;
import com.hk.zalratec.module.recharge.v2.recharge_list.RechargeV2Activity;
import com.hk.zalratec.sqlite.entry.NovelFromPosition;

import app.mvp.view.OrderStatusView;

import app.common.AppSession;
import app.common.RxBus;
import app.common.StackTraceUtils;
import app.common.ToastUtils;
import app.common.WeakHandler2;
import app.common.LogUtils;

import app.database.DatabaseManager2;

import java.util.HashMap;
import java.util.Map;

import analytics.Analytics;

import app.codes.EventType;
import app.codes.PayChannel;
import app.codes.PayStatus;

import app.config2.NamedConfig;

import org.greenrobot.eventbus.EventBus;

import app.analytics2.AnalyticsHelper;

public class RechargeStatusActivity extends BaseMvpActivity<OrderStatusView, OrderStatusPresenter> implements
        OrderStatusView, WeakHandler2.MessageListener {
    private static String TAG = "RechargeStatusActivity";
    /**
     * Intent extra keys read in initViewAndData; order_id must be put as an int, because it is
     * read with getInt.
     */
    public static final String ORDER_ID = "order_id";
    public static final String EVENT_MSG = "event_msg";

    private ActivityRechargeStatusBinding mBinding;
    /**
     * Defaults to 0 when the extra is missing; it is passed to the presenter and copied into the
     * tracking properties.
     */
    private int orderId;
    private int msgEvent = -1;
    /**
     * Assigned in the constructor, so it exists for the activity's whole life; onDestroy clears
     * its queue.
     */
    private final WeakHandler2 mHandler;

    /**
     * Package details used only for the AppPurchase report; a missing string extra stays null and
     * a missing price reads as 0.0.
     */
    private String packageId;
    private String packageName;
    private double packagePrice;
    private String rechargeScene;
    private String novelId;

    public RechargeStatusActivity() {
        mHandler = new WeakHandler2(this);
    }

    @Override
    protected boolean isSystemFontConfig() {
        return false;
    }

    @Override
    public OrderStatusPresenter initPresenter() {
        return new OrderStatusPresenter();
    }

    @Override
    public void handleMsg(Message msg) {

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
        mBinding.btnFinish.setOnClickListener(v -> {
            finish();
        });
        // Retry shows the loading indicator again and restarts polling for the order id already
        // given to the presenter.
        mBinding.btnRetry.setOnClickListener(v -> {
            showLoading();
            mPresenter.pollOrderStatus(true);
        });

        // Without extras there is no order to query, so the screen closes instead of polling.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            orderId = bundle.getInt(ORDER_ID, 0);
            msgEvent = bundle.getInt(EVENT_MSG, -1);

            packageId = bundle.getString("package_id");
            packageName = bundle.getString("package_name");
            packagePrice = bundle.getDouble("package_price");
            rechargeScene = bundle.getString("package_recharge_scene");
            novelId = bundle.getString("package_novel_id");

            // setOrderId must come before pollOrderStatus so the presenter queries this order;
            // uploadRecharge later reads the id back from mPresenter.orderId.
            mPresenter.setOrderId(orderId);
            showLoading();
            mPresenter.pollOrderStatus(true);
        } else {
            finish();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            mBinding = DataBindingUtil.setContentView(this, R.layout.activity_recharge_status);
            super.onCreate(savedInstanceState);
        } catch (Exception e) {
            e.printStackTrace();
            AnalyticsHelper.reportError("启动页初始化失败", StackTraceUtils.getStackTraceString(e));
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending messages and callbacks are dropped so that none run against the destroyed
        // activity.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Switches to the problem state, with Retry shown in place of Finish, sends a tracking event,
     * then reports the failure with the presenter's text, so an error of "timeout" becomes
     * pay_status "pay_failed:timeout".
     */
    @Override
    public void onShowError(String error) {
        hideLoading();
        mBinding.layoutSuccess.setVisibility(View.GONE);
        mBinding.ivStatus.setImageResource(R.drawable.icon_pay_problem);
        mBinding.tvStatus.setText(R.string.recharge_problem);
        mBinding.btnRetry.setVisibility(View.VISIBLE);
        mBinding.btnFinish.setVisibility(View.GONE);
        mBinding.layoutProblem.setVisibility(View.VISIBLE);
        AnalyticsHelper.trackEventValues("event_recharge_status_error", "支付状态查询失败");
        uploadRecharge(false, error);
    }

    @Override
    public void onShowOrderStatus(OrderStatus orderStatus) {
        hideLoading();
        // hideLoading runs first so the spinner is hidden even when order info is missing; this
        // early return skips both rendering and uploadRecharge.
        if (orderStatus == null || orderStatus.getOrder_info() == null) {
            ToastUtils.showCenterToast("订单状态信息获取失败");
            return;
        }

        LogUtils.logInfo(TAG, "orderName:" + orderStatus.getOrder_info().getName());
        LogUtils.logInfo(TAG, "payType:" + orderStatus.getOrder_info().getPay_type());
        LogUtils.logInfo(TAG, "payStatus:" + orderStatus.getOrder_info().getPay_status());

        RechargeOrderEntity order = orderStatus.getOrder_info();
        // The session user is replaced with the user info returned with the order, whatever the
        // pay status turns out to be.
        AppSession.getInstance().setUser(orderStatus.getUser_info());
        // The raw recharge_money value is shown behind a ￥ sign, so a value of 30 appears as
        // "￥30".
        mBinding.tvAmount.setText(String.format("￥%s", order.getRecharge_money()));

        // The pay type code is compared against PayChannel codes; a code matching neither hides
        // the icon and sets the label to 未知.
        if (order.getPay_type() == PayChannel.微信.getCode()) {
            mBinding.ivPayType.setImageResource(R.drawable.icon_wechat);
            mBinding.tvPayType.setText("微信");
        } else if (order.getPay_type() == PayChannel.支付宝.getCode()) {
            mBinding.ivPayType.setImageResource(R.drawable.icon_ali_pay);
            mBinding.tvPayType.setText("支付宝");
        } else {
            mBinding.ivPayType.setVisibility(View.GONE);
            mBinding.tvPayType.setText("未知");
        }

        mBinding.tvOrderName.setText(order.getName());

        // Only PayStatus.充值成功 counts as success; any other status shows the problem state and
        // reports a failure.
        if (order.getPay_status() == PayStatus.充值成功.getValue()) {
            mBinding.btnRetry.setVisibility(View.GONE);
            mBinding.btnFinish.setVisibility(View.VISIBLE);
            mBinding.ivStatus.setImageResource(R.drawable.icon_pay_success);
            if (order.getName().contains("书币")) {
                mBinding.tvStatus.setText("书币充值成功");
            } else {
                mBinding.tvStatus.setText(R.string.recharge_success);
            }
            mBinding.layoutSuccess.setVisibility(View.VISIBLE);
            mBinding.layoutProblem.setVisibility(View.GONE);
            // These are the same broadcasts RechargeRecordActivity sends after a successful
            // result, so the same listeners are told to refresh; "ReadActivity" again receives
            // msgEvent, which may be -1.
            EventBus.getDefault().post(new NamedConfig<>(MineFragment.class.getSimpleName(), EventType.刷新用户信息.getValue()));
            EventBus.getDefault().post(new NamedConfig<>(RechargeV2Activity.class.getSimpleName(), EventType.刷新充值页面内容.getValue()));
            EventBus.getDefault().post(new NamedConfig<>("ReadActivity", msgEvent));
            EventBus.getDefault().post(new NamedConfig<>(NovelInfoActivity.TAG, EventType.详情页下载.getValue()));
            RxBus.getInstance().post(new RefreshRechargeEvent());

            // Tracking properties carry the order id, the order name and the pay type code in the
            // L0, S0 and L9 slots.
            ExtraProperties extraProperties = new ExtraProperties();
            extraProperties.setL0(orderId);
            extraProperties.setS0(order.getName());
            extraProperties.setL9(order.getPay_type());
            LogSender.getInstance().sendTrack("ev.path.recharge", "reader_recharge_success", "action_show", extraProperties);
            //充值成功
            if (globalApp != null) {
                globalApp.rechargeNotifier.notifyRechargeSuccess();
            }

            HashMap<String, Object> map = new HashMap<>(3);
            map.put("orderName", order.getName());
            // Any pay type code other than the 支付宝 code is recorded as 微信 in this event map.
            map.put("payType", order.getPay_type() == PayChannel.支付宝.getCode() ? "支付宝" : "微信");

            // event_new_recharge_pay_success is sent only when the session says an interstitial
            // should show, while event_recharge_success is sent on every success.
            if (AppSession.getInstance().shouldShowInterstitial()) {
                AnalyticsHelper.trackEvent("event_new_recharge_pay_success", map);
            }
            AnalyticsHelper.trackEvent("event_recharge_success", map);
            uploadRecharge(true, null);
        } else {
            mBinding.ivStatus.setImageResource(R.drawable.icon_pay_problem);
            mBinding.tvStatus.setText(R.string.recharge_problem);
            mBinding.btnRetry.setVisibility(View.VISIBLE);
            mBinding.btnFinish.setVisibility(View.GONE);
            mBinding.layoutProblem.setVisibility(View.VISIBLE);
            mBinding.layoutSuccess.setVisibility(View.GONE);
            ExtraProperties extraProperties = new ExtraProperties();
            extraProperties.setL0(orderId);
            extraProperties.setS0(order.getName());
            extraProperties.setL9(order.getPay_type());
            LogSender.getInstance().sendTrack("ev.path.recharge", "reader_recharge_failed", "action_show", extraProperties);
            // The reason is a fixed string here, unlike onShowError, which passes the presenter's
            // message.
            uploadRecharge(false, "查询订单三次都失败");
        }
    }


    @Override
    public void showErrorMsg(String msg) {
        ToastUtils.showShortToast(msg);
    }

    // Reports the purchase result together with the package and order details
    private void uploadRecharge(boolean payStatus, String reason) {
        Map<String, Object> map = new HashMap<>();
        // The reason is folded into the value, so payStatus false with reason "x" gives
        // "pay_failed:x", and a null reason gives "pay_failed:null".
        map.put("pay_status", payStatus ? "pay_success" : ("pay_failed:" + reason));
        // The id is read from the presenter, not from this activity's orderId field.
        map.put("order_id", mPresenter.orderId);
        map.put("pay_amount", packagePrice);
        map.put("package_name", packageName);
        map.put("package_code", packageId);
        map.put("recharge_scene", rechargeScene);

        // recommend_type is added only when the intent carried a novel id; it holds the stored
        // position_name, or null when the novel store has no entry for that id.
        if (!TextUtils.isEmpty(novelId)) {
            NovelFromPosition novelFromPosition = DatabaseManager2.getInstance().getNovelStore().findByBookId(novelId);
            map.put("recommend_type",
                    novelFromPosition != null ? novelFromPosition.position_name : null);
        }
        Analytics.INSTANCE.track("AppPurchase", map);
    }

}
