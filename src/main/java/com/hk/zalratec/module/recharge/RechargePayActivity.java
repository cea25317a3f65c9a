/*
 * Shows a payment-method picker for one recharge package passed in as intent extras, asks the
 * presenter to create an order, and hands the returned order to an Alipay or WeChat payment or
 * signing flow. Outcomes come back three ways: Alipay's payV2 call on a worker thread, EventBus
 * NamedConfig events named after TAG that carry a PayResult, and onResume after returning from an
 * external signing page. Each of these ends in a WeakHandler2 message handled by handleMsg, which
 * either reports an error, checks the order, or opens RechargeStatusActivity and finishes. The
 * fields payMethod, orderEntity and isPreEntrust are shared by these paths, and orderEntity must
 * be set by onPayOrder before a success or sign message is handled.
 */
package com.hk.zalratec.module.recharge;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import androidx.activity.result.ActivityResultLauncher;
import androidx.databinding.DataBindingUtil;

import app.presenter.PayPresenter;

import com.alipay.sdk.app.PayTask;
import com.hk.draberex.bean.OrderEntity;
import com.hk.draberex.bean.PayMethodEntity;
import com.hk.draberex.bean.PayResult;
import com.hk.draberex.bean.UserEntity;
import com.hk.draberex.bean.WXOrderEntity;
import com.hk.draberex.mvp.BaseMvpActivity;
import com.hk.zalratec.R;
import com.hk.zalratec.adapter.PayMethodAdapter;
import com.hk.zalratec.databinding.ActivityRechargePayBinding;
import com.hk.zalratec.module.recharge.v2.recharge_list.RechargeV2Activity;
import com.hk.zalratec.widget.PayFailureReasonDialog;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessWebview;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.mvp.view.PayView;

import app.image.LogUtils;

import app.common.PreferenceHelper;
import app.common.AppSession;
import app.common.ThreadUtils;
import app.common.ToastUtils;
import app.common.WeakHandler2;
import app.common.PackageChecker;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.codes.PayChannel;
import app.codes.EventType;

import app.analytics2.AnalyticsHelper;

import app.config2.NamedConfig;

import app.coupon.CouponDialogHelper;

/**
 * Serves as the presenter's view, the handler's message listener and the adapter's click listener,
 * so all three callback sources act on this one instance's fields.
 */
