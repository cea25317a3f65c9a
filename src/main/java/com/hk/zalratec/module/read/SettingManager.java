/*
 * Stores the reader's settings in the shared preference store and returns them with defaults and
 * limits applied: brightness, eye protection, night mode, theme, page-turn mode, font, spacing,
 * volume-key paging, per-book reading position and daily date markers. A single instance from
 * getInstance also holds in memory a trial font and a trial theme that a non-VIP user picked among
 * VIP-only items. While set, these override the stored values in the getters. The trial start time
 * is stored, and checkResumeFont and checkResumeTheme end a trial once VIP_EXP_DURATION has passed
 * on the server clock, keeping the choice for a user who is VIP by then.
 */
package com.hk.zalratec.module.read;

import android.text.TextUtils;

import com.hk.zalratec.module.read.setting.PageStyle;
import com.hk.zalratec.widget.page.PageTurnMode;

import app.bridge.AppEnvironment;

import app.common.AppSession;
import app.common.DensityUtils;
import app.common.PreferenceHelper;
import app.common.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

import app.feedback.ServerTime;

/**
 * 设置管理器
 */
public class SettingManager {

    public final static String SHARED_READ_PAGE_MODE = "shared_read_mode";

    public final static String SHARED_READ_THEME = "shared_read_theme";

    /**
     * Server-clock milliseconds at which a VIP background or font trial started; the checks treat
     * 0 or an absent key as no timed trial.
     */
    public static final String SHARED_VIP_BG_START_TIME = "shared_vip_bg_start_time";
    public static final String SHARED_VIP_FONT_START_TIME = "shared_vip_font_start_time";

    /**
     * Length of a VIP trial in milliseconds: 10 000 in test mode, otherwise 60 000.
     */
    public static final long VIP_EXP_DURATION = AppEnvironment.isTestMode() ? 10 * 1000 : 60 * 1000;
    /**
     * Day-stamp pattern shared by isFirstBoot, isBrightSetting and saveBrightTime; comparing these
     * strings compares calendar days in the default time zone.
     */
    static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * The holder class is loaded on the first getInstance call, so the instance is created lazily
     * and JVM class initialisation makes that creation happen once.
     */
    private static class SettingManagerHolder {
        private static SettingManager INSTANCE = new SettingManager();
    }

    public static SettingManager getInstance() {
        return SettingManagerHolder.INSTANCE;
    }

    //保存阅读器亮度
    public void saveLightBrightness(int value) {
        PreferenceHelper.getInstance().putInt("readLightness", value);
    }

    //保存亮度模式
    public void saveLightAutoBrightness(boolean isAutoBrightness) {
        PreferenceHelper.getInstance().putBoolean("autoBrightness", isAutoBrightness);
    }

    //保存夜间模式亮度
    public void saveNightBrightness(int brightness) {
        PreferenceHelper.getInstance().putInt("readNightBrightness", brightness);
    }

    //保存亮度模式
    public void saveNightAutoBrightness(boolean isAutoBrightnessEnable) {
        PreferenceHelper.getInstance().putBoolean("autoNightBrightness", isAutoBrightnessEnable);

    }

    //获取阅读器亮度(日间)
    public int getLightBrightness() {
        // Returns -1 until a level has been saved.
        return PreferenceHelper.getInstance().getInt("readLightness", -1);
    }

    //获取夜间模式亮度
    public int getNightBrightness() {
        // Defaults to 40 and is floored at 10, so a stored 5 returns 10.
        return Math.max(PreferenceHelper.getInstance().getInt("readNightBrightness", 40), 10);
    }

    //获取亮度模式（日间）
    public boolean isLightAutoBrightness() {
        return PreferenceHelper.getInstance().getBoolean("autoBrightness", true);
    }

    //获取亮度模式(夜间）
    public boolean isNightAutoBrightness() {
        return PreferenceHelper.getInstance().getBoolean("autoNightBrightness", false);
    }


    //保护眼睛模式
    public boolean openProtectEyeMode() {
        return PreferenceHelper.getInstance().getBoolean("isProtectEyeMode", false);
    }

