/*
 * Requests a rewarded video from the bytedance open ad SDK and passes its lifecycle on to an
 * AdCallback. attachCallback, or loadAd2 when needed, gets the SDK manager and native loader, and
 * loadAd2 builds an AdSlot and registers this object as the load listener. onRewardVideoAdLoad
 * wraps the ad in a RewardAdModel and registers this object as the interaction listener.
 * onRewardVideoCached then hands that model to the callback, and the interaction events update the
 * completion and reward flags that onAdClose reports. The released flag from the base class stops
 * loads and load results after detach or detachActivity.
 */
package com.hk.zalratec.ad.source;

import android.os.Bundle;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.hk.zalratec.ad.entity.RewardAdModel;
import com.hk.zalratec.ad.AdPlatform;
import com.hk.zalratec.adbase.AbstractRewardLoader;
import com.hk.zalratec.adcallback.AdCallback;

import app.util.AppSession;
import app.util.Logger;

import java.util.UUID;

public class RewardAdManager extends AbstractRewardLoader<RewardAdModel> implements TTAdNative.RewardVideoAdListener,
        TTRewardVideoAd.RewardAdInteractionListener {
    /**
     * Set by onVideoComplete and passed to onShown on close; reset at the start of every loadAd2
     * so a previous play does not carry over.
     */
    private boolean videoCompleted;
    private RewardAdModel rewardAdModel;
    private final String platformId = AdPlatform.TOUTIAO.getLabel();
    private TTRewardVideoAd rewardVideoAd;
    /**
     * Fixed at construction; every slot built by loadAd2 uses TTAdLoadType.PRELOAD when true and
     * TTAdLoadType.LOAD otherwise.
     */
    private boolean preload;
    /**
     * Holds the last verify flag from onRewardVerify; cleared by loadAd2 and after each onAdClose,
     * so a later close without verification takes the onClicked branch.
     */
    private boolean rewarded;


    private TTAdNative adNative;
    private AdSlot adSlot;
    private TTAdManager adManager;

    public RewardAdManager(boolean preload) {
        this.preload = preload;
    }

    @Override
    public void detach() {
        // super.detach clears the callback and sets released, so later SDK callbacks are dropped
        // by the released checks or the null-callback guards.
        super.detach();
        adNative = null;
        adSlot = null;
        adManager = null;
        rewardVideoAd = null;
        rewardAdModel = null;
    }

    @Override
    public void attachCallback(AdCallback<RewardAdModel> callback) {
        super.attachCallback(callback);
        try {
            adManager = TTAdSdk.getAdManager();
            // Failures here are only printed; loadAd2 creates both handles again when they are
            // still null.
            adNative = adManager.createAdNative(AppSession.getInstance().getContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void loadAd2(String codeId) {
        try {
            // Returns without any callback after detach or detachActivity, until attach or
            // attachCallback clears released.
            if (this.released) {
                return;
            }
            videoCompleted = false;
            rewarded = false;

            // A null or empty codeId makes the call a no-op with no callback at all.
            if (!TextUtils.isEmpty(codeId)) {
                Logger.info("AdRewardManager", "穿山甲个性化模板激励视频广告位ID：" + codeId);
                if (callback != null) {
                    callback.onFailed(platformId);
                }
                adSlot = new AdSlot.Builder()
                        .setCodeId(codeId)
                        //是否支持deeplink 跳转
                        .setSupportDeepLink(true)
                        .setImageAcceptedSize(1080, 1920)
                        .setExpressViewAcceptedSize(500, 500)
                        .setUserID(UUID.randomUUID().toString())
                        //横竖屏
                        .setOrientation(TTAdConstant.VERTICAL)
                        //加载类型
                        .setAdLoadType(preload ? TTAdLoadType.PRELOAD : TTAdLoadType.LOAD)
                        .build();
                if (adManager == null) {
                    adManager = TTAdSdk.getAdManager();
                }
                if (adNative == null) {
                    adNative = adManager.createAdNative(AppSession.getInstance().getContext());
                }
                //调用加载广告位的方法，并设置回调函数
                adNative.loadRewardVideoAd(adSlot, this);
                if (callback != null) {
                    callback.onRequest(platformId);
                }
            }
        } catch (Exception e) {
            // Any exception while building the slot or starting the load is reported as error code
            // -10002 and does not propagate.
            if (this.callback != null) {
                this.callback.onError2(this.platformId, -10002, "广告初始化失败");
            }
        }
    }

    @Override
    public void detachActivity() {
        super.detachActivity();
        this.rewardVideoAd = null;
        this.rewardAdModel = null;
    }

    @Override
    public void onAdClose() {
        if (callback != null) {
            if (rewarded) {
                callback.onShown(platformId, videoCompleted, true);
            } else {
                callback.onClicked(platformId);
            }
        }
        rewarded = false;
    }

    @Override
    public void onAdShow() {
        if (callback != null) {
            callback.onReward(platformId);
        }
    }

    @Override
    public void onAdVideoBarClick() {
        if (callback != null) {
            callback.onLoaded(platformId);
        }
    }

    @Override
    public void onError(int code, String message) {
        Logger.info("AdRewardManager", "============onError========" + "code：" + code + "  error:" + message);
        // Logging comes before the check, so errors are still logged after detach but are no
        // longer forwarded.
        if (this.released) {
            return;
        }
        if (callback != null) {
            callback.onError2(platformId, code, message);
        }
    }

    @Override
    public void onRewardArrived(boolean b, int i, Bundle bundle) {
    }

    @Override
    public void onRewardVerify(boolean verify, int amount, String name, int errorCode, String errorMsg) {
        Logger.info("AdRewardManager", "============rewardVerify========" + verify);
        // Only the verify flag is kept; the amount, name and error details are ignored.
        this.rewarded = verify;
    }

    @Override
    public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {

        if (this.released) {
            return;
        }
        // A new model is built for each load, with the other platforms' ad fields set to null so
        // consumers can tell which SDK produced it.
        rewardAdModel = new RewardAdModel();
        rewardAdModel.setTtRewardVideoAd(ttRewardVideoAd);
        rewardAdModel.setGdtRewardVideoAd(null);
        rewardAdModel.setBdRewardVideoAd(null);
        rewardAdModel.setPlatform(AdPlatform.TOUTIAO.getCode());
        this.rewardVideoAd = ttRewardVideoAd;
        // This sends the show, click, verify, complete and close events to this object's listener
        // methods.
        this.rewardVideoAd.setRewardAdInteractionListener(this);
    }

    @Override
    public void onRewardVideoCached() {
    }

    @Override
    public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {
        if (this.released) {
            return;
        }
        if (callback != null) {
            // Delivers the model built in onRewardVideoAdLoad, so the ad is handed over only once
            // its video is cached.
            callback.onData(platformId, rewardAdModel);
        }
    }

    @Override
    public void onSkippedVideo() {

        Logger.info("AdRewardManager", "============onSkippedVideo========");
    }

    @Override
    public void onVideoComplete() {
        if (callback != null) {
            callback.onClosed(platformId);
        }
        // Set after the callback so that the later onAdClose sees true and reports completion.
        videoCompleted = true;
        Logger.info("AdRewardManager", "============onVideoComplete========");
    }

    @Override
    public void onVideoError() {
        if (callback != null) {
            // Playback failures are reported with the fixed code 502 and no detail from the SDK.
            callback.onError2(platformId, 502, "video error");
        }
    }


}
