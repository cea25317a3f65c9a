/*
 * Loads a batch of Toutiao native express ads through TTAdSdk and wraps them as NativeAdModel
 * objects for the attached callback. attach stores the callback and creates the ad manager and
 * TTAdNative from the app session context. loadNative recreates them if they are missing, builds
 * the slot from the unit and registers this object as the listener. Results come back through
 * onNativeExpressAdLoad, which builds the models from the sort and expiry stored by the latest
 * loadNative call, or through onError, which forwards the SDK error until detach.
 */
package com.hk.zalratec.ad.source;

import android.os.SystemClock;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.hk.draberex.bean.AdUnit;
import com.hk.zalratec.ad.AdPlatform;
import com.hk.zalratec.ad.entity.NativeAdModel;
import com.hk.zalratec.adbase.BaseAdHolder;
import com.hk.zalratec.adcallback.AdCallback;

import app.util.AppSession;

import java.util.ArrayList;
import java.util.List;

public class ToutiaoNativeAdLoader extends BaseAdHolder<List<NativeAdModel>> implements TTAdNative.NativeExpressAdListener {
    private TTAdManager adManager;
    private TTAdNative adNative;

    private final String platformKey = AdPlatform.TOUTIAO.getLabel();
    private int sort;
    private long expireTime;

    @Override
    public void attach(AdCallback<List<NativeAdModel>> callback) {
        try {
            // super.attach is inside the try block, so a failure to create the SDK handles is only
            // printed; loadNative then creates the handles lazily.
            super.attach(callback);
            adManager = TTAdSdk.getAdManager();
            adNative = adManager.createAdNative(AppSession.getInstance().getContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void loadNative(AdUnit adUnit) {
        // A null unit or an empty ad code returns without any callback.
        if (adUnit == null) return;
        try {
            if (TextUtils.isEmpty(adUnit.getAd_code()))
                return;
            this.sort = adUnit.getSort();
            // Minutes become milliseconds, for example 3 * 60 * 1000 = 180,000.
            this.expireTime = adUnit.getExpire_time() * 60 * 1000;

            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(adUnit.getAd_code())
                    .setSupportDeepLink(true)
                    .setExpressViewAcceptedSize(90, 160)
                    .setImageAcceptedSize(90, 120)
                    .setAdCount(adUnit.getCache_num())
                    .build();

            if (adManager == null) {
                adManager = TTAdSdk.getAdManager();
            }
            if (adNative == null) {
                adNative = adManager.createAdNative(AppSession.getInstance().getContext());
            }
            adNative.loadNativeExpressAd(adSlot, this);
            if (callback != null) {
                callback.onRequest(platformKey);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                // Any setup exception is printed and reported with the fixed code -10002 and a
                // fixed message.
                callback.onError2(platformKey, -10002, "广告初始化失败");
            }
        }
    }

    @Override
    public void onError(int code, String message) {
        try {
            // Errors arriving after detach are dropped.
            if (detached) return;
            if (callback != null) {
                callback.onError2(platformKey, code, message);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> adList) {
        // A null or empty result reaches onData as null. Otherwise every ad is wrapped with one
        // shared timestamp, so the whole batch expires together.
        List<NativeAdModel> list = null;
        if (adList != null && !adList.isEmpty()) {
            list = new ArrayList<>();
            long currentTime = SystemClock.elapsedRealtime();
            for (TTNativeExpressAd nativeExpressAd : adList) {
                list.add(new NativeAdModel(AdPlatform.TOUTIAO.getCode(), nativeExpressAd, sort, expireTime, currentTime));
            }
        }
        if (callback != null) {
            callback.onData(platformKey, list);
        }
    }


}
