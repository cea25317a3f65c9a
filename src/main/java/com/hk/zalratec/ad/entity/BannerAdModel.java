package com.hk.zalratec.ad.entity;

import com.baidu.mobads.sdk.api.ExpressResponse;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.huawei.hms.ads.banner.BannerView;
import com.qq.e.ads.banner2.UnifiedBannerView;

/**
 * One loaded banner of the old ad layer, like RewardAdModel and SplashAdModel: the platform code
 * says which of the banner fields is set. Each constructor sets one, with the unit's sort, the
 * time it expires and the time it was loaded.
 */
public class BannerAdModel {
    private final int platform;
    private TTNativeExpressAd ttBannerView;
    private UnifiedBannerView gdtBannerView;
    private ExpressResponse baiduAdView;
    private BannerView hwBannerView;
    private final int sort;
    private final long expiredTime;
    private final long loadTime;

    private BannerAdModel(int platform, int sort, long expiredTime, long loadTime) {
        this.platform = platform;
        this.sort = sort;
        this.expiredTime = expiredTime;
        this.loadTime = loadTime;
    }

    public BannerAdModel(int platform, TTNativeExpressAd ttBannerView, int sort, long expiredTime, long loadTime) {
        this(platform, sort, expiredTime, loadTime);
        this.ttBannerView = ttBannerView;
    }

    public BannerAdModel(int platform, UnifiedBannerView gdtBannerView, int sort, long expiredTime, long loadTime) {
        this(platform, sort, expiredTime, loadTime);
        this.gdtBannerView = gdtBannerView;
    }

    public BannerAdModel(int platform, ExpressResponse baiduAdView, int sort, long expiredTime, long loadTime) {
        this(platform, sort, expiredTime, loadTime);
        this.baiduAdView = baiduAdView;
    }

    public BannerAdModel(int platform, BannerView hwBannerView, int sort, long expiredTime, long loadTime) {
        this(platform, sort, expiredTime, loadTime);
        this.hwBannerView = hwBannerView;
    }

    public int getPlatform() {
        return platform;
    }

    public TTNativeExpressAd getTtBannerView() {
        return ttBannerView;
    }

    public UnifiedBannerView getGdtBannerView() {
        return gdtBannerView;
    }

    public ExpressResponse getBaiduAdView() {
        return baiduAdView;
    }

    public BannerView getHwBannerView() {
        return hwBannerView;
    }

    public long getExpiredTime() {
        return expiredTime;
    }

    public long getLoadTime() {
        return loadTime;
    }

    /** Releases the SDK object of whichever banner this holds. */
    public void destroyExpressAd() {
        if (ttBannerView != null) ttBannerView.destroy();
        if (gdtBannerView != null) gdtBannerView.destroy();
        if (baiduAdView != null) baiduAdView.destroy();
        if (hwBannerView != null) hwBannerView.destroy();
    }
}
