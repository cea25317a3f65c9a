/*
 * Asks the user to accept an agreement, with three choices: agree, agree without being asked
 * again, and reject. Each tap calls the matching TxtPrivacyListener method, logs the choice, then
 * closes the dialog. The dismiss override then calls listener.dismiss(), so the listener receives
 * the choice first and the dismiss callback after it. Showing the dialog logs its own analytics
 * event.
 */
package com.hk.zalratec.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.hk.zalratec.R;

import app.analytics2.AnalyticsHelper;

public class TxtPrivacyDialog extends BaseDialog implements View.OnClickListener {
    private TextView agreeButton;
    private TextView agreeTipButton;
    private TextView rejectButton;
    /**
     * May be null; in that case the callbacks are skipped, but the dialog still logs and closes.
     */
    private TxtPrivacyListener listener;

    public TxtPrivacyDialog(@NonNull Context context, TxtPrivacyListener listener) {
        super(context);
        this.listener = listener;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.dialog_txt_privacy;
    }

    /**
     * Nothing to load; all content comes from the layout.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {
        agreeButton.setOnClickListener(this);
        agreeTipButton.setOnClickListener(this);
        rejectButton.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        agreeButton = findViewById(R.id.btn_agree);
        agreeTipButton = findViewById(R.id.btn_agree_tip);
        rejectButton = findViewById(R.id.btn_reject);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_agree:
                if (listener != null) {
                    listener.agree();
                }
                AnalyticsHelper.trackEventValues("txt_agreement_click", "同意");
                break;

            case R.id.btn_reject:
                if (listener != null) {
                    listener.reject();
                }
                AnalyticsHelper.trackEventValues("txt_agreement_click", "不同意");

                break;
            case R.id.btn_agree_tip:
                if (listener != null) {
                    listener.agreeTip();
                }
                AnalyticsHelper.trackEventValues("txt_agreement_click", "同意，下次不再提示");

                break;

            default:
                break;
        }
        // Reached for every view, including unknown ids, so any click closes the dialog.
        dismiss();
    }


    @Override
    public void show() {
        super.show();
        AnalyticsHelper.trackEventValues("show_txt_agreement", "展示txt导入协议弹框");

    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Runs on every dismissal, including the one at the end of onClick, so listener.dismiss()
        // always follows agree, agreeTip or reject.
        if (listener != null) {
            listener.dismiss();
        }
    }

    /**
     * One callback per button plus dismiss, which comes after any button callback when the dialog
     * closes.
     */
    public interface TxtPrivacyListener {
        void agree();

        void agreeTip();

        void reject();

        void dismiss();
    }
}
