/*
 * Bottom-anchored, full-width dialog for the reward video ad scene, with a close button and an
 * optional VIP ad-removal button. The VIP button shows only when the stored key_show_vip_enter
 * value is 1; tapping it opens the recharge screen with the reward-video-ad scene. Any click
 * dismisses the dialog, and back or an outside touch cancels it.
 */
package com.hk.zalratec.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import androidx.annotation.NonNull;

import com.hk.zalratec.R;
import com.hk.zalratec.module.read.RechargeScene;
import com.hk.zalratec.module.recharge.v2.recharge_list.RechargeV2Activity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.common.PreferenceHelper;

public class RewardTipDialog extends BaseDialog implements View.OnClickListener {

    public RewardTipDialog(@NonNull Context context) {
        // Uses the BaseDialog style instead of BaseDialog's default AlertDialog style.
        super(context, R.style.BaseDialog);
    }

    private Button closeButton;
    private Button vipClearButton;
    
    @Override
    protected int getLayoutId() {
        return R.layout.dialog_reward_tip;
    }

    @Override
    protected void initData() {
        // The value is 0 when unset, which hides the button.
        int vipEnter = PreferenceHelper.getInstance().getInt("key_show_vip_enter", 0);
        vipClearButton.setVisibility(vipEnter == 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void initEvent() {
        closeButton.setOnClickListener(this);
        vipClearButton.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        // Anchors the window to the bottom at full screen width and content height, and gives it
        // the bottom-sheet animation.
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.BottomDialog);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);

        closeButton = (Button) findViewById(R.id.btn_close);
        vipClearButton = (Button) findViewById(R.id.btn_vip_clear_ad);
    }

    @Override
    protected boolean isCanceledOnTouchOutside() {
        return true;
    }

    @Override
    protected boolean isCancelable() {
        return true;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v.getId() == R.id.btn_vip_clear_ad) {
            RechargeV2Activity.Companion.startMethod(context, RechargeScene.recharge_scene_reward_video_ad);
        }
        // Reached for both buttons, after the recharge screen is launched for the VIP one.
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
