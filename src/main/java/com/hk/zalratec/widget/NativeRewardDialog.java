/*
 * Offers the reader a rewarded video in exchange for removing in-feed ads, with the ad count shown
 * in an HTML-formatted subtitle. initView reads an optional mark label from preferences and themes
 * the card for the blue page style, night mode or the default. It then fills the subtitle.
 * initEvent wires the three buttons and a key listener that consumes non-repeated Back events.
 * Outcomes go to a DialogCallback: the reward button calls onPlayReward, and every dismiss calls
 * onDialogDismiss and reports a close to Analytics.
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
import com.hk.zalratec.module.read.SettingManager;
import com.hk.zalratec.module.read.setting.PageStyle;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.util.NetworkUtils;
import app.common.AppSession;
import app.common.PreferenceHelper;
import app.common.ToastUtils;

import analytics.Analytics;

import app.analytics2.AnalyticsHelper;

import app.callback.DialogCallback;

// 去除信息流广告
public class NativeRewardDialog extends BaseDialog implements View.OnClickListener, DialogInterface.OnKeyListener {

    private TextView rewardButton;
    private TextView rejectButton;
    private ImageView closeButton;
    private DialogCallback listener;
    /**
     * Supplied by the caller and used only as the format argument of the subtitle string.
     */
    private int adCount;
    /**
     * Optional label read from preferences; null or empty hides the mark view.
     */
    private String mark;

    public NativeRewardDialog(Activity activity, int adCount, DialogCallback listener) {
        super(activity);
        this.listener = listener;
        this.adCount = adCount;
    }

    @Override
    public void dismiss() {
        super.dismiss();

        // Reported on every dismiss, so each button path produces its own report first and then
        // this close report.
        Analytics.reporter.report("no_reader_ad_old", event.DialogAction.close);
        if (listener != null) {
            // Fires for every exit, including after onPlayReward, so this call alone does not tell
            // the callback which button was used.
            listener.onDialogDismiss();
        }
    }

    @Override
    protected void initData() {

        Analytics.reporter.report("no_reader_ad_old", event.DialogAction.show);
    }

    @Override
    protected void initEvent() {
        rewardButton.setOnClickListener(this);
        rejectButton.setOnClickListener(this);
        setOnKeyListener(this);
        closeButton.setOnClickListener(this);
    }

    @Override
    protected void initView() {

        mark = PreferenceHelper.getInstance().getString("key_clear_native_ad_dialog_mark");
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.ll_view);
        rewardButton = (TextView) findViewById(R.id.tv_play_reward);
        TextView title = (TextView) findViewById(R.id.tv_title);
        TextView tvMark = (TextView) findViewById(R.id.tv_mark);
        TextView subTitle = (TextView) findViewById(R.id.tv_sub_title);
        rejectButton = (TextView) findViewById(R.id.tv_reject_give);
        closeButton = (ImageView) findViewById(R.id.iv_close);
        // TextUtils.isEmpty is true for both null and an empty string, so a missing preference
        // also hides the mark.
        if (!TextUtils.isEmpty(mark)) {
            tvMark.setText(mark);
            tvMark.setVisibility(View.VISIBLE);
        } else {
            tvMark.setVisibility(View.GONE);
        }

        // The blue page style wins over night mode: with both set, the blue branch runs and
        // isNight is not consulted.
        PageStyle pageStyle = SettingManager.getInstance().getPageStyle();
        boolean isNight = PreferenceHelper.getInstance().getBoolean("isNight", false);
        if (pageStyle == PageStyle.THEME_BLUE) {
            linearLayout.setBackgroundResource(R.drawable.bg_download_blue);
            closeButton.setImageResource(R.drawable.icon_dialog_close_night);
            title.setTextColor(Color.parseColor("#6E7C91"));
            // setCompoundDrawables draws a drawable at its current bounds, so the bounds are first
            // set to the drawable's minimum size; without them the icon would have zero size.
            Drawable drawable = ContextCompat.getDrawable(getContext(),
                    R.drawable.icon_video_night);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            rewardButton.setCompoundDrawables(drawable, null, null, null);
            rewardButton.setTextColor(Color.parseColor("#7F7F7F"));
        } else if (isNight) {
            linearLayout.setBackgroundResource(R.drawable.bg_download_night);
            closeButton.setImageResource(R.drawable.icon_dialog_close_night);
            title.setTextColor(Color.parseColor("#606060"));
            Drawable drawable = ContextCompat.getDrawable(getContext(),
                    R.drawable.icon_video_night);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            rewardButton.setCompoundDrawables(drawable, null, null, null);
            rewardButton.setTextColor(Color.parseColor("#7F7F7F"));
        } else {
            linearLayout.setBackgroundResource(R.drawable.bg_shape_rectangle_white);
            closeButton.setImageResource(R.drawable.icon_dialog_close);
            title.setTextColor(Color.parseColor("#999999"));
            // Only the default theme recolours the subtitle; the blue and night branches keep the
            // layout's colour.
            subTitle.setTextColor(Color.parseColor("#000000"));

            Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.icon_video);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            rewardButton.setCompoundDrawables(drawable, null, null, null);
            rewardButton.setTextColor(Color.parseColor("#ffffff"));
        }
        // adCount fills the resource's format argument before Html.fromHtml turns any markup into
        // styled text; with adCount 3, for example, the formatted string already contains 3 when
        // it is parsed.
        subTitle.setText(Html.fromHtml(context.getResources().getString(R.string.ad_dialog_native_sub_title, adCount)));
        AnalyticsHelper.trackEventValues("event_show_clear_native_ad_dialog", "展示去信息流广告弹窗");
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_play_reward:
                // With no network the method shows a toast, tracks the click and returns, so the
                // dialog stays open and the callback is not called.
                if (!NetworkUtils.isNetworkAvailable()) {
                    ToastUtils.showShortToast(AppSession.getInstance().getResources().getString(R.string.net_error));
                    // Needed here because the early return skips the shared tracking call at the
                    // end of the method.
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // Called before dismiss(), so on this path onPlayReward runs ahead of
                // onDialogDismiss.
                if (listener != null) {
                    listener.onPlayReward();
                }

                Analytics.reporter.report("no_reader_ad_old", event.DialogAction.click);
                AnalyticsHelper.trackEventValues("event_clear_native_ad_dialog_click", "点击看激励视频去信息流广告弹窗");
                dismiss();
                break;

            // The close icon and the reject button behave the same: both report cancle and then
            // dismiss.
            case R.id.iv_close:
                Analytics.reporter.report("no_reader_ad_old", event.DialogAction.cancle);
                dismiss();
                break;

            case R.id.tv_reject_give:
                Analytics.reporter.report("no_reader_ad_old", event.DialogAction.cancle);
                dismiss();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Returning true consumes non-repeated Back events, so Back does not close the dialog;
        // repeats fall through to default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            return true;
        }
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_native_reward;
    }
}
