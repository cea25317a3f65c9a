/*
 * Wraps one loaded native feed ad from either of two ad SDKs, with its type, eCPM level, load time
 * and expiry time. Each constructor fills only one of the three ad references and leaves the other
 * two null, so callers use type or a null check to find the filled one.
 */
package com.hk.zalratec.ad.entity;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.qq.e.ads.nativ.NativeUnifiedADData;

public class NativeAd {
    /**
     * 广告类型
     */
    public int type;
    public NativeUnifiedADData unifiedADData;
    public TTFeedAd ttFeedAd;
    public TTNativeExpressAd expressAd;
    /**
     * No constructor sets this, so it starts false.
     */
    public boolean isShow;
    /**
     * 请求到广告的时间
     */
    public long loadTime;
    /**
     * 广告的过期时间
     */
    public long expiredTime;
    /**
     * Stored as passed; no range is checked.
     */
    public int eCpmLevel;

    public NativeAd(int type, TTFeedAd ttFeedAd, int eCpmLevel, long expiredTime, long loadTime) {
        this.type = type;
        this.ttFeedAd = ttFeedAd;
        this.eCpmLevel = eCpmLevel;
        this.expiredTime = expiredTime;
        this.loadTime = loadTime;
    }

    public NativeAd(int type, NativeUnifiedADData unifiedADData, int eCpmLevel, long expiredTime, long loadTime) {
        this.type = type;
        this.unifiedADData = unifiedADData;
        this.eCpmLevel = eCpmLevel;
        this.expiredTime = expiredTime;
        this.loadTime = loadTime;
    }

    public NativeAd(int type, TTNativeExpressAd expressAd, int eCpmLevel, long expiredTime, long loadTime) {
        this.type = type;
        this.expressAd = expressAd;
        this.eCpmLevel = eCpmLevel;
        this.expiredTime = expiredTime;
        this.loadTime = loadTime;
    }
}
