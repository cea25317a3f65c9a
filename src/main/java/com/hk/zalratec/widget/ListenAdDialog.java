/*
 * Shows a 270 dp dialog that gates listening to a book. It offers either opening VIP, watching a
 * video ad, or a VIP entry with a timed-listen button and an optional recharge row. initData
 * always recolors the layout for the blue page style, night mode or the default look. It then
 * calls refreshContent, which picks the texts and the visible button groups from vipListen, a
 * stored VIP-entry switch and adMode. onClick maps each view id to a ListenAdListener call, with a
 * network check on the listen buttons, and the back key is consumed so back does not close the
 * dialog.
 */
package com.hk.zalratec.widget;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.hk.zalratec.R;
import com.hk.zalratec.databinding.DialogAdListenBinding;
import com.hk.zalratec.module.read.SettingManager;
import com.hk.zalratec.module.read.setting.PageStyle;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.common.AppSession;
import app.common.DisplayUtils;
import app.util.NetworkUtils;
import app.common.PreferenceHelper;
import app.common.ToastUtils;

import app.analytics2.AnalyticsHelper;

import app.callback.ListenAdListener;

/**
 * 听书广告弹框
 */
public class ListenAdDialog extends BaseDialog implements View.OnClickListener, android.content.DialogInterface.OnKeyListener {
    //是否需要显示视频广告
    private boolean adMode;
    //广告回调
    private ListenAdListener callback;
    private int count;
    private boolean vipListen;
    private DialogAdListenBinding binding;


    /**
     * adMode starts true for every instance, and only refreshContent changes it. count feeds the
     * formatted subtitle and the timed-listen text.
     */
    public ListenAdDialog(Activity context, boolean vipListen, int count, ListenAdListener callback) {
        super(context);
        this.callback = callback;
        this.count = count;
        adMode = true;
        this.vipListen = vipListen;
    }

