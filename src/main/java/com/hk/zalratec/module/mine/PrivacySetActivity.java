/*
 * Privacy settings screen with two switches saved to preferences, for personal ads and personal
 * recommendation, both defaulting to true. It also has two rows that open the system's details
 * page for this app. Turning recommendation on or off notifies MineFragment through EventBus, so
 * it can show or hide its gender entry, and posts PersonalPrivacyEvent on RxBus. The binding is
 * created in initPresenter and then used by configViews from initViewAndData.
 */
package com.hk.zalratec.module.mine;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.CompoundButton;

import androidx.databinding.DataBindingUtil;

import app.presenter.EmptyPresenter2;

import com.hk.draberex.bean.rxbus.PersonalPrivacyEvent;
import com.hk.draberex.mvp.BaseMvpActivity;
import com.hk.zalratec.R;
import com.hk.zalratec.databinding.ActivityPrivacySettingBinding;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.mvp.view.ReadingView;

import app.common.PreferenceHelper;
import app.common.RxBus;

import config.AdKeys;

import app.codes.EventType;

import app.config2.NamedConfig;

import org.greenrobot.eventbus.EventBus;

/**
 * Uses EmptyPresenter2 because the screen loads nothing; all state lives in preferences.
 */
public class PrivacySetActivity extends BaseMvpActivity<ReadingView, EmptyPresenter2> implements ReadingView, View.OnClickListener {
    private static final String TAG = PrivacySetActivity.class.getSimpleName();
    private ActivityPrivacySettingBinding mBinding;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarDarkFont(true, 0.2F).init();
    }

    @Override
    protected void initViewAndData() {
        configViews();
    }

    @Override
    public EmptyPresenter2 initPresenter() {
        // The content view is set here, so configViews depends on this having run before it reads
        // mBinding.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_privacy_setting);
        return new EmptyPresenter2();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v.getId() == R.id.back_icon) {
            finish();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void configViews() {
        boolean isAdNotClosed = PreferenceHelper.getInstance().getBoolean(AdKeys.PERSONAL_AD, true);
        boolean isPerSetNotClosed = PreferenceHelper.getInstance().getBoolean(AdKeys.PERSONAL_RECOMMEND, true);

        // The checked states are set before the listeners are attached, so loading the screen
        // neither writes preferences nor posts events.
        mBinding.personalAdToggle.setChecked(isAdNotClosed);
        mBinding.personalRecommendToggle.setChecked(isPerSetNotClosed);

        mBinding.backIcon.setOnClickListener(this);
        mBinding.personalAdToggle.setOnCheckedChangeListener((CompoundButton buttonView, boolean isChecked) -> {
            PreferenceHelper.getInstance().putBoolean(AdKeys.PERSONAL_AD, isChecked);
            SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
        });
        mBinding.personalRecommendToggle.setOnCheckedChangeListener((CompoundButton buttonView, boolean isChecked) -> {
            PreferenceHelper.getInstance().putBoolean(AdKeys.PERSONAL_RECOMMEND, isChecked);
            // MineFragment's handleEvent rereads the preference, so the write above must come
            // before this post.
            EventBus.getDefault().post(new NamedConfig<>(MineFragment.class.getSimpleName(), EventType.关闭偏好设置.getValue()));
            RxBus.getInstance().post(new PersonalPrivacyEvent());
            SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
        });

        mBinding.phoneSettingText.setOnClickListener((view) -> {
                    //跳转至设置内容
                    Intent intent = new Intent();
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // Opens the system's details page for this package, where permissions such as
                    // phone and storage can be changed.
                    intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                    intent.setData(Uri.fromParts("package", getPackageName(), null));
                    startActivity(intent);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
        );

        mBinding.storageSettingText.setOnClickListener((view) -> {
                    //跳转至设置内容
                    Intent intent = new Intent();
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                    intent.setData(Uri.fromParts("package", getPackageName(), null));
                    startActivity(intent);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
        );
    }

}
