/*
 * Shows an offer to watch a rewarded video in exchange for removing in-feed ads, styled to match
 * the reader's page style. initView reads the optional mark text and the theme preferences, styles
 * the card and fills in the ad count. initEvent then wires the buttons and key listener to fields
 * that initView assigned, so initView must run first. The reward button checks connectivity before
 * handing off to the listener. Every close path goes through dismiss, which reports back through
 * onDialogDismiss.
 */
package com.hk.zalratec.widget;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.hk.zalratec.R;
import com.hk.zalratec.analytics.EventLogger;
import com.hk.zalratec.callback.RewardDialogListener;
import com.hk.zalratec.module.read.SettingManager;
import com.hk.zalratec.module.read.setting.PageStyle;

import app.util.AppSession;
import app.util.NetworkUtils;
import app.common.PreferenceHelper;
import app.util.ToastUtils;

/**
 * 去除信息流广告弹窗
 */
public class ClearAdDialog extends BaseDialog implements View.OnClickListener, DialogInterface.OnKeyListener {
    /**
     * Number inserted into the ad-count text; set by the constructor and not changed afterwards.
     */
    private int adCount;
    /**
     * Optional note read from preferences; a missing or empty value hides its text view.
     */
    private String markText;
    private TextView rewardButton;
    /**
     * May be null; every callback through it is guarded.
     */
    private RewardDialogListener listener;
    private TextView cancelButton;
    private ImageView closeIcon;

    public ClearAdDialog(Activity activity, int adCount, RewardDialogListener listener) {
        super(activity);
        this.listener = listener;
        this.adCount = adCount;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (listener != null) {
            listener.onDialogDismiss();
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {
        rewardButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        setOnKeyListener(this);
        closeIcon.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        markText = PreferenceHelper.getInstance().getString("key_clear_native_ad_dialog_mark");
        LinearLayout contentView = findViewById(R.id.content_view);
        rewardButton = findViewById(R.id.reward_button);
        TextView titleView = findViewById(R.id.title_text);
        TextView markTextView = findViewById(R.id.mark_text);
        TextView adNumTextView = findViewById(R.id.ad_num_text);

        cancelButton = findViewById(R.id.cancel_text);
        closeIcon = findViewById(R.id.close_icon);
        // The mark line is shown only when a value is stored; otherwise it is set to GONE and
        // takes no space in the layout.
        if (!TextUtils.isEmpty(markText)) {
            markTextView.setText(markText);
            markTextView.setVisibility(View.VISIBLE);
        } else {
            markTextView.setVisibility(View.GONE);
        }
        PageStyle pageStyle = SettingManager.getInstance().getPageStyle();
        boolean night = PreferenceHelper.getInstance().getBoolean("isNight", false);

        // Blue page style is checked before night mode, so a night-mode reader on the blue style
        // still gets the blue card.
        if (pageStyle == PageStyle.THEME_BLUE) {
            contentView.setBackgroundResource(R.drawable.shape_dialog_clear_ad_blue);
            closeIcon.setImageResource(R.drawable.icon_close_gray);

            titleView.setTextColor(Color.parseColor("#6E7C91"));
            Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.icon_clear_ad_reward);
            // setCompoundDrawables draws with the drawable's current bounds, so they are set to
            // its minimum size here; without this the icon would have no visible size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            rewardButton.setCompoundDrawables(drawable, null, null, null);
            rewardButton.setTextColor(Color.parseColor("#7F7F7F"));
        } else if (night) {
            contentView.setBackgroundResource(R.drawable.shape_dialog_clear_ad_night);
            closeIcon.setImageResource(R.drawable.icon_close_gray);

            titleView.setTextColor(Color.parseColor("#606060"));
            Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.icon_clear_ad_reward);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            rewardButton.setCompoundDrawables(drawable, null, null, null);
            rewardButton.setTextColor(Color.parseColor("#7F7F7F"));
        } else {
            contentView.setBackgroundResource(R.drawable.icon_clear_ad_dialog_bg);
            closeIcon.setImageResource(R.drawable.icon_close_black);

            titleView.setTextColor(Color.parseColor("#999999"));
            adNumTextView.setTextColor(Color.parseColor("#000000"));
            Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.icon_clear_ad_reward_black);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            rewardButton.setCompoundDrawables(drawable, null, null, null);
            rewardButton.setTextColor(Color.parseColor("#ffffff"));
        }

        // adCount is passed as the format argument of the string resource and the result is parsed
        // as HTML, so the resource can style the number; for example, an adCount of 3 puts 3 where
        // the resource has its placeholder.
        adNumTextView.setText(Html.fromHtml(context.getResources().getString(R.string.clear_ad_dialog_ad_num, adCount)));
        // Logged each time the view is built, which records the dialog being shown.
        EventLogger.logEvent("event_show_clear_native_ad_dialog", "展示去信息流广告弹窗");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_clear_ad;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.reward_button:
                // Without a network the dialog stays open and only shows a retry toast; the
                // listener is not called.
                boolean isNetwork = NetworkUtils.isNetworkAvailable();
                if (!isNetwork) {
                    ToastUtils.showToastText(AppSession.getInstance().getResources().getString(R.string.network_error_try_again));
                    return;
                }
                // On success the order is onPlayReward, then the click event, then dismiss, which
                // in turn calls onDialogDismiss.
                if (listener != null) {
                    listener.onPlayReward();
                }
                EventLogger.logEvent("event_clear_native_ad_dialog_click", "点击看激励视频去信息流广告弹窗");
                dismiss();
                break;
            case R.id.cancel_text:
            case R.id.close_icon:
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Consumes back-key events whose repeat count is zero, which normally covers a plain press
        // and its release, so back does not close the dialog; other keys and auto-repeated back
        // events return false for default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            return true;
        }
        return false;
    }
}
