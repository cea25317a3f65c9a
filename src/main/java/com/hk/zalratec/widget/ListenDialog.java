/*
 * Shows a fixed-width modal that offers to unlock a listening chapter by recharging, watching an
 * ad, or going through VIP, and reports the choice to a ListenAdListener. When data is
 * initialized, the page style and the stored night flag pick one colour set, and then refreshState
 * decides which container and texts are visible from the VIP mode, a stored entry flag and the
 * recharge flag. A single onClick routes all taps, checking the network before ad-based actions
 * and dismissing after most choices. The back key is consumed, so the dialog closes through its
 * own controls.
 */
package com.hk.zalratec.widget;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;

import com.hk.zalratec.R;
import com.hk.zalratec.analytics.EventLogger;
import com.hk.zalratec.callback.ListenAdListener;
import com.hk.zalratec.databinding.DialogListenBinding;
import com.hk.zalratec.module.read.SettingManager;
import com.hk.zalratec.module.read.setting.PageStyle;

import app.util.AppSession;
import app.util.NetworkUtils;
import app.util.ScreenUtils;
import app.common.PreferenceHelper;
import app.util.ToastUtils;

public class ListenDialog extends BaseDialog implements View.OnClickListener, DialogInterface.OnKeyListener
{
    /**
     * Holds the inflated layout; it is null until getLayoutView runs, so refreshState and initData
     * must only run after inflation.
     */
    private DialogListenBinding binding;
    private ListenAdListener listener;
    private int chapterCount;
    /**
     * True selects recharge wording and makes the primary button route to recharge; false selects
     * ad wording and the listen action.
     */
    private boolean isRecharge;
    /**
     * When true, refreshState shows VIP texts without reading the stored entry flag, and a tap on
     * the normal container goes to recharge instead of the ad.
     */
    private boolean isVipMode;

    public ListenDialog(Activity activity, boolean isVipMode,int chapterCount, ListenAdListener listener)
    {
        super(activity);
        this.listener = listener;
        this.chapterCount = chapterCount;
        // Starts in the recharge state until refreshState is called with false.
        isRecharge = true;//默认充值
        this.isVipMode = isVipMode;
    }

    /**
     * Rewrites titles, messages and container visibility for the given state; it can be called
     * again while showing to switch between recharge and ad wording.
     */
    public void refreshState(boolean isRecharge)
    {
        this.isRecharge = isRecharge;
        if (isVipMode){
            binding.titleText.setText(R.string.listen);
            binding.messageText.setText(R.string.vip_desc);
            binding.vipContainer.setVisibility(View.GONE);
            binding.normalContainer.setVisibility(View.VISIBLE);
            binding.listenIcon.setVisibility(View.GONE);
            binding.noteText.setText(R.string.vip_recharge_hint);
        }else{
            // An unset key yields 0, so only a stored value of exactly 1 shows the VIP container;
            // any other value shows the normal container.
            int vipEnterFlag = PreferenceHelper.getInstance().getInt("key_show_vip_enter",0);
            // May be null when nothing is stored; the tip below is hidden in that case and for an
            // empty string.
            String rechargeText = PreferenceHelper.getInstance().getString("key_listen_recharge",null);
            if (vipEnterFlag != 1){
                binding.normalContainer.setVisibility(View.VISIBLE);
                binding.vipContainer.setVisibility(View.GONE);
                if (isRecharge){
                    binding.titleText.setText(R.string.recharge);
                    // The chapter count fills the format string, e.g. chapterCount 3 puts 3 into
                    // the recharge message.
                    binding.messageText.setText(context.getString(R.string.unlock_chapter_need_recharge, chapterCount));
                }else {
                    binding.titleText.setText(R.string.listen_ad);
                    binding.messageText.setText(R.string.watch_listen_ad);
                }
            }else{
                binding.titleText.setText(R.string.listen_sth);
                binding.messageText.setText(R.string.listen_tip);
                binding.normalContainer.setVisibility(View.GONE);
                binding.vipContainer.setVisibility(View.VISIBLE);
                binding.primaryButton.setText(context.getString(R.string.unlock_chapter_need_vip, chapterCount));
                // A null text leaves the TextView empty rather than failing.
                binding.rechargeText.setText(rechargeText);
                binding.rechargeTip.setVisibility(TextUtils.isEmpty(rechargeText) ? View.GONE : View.VISIBLE);
            }
        }
    }

    @Override
    public void dismiss()
    {
        super.dismiss();
    }

