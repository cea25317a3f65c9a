/*
 * Collects the reason a payment was not completed. The choices are read from a comma-separated
 * preference, shuffled, and shown as wrapping text items. Tapping an item logs the reason twice,
 * the second time with OS version, device model and device id, then closes the dialog and shows a
 * thank-you toast. initData fills the list that initView looks up, so initView must run before
 * initData.
 */
package com.hk.zalratec.widget;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.hk.zalratec.R;
import com.hk.zalratec.adapter.TextListAdapter;
import com.hk.zalratec.analytics.EventLogger;

import app.util.AppSession;
import app.common.PreferenceHelper;
import app.util.ToastUtils;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class PayFeedbackDialog extends BaseDialog implements View.OnClickListener, TextListAdapter.OnTextItemClickListener {
    private RecyclerView reasonList;
    private TextListAdapter adapter;
    private ImageView closeIcon;

    public PayFeedbackDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public void onItemClick(String text, int start, boolean showed, boolean currentShowed) {
        // The first event carries only the chosen text; the second repeats it with device details
        // attached.
        EventLogger.logEvent("event_pay_reason_click", text);
        EventLogger.logEvent("event_pay_reason_click_index", text, "系统版本:" + Build.VERSION.RELEASE, "设备型号:" + Build.MODEL, "设备id:" + AppSession.getInstance().getDeviceId());
        dismiss();
        ToastUtils.showCenteredToast("感谢您的反馈");
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    protected void initData() {
        // The default value has five commas and gives six choices; a stored value replaces the
        // whole list.
        String reason = PreferenceHelper.getInstance().getString("pay_failure_reason", "贵了,不想花钱看小说,不知道会员有什么用处,账户余额不足,付不了款,其他");
        String[] result;
        // A value without a comma becomes a single choice, so an empty stored string yields one
        // empty item.
        if (reason.contains(",")) {
            result = reason.split(",");
        } else {
            result = new String[1];
            result[0] = reason;
        }
        // Arrays.asList is backed by the array and fixed in size, which still lets shuffle reorder
        // it in place; the order changes each time the list is built.
        List<String> datas = Arrays.asList(result);
        Collections.shuffle(datas);
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(context, FlexDirection.ROW);
        layoutManager.setFlexDirection(0);
        layoutManager.setFlexWrap(1);
        layoutManager.setAlignItems(2);
        layoutManager.setJustifyContent(4);
        reasonList.setLayoutManager(layoutManager);
        // The dialog itself receives item taps through onItemClick.
        adapter = new TextListAdapter(datas, this);
        reasonList.setAdapter(adapter);


    }

    @Override
    protected void initEvent() {
        closeIcon.setOnClickListener(this);

    }

    @Override
    protected void initView() {
        reasonList = findViewById(R.id.reason_list);
        closeIcon = findViewById(R.id.close_icon);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_pay_feedback;
    }

    @Override
    public void onClick(View v) {

        // Only the close icon is wired to this listener, so any click here ends with the dialog
        // closed.
        if (v.getId() == R.id.close_icon) {
            dismiss();
        }

        dismiss();
    }

    @Override
    public void show() {
        super.show();
        // Logged after super.show, once per display.
        EventLogger.logEvent("event_pay_reason_show", "显示调查问卷弹窗");
    }
}
