package com.hk.zalratec.module.read.setting;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import com.dalreto.base.BaseAppManager;

import com.hk.zalratec.AppConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * One reader theme per constant, each bundling the resources for page, menu, ad and button
 * styling. Getters return the stored ints unchanged; color() and drawable() turn them into usable
 * values.
 */
public enum PageStyle {

    /**
     * Arguments bind by position in the constructor's parameter order, not in the field order
     * below. The second is fontColor, the next two are outFrameColor and innerFrameColor, and the
     * last is the theme key. Inserting or swapping one shifts every value after it with no compile
     * error.
     */
    THEME_YELLOW(2131231864, 2131100133, 2131100139,
            2131100138, 2131231862, 2131231863, 2131231740, 2131231735,
            2131100122, 2131100052, 2131100102,
            2131231026, 2131231025, 2131100007, 2131231336, 2131231216,
            2131231138, 2131230980, 2131100110, 2131099680,
            2131231889, 2131231086, 2131100116, 2131231870,
            2131231883, 2131099812, AppConfig.READER_THEME_YELLOW),
    THEME_GREEN(2131231815, 2131100130, 2131100065,
            2131100064, 2131231856, 2131231857, 2131231738, 2131231733,
            2131100122, 2131100052, 2131100102,
            2131231026, 2131231025, 2131100004, 2131231333, 2131231213,
            2131231134, 2131230977, 2131100107, 2131099677,
            2131231886, 2131231086, 2131100113, 2131231867,
            2131231883, 2131099812, AppConfig.READER_THEME_GREEN),
    THEME_GRAY(2131231814, 2131100129, 2131100061,
            2131100060, 2131231854, 2131231855, 2131231737, 2131231732,
            2131100122, 2131100052, 2131100102,
            2131231026, 2131231025, 2131100003, 2131231332, 2131231212,
            2131231133, 2131230976, 2131100106, 2131099676,
            2131231885, 2131231086, 2131100112, 2131231866,
            2131231883, 2131099812, AppConfig.READER_THEME_GRAY),
    THEME_RED(2131231850, 2131100132, 2131100118,
            2131100117, 2131231858, 2131231859, 2131231739, 2131231734,
            2131100122, 2131100052, 2131100102,
            2131231026, 2131231025, 2131100006, 2131231335, 2131231215,
            2131231136, 2131230979, 2131100109, 2131099679,
            2131231888, 2131231086, 2131100115, 2131231869,
            2131231883, 2131099812, AppConfig.READER_THEME_RED),

    THEME_BLUE(2131231813, 2131100128, 2131100027,
            2131100025, 2131231852, 2131231853, 2131231736, 2131231731,
            2131100028, 2131100023, 2131100026,
            2131231027, 2131231029, 2131100002, 2131231331, 2131231211,
            2131231132, 2131230975, 2131100105, 2131099675,
            2131231884, 2131231086, 2131100111, 2131231865,
            2131231882, 2131099767, AppConfig.READER_THEME_BLUE),
    THEME_NIGHT(2131231843, 2131100131, 2131100096,
            2131100095, 2131231737, 2131231859, 2131231739, 2131231736,
            2131100123, 2131100053, 2131100103,
            2131231028, 2131231030, 2131100005, 2131231334, 2131231214,
            2131231135, 2131230978, 2131100108, 2131099678,
            2131231887, 2131231087, 2131100114, 2131231868,
            2131231882, 2131099767, AppConfig.READER_THEME_NIGHT),


    ;

    @DrawableRes
    private int readerBackground;
    private int fontColor;
    private int normalColor;
    private int selectColor;
    private int downloadColor;
    private int payBtnColor;
    private int outFrameColor;
    private int innerFrameColor;
    @DrawableRes
    private int fontProgressBg;
    @DrawableRes
    private int fontProgress;
    @DrawableRes
    private int themeNormal;
    @DrawableRes
    private int themeChecked;
    @DrawableRes
    private int themeNight;
    @DrawableRes
    private int themeBlue;
    @DrawableRes
    int timeIcon;
    @DrawableRes
    private int menu;
    @DrawableRes
    private int adCloseIcon;
    private int rechargeColor;
    private int recommendTextColor;
    private int adBannerBgColor;
    private int adBannerBtnBg;
    private int adBannerNewBtnBg;
    private int adBannerBtnColor;
    private int adBannerCloseIcon;
    private int recommendBtn;
    @DrawableRes
    private int btnContinue;
    /**
     * Key taken from AppConfig that identifies this theme outside the enum; getTheme() returns it
     * unchanged.
     */
    private String theme;
    /**
     * Whether the theme is for VIP users only. No constant here is marked as one.
     */
    private boolean vipTheme;

