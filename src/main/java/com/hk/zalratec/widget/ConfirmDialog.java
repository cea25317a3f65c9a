/*
 * Generic confirm/cancel prompt. The constructors store the texts and listener, initView looks up
 * the four views, initData fills in whichever texts are non-empty, and initEvent wires both
 * buttons to onClick. Either button reports to the listener and then calls dismiss(), which in
 * turn fires onDismiss, so a click yields two callbacks in that order.
 */
package com.hk.zalratec.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.hk.zalratec.R;

public class ConfirmDialog extends BaseDialog implements View.OnClickListener {

    private String title;
    private String content;
    private ConfirmDialogListener listener;
    private String confirmText;
    private TextView titleView;
    private TextView contentView;
    private TextView cancelButton;
    private TextView confirmButton;

    public ConfirmDialog(@NonNull Context context, String title, String content, ConfirmDialogListener listener) {
        super(context);
        this.title = title;
        this.content = content;
        this.listener = listener;
    }

    /**
     * Any call to dismiss, from a button or from elsewhere, notifies the listener after the base
     * dismissal has run.
     */
    public void dismiss() {
        super.dismiss();
        if (listener != null) {
            listener.onDismiss();
        }
    }

    @Override
    protected int getLayoutId() {
        return 2131492995;
    }

    @Override
    protected void initData() {
        // Null or empty texts leave whatever the layout already shows. These lines dereference
        // views looked up in initView, so initView must have run first.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        if (!TextUtils.isEmpty(content)) {
            contentView.setText(content);
        }
        if (!TextUtils.isEmpty(confirmText)) {
            confirmButton.setText(confirmText);
        }

    }

    @Override
    protected void initEvent() {
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    @Override
    protected void initView() {

        titleView = findViewById(R.id.tv_title);
        contentView = findViewById(R.id.tv_confirm_dialog_content);
        cancelButton = findViewById(R.id.tv_cancel);
        confirmButton = findViewById(R.id.tv_confirm_dialog_confirm);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_confirm_dialog_confirm:
                if (listener != null) {
                    listener.onConfirm(v);
                }

                break;
            case R.id.tv_cancel:
                if (listener != null) {
                    listener.onCancel(v);
                }
                break;
        }
        dismiss();
    }

    public interface ConfirmDialogListener {
        void onDismiss();

        void onConfirm(View view);

        void onCancel(View view);
    }

    /**
     * Same as the four-argument constructor but also replaces the confirm button's label; with the
     * other constructor confirmText stays null and the label is left alone.
     */
    public ConfirmDialog(@NonNull Context context, String title, String content, String confirmText, ConfirmDialogListener listener) {
        super(context);
        this.title = title;
        this.content = content;
        this.confirmText = confirmText;
        this.listener = listener;
    }
}
