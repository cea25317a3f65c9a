/*
 * Requests a Toutiao express banner through TTAdSdk and turns the result into BannerAdModel
 * objects for the attached AdCallback. Each loadBanner call creates a new TTAdNative from the
 * activity and passes an anonymous listener. That listener sends onData with the wrapped ads or
 * onError2 with the SDK's code. sort and expireTime are copied from the unit before the request,
 * and the listener reads them when the result arrives. onRequest is sent once the load has been
 * issued. Setup exceptions become the fixed -10002 error.
 */
package com.hk.zalratec.ad.source;

import android.app.Activity;
import android.os.SystemClock;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.hk.draberex.bean.AdUnit;
import com.hk.zalratec.ad.AdPlatform;
import com.hk.zalratec.ad.entity.BannerAdModel;
import com.hk.zalratec.adbase.BaseAdTask;
import com.hk.zalratec.adcallback.AdCallback;

import java.util.ArrayList;
import java.util.List;

public class ToutiaoBannerLoader extends BaseAdTask<List<BannerAdModel>> {
    private final String platformKey = AdPlatform.TOUTIAO.getLabel();
    private TTAdNative adNative;
    private int width;
    private int height;
    private int sort;
    private long expireTime;//过期时间

    /**
     * width and height are kept for every later request and are passed to
     * setExpressViewAcceptedSize as the express view size.
     */
    public ToutiaoBannerLoader(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public void detach() {
        super.detach();
        // Clearing adNative is enough here, because loadBanner always creates a fresh one.
        this.adNative = null;
    }

    @Override
    public void attach(AdCallback<List<BannerAdModel>> callback) {
        super.attach(callback);
    }

    public void loadBanner(Activity mActivity, AdUnit adUnit) {
        if (adUnit == null) return;
        if (TextUtils.isEmpty(adUnit.getAd_code())) return;
        try {
            this.sort = adUnit.getSort();
            // Minutes from the unit become milliseconds; for example 5 gives 300,000 ms.
            this.expireTime = adUnit.getExpire_time() * 60L * 1000L;
            adNative = TTAdSdk.getAdManager().createAdNative(mActivity);
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(adUnit.getAd_code())
                    .setSupportDeepLink(true)
                    .setAdCount(1)
                    .setExpressViewAcceptedSize(width, height)
                    .build();
            adNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
                @Override
                public void onError(int code, String message) {
                    try {
                        // Errors arriving after detach are dropped without touching the paused
                        // flag.
                        if (detached) return;
                        // The inherited paused flag is cleared before the error is reported.
                        paused = false;
                        if (callback != null) {
                            callback.onError2(platformKey, code, message);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onNativeExpressAdLoad(List<TTNativeExpressAd> adList) {
                    try {
                        List<BannerAdModel> list = null;
                        if (adList != null && !adList.isEmpty()) {
                            list = new ArrayList<>();
                            // One timestamp is shared by the whole batch, so every model created
                            // here starts its expiry at the same instant.
                            long currentTime = SystemClock.elapsedRealtime();
                            for (TTNativeExpressAd nativeExpressAd : adList) {
                                list.add(new BannerAdModel(AdPlatform.TOUTIAO.getCode(), nativeExpressAd, sort, expireTime, currentTime));
                            }
                        }
                        // A null or empty adList is delivered as a null list, not an empty one, so
                        // receivers must handle null.
                        if (callback != null) {
                            callback.onData(platformKey, list);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            if (callback != null) {
                callback.onRequest(platformKey);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Exceptions thrown while building or issuing the request are reported with the fixed
            // code -10002 and a fixed message.
            if (callback != null) {
                callback.onError2(platformKey, -10002, "广告初始化失败");
            }
        }
    }


}
