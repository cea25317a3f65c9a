/*
 * Requests one Toutiao native express ad at a fixed size through TTAdSdk and delivers it as a
 * NativeAdModel list. Each loadNativeExpress call creates a new TTAdNative from the activity's
 * application context and passes an anonymous listener. That listener sends onData with the
 * wrapped ads or, unless detached, onError2 after clearing the inherited paused flag. sort and
 * expireTime are copied from the unit before the request and read when the result arrives.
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
import com.hk.zalratec.ad.entity.NativeAdModel;
import com.hk.zalratec.adbase.BaseAdTask;
import com.hk.zalratec.adcallback.AdCallback;

import java.util.ArrayList;
import java.util.List;

public class ToutiaoNativeExpressLoader extends BaseAdTask<List<NativeAdModel>> {
    private final String platformKey = AdPlatform.TOUTIAO.getLabel();
    private TTAdNative adNative;
    private int width;
    private int height;
    private int sort;
    private long expireTime;//过期时间

    /**
     * The width and height are reused for every request as the express view's accepted size.
     */
    public ToutiaoNativeExpressLoader(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public void detach() {
        super.detach();
        // Only the handle is dropped; the next loadNativeExpress creates a new one.
        this.adNative = null;
    }

    @Override
    public void attach(AdCallback<List<NativeAdModel>> callback) {
        super.attach(callback);
    }

    public void loadNativeExpress(Activity mActivity, AdUnit adUnit) {
        // A null unit or an empty ad code returns silently, with no onRequest and no error
        // callback.
        if (adUnit == null) return;
        if (TextUtils.isEmpty(adUnit.getAd_code())) return;
        try {
            this.sort = adUnit.getSort();
            // The long literals keep the conversion in long arithmetic; for example 15 minutes
            // becomes 900,000 ms.
            this.expireTime = adUnit.getExpire_time() * 60L * 1000L;

            // The TTAdNative is given the application context rather than the activity itself.
            adNative = TTAdSdk.getAdManager().createAdNative(mActivity.getApplicationContext());
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(adUnit.getAd_code())
                    .setSupportDeepLink(true)
                    .setAdCount(1)
                    .setExpressViewAcceptedSize(width, height)
                    .build();
            adNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
                @Override
                public void onError(int code, String message) {
                    try {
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
                        List<NativeAdModel> list = null;
                        if (adList != null && !adList.isEmpty()) {
                            list = new ArrayList<>();
                            // A single timestamp is shared by all models in the batch, so they
                            // start their expiry together.
                            long currentTime = SystemClock.elapsedRealtime();
                            for (TTNativeExpressAd nativeExpressAd : adList) {
                                list.add(new NativeAdModel(AdPlatform.TOUTIAO.getCode(), nativeExpressAd, sort, expireTime, currentTime));
                            }
                        }
                        // A null or empty result is delivered as a null list.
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
            if (callback != null) {
                // Exceptions thrown while setting up or issuing the request are reported with the
                // fixed code -10002 and a fixed message.
                callback.onError2(platformKey, -10002, "广告初始化失败");
            }
        }
    }

}
