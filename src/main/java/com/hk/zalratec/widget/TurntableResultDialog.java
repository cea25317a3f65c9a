/*
 * Shows the result of a draw in two stages, using a PackageEntity. initView hides the title, long
 * description, close button, upper layout and marquee. initData fills in the texts, starts the
 * marquee when there are messages and slides in the lower layout. When that animation ends,
 * onAnimationEnd reveals the hidden views and starts a second animation on the upper layout, which
 * dismiss() stops. Clicks pass the act-discount RechargeEntity to the SchemeListener, and back
 * presses without repeats are consumed.
 */
package com.hk.zalratec.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hk.draberex.bean.PackageEntity;
import com.hk.draberex.bean.RechargeEntity;
import com.hk.zalratec.R;
import com.hk.zalratec.adcallback.SchemeListener;
import com.hk.zalratec.analytics.EventLogger;
import com.hk.zalratec.widget.marquee.MarqueeView;
import com.hk.zalratec.widget.marquee.MarqueeFactory;

import app.common.PreferenceHelper;

import java.text.DecimalFormat;
import java.util.List;

public class TurntableResultDialog extends BaseDialog implements View.OnClickListener, DialogInterface.OnKeyListener,
        Animation.AnimationListener {

    private TextView titleView;
    private TextView longDescView;
    private TextView timeView;
    private TextView priceView;
    private TextView confirmView;
    private TextView tipsView;
    private ImageView closeView;
    private MarqueeView marqueeView;
    private TextView strikeView;

    private RelativeLayout upperLayout;
    private RelativeLayout lowerLayout;
    private DecimalFormat moneyFormat = new DecimalFormat("###,##0.00");
    private PackageEntity entity;

    private SchemeListener listener;

    /**
     * Stays null until the lower layout's animation ends; dismiss() uses that null to tell that no
     * upper-layout animation has started.
     */
    private Animation animation;

    public TurntableResultDialog(Context context, PackageEntity entity, SchemeListener listener) {
        super(context);
        this.entity = entity;
        this.listener = listener;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (animation != null) {
            upperLayout.clearAnimation();
            animation.cancel();
        }
    }

    @Override
    protected int getLayoutId() {
        return 2131493038;
    }

    @Override
    protected void initData() {
        // This local entity is the act-discount RechargeEntity and must be non-null; this.entity
        // still refers to the PackageEntity.
        RechargeEntity entity = this.entity.getAct_discount();

        titleView.setText(context.getString(2131755824, String.valueOf(entity.getFinal_money())));
        longDescView.setText(entity.getLong_desc());
        timeView.setText(entity.getTime_desc());
        priceView.setText(entity.getPrice_desc());
        confirmView.setText(this.entity.getDraw_dialog_btn_txt());
        titleView.setText(this.entity.getDraw_dialog_title());
        // The tips view is hidden when the tips are null or empty, and shown with the text
        // otherwise.
        if (TextUtils.isEmpty(this.entity.getDraw_dialog_btn_tips())) {
            tipsView.setVisibility(View.GONE);
        } else {
            tipsView.setVisibility(View.VISIBLE);
            tipsView.setText(this.entity.getDraw_dialog_btn_tips());
        }
        tipsView.setText(this.entity.getDraw_dialog_btn_tips());
        // A normal money of 1288 shows as ￥1,288.00, struck through by the paint flags set in
        // initView.
        strikeView.setText("￥" + moneyFormat.format(entity.getNormal_money()));
        List<String> datas = this.entity.getVip_act_draw_msgs();
        // With a null or empty message list, the marquee gets no factory and is never started.
        if (datas != null && !datas.isEmpty()) {
            MarqueeFactory<LinearLayout, String> factory = new MarqueeItemFactory(context);
            factory.setData(datas);
            marqueeView.setAnimations(2130772024, 2130772035);
            marqueeView.setMarqueeFactory(factory);
            marqueeView.startFlipping();
        }

        // the rest of the content is revealed when this animation ends
        Animation translateAnim = AnimationUtils.loadAnimation(context, 2130771992);
        // This dialog listens to the lower layout's slide so that onAnimationEnd can run the
        // second stage.
        translateAnim.setAnimationListener(this);
        lowerLayout.startAnimation(translateAnim);
    }

    @Override
    protected void initEvent() {
        setOnKeyListener(this);
        closeView.setOnClickListener(this);
        confirmView.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        titleView = findViewById(R.id.title_tv);
        longDescView = findViewById(R.id.highlight_tv);
        timeView = findViewById(R.id.timer);
        priceView = findViewById(R.id.normal_money);
        closeView = findViewById(R.id.iv_close);
        confirmView = findViewById(R.id.tv_recharge);
        tipsView = findViewById(R.id.second_receive_tips_tv);
        marqueeView = findViewById(R.id.marqueeView);

        upperLayout = findViewById(R.id.upper_layout);
        lowerLayout = findViewById(R.id.lower_layout);
        strikeView = findViewById(R.id.para3_value_scheme);
        strikeView.getPaint().setAntiAlias(true);//抗锯齿
        // setFlags replaces all paint flags, so anti-aliasing is set again together with
        // strike-through.
        strikeView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //中划线

        // INVISIBLE rather than GONE, so these views keep their space in the layout until
        // onAnimationEnd shows them.
        titleView.setVisibility(View.INVISIBLE);
        longDescView.setVisibility(View.INVISIBLE);
        closeView.setVisibility(View.INVISIBLE);
        upperLayout.setVisibility(View.INVISIBLE);
        marqueeView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onClick(View v) {
        RechargeEntity entity = this.entity.getAct_discount();
        switch (v.getId()) {
            case R.id.iv_close:
                if (listener != null) {
                    // Closing reports a reject to the listener, logs, then dismisses.
                    listener.onRejectScheme(entity);
                }
                EventLogger.logEvent("event_turntable_result_close", "用户点击会员卡抽奖结果关闭按钮");
                dismiss();
                break;

            case R.id.tv_recharge:
                if (listener != null) {
                    // Receiving leaves the dialog open; it does not dismiss itself here.
                    listener.onReceiveScheme(entity);
                }
                EventLogger.logEvent("event_turntable_result_receive", "用户点击会员卡抽奖结果领取按钮");
                break;
            default:
                break;
        }
    }

    /**
     * Consumes back-key events with no repeat count; everything else returns false.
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
        // Records in preferences that this result dialog has been shown; it is set on every
        // show(), before the event is logged.
        PreferenceHelper.getInstance().putBoolean("key_recharge_turntable_show", true);
        EventLogger.logEvent("event_turntable_result_show", "展示会员卡抽奖结果");
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        titleView.setVisibility(View.VISIBLE);
        longDescView.setVisibility(View.VISIBLE);
        closeView.setVisibility(View.VISIBLE);
        upperLayout.setVisibility(View.VISIBLE);
        marqueeView.setVisibility(View.VISIBLE);
        // Kept in the field so that dismiss() can cancel it; a new one is loaded each time this
        // callback runs.
        this.animation = AnimationUtils.loadAnimation(context, 2130771982);
        upperLayout.startAnimation(this.animation);
        animation.setAnimationListener(this);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