    //切换护眼模式
    public boolean changeProtectEyeMode() {
        // Flips and stores the flag, then returns the new value so the caller needs no second
        // read.
        boolean isProtectEyeMode = !openProtectEyeMode();
        PreferenceHelper.getInstance().putBoolean("isProtectEyeMode", isProtectEyeMode);
        return isProtectEyeMode;
    }

    //设置阅读器主题
    public void setPageStyle(PageStyle pageStyle, boolean fromSettings) {
        // A non-VIP user picking a VIP-only theme outside the settings screen gets a trial. The
        // theme lives only in vipPageStyle and the trial start is recorded, while the stored theme
        // stays as it was.
        if (!AppSession.getInstance().isVip() && pageStyle.getVipTheme()) { //VIP专属背景，并且不是VIP
            if (!fromSettings) {
                vipPageStyle = pageStyle;
                PreferenceHelper.getInstance().putLong(SHARED_VIP_BG_START_TIME, ServerTime.getInstance().getServerTimeMillis());
            } else {
                vipPageStyle = null;
                PreferenceHelper.getInstance().remove(SHARED_VIP_BG_START_TIME);
                PreferenceHelper.getInstance().putInt(SHARED_READ_THEME, pageStyle.ordinal());
            }
        } else {
            // Other themes, or any theme for a VIP user, are stored by ordinal and end a running
            // trial.
            vipPageStyle = null;
            PreferenceHelper.getInstance().remove(SHARED_VIP_BG_START_TIME);
            PreferenceHelper.getInstance().putInt(SHARED_READ_THEME, pageStyle.ordinal());
        }
    }

    //设置阅读器主题
    public void setPageStyle(PageStyle pageStyle) {
        // Without the flag, a non-VIP user choosing a VIP theme always takes the trial path.
        setPageStyle(pageStyle, false);
    }

    public String getFontPath() {
        // A trial font path takes precedence over the stored one.
        if (vipFontPath != null) return vipFontPath;
        return PreferenceHelper.getInstance().getString("fontPath", null);
    }

    //获取阅读器主题
    public PageStyle getPageStyle() {
        if (vipPageStyle != null) return vipPageStyle;
        // Stored as an enum ordinal, so reordering PageStyle changes which theme a saved value
        // loads.
        int i = PreferenceHelper.getInstance().getInt(SHARED_READ_THEME, PageStyle.THEME_GRAY.ordinal());
        // An ordinal at or past the end of values() falls back to the last style instead of
        // indexing out of range.
        if (i >= PageStyle.values().length) {
            i = PageStyle.values().length - 1;
        }
        return PageStyle.values()[i];
    }

    //设置阅读器翻页模式
    public void setPageMode(PageTurnMode pageMode) {
        PreferenceHelper.getInstance().putInt(SHARED_READ_PAGE_MODE, pageMode.ordinal());
    }

    //获取阅读器翻页模式
    public PageTurnMode getPageMode() {
        // Also stored as an ordinal, defaulting to COVER when unset.
        return PageTurnMode.values()[PreferenceHelper.getInstance().getInt(SHARED_READ_PAGE_MODE, PageTurnMode.COVER.ordinal())];
    }

    //保存阅读器字号
    public void saveFontSize(int fontSize) {
        PreferenceHelper.getInstance().putInt("-readerFontSize", fontSize);
    }

    //获取阅读器字号
    public int getReadFontSize() {
        // The default is 20 sp, or 22 sp when interstitials should show, converted to pixels plus
        // 5. Anything above 150 is returned as 150, so a stored 180 gives 150.
        int fontSize = PreferenceHelper.getInstance().getInt("-readerFontSize", DensityUtils.spToPx((AppSession.getInstance().shouldShowInterstitial() ? 22 : 20)) + 5);
        return fontSize > 150 ? 150 : fontSize;
    }

    //保存自动阅读速度
    public void saveAutoReaderSpeed(int speed) {
        PreferenceHelper.getInstance().putInt("auto_read_speed", speed);
    }

    //获取自动阅读速度
    public int getAutoReaderSpeed() {
        return PreferenceHelper.getInstance().getInt("auto_read_speed", 4);
    }

