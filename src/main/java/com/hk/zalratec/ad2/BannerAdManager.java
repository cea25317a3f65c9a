/*
 * Loads a Huawei banner for one ad unit and hands the created view to the attached callback
 * without waiting for the SDK to finish loading. loadBannerAd sets up a BannerView with the unit's
 * code, fixed size and a listener, starts the request, then at once sends onRequest and onData
 * with a one-element list of BannerAdModel. Failures the SDK reports later arrive through
 * onAdFailed as onError2, unless the task has been detached by then. detach destroys the view held
 * in the field. Each callback use checks for null, so without a callback every report is skipped.
 */
package com.hk.zalratec.ad2;

import android.app.Activity;
import android.os.SystemClock;
import android.text.TextUtils;

import com.hk.draberex.bean.AdUnit;
import com.hk.zalratec.ad.AdPlatform;
import com.hk.zalratec.ad.entity.BannerAdModel;
import com.hk.zalratec.adbase.BaseAdTask;
import com.hk.zalratec.adcallback.AdCallback;
import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.BannerAdSize;
import com.huawei.hms.ads.annotation.GlobalApi;
import com.huawei.hms.ads.banner.BannerView;

import app.util.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 华为Banner广告管理
 */
public class BannerAdManager extends BaseAdTask<List<BannerAdModel>> {

    /**
     * 华为bannerView
     */
    private BannerView bannerView;

    private String adCode;
    /**
     * TAG
     */
    private String tag;
    private int sort;

    /**
     * 缓存时间
     */
    private long expireMillis;


    /**
     * The label is the platform id in every log line and callback; the numeric code from the same
     * enum goes into the model instead.
     */
    private final String platformId = AdPlatform.HUA_WEI.getLabel();

    /**
     * Banner广告管理
     *
     * @param tag banner标识
     */
    public BannerAdManager(String tag) {
        this.tag = tag;
    }


    @Override
    public void detach() {
        super.detach();
        // Only the view from the latest loadBannerAd call is held here, because each call
        // overwrites the field.
        if (bannerView != null) {
            bannerView.destroy();
        }
    }

    /**
     * 设置广告数据回调接口
     *
     * @param callback 数据回调接口
     */
    @Override
    public void attach(AdCallback<List<BannerAdModel>> callback) {
        super.attach(callback);
    }

    /**
     * 加载广告
     *
     * @param adUnit 广告位ID
     */
    public void loadBannerAd(Activity activity, AdUnit adUnit) {
        // A null unit or an empty ad code returns silently, so the callback gets neither onRequest
        // nor onError2.
        if (adUnit == null) return;
        if (TextUtils.isEmpty(adUnit.getAd_code())) return;
        try {

            sort = adUnit.getSort();
            // Treats expire_time as minutes: 5 becomes 5 * 60 * 1000 = 300000 ms. The long
            // literals make the product long, so it does not overflow int.
            expireMillis = adUnit.getExpire_time() * 60L * 1000L;
            adCode = adUnit.getAd_code();
            bannerView = new BannerView(activity);
            bannerView.setAdId(adCode);
            bannerView.setBannerAdSize(BannerAdSize.BANNER_SIZE_360_57);
            // 设置广告监听器。
            bannerView.setAdListener(new AdListener() {
                @Override
                public void onAdOpened() {
                    Logger.info(tag, "onAdOpened: " + platformId + " code: " + adCode);
                }

                @Override
                @GlobalApi
                public void onAdImpression() {
                    Logger.info(tag, "onAdImpression: (曝光): " + platformId + " code: " + adCode);
                }


                @Override
                public void onAdClicked() {
                    // Called when an ad is clicked.
                    Logger.info(tag, "onAdClicked: platform: " + platformId);
                }

                @Override
                public void onAdClosed() {
                    // Called when an ad is closed.
                    Logger.info(tag, "onAdClosed: platform: " + platformId);
                }

                @Override
                public void onAdLeave() {
                    // Called when an ad leaves an app (for example, by putting the app in the background by tapping
                    // the Home button, Back button, or Recent Apps button).
                    Logger.info(tag, "onAdLeave: platform: " + platformId);
                }

                @Override
                public void onAdFailed(int errorCode) {
                    // Called when an ad fails to be loaded.
                    try {
                        // After detach the failure is dropped; otherwise paused is cleared before
                        // the error goes to the callback.
                        if (detached) return;
                        paused = false;
                        if (callback != null) {
                            callback.onError2(platformId, errorCode, "加载华为banner广告错误");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAdLoaded() {
                    // Called when an ad is loaded.
                    Logger.info(tag, "onAdLoaded（刷新）: " + platformId + " code: " + adCode);
                }
            });
            // 创建广告请求。
            AdParam adParam = new AdParam.Builder().build();
            // 加载广告。
            bannerView.loadAd(adParam);

            // onRequest and onData both fire right after loadAd returns, before the SDK reports
            // success or failure, so onAdFailed may still follow onData for the same view.
            if (callback != null) {
                callback.onRequest(platformId);
            }
            try {
                List<BannerAdModel> bannerAdModels = new ArrayList<>();
                // elapsedRealtime counts from boot and ignores wall-clock changes, so the model's
                // cache timestamp is not shifted when the user changes the time.
                long cacheTime = SystemClock.elapsedRealtime();
                bannerAdModels.add(new BannerAdModel(AdPlatform.HUA_WEI.getCode(), bannerView, sort, expireMillis, cacheTime));

                if (callback != null) {
                    callback.onData(platformId, bannerAdModels);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            // Any exception during setup, such as creating the view or setting the ad id, is
            // reported as code -10002 with an init-failure message.
            e.printStackTrace();
            if (callback != null) {
                callback.onError2(platformId, -10002, "广告初始化失败");
            }
        }
    }
}
