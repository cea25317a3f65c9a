/*
 * Loads a Toutiao full-screen video through TTAdSdk and relays its lifecycle to the attached
 * AdCallback. attachCallback creates the SDK handles and a reusable FullVideoAdModel. loadAd2
 * builds a vertical AdSlot from the inherited width and height and starts the load with this
 * object as listener. Once the video is cached, onFullScreenVideoCached stores the ad, registers
 * this object for playback events, resets the per-video state and publishes the model. The
 * playback callbacks then read and update videoCompleted and closeCallbackPending, so these two
 * fields describe only the most recently cached video.
 */
package com.hk.zalratec.ad.source;

import android.text.TextUtils;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.hk.zalratec.ad.AdPlatform;
import com.hk.zalratec.ad.entity.FullVideoAdModel;
import com.hk.zalratec.adbase.AbstractRewardLoader;
import com.hk.zalratec.adcallback.AdCallback;

import app.util.AppSession;
import app.util.Logger;

public class ToutiaoFullScreenVideoLoader extends AbstractRewardLoader<FullVideoAdModel> implements TTAdNative.FullScreenVideoAdListener, TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
    private final String platformKey = AdPlatform.TOUTIAO.getLabel();
    private AdSlot adSlot;
    private TTFullScreenVideoAd fullVideoAd;
    private TTAdManager adManager;
    private TTAdNative adNative;
    private FullVideoAdModel fullVideoModel;
    /**
     * Set by onVideoComplete and reset whenever a new video is cached; it is passed to onShown on
     * the first close.
     */
    private boolean videoCompleted;
    /**
     * True for each cached video until its first close or a skip. It decides which callback onAdClose sends.
     */
    private boolean closeCallbackPending = true;

    @Override
    public void detach() {
        super.detach();
        // loadAd2 recreates the manager and TTAdNative lazily, but the stored ad and AdSlot stay
        // null until the next load is cached.
        adSlot = null;
        fullVideoAd = null;
        adManager = null;
        adNative = null;

    }

    @Override
    public void attachCallback(AdCallback<FullVideoAdModel> callback) {
        super.attachCallback(callback);
        try {
            adManager = TTAdSdk.getAdManager();
            adNative = adManager.createAdNative(AppSession.getInstance().getContext());
            this.fullVideoModel = new FullVideoAdModel();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void loadAd2(String adCode) {
        try {
            // The inherited released flag stops new loads; it also makes the cache and error
            // callbacks do nothing.
            if (released) return;
            if (TextUtils.isEmpty(adCode)) return;
            Log.e("AdSplashManager","=============开始加载穿山甲开屏广告=============="+adCode);

            adSlot = new AdSlot.Builder()
                    .setCodeId(adCode)
                    .setSupportDeepLink(true)
                    .setImageAcceptedSize(width, height)
                    .setOrientation(TTAdConstant.VERTICAL)
                    .setAdLoadType(TTAdLoadType.LOAD)
                    .build();

            if (adManager == null) {
                adManager = TTAdSdk.getAdManager();
            }
            if (adNative == null) {
                adNative = adManager.createAdNative(AppSession.getInstance().getContext());
            }
            adNative.loadFullScreenVideoAd(adSlot, this);
            if (callback != null) {
                callback.onRequest(platformKey);
            }

        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onError2(platformKey, -10002, "广告初始化失败");
            }
        }

    }

    /**
     * The ad is not taken at this point; only onFullScreenVideoCached stores and publishes it.
     */
    @Override
    public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
    }

    @Override
    public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
        if (released) return;
        this.fullVideoAd = ad;
        // Resets the per-video state, so a new video starts with its close callback pending and
        // playback not yet complete.
        closeCallbackPending = true;
        videoCompleted = false;
        if (fullVideoAd != null) {
            fullVideoAd.setFullScreenVideoAdInteractionListener(this);
        }
        // The model can still be null if the try block in attachCallback failed, so it is created
        // here.
        if (fullVideoModel == null) {
            fullVideoModel = new FullVideoAdModel();
        }
        // The same model instance is reused for every load, so a holder of it sees its ad replaced
        // when the next video is cached.
        fullVideoModel.setTtFullScreenVideoAd(fullVideoAd);
        fullVideoModel.setPlatform(AdPlatform.TOUTIAO.getCode());
        if (callback != null) {
            callback.onData(platformKey, fullVideoModel);
            callback.onClosed(platformKey);
        }
    }

    @Override
    public void onError(int code, String message) {
        if (released) return;
        if (callback != null) {
            callback.onError2(platformKey, code, message);
        }
    }

    /**
     * This no-argument overload does nothing; the overload that receives the ad does the work.
     */
    @Override
    public void onFullScreenVideoCached() {

    }

    @Override
    public void onAdShow() {
        if (callback != null) {
            callback.onReward(platformKey);
        }
    }

    @Override
    public void onAdVideoBarClick() {
        if (callback != null) {
            callback.onLoaded(platformKey);
        }
    }

    @Override
    public void onAdClose() {
        if (callback != null) {
            // On the first close of a video that was not skipped, onShown gets the completion
            // flag. For example, cached, played to the end, closed gives onShown(key, true, true).
            // Skipped, then closed gives onClicked instead, and so does any later close.
            if (closeCallbackPending) {
                callback.onShown(platformKey, videoCompleted, true);
            } else {
                callback.onClicked(platformKey);
            }
        }
        closeCallbackPending = false;
    }

    @Override
    public void onVideoComplete() {
        if (callback != null) {
            callback.onClosed(platformKey);
        }
        this.videoCompleted = true;
        Logger.info("TTFullVideoAdvert", "============onVideoComplete========");
    }

    @Override
    public void onSkippedVideo() {
        // Clearing the flag here makes the following onAdClose send onClicked instead of onShown.
        closeCallbackPending = false;
    }
}