    //保存阅读器字体
    public void saveFontName(String fontName, boolean vipFont) {
        // A non-VIP user's VIP font name is kept only in memory for the trial; every other choice
        // is stored.
        if (!AppSession.getInstance().isVip() && vipFont) {
            vipFontName = fontName;
        } else {
            PreferenceHelper.getInstance().putString("fontName", fontName);
        }
    }

    //获取阅读器字体
    public String getFontName() {
        if (vipFontName != null) return vipFontName;
        // The trial name takes precedence; the default is the system-font label.
        return PreferenceHelper.getInstance().getString("fontName", "系统字体");
    }

    /**
     * Trial selections for a non-VIP user, null when no trial runs. They exist only in this
     * instance and are not written to preferences.
     */
    private String vipFontName, vipFontPath;
    private PageStyle vipPageStyle;

    public void saveFontPath(String fontPath, boolean vipFont) {
        // Starting a font trial records its start on the server clock. Any other choice clears
        // both trial fields and stores the path, which is null when the font adapter saves a local
        // font.
        if (!AppSession.getInstance().isVip() && vipFont) {
            vipFontPath = fontPath;
            PreferenceHelper.getInstance().putLong(SHARED_VIP_FONT_START_TIME, ServerTime.getInstance().getServerTimeMillis());
        } else {
            vipFontPath = null;
            vipFontName = null;
            PreferenceHelper.getInstance().putString("fontPath", fontPath);
        }
    }


    /**
     * 保存是否锁屏
     */
    public void saveLockScreen(boolean isLock) {
        PreferenceHelper.getInstance().putBoolean("lockScreen", isLock);
    }

    /*是否锁屏*/
    public boolean isLockScreen() {
        return PreferenceHelper.getInstance().getBoolean("lockScreen", false);
    }

    //保存音量键翻页
    public void saveVolumeFlipEnable(boolean enable) {
        PreferenceHelper.getInstance().putBoolean("volumeFlip", enable);
    }

    //是否启用音量键翻页
    public boolean isVolumeFlipEnable() {
        return PreferenceHelper.getInstance().getBoolean("volumeFlip", true);
    }

    //保存段间距模式
    public void saveLineExtraMode(int extraMode) {
        PreferenceHelper.getInstance().putInt("lineExtraMode", extraMode);
    }

    //获取段间距模式
    public int getLineExtraMode() {
        return PreferenceHelper.getInstance().getInt("lineExtraMode", 3);
    }


    public void setNightMode(boolean isNightMode) {
        PreferenceHelper.getInstance().putBoolean("isNight", isNightMode);
    }

    //保存阅读进度
    public void saveReadProgress(String bookId, int chapter, int startPos) {
        // putInt returns the helper, so both values go out in one chained call; the end position
        // is not touched.
        PreferenceHelper.getInstance().putInt(getChapterKey(bookId), chapter).putInt(getStartPosKey(bookId), startPos);
    }

    //删除阅读进度
    public void removeReadProgress(String bookId) {
        // Removes all three per-book keys, including the end position that getReadProgress checks.
        PreferenceHelper.getInstance().remove(getChapterKey(bookId));
        PreferenceHelper.getInstance().remove(getStartPosKey(bookId));
        PreferenceHelper.getInstance().remove(getEndPosKey(bookId));

    }

    /**
     * Each key is the book id plus a fixed suffix, so every book has its own three entries.
     */
    private String getEndPosKey(String bookId) {
        return bookId + "-endPos";
    }

    private String getChapterKey(String bookId) {
        return bookId + "-chapter";
    }

    private String getStartPosKey(String bookId) {
        return bookId + "-startPos";
    }

    //获取阅读进度
    public int[] getReadProgress(String bookId) {
        // Returns {chapter, startPos}; both are 0 for a book with no saved progress.
        int chapter = PreferenceHelper.getInstance().getInt(getChapterKey(bookId), 0);
        int startPos = PreferenceHelper.getInstance().getInt(getStartPosKey(bookId), 0);
        int endPos = PreferenceHelper.getInstance().getInt(getEndPosKey(bookId), 0);
        if (endPos > 0) { //存在结束位置时重置开始位置
            // Clears both stored positions so the reset happens once. With a stored start of 350
            // and end of 900, this call returns start 0, and the next call reads 0 for both.
            PreferenceHelper.getInstance().putInt(getStartPosKey(bookId), 0).putInt(getEndPosKey(bookId), 0);
            startPos = 0;
        }
        return new int[]{chapter, startPos};
    }

