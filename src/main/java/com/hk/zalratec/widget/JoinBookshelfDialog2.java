/*
 * Confirmation dialog with a title, a subtitle and cancel/confirm buttons, which reports the
 * user's choice through JoinBookshelfListener. Text passed to a constructor replaces the layout's
 * own text only when it is non-empty. A button click first calls onCancel or onConfirm and then
 * dismisses, and dismiss then notifies onDismiss.
 */
package com.hk.zalratec.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.hk.zalratec.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 加入书架提示窗
 */
public class JoinBookshelfDialog2 extends BaseDialog implements View.OnClickListener {


    public JoinBookshelfDialog2(@NonNull Context context, String title, String subTitle, JoinBookshelfListener listener) {
        super(context);
        this.title = title;
        this.subTitle = subTitle;
        this.listener = listener;
    }

    /**
     * sureLabel overrides the confirm button text. The other constructor leaves it null, so the
     * layout's label stays.
     */
    public JoinBookshelfDialog2(@NonNull Context context, String title, String subTitle, String sureLabel, JoinBookshelfListener listener) {
        super(context);
        this.title = title;
        this.subTitle = subTitle;
        this.sureLabel = sureLabel;
        this.listener = listener;
    }

    private JoinBookshelfListener listener;

    private TextView titleView;

    private TextView subTitleView;

    private TextView cancelView;

    private TextView sureView;

    private String title;

    private String subTitle;

    private String sureLabel;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_join_bookshelf;
    }

    @Override
    protected void initData() {
        // Null or empty strings keep whatever text the layout defines.
        if (!TextUtils.isEmpty(title)) {
            this.titleView.setText(title);
        }
        if (!TextUtils.isEmpty(subTitle)) {
            this.subTitleView.setText(subTitle);
        }
        if (!TextUtils.isEmpty(sureLabel)) {
            this.sureView.setText(sureLabel);
        }
    }

    @Override
    protected void initEvent() {
        cancelView.setOnClickListener(this);
        sureView.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        titleView = (TextView) findViewById(R.id.tv_title);
        subTitleView = (TextView) findViewById(R.id.tv_sub_title);
        cancelView = (TextView) findViewById(R.id.tv_cancel);
        sureView = (TextView) findViewById(R.id.tv_sure);
    }

    @Override
    public void dismiss() {
        // onDismiss fires even when BaseDialog skipped the dismissal because the Activity was
        // finishing. Back presses also end up here, since Dialog.cancel calls dismiss.
        super.dismiss();
        if (listener != null) {
            listener.onDismiss();
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_cancel) {
            if (listener != null) {
                listener.onCancel(v);
            }
        } else if (id == R.id.tv_sure) {
            if (listener != null) {
                listener.onConfirm(v);
            }
        }
        // Dismissing after the callback makes onDismiss always follow onCancel or onConfirm.
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    /**
     * onConfirm and onCancel receive the clicked button. onDismiss follows either of them and any
     * other dismissal.
     */
    public interface JoinBookshelfListener {
        void onConfirm(View v);

        void onCancel(View v);

        void onDismiss();
    }
}
