/*
 * Prompt with open and cancel buttons for teenagers mode. A click calls onOpenTeenagersMode or
 * onCancel on the optional listener and then dismisses. Under BaseDialog's defaults, back cancels
 * the dialog but an outside touch does not, and cancelling calls neither listener method.
 */
package com.hk.zalratec.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.hk.zalratec.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class TeenagersModeDialog extends BaseDialog implements View.OnClickListener {

    public TeenagersModeDialog(@NonNull Context context, TeenagersModeListener listener) {
        super(context);
        this.listener = listener;
    }

    private TeenagersModeListener listener;
    private TextView openText, cancelText;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_teenagers;
    }

    /**
     * Nothing to fill here; all texts come from the layout.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {
        cancelText.setOnClickListener(this);
        openText.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        openText = (TextView) findViewById(R.id.tv_open);
        cancelText = (TextView) findViewById(R.id.tv_cancel);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_cancel) {
            if (listener != null) {
                listener.onCancel();
            }
        } else if (id == R.id.tv_open) {
            if (listener != null) {
                listener.onOpenTeenagersMode();
            }
        }
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * show and dismiss only delegate, so BaseDialog's finishing-Activity check still applies.
     */
    @Override
    public void show() {
        super.show();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public interface TeenagersModeListener {
        void onOpenTeenagersMode();

        void onCancel();
    }
}
