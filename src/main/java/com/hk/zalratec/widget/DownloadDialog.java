/*
 * Shows a fixed-width download prompt for priced content in one of three layouts: a member offer
 * when vip is set, an ad-unlock offer when adMode is set, or a free offer otherwise. initData
 * recolors the views for the reader page style when styled is set, then fills the texts through
 * updateContent, which reads the binding created in getLayoutView. The download button checks the
 * network, fires one listener callback chosen by the same flags and the membership check, then
 * dismisses. The back key is swallowed, leaving the cancel icon and the button to close the
 * dialog.
 */
package com.hk.zalratec.widget;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;

import com.hk.zalratec.R;
import com.hk.zalratec.analytics.EventLogger;
import com.hk.zalratec.callback.DownloadAdListener;
import com.hk.zalratec.databinding.DialogDownloadBinding;
import com.hk.zalratec.module.read.SettingManager;
import com.hk.zalratec.module.read.setting.PageStyle;

import app.util.AppSession;
import app.util.NetworkUtils;
import app.util.ScreenUtils;
import app.common.PreferenceHelper;
import app.util.ToastUtils;

/**
 * 下载按钮对话框
 */
public class DownloadDialog extends BaseDialog implements View.OnClickListener, DialogInterface.OnKeyListener {

    /**
     * Format argument for the title strings and, in ad mode, for the description string too.
     */
    private int price;
    /**
     * Picks between the ad-unlock and free layouts when vip is false; updateContent overwrites it,
     * and onClick reads the latest value.
     */
    private boolean adMode;
    /**
     * When true, initData swaps backgrounds, icons and text colors by page style; when false the
     * layout keeps its own look.
     */
    private boolean styled;
    private boolean vip;
    private DownloadAdListener listener;
    private DialogDownloadBinding binding;

    public DownloadDialog(Activity activity, boolean vip, int price, boolean adMode, boolean styled, DownloadAdListener listener) {
        super(activity);
        this.listener = listener;
        this.price = price;
        this.adMode = adMode;
        this.styled = styled;
        this.vip = vip;
    }

    /**
     * 内容更新
     */
    public void updateContent(boolean adMode) {
        // Can be called again while open to switch between ad and free text, but only after
        // getLayoutView has set binding. vip wins over adMode: with both true, the member texts
        // show and the ad icon is hidden.
        this.adMode = adMode;
        if (vip) {
            binding.tvTitle.setText(context.getString(R.string.download_vip_title, price));
            binding.tvDesc.setText(R.string.download_vip_desc);
            binding.ivAd.setVisibility(View.GONE);
            // A user without membership sees buy and everyone else sees open, matching the
            // recharge-or-download choice in onClick.
            if (!AppSession.getInstance().checkVip()) {
                binding.tvDownload.setText(R.string.buy);
            } else {
                binding.tvDownload.setText(R.string.open);
            }
        } else if (adMode) {
            binding.tvTitle.setText(context.getString(R.string.download_free_ad_title, price));
            binding.tvDesc.setText(context.getString(R.string.content_download_desc, price));
            binding.ivAd.setVisibility(View.VISIBLE);
            binding.tvDownload.setText(R.string.download_ad);
        } else {
            binding.tvTitle.setText(context.getString(R.string.download_free_title, price));
            binding.tvDesc.setText(R.string.download_free_desc);
            binding.ivAd.setVisibility(View.GONE);
            binding.tvDownload.setText(R.string.open);
        }

    }

    @Override
    public void dismiss() {
        // Runs for every close, including the one after a download click, so the listener also
        // gets onDownloadCancel after its click callback.
        super.dismiss();
        if (listener != null)
            listener.onDownloadCancel();
    }

    @Override
    protected View getLayoutView() {
        // Inflated with no parent; initData, initEvent and updateContent all read this binding, so
        // they rely on this having run first.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dialog_download, null, false);
        return binding.getRoot();
    }

