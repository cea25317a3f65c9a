/*
 * Shows a dialog asking the user to rate the app, with buttons for feedback, the app's store page
 * and cancel. The layout comes from getLayoutId, initView looks up the three text views, and
 * initEvent attaches onClick to them, so initEvent depends on initView running first. Every tap is
 * handled and then the dialog dismisses. show and the store and cancel taps send analytics events.
 */
package com.hk.zalratec.widget;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.hk.zalratec.R;
import com.hk.zalratec.module.mine.FeedbackActivity;
import com.hk.zalratec.module.mine.MineFragment;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.common.AppSession;
import app.common.ToastUtils;

import app.codes.TabType;

import app.analytics2.AnalyticsHelper;

public class PraiseGuideDialog extends BaseDialog implements View.OnClickListener {
    TextView feedbackView;
    TextView storeView;
    TextView cancelView;

    public PraiseGuideDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_guide_praise;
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
        cancelView.setOnClickListener(this);
        storeView.setOnClickListener(this);
        feedbackView.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        feedbackView = (TextView) findViewById(R.id.tv_feedback);
        storeView = (TextView) findViewById(R.id.tv_store);
        cancelView = (TextView) findViewById(R.id.tv_cancel);
    }


    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_feedback:
                // Opens feedback with extras that name MineFragment as the source, the 我的 tab
                // value and a novel id of "0". No analytics event is sent for this tap.
                Intent intent = new Intent(context, FeedbackActivity.class);
                intent.putExtra("from_intent", MineFragment.class.getSimpleName());
                intent.putExtra("submit_from", TabType.我的.getValue());
                intent.putExtra("novel_id",  "0");
                context.startActivity(intent);
                break;
            case R.id.tv_store:
                try {
                    // Builds a market: URI from the app's package name, and the NEW_TASK flag lets
                    // it start from a non-activity context. If startActivity throws, the toast is
                    // shown instead, and the store event is skipped because it follows the launch.
                    Uri uri = Uri.parse("market://details?id=" + AppSession.getInstance().getPackageName());
                    Intent intent1 = new Intent(Intent.ACTION_VIEW, uri);
                    intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent1);
                    AnalyticsHelper.trackEventValues("event_praise_store", "引导好评跳转应用市场");
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShortToast("未检测到匹配的应用市场");
                }
                break;
            case R.id.tv_cancel:
                AnalyticsHelper.trackEventValues("event_praise_cancel", "引导好评取消");
                break;
        }
        // Runs after every branch, including ids not listed.
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void show() {
        super.show();
        // Reported only after super.show returns.
        AnalyticsHelper.trackEventValues("event_praise_show", "显示引导好评窗口");
    }

}
