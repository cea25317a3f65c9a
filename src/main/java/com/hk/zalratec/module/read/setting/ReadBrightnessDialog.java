/*
 * Bottom-anchored dialog that sets screen brightness with a 0–255 slider or follows the system
 * brightness through a toggle. Light and night modes keep separate stored brightness values and
 * auto flags in SettingManager, and isNight, read once in init, picks which pair every later read
 * and write uses. Slider moves apply the brightness to the activity window and save it at once;
 * finishing a drag turns the toggle off and logs the value. setToLight and setToNight restore the
 * stored state and restyle the views, with themeFetch applying the background, slider drawables
 * and line color both share.
 */
package com.hk.zalratec.module.read.setting;

import android.app.Activity;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import app.analytics2.AnalyticsHelper;
import app.common.BrightnessUtils;
import app.common.DisplayUtils;
import app.common.LogUtils;

import com.hk.zalratec.R;
import com.hk.zalratec.module.read.SettingManager;
import com.dalreto.base.ui.base.dialog.BaseDialog;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class ReadBrightnessDialog extends BaseDialog {
    private static final String TAG = "ReadSettingDialog";

    private        Activity   mActivity;
    private        SeekBar    sbBrightness;
    private        ToggleButton checkSystemLight;
    private        ImageView  iv_light_low;
    private        ImageView  iv_light_high;
    private        LinearLayout ll_reader_setting;
    private        TextView     tvBrightness;
    private        View         brightness_line;
    /**
     * Captured in init and not updated while the dialog is open, so a mode change made elsewhere
     * is not picked up here.
     */
    private        boolean      isNight;
    /**
     * Style from getPageStyle, used only by setToLight to choose the blue icons; themeFetch uses
     * getRealPageStyle instead.
     */
    private        PageStyle    pageStyle;

    public ReadBrightnessDialog(Activity activity) {
        super(activity, R.style.blackDialog);
        mActivity = activity;
    }

    private void setToLight() {
        themeFetch();
        int light = SettingManager.getInstance().getLightBrightness();
        // A negative stored value skips setProgress and leaves the slider where it is.
        if (light >= 0) {
            sbBrightness.setProgress(light);
        }
        if (pageStyle == PageStyle.THEME_BLUE) {
            iv_light_low.setImageResource(R.drawable.icon_brightness_low_blue);
            iv_light_high.setImageResource(R.drawable.icon_brightness_power_blue);
            checkSystemLight.setChecked(SettingManager.getInstance().isLightAutoBrightness());
            tvBrightness.setTextColor(ContextCompat.getColor(mActivity, R.color.color_515B6C));
            checkSystemLight.setBackgroundResource(R.drawable.toggle_brightness_selector_blue);
        } else {
            iv_light_low.setImageResource(R.drawable.icon_brightness_low_nor);
            iv_light_high.setImageResource(R.drawable.icon_brightness_power_nor);
            boolean isLightAutoBrightness = SettingManager.getInstance().isLightAutoBrightness();
            checkSystemLight.setChecked(isLightAutoBrightness);
            tvBrightness.setTextColor(ContextCompat.getColor(mActivity, R.color.read_menu_setting_text));
            checkSystemLight.setBackgroundResource(R.drawable.toggle_brightness_selector);
        }
    }

    private void setToNight() {
        themeFetch();
        int night = SettingManager.getInstance().getNightBrightness();
        if (night >= 0) {
            sbBrightness.setProgress(night);
        }

        iv_light_low.setImageResource(R.drawable.icon_brightness_low_night);
        iv_light_high.setImageResource(R.drawable.icon_brightness_power_night);
        boolean isNightAutoBrightness = SettingManager.getInstance().isNightAutoBrightness();
        checkSystemLight.setChecked(isNightAutoBrightness);
        tvBrightness.setTextColor(ContextCompat.getColor(mActivity, R.color.read_menu_setting_text_night));
        checkSystemLight.setBackgroundResource(R.drawable.toggle_brightness_selector_night);
    }

    /**
     * This local pageStyle shadows the field and comes from getRealPageStyle.
     */
    private void themeFetch() {
        PageStyle pageStyle = SettingManager.getInstance().getRealPageStyle();
        ll_reader_setting.setBackgroundColor(ContextCompat.getColor(mActivity, pageStyle.getReaderBackgroundColor()));
        sbBrightness.setThumb(ContextCompat.getDrawable(mActivity, pageStyle.getSeekBarThumb()));
        Drawable seekBarBg = ContextCompat.getDrawable(mActivity, pageStyle.getSeekBarBg());
        // The old progress drawable's bounds are copied onto the replacement so it draws over the
        // same area as before.
        Rect bounds = sbBrightness.getProgressDrawable().getBounds();
        sbBrightness.setProgressDrawable(seekBarBg);
        sbBrightness.getProgressDrawable().setBounds(bounds);
        brightness_line.setBackgroundColor(ContextCompat.getColor(mActivity, pageStyle.getLineColor()));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_read_brightness;
    }

    @Override
    protected void init(@Nullable Bundle savedInstanceState) {
        pageStyle = SettingManager.getInstance().getPageStyle();
        ll_reader_setting = findViewById(R.id.ll_reader_setting);
        sbBrightness = (SeekBar) findViewById(R.id.sb_brightness);
        tvBrightness = (TextView) findViewById(R.id.tv_brightness);
        iv_light_low = (ImageView) findViewById(R.id.iv_light_low);
        iv_light_high = (ImageView) findViewById(R.id.iv_light_high);
        checkSystemLight = (ToggleButton) findViewById(R.id.check_system_light);
        brightness_line = findViewById(R.id.brightness_line);
        isNight = SettingManager.getInstance().isNightMode();

        // Slider scale 0..255; stored and system brightness values are passed to setProgress on
        // this scale.
        sbBrightness.setMax(255);
        sbBrightness.setOnSeekBarChangeListener(new ReadBrightnessDialog.SeekBarChangeListener());

        //跟随系统亮度
        checkSystemLight.setOnCheckedChangeListener((view1, checked) -> {
            // Checked uses the system brightness; unchecked falls back to the stored value for the
            // current mode, e.g. unchecking in night mode with a stored night value of 80 sets the
            // window and the slider to 80.
            float brightness = checked ? BrightnessUtils.getSystemBrightness(mActivity)
                    : isNight ? SettingManager.getInstance().getNightBrightness()
                    : SettingManager.getInstance().getLightBrightness();
            DisplayUtils.setWindowBrightness(mActivity, brightness);
            // Setting progress from code reaches onProgressChanged with fromUser false, so this
            // does not overwrite the stored brightness.
            sbBrightness.setProgress((int) brightness);
            if (isNight) {
                SettingManager.getInstance().saveNightAutoBrightness(checked);
            } else {
                SettingManager.getInstance().saveLightAutoBrightness(checked);
            }
            AnalyticsHelper.trackEventValues("reader_systemLight", "阅读器设置",
                    checked ? "开启系统亮度" : "关闭系统亮度");
            SensorsDataAutoTrackHelper.trackViewOnClick(view1);
        });

        // These run after the toggle listener is attached, so restoring the auto flag with
        // setChecked fires that listener whenever it changes the toggle's state, applying the
        // matching brightness when the dialog opens.
        if (isNight) {
            setToNight();
        } else {
            setToLight();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (getWindow() != null) {
            // Done in onStart so the flags are set again each time the dialog starts; skipped when
            // no window is attached.
            getWindow().getDecorView().setSystemUiVisibility(2310);
        }
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    protected int getAnimationId() {
        return R.style.AnimBottom;
    }

    @Override
    protected float getWidthRate() {
        return 1.0f;
    }

    @Override
    protected int getGravity() {
        return Gravity.BOTTOM;
    }

    private class SeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {

        @Override
        public void onProgressChanged(SeekBar seekBar, int value, boolean fromUser) {
            // Only user drags on this slider act here; progress set from code is ignored.
            if (seekBar.getId() == sbBrightness.getId() && fromUser) {
                if (isNight) {
                    // E.g. a night drag to 4 is raised to 10 for the window and the stored value,
                    // while the slider itself still shows 4.
                    if (value <= 10) {
                        value = 10; //此处是为了在黑夜模式下屏幕亮度不能完全变黑
                    }
                }
                DisplayUtils.setWindowBrightness(mActivity, value);
                LogUtils.logInfo(TAG, "================" + value);
                // Each progress step is saved right away, so later reads see the latest value.
                if (isNight) {
                    SettingManager.getInstance().saveNightBrightness(value);
                } else {
                    SettingManager.getInstance().saveLightBrightness(value);
                }
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        @SensorsDataInstrumented
        public void onStopTrackingTouch(SeekBar seekBar) {
            // A drag is a manual choice, so auto mode is switched off; the toggle listener then
            // moves the window and slider to the value just saved during the drag.
            if (checkSystemLight.isChecked()) {
                checkSystemLight.setChecked(false);
            }
            // Runs at the end of every drag, whether or not the toggle was on.
            SettingManager.getInstance().saveBrightTime();
            AnalyticsHelper.trackEventValues("reader_brightness", "阅读器设置", "亮度按钮", "亮度：" + seekBar.getProgress());
            SensorsDataAutoTrackHelper.trackViewOnClick(seekBar);
        }
    }
}
