/*
 * Requests Huawei native ads for one ad unit and forwards each ad the SDK loads to the attached
 * callback. loadNativeAd builds a NativeAdLoader with a loaded listener, an event listener and
 * options: video starts muted and multiple images are requested. It then issues the request and
 * sends onRequest at once. Data arrives only later through onNativeAdLoaded, as a one-element list
 * of NativeAdModel carrying sort, expiry and a load timestamp. Failures clear paused and go to
 * onError2 unless the task is detached, and ads that arrive after detach are destroyed instead of
 * delivered.
 */
package com.hk.zalratec.ad2;

import android.app.Activity;
import android.os.SystemClock;
import android.text.TextUtils;

import com.hk.draberex.bean.AdUnit;
import com.hk.zalratec.ad.AdPlatform;
import com.hk.zalratec.ad.entity.NativeAdModel;
import com.hk.zalratec.adbase.BaseAdTask;
import com.hk.zalratec.adcallback.AdCallback;
import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.VideoConfiguration;
import com.huawei.hms.ads.annotation.GlobalApi;
import com.huawei.hms.ads.nativead.NativeAd;
import com.huawei.hms.ads.nativead.NativeAdConfiguration;
import com.huawei.hms.ads.nativead.NativeAdLoader;

import app.util.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 华为信息流广告管理
 */
public class NativeAdManager extends BaseAdTask<List<NativeAdModel>> {

    /**
     * TAG
     */
    private String tag;
    private String adCode;

    /**
     * 缓存时间
     */
    private long expireMillis;
    private int sort;

    /**
     * The label serves as the platform id in logs and callbacks; the model gets the numeric code
     * instead.
     */
    private final String platformId = AdPlatform.HUA_WEI.getLabel();


    /**
     * 信息流广告管理
     *
     * @param tag 标识
     */
    public NativeAdManager(String tag, int minPlayTime, int maxPlayTime) {
        this.tag = tag;
    }

    @Override
    public void detach() {
        super.detach();
    }

    /**
     * 设置广告数据回调接口
     *
     * @param callback 数据回调接口
     */
    @Override
    public void attach(AdCallback<List<NativeAdModel>> callback) {
        super.attach(callback);
    }


    /**
     * 加载广告
     *
     * @param adUnit 广告位ID
     */
    public void loadNativeAd(Activity activity, AdUnit adUnit) {
        // A null unit or an empty ad code returns without any callback, not even onRequest.
        if (adUnit == null) return;
        if (TextUtils.isEmpty(adUnit.getAd_code())) return;
        try {
            sort = adUnit.getSort();
            // expire_time is taken as minutes: 10 gives 10 * 60 * 1000 = 600000 ms, computed in
            // long arithmetic.
            expireMillis = adUnit.getExpire_time() * 60L * 1000L;
            adCode = adUnit.getAd_code();
            NativeAdLoader.Builder builder = new NativeAdLoader.Builder(activity, adCode);
            builder.setNativeAdLoadedListener(new NativeAd.NativeAdLoadedListener() {

                @Override
                public void onNativeAdLoaded(final NativeAd ad) {
                    try {
                        // An ad arriving after detach, or with no callback to take it, is released.
                        if (detached || callback == null) {
                            if (ad != null) ad.destroy();
                            return;
                        }
                        // Each loaded ad gets its own list and its own timestamp, so every ad the
                        // listener receives produces a separate onData call.
                        List<NativeAdModel> nativeAdModels = new ArrayList<>();
                        // elapsedRealtime is monotonic, so the stamp stays comparable even if the
                        // wall clock changes.
                        long cacheTime = SystemClock.elapsedRealtime();
                        nativeAdModels.add(new NativeAdModel(AdPlatform.HUA_WEI.getCode(), ad, sort, expireMillis, cacheTime));

                        if (callback != null) {
                            callback.onData(platformId, nativeAdModels);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }).setAdListener(new AdListener() {

                @Override
                @GlobalApi
                public void onAdOpened() {
                    Logger.info(tag, platformId + ":onAdOpened");
                }

                @Override
                @GlobalApi
                public void onAdImpression() {
                    Logger.info(tag, platformId + ":onAdImpression(曝光)");
                }

                @Override
                public void onAdClicked() {
                    // The super call runs first, then the click is logged under the manager's tag.
                    super.onAdClicked();
                    Logger.info(tag, platformId + ":onAdClicked");
                }


                @Override
                public void onAdFailed(int errorCode) {
                    try {
                        // A failure after detach is ignored. Otherwise paused is reset so the task
                        // is not left paused, and then the error is passed on.
                        if (detached) return;
                        paused = false;

                        if (callback != null) {
                            callback.onError2(platformId, errorCode, "华为广告加载失败");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            //视频的配置参数。
            final VideoConfiguration videoConfiguration =
                    new VideoConfiguration.Builder()
                            //设置在视频播放时是否静音。
                            .setStartMuted(true)
                            .build();
            //nativeAd的配置参数。
            NativeAdConfiguration adConfiguration = new NativeAdConfiguration.Builder()
                    .setChoicesPosition(2)
                    .setVideoConfiguration(videoConfiguration)
                    .setRequestMultiImages(true)
                    .build();
            //设置nativeAd的配置参数。
            builder.setNativeAdOptions(adConfiguration).build().loadAd(new AdParam.Builder().build());

            // onRequest is sent once loadAd returns; the loaded or failed listener may run
            // afterwards.
            if (callback != null) {
                callback.onRequest(platformId);
            }
        } catch (Exception e) {
            // An exception while building the loader or its options is reported as -10002 with an
            // init-failure message.
            e.printStackTrace();
            if (callback != null) {
                callback.onError2(platformId, -10002, "广告初始化失败");
            }
        }
    }


}
