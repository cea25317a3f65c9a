/*
 * Shows an offer dialog built from a PackageEntity and its act-discount RechargeEntity. initView
 * looks up the views and strikes through the normal price. initData fills in the titles, prices
 * and a fixed 5% discount line. Clicks pass the RechargeEntity to the SchemeListener; show() logs
 * an event, and back presses without repeats are consumed.
 */
package com.hk.zalratec.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.hk.draberex.bean.PackageEntity;
import com.hk.draberex.bean.RechargeEntity;
import com.hk.zalratec.R;
import com.hk.zalratec.adcallback.SchemeListener;
import com.hk.zalratec.analytics.EventLogger;

import app.util.ViewHelper;

import java.text.DecimalFormat;

public class RejectSchemeDialog extends BaseDialog implements View.OnClickListener, DialogInterface.OnKeyListener {

    private TextView titleView;
    private TextView highlightView;
    private TextView timeView;
    private TextView priceView;
    private TextView rejectButton;

    private TextView normalMoneyView;
    private TextView receiveButton;
    private TextView highlightTitleView;
    private TextView longDescView;

    /**
     * Groups thousands and always shows two decimals, so 1288 formats as 1,288.00; the currency
     * sign is added where the value is used.
     */
    private DecimalFormat moneyFormat = new DecimalFormat("###,##0.00");
    private PackageEntity entity;

    private SchemeListener listener;

    public RejectSchemeDialog(Context context, PackageEntity entity, SchemeListener listener) {
        super(context);
        DecimalFormat sampleFormat = new DecimalFormat("##0.0");
        this.listener = listener;
        this.entity = entity;
    }


    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    protected int getLayoutId() {
        return 2131493037;
    }

    @Override
    protected void initData() {
        // The act discount must be non-null, because it is read without a check; initView must
        // already have assigned the views.
        RechargeEntity rechargeEntity = entity.getAct_discount();
        String highlight_title = entity.getAbandon_dialog_highlight_title();
        String titleText = entity.getAbandon_dialog_title();
        // The same 5% literal is both the format argument and the highlight keyword, so the
        // highlight is found only while the two stay equal.
        String discountText = context.getString(2131755821, "5%");


        highlightTitleView.setText(highlight_title);
        // The abandon highlight title is shown on its own and is also highlighted in red inside
        // the full title text.
        ViewHelper.highlightKeywordColor(titleView, titleText, highlight_title, Color.parseColor("#E13023"));
        ViewHelper.highlightKeywordColor(highlightView, discountText, "5%", Color.parseColor("#E13023"));

        timeView.setText(rechargeEntity.getTime_desc());
        priceView.setText(rechargeEntity.getPrice_desc());
        // A normal money of 99 gives ￥99.00, drawn struck through because of the paint flags set
        // in initView.
        normalMoneyView.setText(String.format("￥%s", moneyFormat.format(rechargeEntity.getNormal_money())));
        receiveButton.setText(entity.getDraw_dialog_btn_txt());
        longDescView.setText(rechargeEntity.getLong_desc());

    }

    @Override
    protected void initEvent() {
        setOnKeyListener(this);
        rejectButton.setOnClickListener(this);
        receiveButton.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        titleView = findViewById(R.id.title_tv);
        highlightView = findViewById(R.id.highlight_tv);
        timeView = findViewById(R.id.timer);
        priceView = findViewById(R.id.first_money);
        rejectButton = findViewById(R.id.reject_tv);
        normalMoneyView = findViewById(R.id.normal_money);
        receiveButton = findViewById(R.id.tv_recharge);
        highlightTitleView = findViewById(R.id.second_receive_tips_tv);
        longDescView = findViewById(R.id.tv_long_desc);
        normalMoneyView.getPaint().setAntiAlias(true);//抗锯齿
        // setFlags replaces the whole flag set, so anti-aliasing is included again alongside
        // strike-through and is not kept from the line before.
        normalMoneyView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //中划线
    }

    @Override
    public void onClick(View v) {
        // This local entity hides the field; both buttons hand this RechargeEntity to the
        // listener.
        RechargeEntity entity = this.entity.getAct_discount();
        switch (v.getId()) {
            //领取
            case R.id.tv_recharge:
                if (listener != null) {
                    // Receiving does not dismiss, so the dialog stays open after the listener call
                    // and the log.
                    listener.onReceiveScheme(entity);
                }
                EventLogger.logEvent("event_turntable_reject_receive", "点击会员卡二次确认弹框领取按钮");
                break;

            //取消
            case R.id.reject_tv:
                if (listener != null) {
                    // Rejecting notifies the listener, logs, then dismisses, in that order.
                    listener.onRejectScheme(entity);
                }
                EventLogger.logEvent("event_turntable_reject_close", "点击会员卡二次确认弹框放弃按钮");
                dismiss();
                break;

            default:
                break;
        }
    }

    /**
     * Returning true consumes back-key events with no repeat count; repeated back events and other
     * keys return false and are handled as usual.
     */
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // swallow the back key
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            return true;
        }
        return false;

    }

    @Override
    public void show() {
        super.show();
        // Logged after super.show(), each time show() is called.
        EventLogger.logEvent("event_turntable_reject_show", "弹出会员卡二次确认弹框");
    }
}
