/*
 * Shows a survey dialog asking why a payment failed. initData reads a comma-separated reason list
 * from preferences, shuffles it and lays the reasons out as wrapping chips in a RecyclerView, and
 * tapping a reason sends analytics and closes the dialog. initView must bind the views before
 * initData and initEvent use them. Closes made through dismiss() report a close event first, ahead
 * of any cancle or click event sent afterwards by the caller.
 */
package com.hk.zalratec.widget;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.hk.zalratec.R;
import com.hk.zalratec.adapter.FailureReasonAdapter;

import app.analytics2.AnalyticsHelper;
import app.common.AppSession;
import app.common.PreferenceHelper;
import app.common.ToastUtils;
import analytics.Analytics;
import event.DialogAction;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class PayFailureReasonDialog extends BaseDialog implements View.OnClickListener, FailureReasonAdapter.OnReasonClickListener {
    private ImageView closeButton;
    private RecyclerView reasonList;
    private FailureReasonAdapter reasonAdapter;

    public PayFailureReasonDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_pay_failure_reason;
    }

    @Override
    protected void initData() {
        // A stored preference replaces the built-in default list. Entries are separated by plain
        // commas, and String.split drops trailing empty entries, so "a,b," yields two reasons.
        String reasonValue = PreferenceHelper.getInstance().getString("pay_failure_reason",
                "贵了,不想花钱看小说,不知道会员有什么用处,账户余额不足,付不了款,其他");
        String[] reasons;
        // A value without a comma becomes a one-entry list instead of being split.
        if (reasonValue.contains(",")) {
            reasons = reasonValue.split(",");
        } else {
            reasons = new String[]{reasonValue};
        }
        // Arrays.asList gives a fixed-size view over the array, which shuffle can still reorder
        // because it only swaps elements; the six default reasons appear in a new random order
        // each time the dialog is built.
        List<String> list = Arrays.asList(reasons);
        Collections.shuffle(list);

        //设置 Flexbox 布局属性
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(context, 0);
        // Row direction with wrapping lets the reason chips flow onto new lines when a row is
        // full.
        layoutManager.setFlexDirection(0);
        layoutManager.setFlexWrap(1);
        layoutManager.setAlignItems(2);
        layoutManager.setJustifyContent(4);
        // reasonList must already be bound by initView, or this call has no view to act on.
        reasonList.setLayoutManager(layoutManager);


        //创建并设置Adapter
        reasonAdapter = new FailureReasonAdapter(list, this);
        reasonList.setAdapter(reasonAdapter);

    }


    @Override
    protected void initEvent() {
        closeButton.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        reasonList = findViewById(R.id.recycler_view_reason);
        closeButton = findViewById(R.id.iv_close);
        Analytics.reporter.report("pay_failure", DialogAction.show);

    }

    @Override
    public void onClick(View view) {
        // The close icon dismisses first, so the close event from the dismiss override is reported
        // before the cancle event.
        if (view.getId() == R.id.iv_close) {
            dismiss();
            Analytics.reporter.report("pay_failure", DialogAction.cancle);
            return;

        }
        dismiss();
    }

    @Override
    public void onReasonClick(String value, int position, boolean isLast, boolean isLast2) {
        AnalyticsHelper.trackEventValues("event_pay_reason_click", value);

        // The second event sends the chosen value together with the OS release, device model and
        // device id.
        AnalyticsHelper.trackEventValues("event_pay_reason_click_index", value,
                "系统版本:" + Build.VERSION.RELEASE, "设备型号:" + Build.MODEL,
                "设备id:" + AppSession.getInstance().getDeviceId());
        // dismiss() reports close here, ahead of the click report below.
        dismiss();
        ToastUtils.showCenterToast("感谢您的反馈");
        Analytics.reporter.report("pay_failure", DialogAction.click);


    }

    @Override
    public void show() {
        super.show();
        AnalyticsHelper.trackEventValues("event_pay_reason_show", "显示调查问卷弹窗");
    }

    @Override
    public void dismiss() {
        // Both click paths route through here, so each of them also reports close.
        super.dismiss();
        Analytics.reporter.report("pay_failure", DialogAction.close);

    }
}