    @Override
    protected View getLayoutView()
    {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dialog_listen,null,false);
        return binding.getRoot();
    }

    @Override
    protected void initData()
    {
        // The page style is checked first, so the blue theme wins even when the night flag is also
        // set; the day colours apply only when neither matches.
        PageStyle pageStyle = SettingManager.getInstance().getPageStyle();
        boolean isNightMode = PreferenceHelper.getInstance().getBoolean("isNight", false);

        if (pageStyle == PageStyle.THEME_BLUE){//护眼模式
            binding.rootLayout.setBackgroundResource(R.drawable.bg_face_read);
            binding.topIcon.setImageResource(R.drawable.ts_icon_listen);
            binding.closeIcon.setImageResource(R.drawable.ts_icon_gray_close);

            binding.titleText.setTextColor(Color.parseColor("#6E7C91"));
            binding.messageText.setTextColor(Color.parseColor("#5B6779"));
            binding.noteText.setTextColor(Color.parseColor("#7F7F7F"));
            binding.listenIcon.setImageResource(R.drawable.icon_eye_protection_note);
            binding.noteText.setTextColor(Color.parseColor("#7F7F7F"));
            binding.rechargeText.setTextColor(Color.parseColor("#7F7F7F"));
            binding.primaryButton.setTextColor(Color.parseColor("#004999"));

            binding.normalContainer.setBackgroundResource(R.drawable.bg_reward_msg_blue);
            binding.rechargeText.setBackgroundResource(R.drawable.bg_reward_msg_blue);
            binding.primaryButton.setBackgroundResource(R.drawable.btn_reward_primary_blue);
            binding.secondaryButton.setBackgroundResource(R.drawable.btn_reward_secondary);
            binding.secondaryButton.setTextColor(Color.parseColor("#4A2607"));

        }else if (isNightMode){//夜间模式

            binding.rootLayout.setBackgroundResource(R.drawable.bg_face_night);
            binding.topIcon.setImageResource(R.drawable.ts_icon_listen);
            binding.closeIcon.setImageResource(R.drawable.ts_icon_gray_close);

            binding.titleText.setTextColor(Color.parseColor("#606060"));
            binding.messageText.setTextColor(Color.parseColor("#4A4A4A"));
            binding.listenIcon.setImageResource(R.drawable.icon_eye_protection_note);
            binding.noteText.setTextColor(Color.parseColor("#7F7F7F"));
            binding.rechargeText.setTextColor(Color.parseColor("#7F7F7F"));
            binding.primaryButton.setTextColor(Color.parseColor("#003C7F"));

            binding.normalContainer.setBackgroundResource(R.drawable.bg_reward_msg_night);
            binding.rechargeText.setBackgroundResource(R.drawable.bg_reward_msg_night);
            binding.primaryButton.setBackgroundResource(R.drawable.btn_reward_primary_night);
            binding.secondaryButton.setBackgroundResource(R.drawable.btn_reward_secondary);
            binding.secondaryButton.setTextColor(Color.parseColor("#4A2607"));
        }else {

            binding.rootLayout.setBackgroundResource(R.drawable.bg_face_day);
            binding.topIcon.setImageResource(R.drawable.icon_shourudian);
            binding.closeIcon.setImageResource(R.drawable.icon_discover_close);

            binding.titleText.setTextColor(Color.parseColor("#000000"));
            binding.messageText.setTextColor(Color.parseColor("#444444"));
            binding.listenIcon.setImageResource(R.drawable.icon_eye_protection_note_light);
            binding.noteText.setTextColor(Color.parseColor("#ffffff"));
            binding.rechargeText.setTextColor(Color.parseColor("#ffffff"));
            binding.rechargeText.setTextColor(Color.parseColor("#ffffff"));
            binding.primaryButton.setTextColor(Color.parseColor("#007AFF"));

            binding.normalContainer.setBackgroundResource(R.drawable.bg_reward_msg);
            binding.rechargeText.setBackgroundResource(R.drawable.bg_reward_msg);
            binding.primaryButton.setBackgroundResource(R.drawable.btn_reward_primary);
            binding.secondaryButton.setBackgroundResource(R.drawable.btn_reward_secondary_day);
            binding.secondaryButton.setTextColor(Color.parseColor("#954D0F"));
        }

        // Runs last so the texts and visibility reflect the current recharge flag on top of the
        // colours just applied.
        refreshState(isRecharge);
    }

    @Override
    protected void initEvent()
    {
        // The secondary button gets no listener here, so taps on it do nothing in this dialog.
        binding.normalContainer.setOnClickListener(this);
        binding.rechargeText.setOnClickListener(this);
        binding.primaryButton.setOnClickListener(this);
        // Registers onKey below so back presses reach it.
        setOnKeyListener(this);
        binding.closeIcon.setOnClickListener(this);
    }

    @Override
    protected void initView()
    {
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            // Converts 270 dp to pixels so the width scales with screen density; the height
            // follows the content.
            params.width = ScreenUtils.dpToPx(270.0F);
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
        // Logged each time initView runs, which counts dialog displays.
        EventLogger.logEvent("event_listen_dialog_show","显示听书弹窗");
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId()) {
            case R.id.normalContainer://听广告
                // Without a network a toast is shown and the method returns, leaving the dialog
                // open.
                if (!NetworkUtils.isNetworkAvailable()){
                    ToastUtils.showToastText(AppSession.getInstance().getResources().getString(R.string.check_internet));
                    return;
                }
                // With no listener nothing is reported and the dialog is not dismissed by this
                // branch.
                if (listener != null){
                    if (isVipMode){
                        listener.onRechargeClick();
                    }else {
                        listener.onListenAdClick();
                    }
                    dismiss();
                }
                break;
            // Reports recharge but leaves the dialog open.
            case R.id.rechargeText://去充值
                if (listener != null){
                    listener.onRechargeClick();
                }
             break;
            case R.id.listenAdText:
                if (!NetworkUtils.isNetworkAvailable()){
                    ToastUtils.showToastText(AppSession.getInstance().getResources().getString(R.string.check_internet));
                    return;
                }
                if (listener != null){
                    listener.onListenAdClick();
                }
                dismiss();
                break;
            // In the recharge state the dialog stays open after reporting; only the listen action
            // dismisses it.
            case R.id.primaryButton://听一章
                if (listener != null){
                    if (isRecharge){
                        listener.onRechargeClick();
                    }else {
                        listener.onListenClick();
                        dismiss();
                    }
                }
                break;
            // Reports cancellation when a listener exists, and dismisses in every case.
            case R.id.closeIcon:
                if (listener != null){
                    listener.onListenCancel();
                }
                dismiss();
                break;
        }
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Returning true consumes the back event so it does not cancel the dialog; only events
        // with a nonzero repeat count, from a held key, fall through to default handling.
        return keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0;
    }
}
