/*
 * Asks the user to confirm closing their account. onClick forwards the cancel or confirm choice to
 * the optional CloseAccountListener and then dismisses the dialog in every case. initEvent wires
 * the views that initView finds, so initView must run before initEvent.
 */
package com.hk.zalratec.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.hk.zalratec.R;

/**
 * 注销账号确认弹窗
 */
public class CloseAccountDialog extends BaseDialog implements View.OnClickListener {
    private TextView cancelButton;
    private TextView closeAccountButton;
    private CloseAccountListener listener;

    public CloseAccountDialog(@NonNull Context context, CloseAccountListener listener) {
        super(context);
        this.listener = listener;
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
        cancelButton.setOnClickListener(this);
        closeAccountButton.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        closeAccountButton = findViewById(R.id.close_button);
        cancelButton = findViewById(R.id.cancel_button);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_close_account_confirm;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.cancel_button:
                if (listener != null) {
                    listener.onCancel();
                }
                break;
            case R.id.close_button:
                if (listener != null) {
                    listener.onCloseAccount();
                }
                break;
            default:
                break;
        }
        // Runs after either branch and also for unknown ids, so every click closes the dialog
        // after its callback.
        dismiss();
    }

    @Override
    public void show() {
        super.show();
    }

    /**
     * Both callbacks are made before the dialog is dismissed; an implementation does not need to
     * close it.
     */
    public  interface  CloseAccountListener{
        void  onCancel();
        void  onCloseAccount();
    }
}
