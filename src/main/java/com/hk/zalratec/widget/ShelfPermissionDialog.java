/*
 * Shows a shelf permission notice with a single confirm button and reports itself as not
 * cancelable. The button's click listener is set in initView rather than initEvent. A click calls
 * onConfirm before dismissing, and an event is logged when the view is built.
 */
package com.hk.zalratec.widget;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;

import com.hk.zalratec.R;
import com.hk.zalratec.analytics.EventLogger;

public class ShelfPermissionDialog extends BaseDialog implements View.OnClickListener {

    private Button confirmButton;
    private ShelfPermissionListener listener;

    public ShelfPermissionDialog(@NonNull Context context, ShelfPermissionListener listener) {
        super(context);
        this.listener = listener;
    }


    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initView() {
        confirmButton = findViewById(R.id.dialog_shelf_permission_confirm);
        // Wiring happens here because initEvent is empty; the button must be found before the
        // listener is set.
        confirmButton.setOnClickListener(this);
        EventLogger.logEvent("shelf_permission", "弹出书架权限提示");
    }

    @Override
    protected boolean isCancelable() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_shelf_permission;
    }

    @Override
    public void onClick(View view) {
        // The listener may be null; the dialog closes either way.
        if (listener != null) {
            listener.onConfirm();
        }
        dismiss();
    }

    public interface ShelfPermissionListener {
        void onConfirm();
    }
}
