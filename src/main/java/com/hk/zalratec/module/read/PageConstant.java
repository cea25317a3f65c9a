/*
 * Holds reader-page constants and small static helpers: line-spacing presets chosen by the stored
 * line mode, bottom and urge-update tip texts, a check for whether the read banner may show, and a
 * time-window check that the banner check relies on. Values come from PreferenceHelper,
 * AppSession, the native ad rules and server time, and are read afresh on each call.
 */
package com.hk.zalratec.module.read;

import android.util.Pair;

import com.melronia.ad.AdUnit;

import app.ad2.NativeAdHolder;
import app.common.AppSession;
import app.common.PreferenceHelper;
import app.feedback.ServerTime;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class PageConstant {
    public static final int DEFAULT_PADDING_BOTTOM = 70;
    public static final int DEFAULT_AUTO_SPEED = 4;
    public static final int OFFSET_AUTO_SPEED = 12;
    //阅读器页面底部提示
    public static String[] PAGE_BOTTOM_TIPS = new String[]{
            "点击屏幕中央可以呼出菜单", "购买VIP无广告阅读", "%s分钟免视频广告"
    };
    /**
     * Mode values that getLineExtra compares with the mode stored in SettingManager.
     */
    public static final int COMPACT_VALUE = 1;
    public static final int NORMAL_VALUE = 2;
    public static final int LOOSE_VALUE = 3;
    private static final Pair<Float, Float> COMPACT = new Pair<>(0.8f, 0.4f);
    private static final Pair<Float, Float> NORMAL = new Pair<>(1.0f, 0.5f);
    private static final Pair<Float, Float> LOOSE = new Pair<>(1.25f, 0.5f);
    public static boolean configBannerShow() {
        // True only when the read-banner rule is enabled, the window from isClearTime is not
        // active, and either the interstitial interval exceeds the stored minutes in milliseconds
        // or the session says no interstitial should show. Example: a stored 5 gives a threshold
        // of 300000 ms.
        boolean b = NativeAdHolder.INSTANCE.isEnabled(NativeAdHolder.INSTANCE.ruleCodeOfV2(AdUnit.AD_READ_BANNER.name())) && !PageConstant.isClearTime() && (AppSession.getInstance().getInterstitialInterval() > PreferenceHelper.getInstance().getInt("key_new_user_clear_banner_feeds_time") * 60000L || !AppSession.getInstance().shouldShowInterstitial());
        return b;
    }

    public static Pair<Float, Float> getLineExtra() {
        // Only modes 1 and 3 select their own presets; every other value returns NORMAL.
        int mode = SettingManager.getInstance().getLineExtraMode();
        if (mode == COMPACT_VALUE) {
            return COMPACT;
        } else if (mode == LOOSE_VALUE) {
            return LOOSE;
        } else {
            return NORMAL;
        }
    }

    public static String getRandomUrgeMoreTip() {
        Random random = new Random();
        // nextInt over the list size picks an index from 0 to 9 across the ten tips, with a new
        // Random made on each call.
        return URGE_MORE_TIPS.get(random.nextInt(URGE_MORE_TIPS.size()));
    }

    public static final List<String> URGE_MORE_TIPS = new ArrayList<String>() {
        {
            add("快点更新吧！");
            add("催更！催更！催更啦！");
            add("加鸡腿求快更");
            add("不过瘾求更新");
            add("作者大大快更新");
            add("快更！等不及了！");
            add("加油啊！快点更新吧！");
            add("求作者尽快更新");
            add("等着着急，速更！");
            add("赶紧更新");
        }
    };

    // True while the minutes elapsed since the stored change time are within the stored clear time
    public static boolean isClearTime() {
        boolean isClearTime = false;
        long changeTime = PreferenceHelper.getInstance().getLong("key_chapter_clear_native", -1);
        long clearTime = PreferenceHelper.getInstance().getLong("key_chapter_clear_time", 0);
        long currentTimeMillis = ServerTime.getInstance().getServerTimeMillis();
        // -1 is the read default, so a change time that was never stored gives false.
        if (changeTime == -1) {
            isClearTime = false;
        } else {
            long timeoutTime = currentTimeMillis - changeTime;
            if (timeoutTime <= 0) {
                isClearTime = false;
            } else {
                // Elapsed time is floored to whole minutes: 90000 ms counts as 1 minute, so with
                // clearTime 1 the window is still open. A server time at or before the change time
                // gives false.
                isClearTime = clearTime >= timeoutTime / (1000 * 60);
            }
        }
        return isClearTime;
    }

    // Packs a position and an offset into a single int
    public static int encodeChapterPosition(int position,int offset) {
       // Example: position 3 with offset 25 gives 325. Pairs stay distinct only while offset is 0
       // to 99, since position 3 with offset 125 also gives 425, the same as position 4 with
       // offset 25.
       return position*100+offset;
    }




}
