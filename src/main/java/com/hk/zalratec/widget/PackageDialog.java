/*
 * Shows the turntable layout filled from a PackageEntity. initView looks up the views, initData
 * sets the title, button text and pie entries from the entity, and initEvent hands the spin
 * listener to the wheel and installs the back-key handler. show starts the wheel spin and the
 * running timer once the window is up and logs the display; dismiss cancels the animation and
 * stops the timer.
 */
package com.hk.zalratec.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.widget.TextView;

import com.hk.draberex.bean.PackageEntity;
import com.hk.zalratec.R;
import com.hk.zalratec.analytics.EventLogger;

public class PackageDialog extends BaseDialog implements DialogInterface.OnKeyListener {
    private TurntableView turntableView;
    private TurntableRunView runView;
    private TextView titleView;
    private TextView actionButton;

    private PackageEntity packageEntity;

    private TurntableView.OnTurntableSelectListener spinListener;

    public PackageDialog(Context context, PackageEntity packageEntity, TurntableView.OnTurntableSelectListener spinListener) {
        super(context);
        this.packageEntity = packageEntity;
        this.spinListener = spinListener;

    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_turntable;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The views stay null until initView runs, hence the null checks here and in show.
        if (turntableView != null) {
            turntableView.cancelAnimation();
        }
        if (runView != null) {
            runView.stopTimer();
        }
    }

    @Override
    protected void initData() {
        // Needs initView's lookups and a non-null packageEntity; the pie gets the entity's list as
        // returned.
        titleView.setText(packageEntity.getAct_dialog_title());
        actionButton.setText(packageEntity.getAct_dialog_btn_txt());
        turntableView.setPieData(packageEntity.getVip_act_contents());
    }

    @Override
    protected void initEvent() {
        turntableView.setListener(spinListener);
        setOnKeyListener(this);
    }

    @Override
    protected void initView() {
        turntableView = findViewById(R.id.turntable_view);
        titleView = findViewById(R.id.title_view);
        // The button text lives in the view with id status_view in the shared turntable layout.
        actionButton = findViewById(R.id.status_view);
        runView = findViewById(R.id.vip_running_view);
    }


    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Swallowing a back event with repeat count 0 keeps a back tap from closing the turntable.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            //消费掉返回事件
            return true;
        }
        return false;
    }

    @Override
    public void show() {
        // The wheel and timer start after super.show returns, so they run in a window that is
        // already showing.
        super.show();
        if (turntableView != null) {
            turntableView.startTurn();
        }
        if (runView != null) {
            runView.startTimer();
        }
        EventLogger.logEvent("event_turntable_show", "展示会员卡抽奖大转盘");
    }
}
