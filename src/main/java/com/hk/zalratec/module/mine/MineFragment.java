/*
 * Builds the "mine" tab from data cached in AppSession and preferences: avatar, name, coin
 * balance, login row, VIP badge and which entries show, according to teenager mode, the sign
 * switch and the personal-recommend preference. MinePresenter.loadUserInfo runs on view init, on
 * resume and when the fragment is unhidden. Its result arrives in showUserInfo, which stores the
 * user in AppSession and reruns refreshUserInfo. EventBus NamedConfig events addressed to this
 * class's simple name redraw parts of the screen. The fragment registers for them in
 * initViewAndData and unregisters in onDestroy. Taps open other activities, most of them after
 * logging an analytics event.
 */
package com.hk.zalratec.module.mine;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.presenter.MinePresenter;

import com.hk.draberex.bean.UserEntity;
import com.hk.draberex.bean.VersionInfo;
import com.hk.draberex.bean.rxbus.RefreshRechargeEvent;
import com.hk.draberex.mvp.BaseMvpFragment;
import com.hk.zalratec.R;
import com.hk.zalratec.databinding.FragmentMineBinding;
import com.hk.zalratec.module.info.UserInfoActivity;
import com.hk.zalratec.module.info.edit.UserContantKt;
import com.hk.zalratec.module.login.OneKeyLoginActivity;
import com.hk.zalratec.module.mine.account.MyAccountActivity;
import com.hk.zalratec.module.mine.message.MessageActivity;
import com.hk.zalratec.module.mine.record.BookRecordActivity;
import com.hk.zalratec.module.read.RechargeScene;
import com.hk.zalratec.module.recharge.v2.recharge_list.RechargeV2Activity;
import com.hk.zalratec.module.sign.SignActivity;
import com.hk.zalratec.module.startup.GenderActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.mvp.view.UserInfoView;

import app.common.PreferenceHelper;
import app.common.RxBus;
import app.common.AppSession;
import app.common.ToastUtils;
import app.common.LogUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.codes.Gender;
import app.codes.EventType;
import app.codes.TabType;

import app.analytics2.AnalyticsHelper;

import app.config2.NamedConfig;

import config.AdKeys;

/**
 * Implements UserInfoView so the presenter can push user data and red-point state back, and
 * OnClickListener for the views wired to this in initOnClick.
 */
public class MineFragment extends BaseMvpFragment<UserInfoView, MinePresenter> implements UserInfoView, View.OnClickListener {


    /**
     * Cast from the base class's mViewBinding in initViewAndData and null before it, so every
     * method that touches the views must run after that.
     */
    private FragmentMineBinding mBinding;
    /**
     * Label read from the "key_gerden" preference and compared with the Gender labels to choose
     * the default avatar; it is reread when a refresh-user-info event arrives.
     */
    private String gender;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initViewAndData() {

        // The guard keeps EventBus from throwing when this instance is already registered and
        // initViewAndData runs again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        mBinding = (FragmentMineBinding) mViewBinding;

        // Listeners are attached before the content is filled, so a tap never reaches an unwired
        // view.
        initOnClick();
        boolean signNotClosed = AppSession.getInstance().isSignNotClosed();
        // Shown only when signing is not closed and teenager mode is off; for example
        // signNotClosed true with teenager mode on gives GONE.
        if (signNotClosed && !AppSession.getInstance().isTeenagersMode()) {
            mBinding.rlDailySign.setVisibility(View.VISIBLE);
        } else {
            mBinding.rlDailySign.setVisibility(View.GONE);
        }

        gender = PreferenceHelper.getInstance().getString("key_gerden", "");
        // An empty or unknown label falls through to avatar_1, the same as a boy; refreshUserInfo
        // may later replace it with the account's own avatar.
        if (TextUtils.equals(gender, Gender.BOY.getLabel())) {
            mBinding.civUserIcon.setImageResource(R.mipmap.avatar_1);
        } else if (TextUtils.equals(gender, Gender.GIRL.getLabel())) {
            mBinding.civUserIcon.setImageResource(R.mipmap.avatar_2);
        } else {
            mBinding.civUserIcon.setImageResource(R.mipmap.avatar_1);
        }
        // Runs after the gender avatar is set, because the branch for a user with a mobile
        // overwrites that avatar.
        refreshUserInfo();
        checkVersion();

        boolean isTeenagers = AppSession.getInstance().isTeenagersMode();
        mBinding.rlBrowseHistory.setVisibility(isTeenagers ? View.GONE : View.VISIBLE);
        // The preference defaults to true, so a fresh install shows the gender entry until
        // personal recommendation is switched off in PrivacySetActivity.
        boolean isPerSetNotClosed = PreferenceHelper.getInstance().getBoolean(AdKeys.PERSONAL_RECOMMEND, true);
        mBinding.llUserGender.setVisibility(isPerSetNotClosed ? View.VISIBLE : View.GONE);

        // Cached session values are already on screen; this request updates them later through
        // showUserInfo.
        mPresenter.loadUserInfo();
    }

