/*
 * Loads a Baidu rewarded video for a given ad code and turns the SDK's RewardVideoAdListener
 * events into AdCallback calls. Each load resets the rewarded and completed flags. onRewardVerify
 * and playCompletion set them, and onAdClose reads both to decide which callback fires. The
 * RewardAdModel that wraps the video ad is built and delivered only once the video has downloaded,
 * not on onAdLoaded. detach and detachActivity both drop the ad and model references. A released
 * loader ignores new loads and download completions.
 */
package com.hk.zalratec.baidu;

import android.text.TextUtils;

import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.hk.zalratec.ad.entity.RewardAdModel;
import com.hk.zalratec.ad.AdPlatform;
import com.hk.zalratec.adbase.AbstractRewardLoader;
import com.hk.zalratec.adcallback.AdCallback;

import app.util.AppSession;
import app.util.Logger;

/**
 * Description: 百度模板激励视频广告
 */
public class BaiduRewardAdLoader extends AbstractRewardLoader<RewardAdModel> implements RewardVideoAd.RewardVideoAdListener {

    private final String platformName = AdPlatform.BD.getLabel();
    public RewardVideoAd rewardVideoAd;
    private RewardAdModel rewardModel;
    private boolean rewarded;
    private boolean completed;

    @Override
    public void detach() {
        super.detach();

        rewardVideoAd = null;
        rewardModel = null;
    }

    @Override
    public void attachCallback(AdCallback<RewardAdModel> callback) {
        super.attachCallback(callback);
    }

    /**
     * The flags are cleared first, so state from an earlier show cannot carry into this one.
     */
    @Override
    public void loadAd2(String adCode) {
        try {
            if (released) {
                return;
            }
            completed = false;
            rewarded = false;

            if (callback != null) {
                callback.onFailed(platformName);
            }
            // An empty ad code stops here, after the flags are reset and the first callback has
            // already fired.
            if (TextUtils.isEmpty(adCode)) {
                return;
            }
            Logger.info("AdRewardManager", platformName + "性化模板激励视频广告位ID：" + adCode);
            rewardVideoAd = new RewardVideoAd(AppSession.getInstance().getContext(), adCode, this, true);

            // onRequest is sent only if construction and load() did not throw. Otherwise code
            // -10002 is reported.
            rewardVideoAd.load();
            if (callback != null) callback.onRequest(platformName);
        } catch (Exception e) {
            if (callback != null) {
                callback.onError2(platformName, -10002, "广告初始化失败");
            }
        }
    }


    @Override
    public void detachActivity() {
        super.detachActivity();

        rewardVideoAd = null;
        rewardModel = null;
    }

    @Override
    public void onAdClick() {
        if (callback != null) {
            callback.onLoaded(platformName);
        }
    }

    /**
     * If onRewardVerify reported true, onShown receives the completed flag and true; otherwise
     * onClicked fires. For example, a close with no verification leads to onClicked. rewarded is
     * then reset, so the next close starts from false.
     */
    @Override
    public void onAdClose(float v) {
        if (callback != null) {
            if (rewarded) {
                callback.onShown(platformName, completed, true);
            } else {
                callback.onClicked(platformName);
            }
        }
        rewarded = false;
    }

    @Override
    public void onAdFailed(String reason) {
        if (callback != null) {
            callback.onError2(platformName, 502, reason);
        }
    }

    @Override
    public void onAdShow() {
        if (callback != null) {
            callback.onReward(platformName);
        }
    }

    @Override
    public void onAdSkip(float v) {
        Logger.info("AdRewardManager", "============onSkippedVideo========");
    }

    @Override
    public void onRewardVerify(boolean verified) {
        // Stores the SDK's verdict, which onAdClose reads and then clears.
        rewarded = verified;
    }

    @Override
    public void onVideoDownloadFailed() {
        if (callback != null) {
            callback.onError2(platformName, 502, "download failed");
        }
    }

    @Override
    public void onVideoDownloadSuccess() {
        if (released) {
            return;
        }
        // Only the Baidu slot of the model is filled. The other platforms' slots are set to null
        // explicitly, and the platform code marks the model as Baidu.
        rewardModel = new RewardAdModel();
        rewardModel.setBdRewardVideoAd(rewardVideoAd);
        rewardModel.setGdtRewardVideoAd(null);
        rewardModel.setTtRewardVideoAd(null);
        rewardModel.setPlatform(AdPlatform.BD.getCode());
        if (callback != null) {
            callback.onData(platformName, rewardModel);
        }
    }

    @Override
    public void playCompletion() {
        if (callback != null) {
            callback.onClosed(platformName);
        }
        // completed is set after onClosed is sent. onAdClose sees it as true only if playback
        // finished before the close.
        completed = true;
        Logger.info("AdRewardManager", "============onVideoComplete========");
    }

    @Override
    public void onAdLoaded() {
    }
}
