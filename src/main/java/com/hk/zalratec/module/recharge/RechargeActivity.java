/*
 * Runs the VIP recharge screen: it shows the user's membership status, loads purchase packages
 * through the presenter, and sends the chosen package to the pay screen. Membership and state
 * flags in the preferences decide whether the package list or a turntable offer is shown. The
 * turntable, trial-card and login-warning dialogs call back into this activity through the
 * listener interfaces it implements. The flow is: onResume asks the presenter for user info,
 * showUserInfo redraws the header and requests packages, and onShowPackage fills the list and may
 * open the turntable automatically. EventBus messages addressed to TAG trigger the same refresh
 * from other screens.
 */
package com.hk.zalratec.module.recharge;

import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import base.common.app.event.EventMessage;
import lib.core.common.net.CdnManager;
import app.common.PreferenceHelper;
import lib.core.common.util.ToastUtils;
import lib.core.common.util.UserManager;
import lib.core.common.util.DateUtils;

import com.hk.draberex.bean.ExperienceCardEntity;
import com.hk.draberex.bean.PackageEntity;
import com.hk.draberex.bean.RechargeEntity;
import com.hk.draberex.bean.UserEntity;
import com.hk.draberex.mvp.BaseMvpActivity;
import com.hk.zalratec.AppConfig;
import com.hk.zalratec.R;
import com.hk.zalratec.ui.listener.ExperienceCardListener;
import com.hk.zalratec.adapter.RechargeItemAdapter;
import com.hk.zalratec.databinding.ActivityRechargeBinding;
import com.hk.zalratec.constant.FeedbackSource;
import com.hk.zalratec.constant.EventType;
import com.hk.zalratec.module.bookshelf.BookShelfFragment;
import com.hk.zalratec.module.mine.FeedbackActivity;
import com.hk.zalratec.module.mine.MineFragment;
import com.hk.zalratec.module.mine.WebViewActivity;
import com.hk.zalratec.module.novel.NovelInfoActivity;
import analytics.Analytics;
import com.hk.zalratec.callback.RechargeDialogCallback;
import com.hk.zalratec.callback.RechargeSchemeCallback;
import com.hk.zalratec.mvp.presenter.RechargePresenter;
import com.hk.zalratec.mvp.view.RechargeView;
import com.hk.zalratec.widget.ExperienceCardDialog;
import com.hk.zalratec.widget.LoginWarningDialog;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RechargeActivity extends BaseMvpActivity<RechargeView, RechargePresenter> implements RechargeView, RechargeItemAdapter.RechargeItemListener, RechargeDialogCallback, RechargeSchemeCallback, ExperienceCardListener {
    public static String TAG = RechargeActivity.class.getSimpleName();
    /**
     * Request code for the login screen; onActivityResult handles only this code, and only when
     * the result is RESULT_OK.
     */
    public final int REQUEST_CODE_LOGIN = 0x1101;
    private RechargeItemAdapter itemRechargeAdapter;
    private ActivityRechargeBinding mBinding;
    private PackageEntity packageEntity;
    /**
     * Groups thousands and always shows two decimals, so 1234.5 becomes "1,234.50" and 0.5 becomes
     * "0.50".
     */
    private DecimalFormat decimalFormat = new DecimalFormat("###,##0.00");
    /**
     * Package currently selected in the list; btnPay refuses to continue while this is null.
     */
    private RechargeEntity rechargeEntity;
    private Animation animation;
    private RechargeTurntableMode rechargeTurntableMode;
    /**
     * Value of the "event_msg" extra, or -1 if it is absent; it is passed on unchanged to the pay
     * screen and posted to ReadActivity after a login.
     */
    private int msgEvent = -1;
    private boolean isAutoShow = false;
    public static final String AUTO_SHOW_TURNTABLE = "auto_show_turntable";
    public static final String KEY_ENTER = "key_enter";
    private ExperienceCardDialog experienceCardDialog;
    private LoginWarningDialog loginWarningDialog;
    /**
     * Value of the KEY_ENTER extra; 1 switches to the dark background and forces the package list
     * to show instead of the turntable.
     */
    private int from_enter = 0;

    /**
     * Delivered on the main thread, so view changes are allowed here; messages for other targets
     * and messages without data are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(EventMessage<?> event) {
        if (event == null || event.isNotTarget(TAG)) {
            return;
        }
        if (event.getData() == null) {
            return;
        }

        try {
            if (event.getData() instanceof Integer) {
                int msg = (int) event.getData();
                // Also reached after a successful login, because onActivityResult posts this event
                // to TAG; showWaringLoginDialog then returns at once, since the user is logged in.
                if (msg == EventType.刷新充值页面内容.getValue()) {
                    refreshUserInfo();
                    showWaringLoginDialog();
                } else if (msg == EventType.显示充值套餐.getValue()) {
                    // Dismisses an open turntable before the header and packages are reloaded.
                    if (rechargeTurntableMode != null) {
                        rechargeTurntableMode.onDismiss();
                    }
                    refreshUserInfo();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public RechargePresenter initPresenter() {
        return new RechargePresenter();
    }

    @Override
    protected boolean isSystemFontConfig() {
        return false;
    }


    /**
     * 查看隐私政策和协议
     *
     * @param url   url
     * @param title title
     */
    private void enterPrivacy(String url, String title) {
        try {
            String host = CdnManager.getInstance().getHost();
            Intent intent = new Intent(this, WebViewActivity.class);
            intent.putExtra("web_url", host + "/v1" + url + "?api_key=" + AppConfig.API_KEY + "&app_name=" + UserManager.getInstance().getAppName());
            intent.putExtra("web_title", title);
            startActivity(intent);
            UserManager.applyOpenAnimation(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Redraws the header (name, VIP badge, expiry line, pay button text) from the cached user, and
     * picks the package-list or turntable layout. It ends by asking the presenter for packages, so
     * every refresh also leads to onShowPackage.
     */
    private void refreshUserInfo() {
        UserEntity userInfo = UserManager.getInstance().getUserInfo();

        if (userInfo == null) {
            mBinding.tvUserName.setText(R.string.click_login);
            Drawable drawable = ContextCompat.getDrawable(this, R.drawable.ic_vip_gray);
            mBinding.tvUserName.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            mBinding.tvVipExpire.setVisibility(View.GONE);
            mBinding.btnPay.setText(R.string.open_vip_now);
        } else {
            // A user without a mobile number is treated as not logged in for the label, but still
            // gets the yellow badge if VIP.
            if (TextUtils.isEmpty(userInfo.getMobile())) {
                mBinding.tvUserName.setText(R.string.click_login);
                final Drawable vipNoPhoneImg = userInfo.isVip() ? ContextCompat.getDrawable(this, R.drawable.ic_yellow_vip) :
                        ContextCompat.getDrawable(this, R.drawable.ic_vip_gray);
                mBinding.tvUserName.setCompoundDrawablesWithIntrinsicBounds(null, null, vipNoPhoneImg, null);
            } else {
                mBinding.tvUserName.setText(userInfo.getNick());
                Drawable vipImg = userInfo.isVip() ? ContextCompat.getDrawable(this, R.drawable.ic_yellow_vip) : ContextCompat.getDrawable(this, R.drawable.ic_doctor);
                mBinding.tvUserName.setCompoundDrawablesWithIntrinsicBounds(null, null, vipImg, null);
            }

            if (userInfo.isVip()) {
                // The shown date is the stored end time minus 60 * 24 * 1000, that is, 1,440,000
                // in the end time's units.
                mBinding.tvVipExpire.setText("会员有效期至：" + DateUtils.formatDate(userInfo.getVip_end_time() - (60 * 24) * 1000));
                mBinding.tvVipExpire.setVisibility(View.VISIBLE);
                mBinding.btnPay.setText(R.string.renew_vip);
                if (globalApp != null)
                    globalApp.onVipActive();
            } else {
                // A non-VIP with a non-zero end time had a membership that lapsed, so "renew" is
                // offered; zero means there was never a membership.
                if (userInfo.getVip_end_time() != 0) {
                    mBinding.tvVipExpire.setVisibility(View.VISIBLE);
                    mBinding.tvVipExpire.setText("会员已于" + DateUtils.formatDate(userInfo.getVip_end_time() - (60 * 24) * 1000) + "过期");
                    mBinding.btnPay.setText(R.string.renew_vip);
                } else {
                    mBinding.tvVipExpire.setVisibility(View.GONE);
                    mBinding.btnPay.setText(R.string.open_vip_now);
                }
            }
        }

        // The package list is shown when the user is VIP, has already seen the turntable, or
        // arrived with KEY_ENTER 1; otherwise only the turntable image and the optional
        // default-discount label are shown.
        boolean isHaveShowTurntable = PreferenceHelper.getInstance().getBoolean("key_recharge_turntable_show", false);
        if ((userInfo != null && userInfo.isVip()) || isHaveShowTurntable || from_enter == 1) {
            mBinding.rvRecharge.setVisibility(View.VISIBLE);
            mBinding.ivTurntable.setVisibility(View.GONE);
            mBinding.tvDefaultDiscount.setVisibility(View.GONE);
            mBinding.layoutPackage.setVisibility(View.VISIBLE);
            mBinding.layoutBottom.setVisibility(View.VISIBLE);
        } else {
            mBinding.rvRecharge.setVisibility(View.GONE);
            mBinding.layoutPackage.setVisibility(View.GONE);
            mBinding.ivTurntable.setVisibility(View.VISIBLE);
            mBinding.layoutBottom.setVisibility(View.GONE);
            if (packageEntity != null && packageEntity.getVip_default_discount() != null && !TextUtils.isEmpty(packageEntity.getVip_default_discount().getTime_desc())) {
                mBinding.tvDefaultDiscount.setText(packageEntity.getVip_default_discount().getTime_desc());
                mBinding.tvDefaultDiscount.setVisibility(View.VISIBLE);
            }
        }
        mPresenter.loadPackage();
    }

    /**
     * Opens the turntable for the automatic path only; it needs loaded packages with activity
     * contents. It creates and shows the mode only when none exists, so an existing instance is
     * not shown again from here.
     */
    private void showTurntable() {
        if (isFinishing()) return;
        if (packageEntity == null) {
            ToastUtils.show("数据异常");
            return;
        }

        if (packageEntity.getVip_act_contents() == null || packageEntity.getVip_act_contents().isEmpty()) {
            ToastUtils.show("数据异常");
            return;
        }

        // Stops the idle rotation of the turntable image before the turntable opens.
        if (animation != null) {
            mBinding.ivTurntable.clearAnimation();
            animation.cancel();
        }

        if (rechargeTurntableMode == null) {
            rechargeTurntableMode = new RechargeTurntableMode(this, packageEntity, this);
            rechargeTurntableMode.showTurntable();
        }
    }

    @Override
    protected void initViewAndData() {

        // "男生" and "女生" select the male and female images; any other value, including the empty
        // default, uses the male image.
        String gerden = PreferenceHelper.getInstance().getString("key_gerden", "");
        from_enter = getIntent().getIntExtra(KEY_ENTER, 0);
        if (TextUtils.equals(gerden, "男生")) {
            mBinding.ivGender.setImageResource(R.drawable.ic_male_pay);
        } else if (TextUtils.equals(gerden, "女生")) {
            mBinding.ivGender.setImageResource(R.drawable.ic_female_pay);
        } else {
            mBinding.ivGender.setImageResource(R.drawable.ic_male_pay);
        }

        mBinding.tvOriginalPrice.getPaint().setAntiAlias(true);//抗锯齿
        // setFlags replaces every paint flag, so anti-aliasing is set again next to the
        // strike-through used for the original price.
        mBinding.tvOriginalPrice.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
        msgEvent = getIntent().getIntExtra("event_msg", -1);
        isAutoShow = getIntent().getBooleanExtra(AUTO_SHOW_TURNTABLE, false);
        // A change duration of zero lets the per-tick notifyItemChanged(0) from showCountdown
        // redraw the first item without a change animation.
        mBinding.rvRecharge.getItemAnimator().setChangeDuration(0);
        itemRechargeAdapter = new RechargeItemAdapter(this, this);
        mBinding.rvRecharge.setAdapter(itemRechargeAdapter);
        if (from_enter == 1) {
            mBinding.ivBackground.setImageResource(R.drawable.ic_vip_black_bg);
        } else {
            mBinding.ivBackground.setImageResource(R.drawable.ic_vip_bg);
        }

        // Tapping the name opens login only for users who are not logged in.
        mBinding.tvUserName.setOnClickListener(v -> {
            if (UserManager.getInstance().isLogin())
                return;

            startActivityForResult(new Intent(this, LoginActivity.class), REQUEST_CODE_LOGIN);
        });

        // If the trial-card dialog is already open, back closes both it and the page. Otherwise
        // the dialog gets one chance to appear, and the page closes only if it does not.
        mBinding.ivBack.setOnClickListener(v -> {
            if (experienceCardDialog != null && experienceCardDialog.isShowing()) {
                experienceCardDialog.dismiss();
                finish();
                return;
            }

            if (showExperienceDialog()) return;
            finish();
        });

        mBinding.tvFeedback.setOnClickListener(v -> {//反馈
            Intent intent = new Intent(this, FeedbackActivity.class);
            intent.putExtra("from_intent", MineFragment.class.getSimpleName());
            intent.putExtra("submit_from", FeedbackSource.开通会员.getValue());
            intent.putExtra("novel_id", "0");
            Analytics.onCategoryEvent("mine", "开通会员", "问题反馈");

            startActivity(intent);
            UserManager.applyOpenAnimation(RechargeActivity.this);
        });

        //隐私政策
        mBinding.tvPrivacy.setOnClickListener(v -> enterPrivacy("/android/client/h5/privacy_policy", "隐私政策协议"));

        //会员服务协议
        mBinding.tvVipPolicy.setOnClickListener(v -> enterPrivacy("/android/client/h5/vip/policy", "会员服务协议"));

        //充值记录
        mBinding.tvRechargeRecord.setOnClickListener(v -> startActivity(new Intent(this, RechargeRecordActivity.class)));

        //开通会员支付
        mBinding.btnPay.setOnClickListener(v -> {
            // Both checks are needed because the selection arrives through onRechargeItemSelected,
            // separately from the package load.
            if (packageEntity == null) {
                ToastUtils.show("套餐信息获取失败");
                Analytics.onEvent("event_recharge_set_meal_empty", "套餐信息获取失败");
                return;
            }

            if (rechargeEntity == null) {
                ToastUtils.show("请选择支付套餐");
                Analytics.onEvent("event_recharge_set_meal_empty", "支付套餐为空");
                return;
            }

            Intent payIntent = new Intent(this, RechargePayActivity.class);
            payIntent.putExtra("package_id", rechargeEntity.getCode());
            payIntent.putExtra("package_name", rechargeEntity.getOrder_subject());
            payIntent.putExtra("package_price", rechargeEntity.getFinal_money());
            payIntent.putExtra("package_pay_method", rechargeEntity.getPay_type());
            // The pay screen receives the package code, subject, final price and pay type, plus
            // the caller's event_msg.
            payIntent.putExtra("event_msg", msgEvent);
            startActivity(payIntent);

            Map<String, Object> map = new HashMap<>(3);
            map.put("orderName", rechargeEntity.getOrder_subject());
            map.put("loginStatus", UserManager.getInstance().isLogin() ? "已登录" : "未登录");
            Analytics.onEventMap("event_recharge_btn_pay", map);

        });

        // Buys the package's default discount directly, bypassing the list selection.
        mBinding.tvDefaultDiscount.setOnClickListener(v -> {
            if (packageEntity == null) {
                ToastUtils.show("套餐信息获取失败");
                Analytics.onEvent("event_recharge_set_meal_empty", "套餐信息获取失败");
                return;
            }

            RechargeEntity dafaultEntity = packageEntity.getVip_default_discount();
            if (dafaultEntity == null) {
                Analytics.onEvent("event_recharge_set_meal_empty", "支付套餐为空");
                return;
            }

            Intent payIntent = new Intent(this, RechargePayActivity.class);
            payIntent.putExtra("package_id", dafaultEntity.getCode());
            payIntent.putExtra("package_name", dafaultEntity.getOrder_subject());
            payIntent.putExtra("package_price", dafaultEntity.getFinal_money());
            payIntent.putExtra("package_pay_method", dafaultEntity.getPay_type());
            payIntent.putExtra("event_msg", msgEvent);
            startActivity(payIntent);

            Map<String, Object> map = new HashMap<>();
            map.put("scheme", dafaultEntity.getCode() + ":" + dafaultEntity.getName());
            Analytics.onEventMap("event_recharge_original_click", map);
        });

        // Unlike showTurntable, this reuses an existing turntable mode and shows it on every tap.
        mBinding.btnActivity.setOnClickListener(v -> {
            if (packageEntity == null) {
                ToastUtils.show("活动已结束");
                return;
            }

            if (packageEntity.getVip_act_contents() == null || packageEntity.getVip_act_contents().isEmpty()) {
                ToastUtils.show("活动已结束");
                return;
            }

            if (animation != null) {
                mBinding.ivTurntable.clearAnimation();
                animation.cancel();
            }

            Analytics.onEvent("event_turntable_btn", "用户点击会员页领取会员卡按钮");

            if (rechargeTurntableMode == null) {
                rechargeTurntableMode = new RechargeTurntableMode(this, packageEntity, this);
            }
            rechargeTurntableMode.showTurntable();
        });

        // The spinner is hidden in onShowPackage or showErrorMsg.
        showLoading();

        Analytics.onEvent("event_recharge_enter", "进入充值页面");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode != RESULT_OK) return;

        switch (requestCode) {
            // After a login, this screen refreshes first. Then the bookshelf, the mine page, this
            // screen again, the reader (with msgEvent) and the novel info page are told to update.
            case REQUEST_CODE_LOGIN:
                refreshUserInfo();
                EventBus.getDefault().post(new EventMessage<>(BookShelfFragment.class.getSimpleName(), 4368));
                EventBus.getDefault().post(new EventMessage<>(MineFragment.class.getSimpleName(), EventType.刷新用户信息.getValue()));
                EventBus.getDefault().post(new EventMessage<>(RechargeActivity.TAG, EventType.刷新充值页面内容.getValue()));
                EventBus.getDefault().post(new EventMessage<>("ReadActivity", msgEvent));//登录成功刷新阅读界面
                EventBus.getDefault().post(new EventMessage<>(NovelInfoActivity.TAG, EventType.详情页下载.getValue()));
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The trial-card dialog can consume the first back presses; see showExperienceDialog.
        if (showExperienceDialog()) return;

        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The isRegistered check avoids registering twice; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // mBinding is assigned before super.onCreate, so it is already set for anything the base
        // class runs during creation.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_recharge);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The turntable is dismissed and released before the presenter, so no turntable callback
        // reaches a released presenter.
        if (rechargeTurntableMode != null) {
            rechargeTurntableMode.onDismiss();
            rechargeTurntableMode = null;
        }
        EventBus.getDefault().unregister(this);
        if (mPresenter != null) {
            mPresenter.release();
        }

        // Setting the countdown flag here means onResume will not start the discount countdown on
        // any later visit.
        PreferenceHelper.getInstance().putBoolean("key_recharge_countdown_show", true);
    }

    @Override
    public void onExperienceClick(ExperienceCardEntity entity) {//点击试用卡
        // Pays for the trial card with the same extras that btnPay uses.
        Intent payIntent = new Intent(this, RechargePayActivity.class);
        payIntent.putExtra("package_id", entity.getCode());
        payIntent.putExtra("package_name", entity.getOrder_subject());
        payIntent.putExtra("package_price", entity.getFinal_money());
        payIntent.putExtra("package_pay_method", entity.getPay_type());
        payIntent.putExtra("event_msg", msgEvent);
        startActivity(payIntent);
    }

    @Override
    public void onExperienceDismiss() {//试用卡关闭
        experienceCardDialog = null;
        finish();
    }


    @Override
    public void onPause() {
        super.onPause();
        // Both dialogs are dismissed and dropped on pause, so they are rebuilt on next use and
        // cannot outlive the window.
        if (experienceCardDialog != null) {
            experienceCardDialog.dismiss();
            experienceCardDialog = null;
        }

        if (loginWarningDialog != null) {
            loginWarningDialog.dismiss();
            loginWarningDialog = null;
        }
    }

    public void onDialogDismiss() {

    }

    @Override
    public void onReceiveScheme(RechargeEntity entity) {
        // Called when the user accepts the turntable offer; the offered package goes straight to
        // the pay screen.
        Intent payIntent = new Intent(this, RechargePayActivity.class);
        payIntent.putExtra("package_id", entity.getCode());
        payIntent.putExtra("package_name", entity.getOrder_subject());
        payIntent.putExtra("package_price", entity.getFinal_money());
        payIntent.putExtra("package_pay_method", entity.getPay_type());
        payIntent.putExtra("event_msg", msgEvent);
        startActivity(payIntent);
    }

    @Override
    public void onRechargeItemSelected(RechargeEntity rechargeEntity) {//套餐选择回调
        // Stores the choice for btnPay and updates the price bar. A normal_money of zero hides the
        // struck-through original price and its label.
        this.rechargeEntity = rechargeEntity;
        mBinding.tvTimeDesc.setText(rechargeEntity.getTime_desc());
        mBinding.tvFinalPrice.setText(decimalFormat.format(rechargeEntity.getFinal_money()));
        if (rechargeEntity.getNormal_money() == 0) {
            mBinding.tvOriginalPrice.setVisibility(View.GONE);
            mBinding.tvOriginalPriceLabel.setVisibility(View.GONE);
        } else {
            mBinding.tvOriginalPrice.setText("￥" + decimalFormat.format(rechargeEntity.getNormal_money()));
            mBinding.tvOriginalPrice.setVisibility(View.VISIBLE);
            mBinding.tvOriginalPriceLabel.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onRejectScheme(RechargeEntity entity) {
        // Declining the offer switches to the package-list layout. It starts the countdown and
        // sets the flag so onResume does not start it a second time.
        mBinding.rvRecharge.setVisibility(View.VISIBLE);
        mBinding.ivTurntable.setVisibility(View.GONE);
        mBinding.tvDefaultDiscount.setVisibility(View.GONE);
        mBinding.layoutPackage.setVisibility(View.VISIBLE);
        mBinding.layoutBottom.setVisibility(View.VISIBLE);

        mPresenter.startCountdown();//拒绝折扣起始倒计时
        PreferenceHelper.getInstance().putBoolean("key_recharge_countdown_show", true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The presenter loads the user and answers through showUserInfo, which refreshes the
        // header and then the packages.
        mPresenter.loadUserInfo();

        UserEntity userInfo = UserManager.getInstance().getUserInfo();

        boolean isHaveShowTurntable = PreferenceHelper.getInstance().getBoolean("key_recharge_turntable_show", false);
        boolean isHaveShowCountDown = PreferenceHelper.getInstance().getBoolean("key_recharge_countdown_show", false);
        // The countdown starts at most once: for a non-VIP who has seen the turntable and whose
        // countdown flag is not yet set.
        if ((userInfo == null || !userInfo.isVip()) //不是会员
                && isHaveShowTurntable//是否显示过转盘
                && !isHaveShowCountDown)//是否没有拒绝倒计时
        {
            mPresenter.startCountdown();//开始折扣倒计时
            PreferenceHelper.getInstance().putBoolean("key_recharge_countdown_show", true);
        }
    }

    @Override
    public void onShowPackage(PackageEntity packageEntity) {
        hideLoading();
        this.packageEntity = packageEntity;

        List<RechargeEntity> vipList = packageEntity.getList();
        if (vipList == null || vipList.isEmpty()) {
            mBinding.layoutPackage.setVisibility(View.GONE);
            mBinding.ivTurntable.setVisibility(View.VISIBLE);
        } else {
            boolean hasSelectedItem = false;
            // If no item arrives selected, the first one is marked selected, so the adapter always
            // has a selection to show.
            for (RechargeEntity entity : vipList) {
                if (entity.isSelected()) {
                    hasSelectedItem = true;
                    break;
                }
            }
            if (!hasSelectedItem) {
                vipList.get(0).setSelected(true);
            }

            itemRechargeAdapter.setData(packageEntity.getList());
            mBinding.layoutPackage.setVisibility(View.VISIBLE);
        }

        mBinding.tvDesc.setText(packageEntity.getDesc());
        mBinding.btnActivity.setText(packageEntity.getAct_btn_txt());
        if (TextUtils.isEmpty(packageEntity.getAct_btn_tips())) {
            mBinding.tvActivityTips.setVisibility(View.GONE);
        } else {
            mBinding.tvActivityTips.setVisibility(View.VISIBLE);
            mBinding.tvActivityTips.setText(packageEntity.getAct_btn_tips());
        }

        // The turntable image rotates only while it is visible; showTurntable and the activity
        // button cancel this animation.
        if (mBinding.ivTurntable.getVisibility() == View.VISIBLE) {
            animation = AnimationUtils.loadAnimation(this, R.anim.anim_rotate_recharge);
            mBinding.ivTurntable.startAnimation(animation);
        }

        UserEntity userInfo = UserManager.getInstance().getUserInfo();
        boolean isHaveShowTurntable = PreferenceHelper.getInstance().getBoolean("key_recharge_turntable_show", false);
        // The default-discount label shows only for a non-VIP who has not yet seen the turntable
        // and only if it has a time_desc.
        boolean isCouldShow = ((userInfo == null || !userInfo.isVip())//不是会员
                && !isHaveShowTurntable);//未显示过转盘
        if (packageEntity.getVip_default_discount() != null && !TextUtils.isEmpty(packageEntity.getVip_default_discount().getTime_desc()) && isCouldShow) {
            mBinding.tvDefaultDiscount.setText(packageEntity.getVip_default_discount().getTime_desc());
            mBinding.tvDefaultDiscount.setVisibility(View.VISIBLE);
        } else {
            mBinding.tvDefaultDiscount.setVisibility(View.GONE);
        }

        // AUTO_SHOW_TURNTABLE opens the turntable once the packages are loaded, unless the user
        // has already seen it.
        if (isAutoShow && !isHaveShowTurntable) {//自动拉起转盘
            showTurntable();
        }
    }

    @Override
    public void showCountdown(String countdown) {
        if (packageEntity == null || packageEntity.getList() == null || packageEntity.getList().isEmpty()) {
            return;
        }

        RechargeEntity rechargeEntity = packageEntity.getList().get(0);
        rechargeEntity.setCountdown(countdown);
        itemRechargeAdapter.notifyItemChanged(0);
    }

    @Override
    public void showErrorMsg(String msg) {
        ToastUtils.show(msg);
        hideLoading();
    }

    /**
     * Shows the first discount entry as a trial card to a non-VIP when a discount list exists. It
     * returns true when shown, so the caller skips closing the page. The show count is kept in
     * preferences, and -1 disables the dialog. For example, with discount_show_times 2, counts 0
     * and 1 show the card and store 1 and 2; at count 2 nothing shows and back proceeds.
     */
    public boolean showExperienceDialog() {
        boolean isVip = UserManager.getInstance().isVip();
        if (!isVip && packageEntity != null && packageEntity.getDiscount_list() != null && !packageEntity.getDiscount_list().isEmpty())//不是VIP
        {
            int showTime = PreferenceHelper.getInstance().getInt("key_experience_dialog_show_count", 0);
            if (showTime != -1 && showTime < packageEntity.getDiscount_show_times()) {
                // The dialog instance is reused while the page is in the foreground; onPause drops
                // it.
                if (experienceCardDialog == null) {
                    ExperienceCardEntity entity = packageEntity.getDiscount_list().get(0);
                    experienceCardDialog = new ExperienceCardDialog(this, this, entity);
                }
                showTime++;
                PreferenceHelper.getInstance().putInt("key_experience_dialog_show_count", showTime);
                experienceCardDialog.show();
                return true;
            }
        }

        return false;
    }

    @Override
    public void showUserInfo(UserEntity userEntity) {
        refreshUserInfo();
    }

    /**
     * 弹窗提醒用户登录
     */
    public void showWaringLoginDialog() {
        boolean isLogin = UserManager.getInstance().isLogin();
        if (isLogin) {
            return;
        }

        boolean isVip = UserManager.getInstance().isVip();
        if (!isVip) {
            return;
        }

        if (loginWarningDialog == null) {
            loginWarningDialog = new LoginWarningDialog(this, this);
            loginWarningDialog.setOnDismissListener(dialog -> loginWarningDialog = null);
        }
        loginWarningDialog.show();
    }

    @Override
    public void onLogin() {
        startActivityForResult(new Intent(this, LoginActivity.class), REQUEST_CODE_LOGIN);
    }
}
