/*
 * Asks the user to confirm closing the account or to cancel, passes the choice to an optional
 * LogoutCallback, and reports each stage to the Analytics reporter under one event name. initData
 * reports the show, each button reports its own action, and dismiss reports the close. One button
 * tap therefore gives a callback, a cancle or click report, and then a close report.
 */
package com.hk.zalratec.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.hk.zalratec.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import analytics.Analytics;
import event.DialogAction;

public class LogoutDialog extends BaseDialog implements View.OnClickListener {

    private TextView closeAccountButton;
    private TextView cancelButton;
    /**
     * May be null; each use is guarded, and with null a tap still reports and dismisses.
     */
    private LogoutCallback callback;

    public LogoutDialog(@NonNull Context context, LogoutCallback callback) {
        super(context);
        this.callback = callback;
    }

    @Override
    public void dismiss() {
        super.dismiss();

        // Sent on every dismiss whatever the cause, so it always follows the button's own report
        // from onClick.
        Analytics.reporter.report("log_out_dialog", DialogAction.close);
    }

    @Override
    protected void initData() {

        // The show report comes from initData, while the show override below only delegates.
        Analytics.reporter.report("log_out_dialog", DialogAction.show);
    }

    @Override
    protected void initEvent() {
        cancelButton.setOnClickListener(this);
        closeAccountButton.setOnClickListener(this);
    }

    @Override
    protected void initView() {

        closeAccountButton = findViewById(R.id.tv_close_account);
        cancelButton = findViewById(R.id.tv_cancel);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Both cases fall through to dismiss(), so either button closes the dialog after its
        // callback and report; an unmatched id only dismisses.
        switch (v.getId()) {
            case R.id.tv_cancel:
                if (callback != null) {
                    callback.onCancel();
                }
                Analytics.reporter.report("log_out_dialog", DialogAction.cancle);
                break;
            case R.id.tv_close_account:
                if (callback != null) {
                    callback.onCloseAccount();
                }
                Analytics.reporter.report("log_out_dialog", DialogAction.click);
                break;
        }
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_logout;
    }

    /**
     * Each method matches one button and runs before the dialog dismisses and reports its close.
     */
    public interface LogoutCallback {
        void onCancel();

        void onCloseAccount();
    }
}
