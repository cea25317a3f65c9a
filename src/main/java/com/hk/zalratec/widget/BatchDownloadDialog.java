/*
 * Shows a 270 dp dialog that offers to batch-download a number of chapters in one of three modes:
 * VIP download, video-ad download or plain download. vipMode takes priority over adMode. initData
 * reports the show event and, when themed is true, recolors the layout for the reader's page style
 * or night setting. It then calls refreshContent to set the texts for the current mode. The
 * download button sends one DownloadAdListener call once the network check passes, every dismiss
 * calls onDownloadCancel and reports close, and the back key is consumed so back does not close
 * the dialog.
 */
package com.hk.zalratec.widget;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;

import com.hk.zalratec.R;
import com.hk.zalratec.databinding.DialogAdDownloadBinding;
import com.hk.zalratec.module.read.SettingManager;
import com.hk.zalratec.module.read.setting.PageStyle;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.common.AppSession;
import app.common.DisplayUtils;
import app.util.NetworkUtils;
import app.common.PreferenceHelper;
import app.common.ToastUtils;

import analytics.Analytics;

import event.DialogAction;

import app.analytics2.AnalyticsHelper;

import app.callback.DownloadAdListener;

/**
 * 下载广告弹框
 */
public class BatchDownloadDialog extends BaseDialog implements View.OnClickListener, DialogInterface.OnKeyListener {
    //是否需要显示视频广告
    private boolean adMode;
    //是否需要舒适化主题
    private boolean themed;
    //广告回调
    private DownloadAdListener callback;
    //可下载的章节
    private int count;
    private DialogAdDownloadBinding binding;
    //VIP下载
    private boolean vipMode;

    /**
     * Only stores the flags. binding does not exist until getLayoutView runs, so no view is
     * touched here.
     */
    public BatchDownloadDialog(Activity context, boolean vipMode, int count, boolean adMode, boolean themed, DownloadAdListener callback) {
        super(context);
        this.callback = callback;
        this.count = count;
        this.adMode = adMode;
        this.themed = themed;
        this.vipMode = vipMode;
    }

    /**
     * Sets the title, subtitle, video icon and button text for the current mode, and stores adMode
     * so that onClick routes the same way. It reads binding, so it must run after getLayoutView.
     * Example: with vipMode false, adMode true and count 5, the title and subtitle are formatted
     * with 5 and the video icon is shown. With adMode false, the plain texts are used and the icon
     * is hidden.
     */
    public void refreshContent(boolean adMode) {
        this.adMode = adMode;

        if (vipMode) {
            //当前条件下是VIP下载
            binding.tvTitle.setText(context.getString(R.string.vip_download_title, count));
            binding.tvSubTitle.setText(R.string.vip_book_download_sub_title);
            binding.ivVideo.setVisibility(View.GONE);
            // The VIP branch ignores adMode. The button text follows the live VIP state, and this
            // matches onClick, which sends non-VIP users to onRechargeClick.
            if (!AppSession.getInstance().isVip()) {
                binding.tvDownload.setText(R.string.open_vip_download);
            } else {
                binding.tvDownload.setText(R.string.btn_click_download);
            }
        } else {
            if (adMode) {
                binding.tvTitle.setText(context.getString(R.string.ad_download_title, count));
                binding.tvSubTitle.setText(context.getString(R.string.ad_download_sub_title, count));
                binding.ivVideo.setVisibility(View.VISIBLE);
                binding.tvDownload.setText(R.string.btn_video_download);
            } else {
                binding.tvTitle.setText(context.getString(R.string.download_title, count));
                binding.tvSubTitle.setText(R.string.download_sub_title);
                binding.ivVideo.setVisibility(View.GONE);
                binding.tvDownload.setText(R.string.btn_click_download);
            }
        }
    }

    @Override
    public void dismiss() {
        // Runs for every dismissal, including the one after a download click. So the listener also
        // gets onDownloadCancel after onDownloadClick, onDownloadAdClick or onRechargeClick, and a
        // close event follows the click event.
        super.dismiss();
        if (callback != null) {
            callback.onDownloadCancel();
        }
        Analytics.holder.report("batch_download_dialog", DialogAction.close);
    }

    @Override
    protected View getLayoutView() {
        // Inflated without a parent. Its root becomes the dialog content, and binding becomes
        // usable by every other method.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dialog_ad_download, null, false);
        return binding.getRoot();
    }