    /**
     * 根据当前状态刷新弹框文案和按钮
     *
     * @param adMode 是否显示视频广告
     */
    public void refreshContent(boolean adMode) {
        // Stored first so that the tv_all_listen branch in onClick follows the mode being
        // displayed. This method reads binding, so it needs getLayoutView to have run.
        this.adMode = adMode;

        // vipListen outranks both the stored switch and adMode. Only the open-VIP button is shown,
        // and the VIP row and the video icon are hidden.
        if (vipListen) {
            //展示VIP特权文案
            binding.tvTitle.setText(R.string.open_vip_listen_title);
            binding.tvSubTitle.setText(R.string.vip_book_listen_sub_title);
            binding.llVipListen.setVisibility(View.GONE);
            //开通VIP听按钮
            binding.llListenBtn.setVisibility(View.VISIBLE);
            binding.ivVideo.setVisibility(View.GONE);
            binding.tvListenBtn.setText(R.string.open_vip_listen);
        } else {

            // Both values are read fresh on each refresh. The switch defaults to 0 when unset, so
            // the VIP entry appears only when it was stored as exactly 1. extraTime is null when
            // nothing was saved.
            int enableVip = PreferenceHelper.getInstance().getInt("key_show_vip_enter", 0);
            String extraTime = PreferenceHelper.getInstance().getString("key_listen_recharge",null);
            if (enableVip == 1) {
                //展示VIP听书入口
                binding.tvTitle.setText(R.string.vip_listen_title);
                binding.tvSubTitle.setText(R.string.vip_listen_sub_title);
                binding.llListenBtn.setVisibility(View.GONE);
                binding.llVipListen.setVisibility(View.VISIBLE);

                // The timed-listen text is formatted with count; for example, count 30 puts 30
                // into btn_listen_time.
                binding.tvListenTime.setText(context.getString(R.string.btn_listen_time, count));
                // extraTime is shown as is. The recharge row is visible only when extraTime is
                // neither null nor empty, so a missing value hides the row.
                binding.tvRecharge.setText((extraTime));
                binding.layoutRecharge.setVisibility(!TextUtils.isEmpty(extraTime)?View.VISIBLE:View.GONE);

            } else {
                //不展示VIP听书入口
                binding.llListenBtn.setVisibility(View.VISIBLE);
                binding.llVipListen.setVisibility(View.GONE);
                // Here adMode only swaps the title and subtitle. The listen button keeps the text
                // and video-icon visibility it already has.
                if (adMode) {
                    binding.tvTitle.setText(R.string.ad_listen_title);
                    binding.tvSubTitle.setText(context.getString(R.string.ad_listen_sub_title, count));
                } else {
                    binding.tvTitle.setText(R.string.listen_title);
                    binding.tvSubTitle.setText(R.string.listen_sub_title);
                }
            }
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    protected View getLayoutView() {
        // Inflated without a parent. Its root is the dialog content, and binding becomes available
        // to the other methods.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dialog_ad_listen, null, false);
        return binding.getRoot();
    }

    @Override
    protected void initData() {

        PageStyle pageStyle = SettingManager.getInstance().getPageStyle();
        boolean isNight = PreferenceHelper.getInstance().getBoolean("isNight", false);
        // There is no themed flag here, so recoloring always runs. The blue page style is checked
        // before the night preference.
        if (pageStyle == PageStyle.THEME_BLUE) {
            binding.layoutContent.setBackgroundResource(R.drawable.bg_download_blue);
            binding.ivIcon.setImageResource(R.drawable.icon_dialog_listen_night);
            binding.ivClose.setImageResource(R.drawable.icon_dialog_close_night);
            binding.tvTitle.setTextColor(Color.parseColor("#6E7C91"));
            binding.tvSubTitle.setTextColor(Color.parseColor("#5B6779"));
            binding.tvListenBtn.setTextColor(Color.parseColor("#7F7F7F"));
            binding.ivVideo.setImageResource(R.drawable.icon_video_night);
            binding.tvListenBtn.setTextColor(Color.parseColor("#7F7F7F"));
            binding.tvRecharge.setTextColor(Color.parseColor("#7F7F7F"));
            binding.tvListenTime.setTextColor(Color.parseColor("#004999"));
            binding.llListenBtn.setBackgroundResource(R.drawable.bg_shape_download_ad_blue);
            binding.tvRecharge.setBackgroundResource(R.drawable.bg_shape_download_ad_blue);
            binding.tvListenTime.setBackgroundResource(R.drawable.btn_shape_download_blue);
            binding.tvTag.setBackgroundResource(R.drawable.bg_turntable_tag_night);
            binding.tvTag.setTextColor(Color.parseColor("#4A2607"));
        } else if (isNight) {
            binding.layoutContent.setBackgroundResource(R.drawable.bg_download_night);
            binding.ivIcon.setImageResource(R.drawable.icon_dialog_listen_night);
            binding.ivClose.setImageResource(R.drawable.icon_dialog_close_night);
            binding.tvTitle.setTextColor(Color.parseColor("#606060"));
            binding.tvSubTitle.setTextColor(Color.parseColor("#4A4A4A"));
            binding.ivVideo.setImageResource(R.drawable.icon_video_night);
            binding.tvListenBtn.setTextColor(Color.parseColor("#7F7F7F"));
            binding.tvRecharge.setTextColor(Color.parseColor("#7F7F7F"));
            binding.tvListenTime.setTextColor(Color.parseColor("#003C7F"));
            binding.llListenBtn.setBackgroundResource(R.drawable.bg_shape_download_ad_night);
            binding.tvRecharge.setBackgroundResource(R.drawable.bg_shape_download_ad_night);
            binding.tvListenTime.setBackgroundResource(R.drawable.btn_shape_download_night);
            binding.tvTag.setBackgroundResource(R.drawable.bg_turntable_tag_night);
            binding.tvTag.setTextColor(Color.parseColor("#4A2607"));
        } else {
            binding.layoutContent.setBackgroundResource(R.drawable.bg_shape_rectangle_white);
            binding.ivIcon.setImageResource(R.drawable.icon_listen);
            binding.ivClose.setImageResource(R.drawable.icon_dialog_close);
            binding.tvTitle.setTextColor(Color.parseColor("#000000"));
            binding.tvSubTitle.setTextColor(Color.parseColor("#444444"));
            binding.ivVideo.setImageResource(R.drawable.icon_video);
            binding.tvListenBtn.setTextColor(Color.parseColor("#ffffff"));
            binding.tvRecharge.setTextColor(Color.parseColor("#ffffff"));
            binding.tvRecharge.setTextColor(Color.parseColor("#ffffff"));
            // The default theme takes the timed-listen text color from a color resource instead of
            // a literal.
            binding.tvListenTime.setTextColor(ContextCompat.getColor(context, R.color.color_mm));
            binding.llListenBtn.setBackgroundResource(R.drawable.bg_shape_download_ad);
            binding.tvRecharge.setBackgroundResource(R.drawable.bg_shape_download_ad);
            binding.tvListenTime.setBackgroundResource(R.drawable.btn_shape_download);
            binding.tvTag.setBackgroundResource(R.drawable.bg_turntable_tag);
            binding.tvTag.setTextColor(Color.parseColor("#954D0F"));
        }
        // Texts are set after the colors, using adMode, which is true unless refreshContent was
        // already called with false.
        refreshContent(adMode);
    }

    @Override
    protected void initEvent() {
        // These four views share onClick, which tells them apart by view id.
        binding.llListenBtn.setOnClickListener(this);
        binding.tvRecharge.setOnClickListener(this);
        binding.tvListenTime.setOnClickListener(this);
        setOnKeyListener(this);
        binding.ivClose.setOnClickListener(this);
    }

    @Override
    protected void initView() {

        Window window = getWindow();
        if (null != window) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // Width is fixed at 270 dp in pixels and height wraps the content. This is skipped
            // when there is no window.
            layoutParams.width = DisplayUtils.dpToPx(270.0F);
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);
        }
        AnalyticsHelper.trackEventValues("event_listen_dialog_show", "显示听书弹窗");


    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            // Close sends onListenCancel before dismissing. dismiss itself sends no callback, so
            // other paths that dismiss do not report a cancel.
            case R.id.iv_close:
                if (null != callback) {
                    callback.onListenCancel();
                }
                dismiss();
                break;
            case R.id.ll_listen_btn:
                // Offline, a toast is shown and the dialog stays open. With a callback, vipListen
                // routes to onRechargeClick and otherwise to onListenAdClick, then the dialog
                // dismisses. With a null callback, the dialog stays open.
                if (!NetworkUtils.isNetworkAvailable()) {
                    ToastUtils.showShortToast(AppSession.getInstance().getResources().getString(R.string.net_error));
                } else {
                    if (null != callback) {
                        if (vipListen) {
                            callback.onRechargeClick();
                        } else {
                            callback.onListenAdClick();
                        }
                        dismiss();
                    }
                }
                break;

            // The recharge row calls onRechargeClick with no network check and leaves the dialog
            // open.
            case R.id.tv_recharge:
                if (null != callback) {
                    callback.onRechargeClick();
                }
                break;

            // Uses the same network gate as the listen button. It always routes to onListenAdClick
            // and dismisses even when the callback is null.
            case R.id.tv_recharge_listen:
                if (!NetworkUtils.isNetworkAvailable()) {
                    ToastUtils.showShortToast(AppSession.getInstance().getResources().getString(R.string.net_error));
                } else {
                    if (null != callback) {
                        callback.onListenAdClick();
                    }
                    dismiss();
                }
                break;

            // adMode decides this branch. True calls onRechargeClick and keeps the dialog open;
            // false calls onListenClick and dismisses. There is no network check, and nothing
            // happens when the callback is null.
            case R.id.tv_all_listen:
                if (null != callback) {
                    if (adMode) {
                        callback.onRechargeClick();
                    } else {
                        callback.onListenClick();
                        dismiss();
                    }
                }
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public boolean onKey(android.content.DialogInterface dialog, int keyCode, android.view.KeyEvent event) {
        // A back-key event with repeat count 0 is consumed, so the dialog's own back handling does
        // not close it. Other keys pass through.
        if (keyCode == android.view.KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            return true;
        }
        return false;
    }
}
