/*
 * Warns the user about storage and offers to open the system's internal storage settings.
 * initEvent wires the storage button and close icon that initView looks up, so initView must run
 * first. The settings button starts the settings screen and then closes the dialog. The close icon
 * only closes it, and back presses are swallowed.
 */
package com.hk.zalratec.widget;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.hk.zalratec.R;

public class StoragePermissionDialog extends BaseDialog implements View.OnClickListener, DialogInterface.OnKeyListener {
    private TextView storageButton;
    private ImageView closeIcon;

    public StoragePermissionDialog(Activity activity) {
        super(activity);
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
        storageButton.setOnClickListener(this);
        closeIcon.setOnClickListener(this);
        setOnKeyListener(this);
    }

    @Override
    protected void initView() {
        storageButton = findViewById(R.id.storage_button);
        closeIcon = findViewById(R.id.close_icon);
        TextView adNumTextView = findViewById(R.id.ad_num_text);
        TextView titleView = findViewById(R.id.title_text);
        CardView contentView = findViewById(R.id.card_view);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_no_storage;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.storage_button:
                //跳转到系统内部存储设置页面
                Intent intent = new Intent(Settings.ACTION_INTERNAL_STORAGE_SETTINGS);
                // Starts the activity with the dialog's context; the dialog is dismissed after the
                // launch request is made.
                context.startActivity(intent);
                dismiss();
                break;
            case R.id.close_icon:
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Back-key events with repeat count zero are consumed, so a normal back press does not
        // close the dialog; all other events return false for default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            return true;
        }
        return false;
    }
}
