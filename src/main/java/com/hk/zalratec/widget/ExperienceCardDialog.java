/*
 * Presents a card dialog, anchored to the bottom of the screen, for an ExperienceCardEntity.
 * initView sizes the window and looks up the views, and initEvent wires the close and confirm
 * buttons. initData fills in the price and texts and logs a show event. Clicks report to the
 * ExperienceListener; confirm also stores -1 under the show-count preference, and the back key
 * does nothing.
 */
package com.hk.zalratec.widget;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.hk.draberex.bean.ExperienceCardEntity;
import com.hk.zalratec.R;
import com.hk.zalratec.analytics.EventLogger;
import com.hk.zalratec.callback.ExperienceListener;

import app.util.AppSession;
import app.common.PreferenceHelper;
import app.util.ViewHelper;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

public class ExperienceCardDialog extends BaseDialog implements View.OnClickListener {
    private Activity activity;
    private TextView descView;
    private TextView titleView;
    private TextView longDescView;
    private TextView confirmView;
    private TextView moneyView;
    private ImageView closeView;

    /**
     * Always gives two decimals and thousands grouping: 1234.5 becomes ￥1,234.50 and 0 becomes
     * ￥0.00.
     */
    private DecimalFormat moneyFormat = new DecimalFormat("￥###,##0.00");
    private ExperienceCardEntity entity;

    private ExperienceListener listener;

    public ExperienceCardDialog(Activity activity, ExperienceListener listener, ExperienceCardEntity entity) {
        super(activity);
        this.activity = activity;
        this.entity = entity;
        this.listener = listener;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    protected int getLayoutId() {
        return 2131492988;
    }

    @Override
    protected void initData() {
        // Needs initView to have assigned these views first, and entity is used without a null
        // check, so it must be non-null.
        moneyView.setText(moneyFormat.format(entity.getFinal_money()));
        descView.setText(entity.getDesc());
        titleView.setText(entity.getName());
        longDescView.setText(entity.getLong_desc());
        // Highlights the entity's highlight text inside the long description that was just set as
        // plain text.
        ViewHelper.highlightKeyword(longDescView,
                entity.getLong_desc(),
                entity.getHigh_light(),
                Color.parseColor("#E1D1BD"));

        // The button label prefers the stored btn_pay_load preference and falls back to a string
        // resource; the same label is logged, so the event records what was shown.
        String btnTxt = PreferenceHelper.getInstance().getString("btn_pay_load", activity.getString(2131755523));
        confirmView.setText(btnTxt);

        Map<String, Object> map = new HashMap<>(1);
        map.put("recharge_text", btnTxt);
        // The scheme is the id and name joined by a colon, so id 7 with name Gold gives 7:Gold.
        map.put("scheme", entity.getId() + ":" + entity.getName());
        EventLogger.logEventMap("event_discountcard_show", map);
    }

    @Override
    protected void initEvent() {
        closeView.setOnClickListener(this);
        confirmView.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        // When getWindow() returns null, the layout changes are skipped but the views are still
        // looked up.
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(2131820793);
            WindowManager.LayoutParams lp = window.getAttributes();
            // Full width and content height make the card span the bottom edge at its natural
            // height.
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
        descView = findViewById(R.id.directions_tv);
        titleView = findViewById(2131297682);
        longDescView = findViewById(2131297679);
        confirmView = findViewById(2131297758);
        moneyView = findViewById(R.id.money_tv);
        closeView = findViewById(R.id.iv_close);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case 2131297758:
                if (listener != null) {
                    // The listener is told before the preference write and dismiss, and the enter
                    // event is logged after the dialog is gone.
                    listener.onExperienceClick(entity);
                }
                // -1 marks the dialog as no longer to be shown
                PreferenceHelper.getInstance().putInt("key_experience_dialog_show_count", -1);
                dismiss();

                HashMap<String, Object> enterMap = new HashMap<>(3);
                enterMap.put("orderName", entity.getOrder_subject());
                // The login status label is chosen by whether the session has a bound mobile
                // number.
                enterMap.put("loginStatus", AppSession.getInstance().hasBoundMobile()?"已登录":"未登录");
                EventLogger.logEventMap("event_discountcard_enter", enterMap);
                break;

            case R.id.iv_close:
                // Here the dialog is dismissed before the listener hears about it, the reverse of
                // the confirm order.
                dismiss();
                if (listener != null) {
                    listener.onExperienceDismiss();
                }
                EventLogger.logEvent("event_discountcard_close", "会员体验卡点击关闭", "关闭");
                break;
            default:
                break;
        }

    }

    /**
     * Empty override, so pressing back neither dismisses the dialog nor notifies the listener.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public void show() {
        super.show();
    }

    /**
     * Returned to BaseDialog as this dialog's cancelable setting.
     */
    @Override
    protected boolean isCancelable() {
        return false;
    }
}
