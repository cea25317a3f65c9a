/*
 * Shows a tip with one confirm button, and any click routed to this listener dismisses the dialog.
 */
package com.hk.zalratec.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.hk.zalratec.R;

public class TipDialog extends BaseDialog implements View.OnClickListener {
    private TextView confirmButton;


    public TipDialog(@NonNull Context context) {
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
        confirmButton.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        confirmButton = findViewById(R.id.confirm_button);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_tip;
    }

    /**
     * The view id is not checked; only the confirm button is wired, in initEvent, after initView
     * has found it.
     */
    @Override
    public void onClick(View v) {
        dismiss();
    }

    @Override
    public void show() {
        super.show();
    }


}
