/*
 * Shows a login prompt whose message comes from a stored preference, or a bundled string when none
 * is stored, and forwards the login button to a LoginListener. The views found in initView are
 * used by initData and initEvent, so those need it to have run first. Each show logs an event.
 */
package com.hk.zalratec.widget;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.hk.zalratec.R;
import com.hk.zalratec.analytics.EventLogger;
import com.hk.zalratec.callback.LoginListener;

import app.common.PreferenceHelper;

public class LoginGuideDialog extends BaseDialog implements View.OnClickListener {
    private ImageView closeButton;
    private TextView messageView;
    private TextView loginButton;
    private LoginListener loginListener;

    public LoginGuideDialog(@NonNull Context context, LoginListener loginListener) {
        super(context);
        this.loginListener = loginListener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_login_guide;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    protected void initData() {
        // If the key is absent, the resource string is used as the message.
        String message = PreferenceHelper.getInstance().getString("login_guide_desc", context.getString(R.string.login_guide_tip));
        messageView.setText(message);
    }

    @Override
    protected void initEvent() {
        closeButton.setOnClickListener(this);
        loginButton.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        closeButton = findViewById(R.id.close);
        messageView = findViewById(R.id.messageText);
        loginButton = findViewById(R.id.loginButton);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close:
                dismiss();
                break;
            case R.id.loginButton:
                // The listener is optional; logging and dismissal happen regardless.
                if (loginListener != null) {
                    loginListener.onLogin();
                }
                EventLogger.logEvent("event_warning_sign_in_btn", "去登录");
                dismiss();
                break;
        }
    }

    @Override
    public void show() {
        super.show();
        EventLogger.logEvent("event_warning_sign_in_show", "登录安全级别低");
    }
}