    /**
     * Renders only from AppSession and preferences, with three cases: no user entity, a user
     * without a mobile, and a user with a mobile.
     */
    private void refreshUserInfo() {
        UserEntity userEntity = AppSession.getInstance().getUserEntity();
        // The ID row is hidden and the name size reset to 20 on every call, so each render starts
        // from the guest layout; only the mobile branch shows the ID and may shrink the name.
        mBinding.tvUserId.setVisibility(View.GONE);
        mBinding.tvUserName.setTextSize(20);
        //更新书币
        mBinding.tvUserRemainGolds.setText("书币：" + AppSession.getInstance().getGold());
        //更新小说类型
        mBinding.tvUserGender.setText(AppSession.getInstance().getGardenFlag() == Gender.GIRL.getCode() ? "女生小说" : "男生小说");
        // No user entity: the name is built from the uid through user_name_normal, the login row
        // gets an arrow and is hidden in teenager mode, and the name carries no badge.
        if (userEntity == null) {
            mBinding.tvUserName.setText(getString(R.string.user_name_normal, AppSession.getInstance().getUid()));
            Drawable drawableRight = ContextCompat.getDrawable(getContext(), R.drawable.more_normal);
            mBinding.tvUserLogin.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableRight, null);
            mBinding.tvUserLogin.setText(R.string.login_in_now);
            mBinding.tvUserLogin.setVisibility(AppSession.getInstance().isTeenagersMode() ? View.GONE : View.VISIBLE);
            mBinding.tvUserName.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        } else {
            // A user with an empty mobile: a VIP gets the checked badge and the VIP interests text
            // on the login row, while a non-VIP gets the login prompt and no badge.
            if (TextUtils.isEmpty(userEntity.getMobile())) {
                if (userEntity.getVip()) {
                    Drawable drawableRight = ContextCompat.getDrawable(getContext(), R.drawable.icon_vip_checked);
                    mBinding.tvUserName.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableRight, null);
                    mBinding.tvUserLogin.setText(R.string.vip_interests);
                } else {
                    mBinding.tvUserLogin.setText(R.string.login_in_now);
                    mBinding.tvUserName.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                }

                mBinding.tvUserName.setText(getString(R.string.user_name_normal, AppSession.getInstance().getUid()));
                Drawable drawableRight = ContextCompat.getDrawable(getContext(), R.drawable.more_normal);
                mBinding.tvUserLogin.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableRight, null);
                mBinding.tvUserLogin.setVisibility(AppSession.getInstance().isTeenagersMode() ? View.GONE : View.VISIBLE);
            } else {
                // A nick longer than 9 characters drops the size to 18; for example 10 characters
                // give 18 and 9 keep 20. The isEmpty check also covers a null nick.
                mBinding.tvUserName.setText(userEntity.getNick());
                if (!TextUtils.isEmpty(userEntity.getNick()) && userEntity.getNick().length() > 9) {
                    mBinding.tvUserName.setTextSize(18);
                }
                // The account's avatar value, mapped through UserContantKt.getAvatar, replaces the
                // gender default.
                mBinding.civUserIcon.setImageResource(UserContantKt.getAvatar(userEntity.getAvatar()));
                Drawable drawableRight;
                if (userEntity.getVip()) {
                    drawableRight = ContextCompat.getDrawable(getContext(), R.drawable.icon_vip_checked);
                } else {
                    drawableRight = ContextCompat.getDrawable(getContext(), R.drawable.icon_vip_normal);
                }
                mBinding.tvUserName.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableRight, null);
                // A user with a mobile gets no login row; the uid is shown as an ID line instead.
                mBinding.tvUserLogin.setVisibility(View.GONE);
                mBinding.tvUserId.setVisibility(View.VISIBLE);
                mBinding.tvUserId.setText("ID: " + AppSession.getInstance().getUid());
            }
        }
        // This only ever sets VISIBLE, so once the key exists the recharge record entry stays
        // shown for the life of this view.
        if (PreferenceHelper.getInstance().contains("key_douyin_gold_model")) {
            mBinding.tvRechargeRecord.setVisibility(View.VISIBLE);
        }

        // The recharge block redraws on every refresh, so coin changes show together with the
        // header.
        mBinding.llRecharge.refresh();

    }


    /**
     * A tab switch that hides and shows the fragment may not call onResume, so user info is
     * reloaded here too when it becomes visible.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            LogUtils.logInfo("MineFragment", "onHiddenChanged  ---->这个页面显示的操作");
            mPresenter.loadUserInfo();
        }
    }

    /**
     * Also covers coming back from another activity, such as login or recharge.
     */
    @Override
    public void onResume() {
        super.onResume();
        // 调用下接口，刷新一下信息
        mPresenter.loadUserInfo();
    }


    /**
     * The update row shows only when version info exists, reports a new version and has checking
     * enabled; null info hides it.
     */
    private void checkVersion() {
        VersionInfo version = AppSession.getInstance().getVersionInfo();
        if (version != null && version.isHas_new() && version.isEnable_check()) {
            mBinding.rlVerInfo.setVisibility(View.VISIBLE);
        } else {
            mBinding.rlVerInfo.setVisibility(View.GONE);
        }
    }

    /**
     * 红点
     */
    @Override
    public void changeMessageRedPoint(boolean show) {
        // The presenter calls this through UserInfoView to toggle the message dot.
        if (show) {
            mBinding.ivMessageRedPoint.setVisibility(View.VISIBLE);
        } else {
            mBinding.ivMessageRedPoint.setVisibility(View.GONE);
        }
    }


    /**
     * Lambdas handle entries that only start an activity; the views given this fall through to
     * onClick and its switch on view ID.
     */
    private void initOnClick() {

        mBinding.rlBrowseHistory.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), BookRecordActivity.class);
            AnalyticsHelper.trackEventValues("browse_visit", "我的", "进入浏览记录");
            startActivity(intent);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        mBinding.rlMine.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), MessageActivity.class);
            AnalyticsHelper.trackEventValues("browse_visit", "我的", "进入我的消息页面");
            startActivity(intent);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        mBinding.llBookRecord.setOnClickListener(v -> {
            // Unlike its neighbours, this entry logs no analytics event before starting.
            startActivity(new Intent(getActivity(), OnlineServiceActivity.class));
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        mBinding.rlDailySign.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), SignActivity.class);
            AnalyticsHelper.trackEventValues("mine", "我的", "每日签到");
            // One tap logs two separate events.
            AnalyticsHelper.trackEventValues("event_user_sign", "签到入口我的");
            startActivity(intent);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        mBinding.tvRechargeRecord.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), MyAccountActivity.class);
            startActivity(intent);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        // The listeners set from here to the end are dispatched by ID in onClick.
        mBinding.tvFeedback.setOnClickListener(this);

        mBinding.tvAboutUs.setOnClickListener(this);

        mBinding.tvPraise.setOnClickListener(this);

        mBinding.llUserGender.setOnClickListener(this);

        mBinding.llRecharge.setOnClickListener(this);

        mBinding.tvUserLogin.setOnClickListener(this);

        mBinding.tvTeenagers.setOnClickListener(this);

        mBinding.rlUserInfo.setOnClickListener(this);

        mBinding.tvUserName.setOnClickListener(this);

    }

    /**
     * 处理用户信息刷新、青少年模式切换和关闭偏好设置的事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(NamedConfig<?> event) {

        // Events aimed at another class name are ignored; PrivacySetActivity posts with this
        // class's simple name. The value must be an Integer for the cast to succeed.
        if (event == null || event.differsFrom(MineFragment.class.getSimpleName())) return;
        int code = (int) event.getValue();

        // Unlike initViewAndData, an unknown gender label leaves the current avatar in place.
        if (code == EventType.刷新用户信息.getValue()) {

            gender = PreferenceHelper.getInstance().getString("key_gerden", "");
            if (TextUtils.equals(gender, Gender.BOY.getLabel())) {
                mBinding.civUserIcon.setImageResource(R.mipmap.avatar_1);
            } else if (TextUtils.equals(gender, Gender.GIRL.getLabel())) {
                mBinding.civUserIcon.setImageResource(R.mipmap.avatar_2);
            }
            refreshUserInfo();

        } else if (code == EventType.切换青少年模式.getValue()) {
            // A teenager mode change updates the recharge block, the history entry and the login
            // row; the daily sign row keeps its state from init.
            boolean isTeenagers = AppSession.getInstance().isTeenagersMode();
            mBinding.llRecharge.refresh();
            mBinding.rlBrowseHistory.setVisibility(isTeenagers ? View.GONE : View.VISIBLE);
            mBinding.tvUserLogin.setVisibility(isTeenagers ? View.GONE : View.VISIBLE);
        } else if (code == EventType.关闭偏好设置.getValue()) {
            // Uses the same default of true as initViewAndData, so the two agree when the key is
            // unset.
            boolean isPerSetNotClosed = PreferenceHelper.getInstance().getBoolean(AdKeys.PERSONAL_RECOMMEND, true);
            mBinding.llUserGender.setVisibility(isPerSetNotClosed ? View.VISIBLE : View.GONE);
        }
    }


    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_recharge:
                UserEntity entity = AppSession.getInstance().getUserEntity();
                // A missing user entity counts as allowed; an entity whose isShowRecharge is false
                // makes this tap do nothing.
                boolean showRecharge = entity == null || entity.isShowRecharge();
                if (showRecharge) {
                    Intent intent = new Intent(getActivity(), RechargeV2Activity.class);
                    startActivity(intent);
                }
                break;
            case R.id.rl_user_info://用户信息
                // With a bound mobile the tap opens the profile; otherwise it starts one-key login
                // and shows a toast asking the user to log in first.
                if (AppSession.getInstance().isBindMobile()) {
                    startActivity(new Intent(getActivity(), UserInfoActivity.class));
                } else {
                    OneKeyLoginActivity.Companion.startMethod(getActivity(), false);
                    ToastUtils.showShortToast("请先登录吧");
                }
                break;
            case R.id.tv_about_us://关于
                Intent intent = new Intent(getActivity(), SettingActivity.class);
                AnalyticsHelper.trackEventValues("mine", "我的", "关于我们");
                startActivity(intent);
                break;
            case R.id.tv_praise://好评
                try {
                    // Points the market URI at the app's own package; with no store app,
                    // startActivity throws ActivityNotFoundException, which is caught and shown as
                    // a toast saying no matching app market was found.
                    Uri uri = Uri.parse("market://details?id=" + AppSession.getInstance().getPackageName());
                    Intent appIntent = new Intent(Intent.ACTION_VIEW, uri);
                    appIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(appIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShortToast("未检测到匹配的应用市场");
                }
                break;
            case R.id.tv_feedback:
                Intent intentFeed = new Intent(getActivity(), FeedbackActivity.class);
                // Tells the feedback page the source class name and tab value, and passes the
                // fixed novel id string "0".
                intentFeed.putExtra("from_intent", MineFragment.class.getSimpleName());
                intentFeed.putExtra("submit_from", TabType.我的.getValue());
                intentFeed.putExtra("novel_id", "0");
                AnalyticsHelper.trackEventValues("mine", "我的", "问题反馈");
                startActivity(intentFeed);
                break;
            case R.id.ll_user_gender://性别设置
                AnalyticsHelper.trackEventValues("mine_preferencesetting", "我的_阅读偏好");
                GenderActivity.Companion.startMethod(getActivity(), false);
                break;

            case R.id.tv_teenagers:
                startActivity(new Intent(getActivity(), TeenagersActivity.class));
                break;
            case R.id.tv_user_login:
                // With a bound mobile this does nothing.
                if (!AppSession.getInstance().isBindMobile()) {
                    OneKeyLoginActivity.Companion.startMethod(getActivity(), false);
                }
                break;
            case R.id.tv_user_name:
                // The name opens recharge with the mine scene only while the recharge block is not
                // visible and isVerified is false.
                if (mBinding.llRecharge.getVisibility() != View.VISIBLE && !isVerified) {
                    RechargeV2Activity.Companion.startMethod(getActivity(), RechargeScene.recharge_scene_mine);
                }
                break;
        }

        // Tracking runs for every ID, including taps whose case did nothing.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void showUserInfo(UserEntity userInfo) {
        // The user is stored first because refreshUserInfo reads it back from AppSession, not from
        // the argument.
        AppSession.getInstance().setUser(userInfo);
        refreshUserInfo();
    }

    @Override
    public void loadData() {

    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Dark status bar icons for the light page background.
        mImmersionBar.statusBarDarkFont(true, 0.2F).init();
    }


    @Override
    public MinePresenter initPresenter() {
        return new MinePresenter();
    }

    /**
     * Returns a new fragment on each call.
     */
    public static MineFragment getInstance() {
        return new MineFragment();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initViewAndData so the bus drops its reference to this
        // fragment.
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Either condition is enough: code 4353 with any result, or any request returning
        // RESULT_OK, redraws the header and posts RefreshRechargeEvent on RxBus.
        if (requestCode == 4353
                || resultCode == Activity.RESULT_OK) {
            refreshUserInfo();
            RxBus.getInstance().post(new RefreshRechargeEvent());
        }
    }
}
