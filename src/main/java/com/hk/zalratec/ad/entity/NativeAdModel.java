/*
 * Holds one loaded native ad from any of several ad SDKs, together with its level, load time and
 * expiry. Each public constructor chains to the private one for the shared values and then sets
 * one ad field, so the other ad fields stay null. Readers use getPlatform to pick which getter to
 * call. The feed, unified and response setters can later replace the ad, and the show flag is the
 * only other state changed after construction.
 */
package com.hk.zalratec.ad.entity;

import com.baidu.mobads.sdk.api.ExpressResponse;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeUnifiedADData;

/**
 * One loaded native ad of the old ad layer, like RewardAdModel and SplashAdModel: the platform
 * code says which of the ad fields is set. Each constructor sets one, with the unit's level
 * (eCpmLevel, from the unit's sort), the time the ad was loaded and the time it expires.
 */
public class NativeAdModel {
    /**
     * Platform code as passed in by the caller; this class never checks it against the ad field
     * that was filled, so the caller must keep the two in step.
     */
    private int platform;
    private TTFeedAd ttFeedAd;
    private TTNativeExpressAd expressAd;
    private NativeUnifiedADData unifiedADData;
    private NativeExpressADView nativeDdtExpressADView;
    private NativeResponse nativeResponse;
    private ExpressResponse baiduNativeAd;
    private com.huawei.hms.ads.nativead.NativeAd hwNativeAd;
    private int eCpmLevel;
    /**
     * Both times are stored as given, in whatever unit the caller uses; nothing here computes or
     * checks expiry.
     */
    private long expiredTime;
    private long loadTime;
    /**
     * False after construction, since no constructor sets it; only setShow changes it.
     */
    private boolean show;

    /**
     * Shared part of every constructor: the seven public ones call it first, then assign their own
     * ad field.
     */
    private NativeAdModel(int platform, int eCpmLevel, long expiredTime, long loadTime) {
        this.platform = platform;
        this.eCpmLevel = eCpmLevel;
        this.expiredTime = expiredTime;
        this.loadTime = loadTime;
    }

    /**
     * The overloads differ only in the ad type, so the compiler picks one by the static type of
     * the second argument; a bare null there matches several overloads and fails to compile
     * without a cast.
     */
    public NativeAdModel(int platform, TTFeedAd ttFeedAd, int eCpmLevel, long expiredTime, long loadTime) {
        this(platform, eCpmLevel, expiredTime, loadTime);
        this.ttFeedAd = ttFeedAd;
    }

    public NativeAdModel(int platform, TTNativeExpressAd expressAd, int eCpmLevel, long expiredTime, long loadTime) {
        this(platform, eCpmLevel, expiredTime, loadTime);
        this.expressAd = expressAd;
    }

    public NativeAdModel(int platform, NativeUnifiedADData unifiedADData, int eCpmLevel, long expiredTime, long loadTime) {
        this(platform, eCpmLevel, expiredTime, loadTime);
        this.unifiedADData = unifiedADData;
    }

    public NativeAdModel(int platform, NativeExpressADView expressADView, int eCpmLevel, long expiredTime, long loadTime) {
        this(platform, eCpmLevel, expiredTime, loadTime);
        this.nativeDdtExpressADView = expressADView;
    }

    public NativeAdModel(int platform, NativeResponse nativeResponse, int eCpmLevel, long expiredTime, long loadTime) {
        this(platform, eCpmLevel, expiredTime, loadTime);
        this.nativeResponse = nativeResponse;
    }

    public NativeAdModel(int platform, ExpressResponse baiduNativeAd, int eCpmLevel, long expiredTime, long loadTime) {
        this(platform, eCpmLevel, expiredTime, loadTime);
        this.baiduNativeAd = baiduNativeAd;
    }

    public NativeAdModel(int platform, com.huawei.hms.ads.nativead.NativeAd hwNativeAd, int eCpmLevel, long expiredTime, long loadTime) {
        this(platform, eCpmLevel, expiredTime, loadTime);
        this.hwNativeAd = hwNativeAd;
    }

    public int getPlatform() {
        return platform;
    }

    public TTFeedAd getTtFeedAd() {
        return ttFeedAd;
    }

    public void setTtFeedAd(TTFeedAd ttFeedAd) {
        this.ttFeedAd = ttFeedAd;
    }

    public TTNativeExpressAd getExpressAd() {
        return expressAd;
    }

    public NativeUnifiedADData getUnifiedADData() {
        return unifiedADData;
    }

    public void setUnifiedADData(NativeUnifiedADData unifiedADData) {
        this.unifiedADData = unifiedADData;
    }

    /**
     * Same field as getUnifiedADData and setUnifiedADData; both pairs read and write
     * unifiedADData.
     */
    public NativeUnifiedADData getGdtUnifiedADData() {
        return unifiedADData;
    }

    public void setGdtUnifiedADData(NativeUnifiedADData unifiedADData) {
        this.unifiedADData = unifiedADData;
    }

    public NativeExpressADView getNativeDdtExpressADView() {
        return nativeDdtExpressADView;
    }

    public NativeResponse getNativeResponse() {
        return nativeResponse;
    }

    public void setNativeResponse(NativeResponse nativeResponse) {
        this.nativeResponse = nativeResponse;
    }

    public ExpressResponse getBaiduNativeAd() {
        return baiduNativeAd;
    }

    public com.huawei.hms.ads.nativead.NativeAd getHwNativeAd() {
        return hwNativeAd;
    }

    public int geteCpmLevel() {
        return eCpmLevel;
    }

    public long getExpiredTime() {
        return expiredTime;
    }

    public long getLoadTime() {
        return loadTime;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }
}