    public boolean isNightMode() {
        return PreferenceHelper.getInstance().getBoolean("isNight", false);
    }


    /*每天第一次启动*/
    public boolean isFirstBoot() {
        // Returns true only on the first call of each calendar day, because today's date is stored
        // as soon as it differs from the last one.
        String lastDateString = PreferenceHelper.getInstance().getString("key_today_boot_time", null);
        String todayDateString = dateFormat.format(new Date());
        if (!TextUtils.equals(todayDateString, lastDateString)) {
            PreferenceHelper.getInstance().putString("key_today_boot_time", todayDateString);
            return true;
        }
        return false;
    }

    /*今天是否设置过亮度*/
    public boolean isBrightSetting() {
        // True when saveBrightTime has already run on the same calendar day.
        String lastDateString = PreferenceHelper.getInstance().getString("readNightBrightTime", null);
        String todayDateString = dateFormat.format(new Date());
        return TextUtils.equals(todayDateString, lastDateString);
    }


    /*保存亮度时间*/
    public void saveBrightTime() {
        String d = dateFormat.format(new Date());
        PreferenceHelper.getInstance().putString("readNightBrightTime", d);
    }


    public PageStyle getRealPageStyle() {
        // Night mode takes precedence over both the stored theme and any trial theme.
        if (isNightMode()) return PageStyle.THEME_NIGHT;
        return getPageStyle();
    }

    public long getPrice(int fontCount) {
        // Multiplies the word count in thousands by the stored price per thousand words (default
        // 20) and rounds. For example, 2500 words give 2.5 × 20 = 50, and 1234 words give 24.68,
        // rounded to 25.
        return Math.round((fontCount * 1.0 / 1000) * PreferenceHelper.getInstance().getInt("key_price_thousand_word", 20));
    }

    public boolean isDeepTheme() {
        // During a theme trial, only the blue theme counts as deep, whether or not night mode is
        // on. Otherwise, blue or night counts.
        if (vipPageStyle != null) return vipPageStyle == PageStyle.THEME_BLUE;
        return getRealPageStyle() == PageStyle.THEME_BLUE || getRealPageStyle() == PageStyle.THEME_NIGHT;
    }

    public boolean isFullScreen() {
        return PreferenceHelper.getInstance().getBoolean("shared_read_full_screen", false);
    }


    public boolean checkResumeFont() {
        // The trial has expired when a trial font is held, a start time is stored and at least
        // VIP_EXP_DURATION has passed. For example, a trial started at 1 000 and checked at 61 000
        // with a 60 000 duration has expired.
        long start = PreferenceHelper.getInstance().getLong(SHARED_VIP_FONT_START_TIME, 0);
        boolean isDelay = vipFontPath != null && start != 0 && ServerTime.getInstance().getServerTimeMillis() - start >= VIP_EXP_DURATION;
        if (isDelay) {
            if (AppSession.getInstance().isVip()) {
                // The user is VIP by now, so saveFontPath takes its storing branch and keeps the
                // trial font as the saved path.
                saveFontPath(vipFontPath, true);
            } else {
                ToastUtils.showCenterToast("VIP字体体验结束");
            }
            // Cleared in both cases, so getFontName and getFontPath fall back to the stored
            // values.
            vipFontPath = null;
            vipFontName = null;
        }
        return isDelay;
    }

    public boolean checkResumeTheme() {
        long start = PreferenceHelper.getInstance().getLong(SHARED_VIP_BG_START_TIME, 0);
        // Same expiry test as checkResumeFont, applied to the theme trial.
        boolean isDelay = vipPageStyle != null && start != 0 && ServerTime.getInstance().getServerTimeMillis() - start >= VIP_EXP_DURATION;
        if (isDelay) {
            if (AppSession.getInstance().isVip()) {
                // For a VIP user, setPageStyle stores the trial theme by ordinal and removes the
                // trial start time.
                setPageStyle(vipPageStyle);
            } else {
                ToastUtils.showCenterToast("VIP背景体验结束");
            }
            vipPageStyle = null;
        }
        return isDelay;
    }
}
