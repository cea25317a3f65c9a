/*
 * Runs a membership price draw in the turntable layout, using six built-in entries unless the
 * caller passes its own list. initView finds the views, initData sets the fixed title and status
 * texts and the pie data, and initEvent attaches the spin listener and the back-key handler. show
 * starts the wheel and the running timer and logs the event; dismiss cancels the animation and
 * stops the timer.
 */
package com.hk.zalratec.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.widget.TextView;

import com.hk.draberex.bean.TurntableEntity;
import com.hk.zalratec.R;
import com.hk.zalratec.analytics.EventLogger;

import java.util.ArrayList;
import java.util.List;

public class TurntableDialog extends BaseDialog implements DialogInterface.OnKeyListener {
    private TurntableView turntableView;
    private TurntableRunView runView;
    private TextView titleView;
    private TextView statusView;

    private TurntableView.OnTurntableSelectListener spinListener;

    /**
     * Default pie data, replaced in the constructor by any non-null list; an empty list passed in
     * is kept as given.
     */
    private List<TurntableEntity> entities = new ArrayList<TurntableEntity>() {
        {
            add(new TurntableEntity(35, "#FF9089", "会员月卡", 44, 1, "#FFAB9F", "¥9.9/月"));
            add(new TurntableEntity(75, "#FEF7F8", "会员月卡", 0, 2, "#FEF7F8", "¥30/月"));
            add(new TurntableEntity(50, "#F9E1E0", "会员月卡", 0, 3, "#F9E1E0", "¥20/月"));
            add(new TurntableEntity(75, "#FEF7F8", "会员月卡", 0, 4, "#FEF7F8", "¥16/月"));
            add(new TurntableEntity(50, "#F9E1E0", "会员月卡", 0, 5, "#F9E1E0", "¥18/月"));
            add(new TurntableEntity(75, "#FEF7F8", "会员月卡", 0, 5, "#FEF7F8", "¥24/月"));
        }
    };

    public TurntableDialog(Context context, List<TurntableEntity> entities) {
        super(context);
        if (entities != null) {
            this.entities = entities;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_turntable;
    }

    /**
     * initEvent copies this field into the wheel, so a listener set after initEvent has run never
     * reaches the wheel.
     */
    public void setSpinListener(TurntableView.OnTurntableSelectListener spinListener) {
        this.spinListener = spinListener;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The views are null until initView runs, so dismiss and show check them first.
        if (turntableView != null) {
            turntableView.cancelAnimation();
        }
        if (runView != null) {
            runView.stopTimer();
        }
    }

    @Override
    protected void initData() {
        // The title and status texts are fixed here and are not taken from the entries.
        titleView.setText("抢超低会员价");
        statusView.setText("会员价抽取中...");
        turntableView.setPieData(entities);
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
        statusView = findViewById(R.id.status_view);
        runView = findViewById(R.id.vip_running_view);
    }


    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Swallowing a back event with repeat count 0 keeps a back tap from closing the draw.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            //消费掉返回事件
            return true;
        }
        return false;
    }

    @Override
    public void show() {
        // The wheel and timer start after super.show returns, once the dialog window is up.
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