    /**
     * Parameter order differs from the field declarations. For example, selectColor comes ninth
     * here but follows normalColor among the fields. Any new parameter must be added at the same
     * position in every constant above.
     */
    PageStyle(int readerBackground, int fontColor, int outFrameColor, int innerFrameColor, int themeNormal
            , int themeChecked, int themeNight, int themeBlue, int selectColor, int downloadColor, int normalColor
            , int fontProgressBg, int fontProgress,int payBtnColor, int timeIcon, int menu, int adCloseIcon, int btnContinue, int rechargeColor,int adBannerBgColor,int adBannerBtnBg,int adBannerCloseIcon,int recommendTextColor,int recommendBtn,int adBannerNewBtnBg,int adBannerBtnColor, String theme){
        this.readerBackground = readerBackground;
        this.fontColor = fontColor;
        this.outFrameColor = outFrameColor;
        this.innerFrameColor = innerFrameColor;
        this.themeNormal = themeNormal;
        this.themeChecked = themeChecked;
        this.themeNight = themeNight;
        this.themeBlue = themeBlue;
        this.selectColor = selectColor;
        this.downloadColor = downloadColor;
        this.normalColor = normalColor;
        this.fontProgressBg = fontProgressBg;
        this.fontProgress = fontProgress;
        this.payBtnColor = payBtnColor;
        this.timeIcon = timeIcon;
        this.menu = menu;
        this.adCloseIcon = adCloseIcon;
        this.btnContinue = btnContinue;
        this.rechargeColor = rechargeColor;
        this.adBannerBgColor = adBannerBgColor;
        this.adBannerBtnBg = adBannerBtnBg;
        this.adBannerCloseIcon = adBannerCloseIcon;
        this.recommendTextColor = recommendTextColor;
        this.recommendBtn = recommendBtn;
        this.adBannerNewBtnBg = adBannerNewBtnBg;
        this.adBannerBtnColor = adBannerBtnColor;
        this.theme = theme;
    }

    public int getFontProgressBg() {
        return fontProgressBg;
    }

    public int getFontProgress() {
        return fontProgress;
    }

    public int getReaderBackground() {
        return readerBackground;
    }


    public int getFontColor() {
        return fontColor;
    }

    public int getSelectColor() {
        return selectColor;
    }

    public int getDownloadColor() {
        return downloadColor;
    }

    public int getNormalColor() {
        return normalColor;
    }

    public int getPayBtnColor() {
        return payBtnColor;
    }

    public int getThemeNormal() {
        return themeNormal;
    }

    public int getThemeChecked() {
        return themeChecked;
    }

    public int getOutFrameColor() {
        return outFrameColor;
    }

    public int getInnerFrameColor() {
        return innerFrameColor;
    }

    public int getThemeNight() {
        return themeNight;
    }

    public int getThemeBlue() {
        return themeBlue;
    }

    /** Themes selectable in the reader; the night theme is not part of this list. */
    public static List<PageStyle> getReaderThemeList() {
        // The list order is the display order, and each call builds a new list, so a caller may
        // change it without touching the others.
        PageStyle[] pageStyles = {PageStyle.THEME_YELLOW, PageStyle.THEME_GREEN,
                PageStyle.THEME_GRAY,PageStyle.THEME_RED,PageStyle.THEME_BLUE};
        List<PageStyle> list = new ArrayList<>();
        for (int i = 0; i < pageStyles.length; i++) {
            list.add(pageStyles[i]);
        }
        return list;
    }

    public int getTimeIcon() {
        return timeIcon;
    }