    @Override
    protected void initData() {
        Analytics.holder.report("batch_download_dialog", DialogAction.show);
        PageStyle pageStyle = SettingManager.getInstance().getPageStyle();
        boolean isNight = PreferenceHelper.getInstance().getBoolean("isNight", false);
        // Recoloring happens only when themed is true; otherwise the layout keeps its own colors.
        // The blue page style is checked before the night preference, so night mode combined with
        // the blue style still gets the blue look.
        if (themed) {
            if (pageStyle == PageStyle.THEME_BLUE) {
                binding.layoutContent.setBackgroundResource(R.drawable.bg_download_blue);
                binding.ivIcon.setImageResource(R.mipmap.icon_dialog_download_night);
                binding.ivClose.setImageResource(R.drawable.icon_dialog_close_night);
                binding.tvTitle.setTextColor(Color.parseColor("#6E7C91"));
                binding.tvSubTitle.setTextColor(Color.parseColor("#5B6779"));
                binding.ivVideo.setImageResource(R.drawable.icon_video_night);
                binding.tvDownload.setTextColor(Color.parseColor("#7F7F7F"));
                binding.llAdDownload.setBackgroundResource(R.drawable.bg_shape_download_ad_blue);
            } else if (isNight) {
                binding.layoutContent.setBackgroundResource(R.drawable.bg_download_night);
                binding.ivIcon.setImageResource(R.mipmap.icon_dialog_download_night);
                binding.ivClose.setImageResource(R.drawable.icon_dialog_close_night);
                binding.tvTitle.setTextColor(Color.parseColor("#606060"));
                binding.tvSubTitle.setTextColor(Color.parseColor("#4A4A4A"));
                binding.ivVideo.setImageResource(R.drawable.icon_video_night);
                binding.tvDownload.setTextColor(Color.parseColor("#7F7F7F"));
                binding.llAdDownload.setBackgroundResource(R.drawable.bg_shape_download_ad_night);
            } else {
                binding.layoutContent.setBackgroundResource(R.drawable.bg_shape_rectangle_white);
                binding.ivIcon.setImageResource(R.mipmap.icon_download);
                binding.ivClose.setImageResource(R.drawable.icon_dialog_close);
                binding.tvTitle.setTextColor(Color.parseColor("#000000"));
                binding.tvSubTitle.setTextColor(Color.parseColor("#444444"));
                binding.ivVideo.setImageResource(R.drawable.icon_video);
                binding.tvDownload.setTextColor(Color.parseColor("#ffffff"));
                binding.llAdDownload.setBackgroundResource(R.drawable.bg_shape_download_ad);
            }
        }
        // Called last, so the texts are applied after the theme, using the mode passed to the
        // constructor.
        refreshContent(adMode);

    }

    @Override
    protected void initEvent() {
        // The download row and the close icon share onClick, which tells them apart by view id.
        binding.llAdDownload.setOnClickListener(this);
        setOnKeyListener(this);
        binding.ivClose.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        AnalyticsHelper.trackEventValues("event_download_dialog_show", "显示下载弹窗");

        Window window = getWindow();
        if (null != window) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // Width is fixed at 270 dp converted to pixels and height wraps the content. This is
            // skipped when the dialog has no window.
            layoutParams.width = DisplayUtils.dpToPx(270.0F);
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_ad_download:
                // With no network, only a toast appears and the dialog stays open. No callback or
                // analytics event fires.
                if (!NetworkUtils.isNetworkAvailable()) {
                    ToastUtils.showShortToast(AppSession.getInstance().getResources().getString(R.string.net_error));
                } else {
                    // Routing mirrors refreshContent. In VIP mode, VIP users go to onDownloadClick
                    // and others to onRechargeClick; otherwise adMode chooses between ad and plain
                    // download. A null callback still reports the click and dismisses.
                    if (null != callback) {
                        if (vipMode) {
                            if (AppSession.getInstance().isVip()) {
                                callback.onDownloadClick();
                            } else {
                                callback.onRechargeClick();
                            }
                        } else {
                            if (adMode) {
                                callback.onDownloadAdClick();
                            } else {
                                callback.onDownloadClick();
                            }
                        }
                    }
                    Analytics.holder.report("batch_download_dialog", DialogAction.click);
                    dismiss();
                }
                break;
            case R.id.iv_close:
                // dismiss already reports close and calls onDownloadCancel, so the close icon
                // produces close, cancel and the cancle event in that order.
                dismiss();
                Analytics.holder.report("batch_download_dialog", DialogAction.cancle);
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public boolean onKey(android.content.DialogInterface dialog, int keyCode, android.view.KeyEvent event) {
        // A back-key event with repeat count 0 is consumed, so the dialog's default back handling
        // does not run. Other keys and repeated events return false.
        if (keyCode == android.view.KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            return true;
        }
        return false;
    }
}
