/*
 * Loads Toutiao feed ads in batches through TTAdSdk and turns them into NativeAdModel lists for
 * the attached callback. attach creates the ad manager and TTAdNative from the app session
 * context. loadFeed and loadFeedWithCount recreate these lazily if they are null, so both still
 * work after detach has cleared them. Both loads register this object as the FeedAdListener, so
 * every result comes back through onFeedAdLoad or onError. sort and expireTime are fields written
 * by the most recent load and read when results arrive, so overlapping loads for different units
 * label all results with the latest unit's values.
 */
package com.hk.zalratec.ad.source;

import android.os.SystemClock;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.hk.draberex.bean.AdUnit;
import com.hk.zalratec.ad.AdPlatform;
import com.hk.zalratec.ad.entity.NativeAdModel;
import com.hk.zalratec.adbase.BaseAdHolder;
import com.hk.zalratec.adcallback.AdCallback;

import app.util.AppSession;

import java.util.ArrayList;
import java.util.List;

public class ToutiaoFeedLoader extends BaseAdHolder<List<NativeAdModel>> implements TTAdNative.FeedAdListener {
    private TTAdManager adManager;
    private TTAdNative adNative;

    private final String platformKey = AdPlatform.TOUTIAO.getLabel();
    private int sort;
    private long expireTime;

    @Override
    public void detach() {
        super.detach();
        // Releases the SDK handles; the load methods rebuild them on their next call.
        this.adManager = null;
        this.adNative = null;
    }

    @Override
    public void attach(AdCallback<List<NativeAdModel>> callback) {
        super.attach(callback);
        // A failure here is only printed, which leaves the handles null until a load method
        // creates them lazily.
        try {
            super.attach(callback);
            adManager = TTAdSdk.getAdManager();
            adNative = adManager.createAdNative(AppSession.getInstance().getContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void loadFeed(AdUnit adUnit) {
        // A null unit or an empty ad code returns without any callback.
        if (adUnit == null) return;
        try {
            if (TextUtils.isEmpty(adUnit.getAd_code()))
                return;

            this.sort = adUnit.getSort();
            // Converts minutes to milliseconds, for example 10 * 60 * 1000 = 600,000.
            this.expireTime = adUnit.getExpire_time() * 60 * 1000;
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(adUnit.getAd_code())
                    .setSupportDeepLink(true)
                    .setImageAcceptedSize(600, 200)
                    .setAdCount(adUnit.getCache_num())
                    .build();

            if (adManager == null) {
                adManager = TTAdSdk.getAdManager();
            }
            if (adNative == null) {
                adNative = adManager.createAdNative(AppSession.getInstance().getContext());
            }
            adNative.loadFeedAd(adSlot, this);
            if (callback != null) {
                callback.onRequest(platformKey);
            }
        } catch (Exception e) {
            if (callback != null) {
                callback.onError2(platformKey, -10002, "广告初始化失败");
            }
        }
    }




    /**
     * Works like loadFeed, but the caller's count replaces cache_num as the batch size. A count of
     * 0 returns before anything is requested or reported.
     */
    public void loadFeedWithCount(AdUnit adUnit,int count) {
        if (adUnit == null) return;
        try {
            if (TextUtils.isEmpty(adUnit.getAd_code())) return;
            if(count == 0) return;
            this.sort = adUnit.getSort();
            this.expireTime = adUnit.getExpire_time() * 60 * 1000;
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(adUnit.getAd_code())
                    .setSupportDeepLink(true)
                    .setImageAcceptedSize(600, 200)
                    .setAdCount(count)
                    .build();

            if (adManager == null) {
                adManager = TTAdSdk.getAdManager();
            }
            if (adNative == null) {
                adNative = adManager.createAdNative(AppSession.getInstance().getContext());
            }
            adNative.loadFeedAd(adSlot, this);
            if (callback != null) {
                callback.onRequest(platformKey);
            }
        } catch (Exception e) {
            if (callback != null) {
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
    public void onFeedAdLoad(List<TTFeedAd> adList) {
        // A null or empty result reaches onData as null. Otherwise each ad is wrapped with the
        // sort and expiry of the latest load and one shared load timestamp.
        List<NativeAdModel> list = null;
        if (adList != null && !adList.isEmpty()) {
            list = new ArrayList<>();
            long currentTime = SystemClock.elapsedRealtime();
            for (TTFeedAd feedAd : adList) {
                list.add(new NativeAdModel(AdPlatform.TOUTIAO.getCode(), feedAd, sort, expireTime, currentTime));
            }

        }
        if (callback != null) {
            callback.onData(platformKey, list);
        }
    }

   



}