    public int getMenu() {
        return menu;
    }

    public int getBtnContinue() {
        return btnContinue;
    }

    public int getAdCloseIcon() {
        return adCloseIcon;
    }

    public int getRechargeColor() {
        return rechargeColor;
    }

    /**
     * Decodes the full background image on every call with no caching, so repeated calls allocate
     * new bitmaps. BitmapFactory returns null if the resource cannot be decoded, and a null theme
     * throws before decoding. Resources come from the application, not from a caller's Context.
     */
    public static Bitmap getThemeDrawableBitmap(PageStyle theme){
        return BitmapFactory.decodeResource(BaseAppManager.getInstance().getApplication().getResources(), theme.getReaderBackground());

    }

    public boolean getVipTheme() {
        return vipTheme;
    }

    public int getAdBannerBgColor() {
        return adBannerBgColor;
    }

    public int getAdBannerBtnBg() {
        return adBannerBtnBg;
    }

    public int getAdBannerCloseIcon() {
        return adBannerCloseIcon;
    }

    public String getTheme() {
        return theme;
    }

    /**
     * Resolves an id from a getter to an ARGB int for the given context. ContextCompat throws
     * Resources.NotFoundException for an id that does not exist.
     */
    public static int color(Context context, int color){
        return ContextCompat.getColor(context,color);
    }

    /**
     * Loads a new Drawable for an id from a getter. Callers that change its state should not
     * assume it is shared with other views.
     */
    public static Drawable drawable(Context context, int drawable){
        return ContextCompat.getDrawable(context,drawable);

    }

    public int getRecommendTextColor() {
        return recommendTextColor;
    }

    public int getAdBannerBtnColor() {
        return adBannerBtnColor;
    }

    /**
     * The listen float's background: the listen panel's colours, blue for the dark themes.
     */
    public int getListenFloatBg() {
        return this == THEME_BLUE || this == THEME_NIGHT ? 2131099707 : 2131099812;
    }

    public int getRecommendBtn() {
        return recommendBtn;
    }

    public int getAdBannerNewBtnBg() {
        return adBannerNewBtnBg;
    }

    /**
     * Background of the text being read aloud: the theme's selection colour.
     */
    public int getListenFontBgColor() {
        return selectColor;
    }

    /**
     * Background of the text selected on a page: the theme's selection colour.
     */
    public int getFontBgColor() {
        return selectColor;
    }

    /**
     * The selection pins on a page: the theme's selection colour.
     */
    public int getPinColor() {
        return selectColor;
    }

    /**
     * Background of the "listen from this page" button on the dark themes: the selection colour.
     */
    public int getListenThisBg() {
        return selectColor;
    }

    /**
     * The reader menus' background: the theme's outer frame colour.
     */
    public int getReaderBackgroundColor() {
        return outFrameColor;
    }

    /**
     * The menu divider lines: the theme's inner frame colour.
     */
    public int getLineColor() {
        return innerFrameColor;
    }

    /**
     * The chapter seek bar's thumb and track: the theme's progress drawables.
     */
    public int getSeekBarThumb() {
        return fontProgress;
    }

    public int getSeekBarBg() {
        return fontProgressBg;
    }

    /**
     * The menu's listen button: the listen panel's play icon, night and blue ones for those themes.
     */
    public int getListenerBtnIcon() {
        return this == THEME_NIGHT ? 2131231792 : this == THEME_BLUE ? 2131231793 : 2131231794;
    }

    /**
     * The banner ad's button: the theme's button colour.
     */
    public int getBannerAdButtonBg() {
        return payBtnColor;
    }

    /**
     * The cover laid over a platform banner ad: clear, so only the night overlay dims the ad.
     */
    public int getAdBannerCoverColor() {
        return com.hk.zalratec.R.color.transparent;
    }

    /**
     * Setting dialog buttons: the selection colour when on, the normal colour when off, and the
     * theme's checked drawable behind its radio buttons.
     */
    public int getSettingBtnBg() {
        return selectColor;
    }

    public int getSettingBtnBgUn() {
        return normalColor;
    }

    public int getSettingCheckBg() {
        return themeChecked;
    }

}
