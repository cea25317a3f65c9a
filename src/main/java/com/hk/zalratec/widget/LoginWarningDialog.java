/*
 * Shows a warning dialog whose message comes from a stored preference string, with a string
 * resource passed as the fallback, and whose two buttons either close it or open the one-key login
 * screen. initView looks up the views, and initEvent and initData then read those fields, so
 * initView has to run before either of them. Showing the dialog and tapping login each log an
 * analytics event. Every click is also handed to the Sensors auto-track helper.
 */
package com.hk.zalratec.widget;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.hk.zalratec.R;
import com.hk.zalratec.module.login.OneKeyLoginActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.common.PreferenceHelper;

import app.analytics2.AnalyticsHelper;

import com.hk.zalratec.callback.LoginListener;

public class LoginWarningDialog extends BaseDialog implements View.OnClickListener {

    private TextView loginButton;
    private ImageView closeButton;
    private TextView safeWarningText;

    public LoginWarningDialog(@NonNull Context context, LoginListener listener) {
        super(context);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    protected void initData() {
        // The resource text is only the fallback argument; whatever PreferenceHelper returns for
        // the key is what the user sees.
        String title = PreferenceHelper.getInstance().getString("login_guide_desc", context.getString(R.string.safe_warning_sub_title));
        safeWarningText.setText(title);
    }

    @Override
    protected void initEvent() {
        closeButton.setOnClickListener(this);
        loginButton.setOnClickListener(this);
    }

    @Override
    protected void initView() {

        closeButton = (ImageView) findViewById(R.id.iv_close);
        safeWarningText = (TextView) findViewById(R.id.tv_safe_warning);
        loginButton = (TextView) findViewById(R.id.tv_login_in_now);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Only the close and login ids have cases; a click on any other view reaches just the
        // tracking call below.
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_login_in_now:
                OneKeyLoginActivity.Companion.startMethod(context, false);
                AnalyticsHelper.trackEventValues("event_warning_sign_in_btn", "去登录");
                dismiss();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void show() {
        // The show event is logged after super.show() returns, so a show that throws in the base
        // class records nothing.
        super.show();
        AnalyticsHelper.trackEventValues("event_warning_sign_in_show", "登录安全级别低");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_login_warning;
    }
}
