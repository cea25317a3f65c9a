/*
 * Shows a one-button notice from the dialog_logout_tip layout; the button is found in initView,
 * wired in initEvent, and closes the dialog. It keeps no state and reports nothing beyond Sensors
 * click tracking.
 */
package com.hk.zalratec.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.hk.zalratec.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class LogoutTipDialog extends BaseDialog implements View.OnClickListener {

    private TextView knownButton;

    public LogoutTipDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initEvent() {
        knownButton.setOnClickListener(this);
    }

    @Override
    protected void initView() {

        knownButton = findViewById(R.id.tv_i_known);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Dismisses on any click, since the acknowledge button is the only view registered with
        // this listener.
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_logout_tip;
    }
}