    @Override
    protected void initData() {
        //是否是黑夜模式
        PageStyle pageStyle = SettingManager.getInstance().getPageStyle();
        // Read from stored preferences, defaulting to day when the key is missing; it matters only
        // when the page style is not THEME_BLUE.
        boolean isNight = PreferenceHelper.getInstance().getBoolean("isNight", false);

        if (styled) {//分情况 更新背景和文字
            // The blue theme wins over the night preference: with THEME_BLUE and isNight both
            // true, the blue resources are used.
            if (pageStyle == PageStyle.THEME_BLUE) {
                binding.layoutContent.setBackgroundResource(R.drawable.bg_top_left_24_blue);
                binding.ivBook.setImageResource(R.mipmap.ic_book_down);
                binding.ivCancel.setImageResource(R.mipmap.ic_btn_cancel_dim_blue);
                binding.tvTitle.setTextColor(Color.parseColor("#6E7C91"));
                binding.tvDesc.setTextColor(Color.parseColor("#5B6779"));
                binding.ivAd.setImageResource(R.mipmap.btn_src_ad_dim);
                binding.tvDownload.setTextColor(Color.parseColor("#7F7F7F"));
                binding.layoutDownload.setBackgroundResource(R.drawable.bg_btn_blue);
            } else {
                if (isNight) { //night 模式
                    binding.layoutContent.setBackgroundResource(R.drawable.bg_top_left_24_night);
                    binding.ivBook.setImageResource(R.mipmap.ic_book_down);
                    binding.ivCancel.setImageResource(R.mipmap.ic_btn_cancel_dim_blue);
                    binding.tvTitle.setTextColor(Color.parseColor("#606060"));
                    binding.tvDesc.setTextColor(Color.parseColor("#4A4A4A"));
                    binding.ivAd.setImageResource(R.mipmap.btn_src_ad_dim);
                    binding.tvDownload.setTextColor(Color.parseColor("#7F7F7F"));
                    binding.layoutDownload.setBackgroundResource(R.drawable.bg_btn_night);
                } else {
                    binding.layoutContent.setBackgroundResource(R.drawable.bg_top_left_24_white);
                    binding.ivBook.setImageResource(R.mipmap.ic_book_down_dim_white);
                    binding.ivCancel.setImageResource(R.mipmap.ic_btn_cancel_dim_white);
                    binding.tvTitle.setTextColor(Color.parseColor("#000000"));
                    binding.tvDesc.setTextColor(Color.parseColor("#444444"));
                    binding.ivAd.setImageResource(R.mipmap.btn_src_ad);
                    binding.tvDownload.setTextColor(Color.parseColor("#ffffff"));
                    binding.layoutDownload.setBackgroundResource(R.drawable.bg_btn_theme);
                }
            }
        }
        updateContent(adMode);
    }

    @Override
    protected void initEvent() {
        binding.layoutDownload.setOnClickListener(this);
        setOnKeyListener(this);
        binding.ivCancel.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        EventLogger.logEvent("event_download_dialog_show", "显示下载弹窗");
        Window window = getWindow();
        if (window != null) {
            // Width is 270 dp converted to pixels and height follows the content; setAttributes
            // pushes the edited attributes back to the window.
            window.getAttributes().width = ScreenUtils.dpToPx(270);
            window.getAttributes().height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(window.getAttributes());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_cancel:
                dismiss();
                break;
            case R.id.layout_download:
                // With no network the toast shows and the method returns early, so the dialog
                // stays open and no callback fires.
                if (!NetworkUtils.isNetworkAvailable()) {
                    ToastUtils.showToastText(AppSession.getInstance().getContext().getString(R.string.network_error));
                    return;
                }
                if (null != listener) {
                    // Example: vip true and no membership sends onRechargeClick; vip false with
                    // adMode true sends onDownloadAdClick; every other case sends onDownloadClick.
                    if (vip) {
                        if (AppSession.getInstance().checkVip()) {
                            listener.onDownloadClick();
                        } else {
                            listener.onRechargeClick();
                        }
                    } else {
                        if (adMode) {
                            listener.onDownloadAdClick();
                        } else {
                            listener.onDownloadClick();
                        }
                    }

                }
                dismiss();
                break;
        }
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // A back event with repeat count 0 is consumed, so a normal back tap doesn't close the
        // dialog; other key events return false and get default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            //消费掉返回事件
            return true;
        }
        return false;
    }


}
