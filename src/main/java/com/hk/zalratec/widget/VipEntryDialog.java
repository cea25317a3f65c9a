/*
 * Bottom-docked membership entry sheet. initView positions the window and finds the two buttons,
 * and initData uses a stored preference to decide whether the enter button appears. onClick starts
 * RechargeV2Activity for the enter button, and a click on either button closes the sheet.
 */
package com.hk.zalratec.widget;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import androidx.annotation.NonNull;

import com.hk.zalratec.R;
import com.hk.zalratec.module.recharge.v2.recharge_list.RechargeV2Activity;

import app.common.PreferenceHelper;

/**
 * 底部弹出的会员入口对话框
 */
public class VipEntryDialog extends BaseDialog implements View.OnClickListener {
    private Button enterButton;
    private Button openButton;

    public VipEntryDialog(@NonNull Context context) {
        // A second argument goes to BaseDialog along with the context, unlike the other dialogs in
        // this package.
        super(context, 2131820789);
    }

    @Override
    protected int getLayoutId() {
        return 2131493026;
    }

    @Override
    protected boolean isCancelable() {
        return true;
    }

    @Override
    protected boolean isCanceledOnTouchOutside() {
        return true;
    }

    @Override
    protected void initData() {

        // Only a stored value of 1 shows the enter button; the default 0, or any other value,
        // hides it.
        int show = PreferenceHelper.getInstance().getInt("key_show_vip_enter", 0);

        if(show==1){
            enterButton.setVisibility(View.VISIBLE);
        }else{
            enterButton.setVisibility(View.GONE);
        }

    }

    @Override
    protected void initEvent() {
        openButton.setOnClickListener(this);
        enterButton.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(2131820793);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
        openButton= findViewById(R.id.bt_vip_entry_open);
        enterButton = findViewById(R.id.bt_vip_entry_enter);
    }

    @Override
    public void onClick(View v) {

        // The open button has no case and only reaches dismiss(); the enter button first starts
        // the recharge activity from the dialog's context.
        switch (v.getId()) {

            case R.id.bt_vip_entry_enter:
                Intent intent = new Intent(context, RechargeV2Activity.class);
                context.startActivity(intent);

                break;
            default:
                break;
        }
        dismiss();
    }
}
