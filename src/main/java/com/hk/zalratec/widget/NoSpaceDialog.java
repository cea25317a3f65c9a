/*
 * Tells the user that storage is low and offers to open the system internal-storage settings or to
 * close. A key listener consumes non-repeated Back events, so the two buttons are the visible ways
 * out. initView looks up the buttons before initEvent wires them. Nothing is reported beyond
 * Sensors click tracking.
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
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

// 存储空间不足弹框
public class NoSpaceDialog extends BaseDialog implements View.OnClickListener, DialogInterface.OnKeyListener {
    private ImageView closeButton;
    private TextView clearButton;

    public NoSpaceDialog(Activity activity) {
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
        clearButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        setOnKeyListener(this);
    }

    @Override
    protected void initView() {
        clearButton = (TextView) findViewById(R.id.tv_clear);
        closeButton = (ImageView) findViewById(R.id.iv_close);
        TextView subTitle = (TextView) findViewById(R.id.tv_sub_title);
        TextView title = (TextView) findViewById(R.id.tv_title);
        CardView cardView = (CardView) findViewById(R.id.card_view);
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Returning true swallows the first Back event; repeated events return false and get
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            return true;
        }
        return false;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Only the close icon and the clear button are handled; any other id only reaches the
        // tracking call.
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_clear:
                // ACTION_INTERNAL_STORAGE_SETTINGS opens the system internal-storage page, where
                // space can be freed. The activity is started before dismiss() closes the dialog.
                Intent intent = new Intent(Settings.ACTION_INTERNAL_STORAGE_SETTINGS);
                context.startActivity(intent);
                dismiss();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_no_space;
    }
}
