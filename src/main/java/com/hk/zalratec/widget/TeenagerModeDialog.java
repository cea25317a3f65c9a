/*
 * Two-button prompt for turning on teenager mode. initView finds the buttons and initEvent routes
 * both to onClick. Each click reports to the optional listener, confirm as onOpenTeenagersMode and
 * cancel as onCancel, before the dialog closes. The dismiss() and show() overrides only call
 * through to the base class.
 */
package com.hk.zalratec.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.hk.zalratec.R;

public class TeenagerModeDialog extends BaseDialog implements View.OnClickListener {

    private TextView teenagerButton;
    private TextView cancelButton;

    private TeenagerDialogListener listener;

    public TeenagerModeDialog(@NonNull Context context, TeenagerDialogListener listener) {
        super(context);
        this.listener = listener;
    }

    public void dismiss() {
        super.dismiss();
    }

    @Override
    protected int getLayoutId() {
        return 2131493035;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initEvent() {
        cancelButton.setOnClickListener(this);
        teenagerButton.setOnClickListener(this);
    }

    @Override
    protected void initView() {

        teenagerButton = findViewById(R.id.tv_teenager_confirm_dialog_confirm);
        cancelButton = findViewById(R.id.tv_cancel);

    }

    @Override
    public void onClick(View v) {
        // Every clicked view, matched or not, ends in dismiss(); with a null listener the dialog
        // simply closes.
        switch (v.getId()) {
            case R.id.tv_teenager_confirm_dialog_confirm:
                if (listener != null) {
                    listener.onOpenTeenagersMode();
                }

                break;
            case R.id.tv_cancel:
                if (listener != null) {
                    listener.onCancel();
                }
                break;
        }
        dismiss();
    }


    @Override
    public void show() {
        super.show();

    }

    public interface TeenagerDialogListener {
        void onOpenTeenagersMode();

        void onCancel();
    }
}
