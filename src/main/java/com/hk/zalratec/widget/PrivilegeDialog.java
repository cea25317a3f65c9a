/*
 * Offers a privilege that the user can take or give up. A non-empty description replaces the
 * receive button's label. Either button calls the matching ConfirmDismissListener method, logs the
 * choice under one event name, and dismisses, which in turn calls onDismiss. A tap therefore
 * produces onConfirm or onCancel first and onDismiss last.
 */
package com.hk.zalratec.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.hk.zalratec.R;
import com.hk.zalratec.analytics.EventLogger;
import com.hk.zalratec.callback.ConfirmDismissListener;

public class PrivilegeDialog extends BaseDialog implements View.OnClickListener {
    private ConfirmDismissListener listener;
    private TextView abandonButton;
    private TextView receiveButton;
    /**
     * Label for the receive button; a null or empty value keeps the text from the layout.
     */
    private String descriptionText;


    public PrivilegeDialog(@NonNull Context context, String description, ConfirmDismissListener listener) {
        super(context);
        this.listener = listener;
        descriptionText = description;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (listener != null) {
            listener.onDismiss();
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {
        abandonButton.setOnClickListener(this);
        receiveButton.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        receiveButton = findViewById(R.id.receive_button);
        abandonButton = findViewById(R.id.cancel_button);
        if(!TextUtils.isEmpty(descriptionText)){
            receiveButton.setText(descriptionText);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_privilege;
    }

    @Override
    public void onClick(View v) {
        // Both choices share the event name event_privilege_btn and differ only in the label.
        switch (v.getId()) {
            case R.id.cancel_button:
                if (listener != null) {
                    listener.onCancel();
                }
                EventLogger.logEvent("event_privilege_btn", "放弃特权");
                break;
            case R.id.receive_button:
                if (listener != null) {
                    listener.onConfirm();
                }
                EventLogger.logEvent("event_privilege_btn", "领取特权");
                break;
            default:
                break;
        }
        // Reached for every click, so the dialog always closes after the choice is reported.
        dismiss();
    }

    @Override
    public void show() {
        super.show();
        // Logged once per show, after the dialog is displayed.
        EventLogger.logEvent("event_privilege_dialog_show", "显示领取特权弹窗");
    }

}
