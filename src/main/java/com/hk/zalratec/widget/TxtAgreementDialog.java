/*
 * Asks for agreement before a TXT import and offers three choices: agree, agree and don't ask
 * again, or reject. Each button calls the matching TxtAgreementListener method and logs
 * txt_agreement_click with its label. dismiss then closes the dialog and calls the listener's own
 * dismiss. A display event is logged on every show.
 */
package com.hk.zalratec.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.hk.zalratec.R;
import com.hk.zalratec.analytics.EventLogger;

public class TxtAgreementDialog extends BaseDialog implements View.OnClickListener {

    private TxtAgreementListener listener;

    private TextView agreeButton;
    private TextView agreeTipButton;
    private TextView rejectButton;

    public TxtAgreementDialog(@NonNull Context context, TxtAgreementListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Runs on every dismissal, so after a button press listener.dismiss comes after the choice
        // callback.
        if (listener != null) {
            listener.dismiss();
        }
    }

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
        agreeButton = findViewById(R.id.dialog_agree_btn);
        agreeTipButton = findViewById(R.id.bt_agree_tip);
        rejectButton = findViewById(R.id.dialog_disagree_btn);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_txt_agreement;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_agree_btn:
                if (listener != null) {
                    listener.agree();
                }
                EventLogger.logEvent("txt_agreement_click", "同意");
                break;
            case R.id.bt_agree_tip:
                if (listener != null) {
                    listener.agreeTip();
                }
                EventLogger.logEvent("txt_agreement_click", "同意，下次不再提示");
                break;
            case R.id.dialog_disagree_btn:
                if (listener != null) {
                    listener.reject();
                }
                EventLogger.logEvent("txt_agreement_click", "不同意");
                break;
        }
        // Unknown ids match no case but still close the dialog.
        dismiss();
    }

    @Override
    public void show() {
        super.show();
        EventLogger.logEvent("show_txt_agreement", "展示txt导入协议弹框");
    }

    /**
     * Its dismiss method is a notification called after the dialog has closed, not a request to
     * close it.
     */
    public interface TxtAgreementListener {
        void agree();

        void agreeTip();

        void reject();

        void dismiss();
    }
}