public class RechargePayActivity extends BaseMvpActivity<PayView, PayPresenter> implements PayView,
        WeakHandler2.MessageListener, PayMethodAdapter.OnPayMethodClickListener {

    /**
     * Also used by handleEvent as the event name filter, so changing it stops PayResult events
     * from reaching this screen.
     */
    public static String TAG = "RechargePayActivity";


    private IWXAPI iwxapi;
    private PayMethodAdapter payMethodAdapter;
    /**
     * Set by a substring test of the comma-separated method string against the channel code.
     */
    private boolean isSupportWeChat;
    private boolean isSupportALipay;
    private OrderEntity orderEntity;
    /**
     * Channel code of the selected method; 0 means nothing is selected and the pay button only
     * shows a toast.
     */
    private int payMethod;
    /**
     * Read from PACKAGE_RECHARGE_TYPE, which startMethod sets true only for a contracted user who
     * is not VIP.
     */
    private boolean isPayRecharge;
    private String packageId;
    private String packageName;
    private String rechargeScene;
    private double packagePrice;
    private int couponId;
    private boolean rechargeRenew;
    /**
     * Forwarded unchanged to the status page; stays -1 when the extra is absent.
     */
    private int msgEvent = -1;
    private ActivityRechargePayBinding mBinding;
    private PayFailureReasonDialog payFailureReasonDialog;
    /**
     * Thousands grouping with two decimals, e.g. 1234.5 gives "1,234.50" and 0 gives "0.00".
     */
    private DecimalFormat decimalFormat = new DecimalFormat("###,##0.00");

    public static final String PACKAGE_ID = "package_id";

    public static final String PACKAGE_NAME = "package_name";

    public static final String PACKAGE_COUPON = "package_pay_coupon";

    public static final String PACKAGE_PRICE = "package_price";

    public static final String PACKAGE_RECHARGE_TYPE = "package_recharge_type"; // 直冲、连续包月

    public static final String PACKAGE_RECHARGE_SCENE = "package_recharge_scene"; // 充值场景

    public static final String PACKAGE_RECHARGE_RENEW = "package_recharge_renew"; // 是否是续费

    public static final String PACKAGE_METHOD = "package_pay_method"; // 支付方式

    public static final String PACKAGE_CHOOSE_METHOD = "package_pay_choose_method"; //用户选择的支付方式

    public static final String PACKAGE_NOVEL_ID = "package_novel_id"; // 小说id


    /**
     * Message codes for mHandler; onDestroy removes each of them, so new codes should be added
     * there too.
     */
    public static final int WHAT_ERROR = 0x1105;


    /**
     * Handled by opening RechargeStatusActivity for orderEntity and finishing this screen.
     */
    public static final int WHAT_SHOW_LOADING = 0x1106;

    /**
     * Handled by creating the order again; onPause and a method tap remove it so a queued one
     * cannot fire with an old selection.
     */
    public static final int WHAT_ORDER = 0x1107;

    /**
     * Handled by asking the presenter to check orderEntity's order, after returning from a signing
     * page.
     */
    public static final int WHAT_SIGN = 0x1108;

    /**
     * Sent 300 ms after setup and handled by posting a NamedConfig event addressed to
     * RechargeV2Activity.
     */
    public static final int WHAT_SCHEME = 0x1109;

    /**
     * Dispatches every message to handleMsg on this activity.
     */
    private final WeakHandler2 mHandler = new WeakHandler2(this);

    /**
     * Packs the package details into extras and opens the page through the launcher when one is
     * given, else with a plain startActivity; the click event is tracked after the launch either
     * way.
     */
    public static void startMethod(Context context, ActivityResultLauncher<Intent> launcher, String packageId,
            String packageName, double packagePrice, String payMethods, int chooseMethod, boolean rechargeRenew,
            String rechargeScene, String novelId, int couponId) {
        Intent intent = new Intent(context, RechargePayActivity.class);
        intent.putExtra(PACKAGE_ID, packageId);
        intent.putExtra(PACKAGE_NAME, packageName);
        intent.putExtra(PACKAGE_PRICE, packagePrice);
        intent.putExtra(PACKAGE_COUPON, couponId);
        intent.putExtra(PACKAGE_METHOD, payMethods);
        // Leaving the extra out when it is 0 lets initViewAndData fall back to the method cached
        // in preferences.
        if (chooseMethod != 0) {
            intent.putExtra(PACKAGE_CHOOSE_METHOD, chooseMethod);
        }
        intent.putExtra(PACKAGE_RECHARGE_RENEW, rechargeRenew);
        intent.putExtra(PACKAGE_RECHARGE_SCENE, rechargeScene);
        intent.putExtra(PACKAGE_NOVEL_ID, novelId);
        intent.putExtra("event_msg", EventType.正文阅读.getValue());
        UserEntity user = AppSession.getInstance().getUser();
        // True only when a user is logged in, is contracted and is not VIP; a null user gives
        // false.
        intent.putExtra(PACKAGE_RECHARGE_TYPE, user != null && user.getContracted() && !user.getVip());
        if (launcher != null) {
            launcher.launch(intent);
        } else {
            context.startActivity(intent);
        }
        HashMap<String, Object> config = new HashMap<>(3);
        config.put("orderName", packageName);
        config.put("loginStatus", AppSession.getInstance().isBindMobile() ? "已登录" : "未登录");
        AnalyticsHelper.trackEvent("event_recharge_btn_pay", config);
    }

    @Override
    public PayPresenter initPresenter() {
        return new PayPresenter();
    }

    @Override
    protected boolean isSystemFontConfig() {
        return false;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    protected void initViewAndData() {
        Bundle extras = getIntent().getExtras();
        // Created outside the extras check because the pay button and the WeChat fallback below
        // both call it.
        iwxapi = WXAPIFactory.createWXAPI(this, AppSession.getInstance().getWxAppId());
        if (extras != null) {
            packageId = extras.getString(PACKAGE_ID);
            packageName = extras.getString(PACKAGE_NAME);
            isPayRecharge = extras.getBoolean(PACKAGE_RECHARGE_TYPE, false);
            packagePrice = extras.getDouble(PACKAGE_PRICE);
            couponId = extras.getInt(PACKAGE_COUPON);
            novelId = extras.getString(PACKAGE_NOVEL_ID);
            rechargeScene = extras.getString(PACKAGE_RECHARGE_SCENE);
            rechargeRenew = extras.getBoolean(PACKAGE_RECHARGE_RENEW);
            // The default is also returned when the extra is present but null.
            String payMethods = extras.getString(PACKAGE_METHOD, "3,2");
            isSupportWeChat = payMethods.contains(String.valueOf(PayChannel.微信.getCode()));
            isSupportALipay = payMethods.contains(String.valueOf(PayChannel.支付宝.getCode()));
            msgEvent = getIntent().getIntExtra("event_msg", -1);
            AnalyticsHelper.trackEventValues("event_recharge_pay_enter", "进入支付页面");

            payMethodAdapter = new PayMethodAdapter(this, this);
            mBinding.recyclerView.setAdapter(payMethodAdapter);

            String[] codes;
            // The order of codes here decides the order of the list and which entry becomes the
            // fallback selection.
            if (payMethods.contains(",")) {
                codes = payMethods.split(",");
            } else {
                codes = new String[]{payMethods};
            }

            List<PayMethodEntity> payMethodEntities = new ArrayList<>();
            // Codes that match neither channel are dropped, so an unknown code never shows an
            // entry.
            for (String code : codes) {
                PayMethodEntity entity = null;
                if (TextUtils.equals(code, String.valueOf(PayChannel.支付宝.getCode()))) {
                    entity = new PayMethodEntity(PayChannel.支付宝.getCode(), "支付宝", R.drawable.icon_ali_pay);
                } else if (TextUtils.equals(code, String.valueOf(PayChannel.微信.getCode()))) {
                    entity = new PayMethodEntity(PayChannel.微信.getCode(), "微信", R.drawable.icon_wechat);
                }
                if (entity != null) {
                    payMethodEntities.add(entity);
                }
            }
            if (!payMethodEntities.isEmpty()) {
                int cacheMethod = PreferenceHelper.getInstance().getInt("key_recharge_pay_method", -1);
                // 如果不支持缓存得支付方式，选择第一种支付方式
                int initMethod = extras.getInt(PACKAGE_CHOOSE_METHOD, cacheMethod);
                if (!payMethods.contains("" + initMethod)) {
                    initMethod = payMethodEntities.get(0).getPayType();
                }
                for (PayMethodEntity item : payMethodEntities) {
                    if (item.getPayType() == initMethod) {
                        item.setSelected(true);
                    } else {
                        item.setSelected(false);
                    }
                }
            }
            mBinding.packageName.setText(packageName);
            payMethodAdapter.setEntities(payMethodEntities);
            // Taken from the adapter after selection so payMethod matches whichever item was
            // marked selected.
            payMethod = payMethodAdapter.getSelectedPayType();
            mBinding.packagePrice.setText(decimalFormat.format(packagePrice));
            // A zero price shows the plain recharge label instead of the confirm label with the
            // amount.
            if (packagePrice != 0) {
                mBinding.payButton.setText(getString(R.string.confirm_pay, decimalFormat.format(packagePrice)));
            } else {
                mBinding.payButton.setText(R.string.btn_now_recharge);
            }
        }
        // Without a method it only shows a toast. WeChat is blocked when its app is missing.
        // Otherwise an order is created and arrives in onPayOrder.
        mBinding.payButton.setOnClickListener(v -> {
            if (payMethod == 0) {
                ToastUtils.showShortToast("请选择支付方式");
                AnalyticsHelper.trackEventValues("event_recharge_set_meal_empty","支付套餐为空");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            // Passes when WeChat is installed or when the chosen channel is not WeChat.
            if (iwxapi.isWXAppInstalled() || payMethod != PayChannel.微信.getCode()) {
                mPresenter.createOrder(packageId, payMethod, isPayRecharge, packagePrice, packageName,rechargeScene,novelId,couponId);

                HashMap<String, Object> config = new HashMap<>(3);
                config.put("orderName", packageName);
                config.put("payType", payMethod == PayChannel.支付宝.getCode() ? "支付宝" : "微信");
                config.put("loginStatus", AppSession.getInstance().isBindMobile() ? "已登录" : "未登录");
                AnalyticsHelper.trackEvent("event_recharge_btn_open",config);
            } else {
                ToastUtils.showCenterToast("微信未安装，无法使用微信支付");
                AnalyticsHelper.trackEventValues("event_recharge_uninstall","支付套餐为空");
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        mBinding.backButton.setOnClickListener(v -> {
            onBackPressed();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });


        // Runs after the initial selection, so it overrides an explicit or cached WeChat choice
        // when WeChat is missing and Alipay is offered.
        if (!iwxapi.isWXAppInstalled() && payMethod == PayChannel.微信.getCode() && isSupportALipay) {
            // 未安装微信时改选支付宝
            payMethod = PayChannel.支付宝.getCode();
            payMethodAdapter.selectPayType(payMethod);
        }
        if (payMethod == 0 || TextUtils.isEmpty(packageId)) {
        }
        mBinding.payButton.setEnabled(true);
        // Delayed so the event is posted after this screen has finished its setup.
        mHandler.sendEmptyMessageDelayed(WHAT_SCHEME, 300);

    }


    /**
     * The first back press may show the failure-reason dialog, whose dismissal calls this again.
     * showReasonDialog has then cleared its flag, so that second call moves on to the coupon
     * dialog. The screen closes only when the coupon callback reports false.
     */
    @Override
    public void onBackPressed() {
        if (showReasonDialog()) {
            return;
        }
        CouponDialogHelper.INSTANCE.showCoupon(this, 4, aBoolean -> {
            if (!aBoolean) {
                super.onBackPressed();
            }
            // The callback is a function type that must return a value, so null is returned.
            return null;
        });

    }

    /**
     * Registers for events before anything else. The isRegistered check avoids EventBus's error on
     * registering the same subscriber twice. mBinding is set before super.onCreate so it is not
     * null for any setup that call runs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        LogUtils.error("PayTrace", "onCreate");
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_recharge_pay);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        LogUtils.error("PayTrace", "onDestroy");
        super.onDestroy();
        mHandler.removeMessages(WHAT_ERROR);
        mHandler.removeMessages(WHAT_SHOW_LOADING);
        mHandler.removeMessages(WHAT_ORDER);
        mHandler.removeMessages(WHAT_SIGN);
        mHandler.removeMessages(WHAT_SCHEME);
        // Passing null clears every remaining callback and message, including any code not listed
        // above.
        mHandler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onHideLoading() {
        hideLoading();
    }

    /**
     * Drops any queued or in-flight order so returning to the screen starts clean. The dialog's
     * dismiss listener is cleared first so this dismissal does not call onBackPressed, and the
     * dialog is dropped so a later back press builds a new one.
     */
    @Override
    public void onPause() {
        super.onPause();
        hideLoading();
        mHandler.removeMessages(WHAT_ORDER);
        mBinding.payButton.setEnabled(true);
        if (mPresenter != null) {
            mPresenter.cancelRequest();
        }
        if (payFailureReasonDialog != null && payFailureReasonDialog.isShowing()) {
            payFailureReasonDialog.setOnDismissListener(null);
            payFailureReasonDialog.dismiss();
        }
        payFailureReasonDialog = null;
    }

    /**
     * Tapping another method cancels any pending order request; the new choice itself arrives
     * through onPayMethodItemSelected.
     */
    @Override
    public void onPayMethodItemClick(int pos) {
        mHandler.removeMessages(WHAT_ORDER);
        mBinding.payButton.setEnabled(true);
        if (mPresenter != null) {
            mPresenter.cancelRequest();
        }
    }

    @Override
    public void onPayMethodItemSelected(int payMethod) {
        this.payMethod = payMethod;
    }

    /**
     * Saves the order for the later check or status page, then picks one flow: Alipay with an ali
     * body pays directly; Alipay with a redirect URL opens the signing page; otherwise a WeChat
     * body pays through WeChat; otherwise a pre-entrust id opens WeChat signing.
     */
    @Override
    public void onPayOrder(OrderEntity order) {
        AnalyticsHelper.trackEventValues("event_recharge_pay_order", "success");
        mBinding.payButton.setEnabled(true);
        this.orderEntity = order;
        boolean statusOk = payMethod == PayChannel.支付宝.getCode();
        if (statusOk && !TextUtils.isEmpty(order.getAli_body())) {
            aliPay(order.getAli_body());
        } else if (statusOk && !TextUtils.isEmpty(order.getRedirect_url())) {
            aliPayEntrust(order.getRedirect_url());
        } else if (order.getWx_body() != null) {
            weChatPay(order.getWx_body());
        } else if (!TextUtils.isEmpty(order.getPre_entrust_id())) {
            weChatPreEntrust(order.getPre_entrust_id());
        }
    }

    /**
     * When set, the next onResume checks the order; it is set before leaving for a signing page,
     * and to rechargeRenew before a payment.
     */
    private boolean isPreEntrust; //true  预签约页面返回

    /**
     * Does nothing when Alipay is not installed; otherwise opens the URL with an implicit intent
     * and marks that a return should trigger an order check.
     */
    private void aliPayEntrust(String url) {
        if (PackageChecker.isAlipayInstalled(AppSession.getInstance().getContext())) {
            isPreEntrust = true;
            Intent intent = new Intent();
            intent.setData(Uri.parse(url));
            startActivity(intent);
        }
    }

    /**
     * Only acts once per return because it clears the flag first; the check is sent as WHAT_SIGN
     * so it runs through handleMsg.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isPreEntrust && orderEntity != null) {
            isPreEntrust = false;
            showLoading();
            mHandler.sendEmptyMessage(WHAT_SIGN);
        }
    }

    /**
     * Runs on a worker thread because payV2 blocks until Alipay returns. The result reaches the UI
     * only through handler messages, and an exception is only printed, so no message is sent then.
     */
    private void aliPay(final String orderInfo) {
        ThreadUtils.execute(() -> {
            try {
                // 构造PayTask 对象
                isPreEntrust = rechargeRenew;
                AnalyticsHelper.trackEventValues("event_recharge_app", "支付宝");
                PayTask aliPay = new PayTask(RechargePayActivity.this);// 调用支付接口，获取支付结果
                final Map<String, String> result = aliPay.payV2(orderInfo, true);
                Log.i(TAG, result.toString());

                final PayResult payResult = new PayResult(result);
                payResult.setPlatform(PayChannel.支付宝);
                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为“9000”则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    onShowOrderStatus();
                } else {
                    doShowError(payResult);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    @Override
    public void onShowOrderStatus() {
        mHandler.sendEmptyMessage(WHAT_SHOW_LOADING);
    }

    /**
     * Wraps the result in a WHAT_ERROR message so the toast and tracking run in handleMsg.
     */
    public void doShowError(PayResult payResult) {
        Message message = new Message();
        message.what = WHAT_ERROR;
        message.obj = payResult;
        mHandler.sendMessage(message);
    }

    /**
     * Returns false for VIP users, when "pay_failure_reason_show" is 0, or after the dialog has
     * already been shown once. Both preferences default to showing, so the first non-VIP back
     * press shows it and clears the flag.
     */
    private boolean showReasonDialog() {
        int showFlag = PreferenceHelper.getInstance().getInt("pay_failure_reason_show", 1);
        boolean showTag = PreferenceHelper.getInstance().getBoolean("pay_failure_reason_dialog", true);
        if (AppSession.getInstance().isVip() || !showTag || showFlag == 0) {
            return false;
        }
        if (payFailureReasonDialog == null) {
            payFailureReasonDialog = new PayFailureReasonDialog(this);
            payFailureReasonDialog.setOnDismissListener(dialog -> onBackPressed());
        }
        payFailureReasonDialog.show();
        PreferenceHelper.getInstance().putBoolean("pay_failure_reason_dialog", false);
        return true;
    }

    @Override
    public void showErrorMsg(String msg) {
        ToastUtils.showShortToast(msg);
        // Re-enables the button so the user can retry after a failed order request.
        mBinding.payButton.setEnabled(true);
        AnalyticsHelper.trackEventValues("event_recharge_pay_order", "error");
    }

    /**
     * Copies the server's signed fields into a PayReq and hands it to WeChat; nothing here waits
     * for the outcome.
     */
    private void weChatPay(WXOrderEntity order) {
        isPreEntrust = rechargeRenew;
        PayReq payReq = new PayReq();
        payReq.appId = order.getAppid();
        payReq.partnerId = order.getPartnerid();
        payReq.prepayId = order.getPrepayid();
        payReq.packageValue = order.getPackageX();
        payReq.nonceStr = order.getNoncestr();
        payReq.timeStamp = order.getTimestamp();
        payReq.sign = order.getSign();
        iwxapi.sendReq(payReq);
        AnalyticsHelper.trackEventValues("event_recharge_app", "微信");
    }

    /**
     * Opens WeChat's business webview for the pre-entrust id and sets isPreEntrust, so coming back
     * runs the order check.
     */
    private void weChatPreEntrust(String preEntrustId) {
        WXOpenBusinessWebview.Req req = new WXOpenBusinessWebview.Req();
        req.businessType = 12;
        HashMap<String, String> info = new HashMap<>(1);
        info.put("pre_entrustweb_id", preEntrustId);
        req.queryInfo = info;
        iwxapi.sendReq(req);
        isPreEntrust = true;
        AnalyticsHelper.trackEventValues("event_recharge_app", "微信-纯签约");
    }

    /**
     * Ignores messages once the activity is finishing, so a late result cannot start a new screen.
     */
    @Override
    public void handleMsg(Message msg) {
        if (isFinishing()) {
            return;
        }
        switch (msg.what) {
            case WHAT_ERROR:
                PayResult payResult = (PayResult) msg.obj;
                if (payResult != null) {
                    AnalyticsHelper.trackEventValues("event_recharge_app_error", payResult.getPlatform().name(), payResult.getResultStatus(), payResult.getResult());
                    AnalyticsHelper.trackEventValues("event_recharge_app_error_item", "平台:" + payResult.getPlatform(), "状态:" + payResult.getResultStatus(), "系统版本:" + android.os.Build.VERSION.RELEASE, "设备型号:" + android.os.Build.MODEL, "设备id:" + AppSession.getInstance().getDeviceId());
                    // The toast appears only when the SDK supplied result text; the tracking above
                    // runs either way.
                    if (!TextUtils.isEmpty(payResult.getResult())) {
                        ToastUtils.showShortToast(payResult.getResult());
                    }
                }
                break;
            case WHAT_SHOW_LOADING:
                if (mPresenter != null) {
                    // A missing order gives a toast and leaves the screen open.
                    if (orderEntity == null) {
                        ToastUtils.showShortToast("订单信息异常，请联系管理员");
                        return;
                    }
                    Intent intent = new Intent(RechargePayActivity.this, RechargeStatusActivity.class);
                    intent.putExtra("order_id", orderEntity.getOrder_id());
                    intent.putExtra("event_msg", msgEvent);
                    intent.putExtra(PACKAGE_ID, packageId);
                    intent.putExtra(PACKAGE_NAME, packageName);
                    intent.putExtra(PACKAGE_PRICE, packagePrice);
                    intent.putExtra(PACKAGE_RECHARGE_SCENE, rechargeScene);
                    intent.putExtra(PACKAGE_NOVEL_ID, novelId);
                    startActivity(intent);
                    finish();
                }
                break;
            case WHAT_ORDER:
                mPresenter.createOrder(packageId, payMethod, isPayRecharge, packagePrice, packageName,rechargeScene,novelId,couponId);
                HashMap<String, Object> config = new HashMap<>(3);
                config.put("orderName", packageName);
                config.put("payType", payMethod == PayChannel.支付宝.getCode() ? "支付宝" : "微信");
                config.put("loginStatus", AppSession.getInstance().isBindMobile() ? "已登录" : "未登录");
                AnalyticsHelper.trackEvent("event_recharge_btn_open",config);
                break;
            case WHAT_SIGN:
                // orderEntity is non-null here because onResume only sends this message after
                // checking it.
                mPresenter.checkOrder(orderEntity.getOrder_id());
                break;
            case WHAT_SCHEME:
                EventBus.getDefault().post(new NamedConfig<>(RechargeV2Activity.class.getSimpleName(), EventType.显示充值套餐.getValue()));
                break;
        }
    }


    /**
     * Delivered on the main thread; only events named like TAG with a non-null value are handled.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(NamedConfig<?> config) {
        if (config == null || config.differsFrom(TAG) || config.getValue() == null) {
            return;
        }
        try {
            // Payment results posted here count as success when the status is "0", unlike the
            // "9000" test in aliPay; any other status is reported as an error.
            if (config.getValue() instanceof PayResult) {
                PayResult payResult = (PayResult) config.getValue();
                String resultStatus = payResult.getResultStatus();
                if (TextUtils.equals("0", resultStatus)) {
                    // 支付成功，验证订单
                    onShowOrderStatus();
                } else {
                    doShowError(payResult);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Read from PACKAGE_NOVEL_ID and passed on to createOrder and to the status page.
     */
    private String  novelId;


}
