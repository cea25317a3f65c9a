/*
 * Shows a dialog whose text is a formatted message built around the given seconds. show() queues a
 * delayed handler message, and handleMsg() closes the dialog when that message arrives.
 */
package com.hk.zalratec.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Message;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.hk.zalratec.R;

import app.util.ViewHelper;
import app.util.WeakHandler;

public class CountdownDialog extends BaseDialog implements WeakHandler.MessageCallback {

    private TextView countdownView;
    private final WeakHandler handler = new WeakHandler(this);

    /**
     * Read only by initData to build the message text.
     */
    private int seconds;

    public CountdownDialog(@NonNull Context context, int seconds) {
        super(context);
        this.seconds = seconds;
    }


    @Override
    public void dismiss() {
        super.dismiss();
        // Clears message 1 so that a manual dismiss leaves no queued auto-close pending.
        handler.removeMessages(1);
    }

    @Override
    protected int getLayoutId() {
        return 2131493360;
    }

    @Override
    protected void initData() {
        // Formats a string resource with the seconds, then has ViewHelper emphasize that number in
        // white inside the text.
        ViewHelper.highlightText(countdownView, context.getString(2131755856,seconds),
                String.valueOf(seconds),
                Color.parseColor("#ffffff"), 20);
    }

    @Override
    protected void initEvent() {
    }

    @Override
    protected void initView() {
        countdownView = findViewById(R.id.highLightContent_tv);
    }

    @Override
    public void show() {
        super.show();
        // closes itself after three seconds
        handler.sendEmptyMessageDelayed(1, 3000);
    }

    /**
     * Dismisses on any message, because msg.what is never checked.
     */
    @Override
    public void handleMsg(Message msg) {
        dismiss();
    }
}
