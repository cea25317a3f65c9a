/*
 * Wraps Baidu's RewardVideoAd. load creates and loads an ad for a given ID, and the SDK listener
 * methods turn playback events into AdCallback calls. Two flags carry state across the SDK
 * callbacks: playCompletion sets rewardCompleted and onRewardVerify sets rewardVerified, while
 * load clears both. onAdClose reads the flags to choose between a reward and a skip. The ad model
 * is built only after the video download succeeds. destroy and timeout both drop the ad and model
 * references.
 */
package ad;

import android.text.TextUtils;

import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.hk.zalratec.ad.entity.RewardAdModel;

import app.common.AppSession;
import app.common.LogUtils;

import ad.callback.AdCallback;
import ad.reward2.AdPlatform;

import ad.base.BaseRewardAdLoader;

/**
 * 百度激励广告加载器封装
 */
public class RewardAdLoader extends BaseRewardAdLoader<RewardAdModel> implements RewardVideoAd.RewardVideoAdListener {

    private final String platformName = AdPlatform.BD.getLabel();

    // SDK加载的视频物料数据
    public RewardVideoAd rewardVideoAd;
    private RewardAdModel adModel;
    /**
     * Set by playCompletion and passed as the completion argument of onAdReward.
     */
    private boolean rewardCompleted;
    /**
     * Set from the SDK's verify result; on close it decides between reward and skip.
     */
    private boolean rewardVerified;

    @Override
    public void destroy() {
        super.destroy();
        rewardVideoAd = null;
        adModel = null;
    }

    @Override
    public void init(AdCallback<RewardAdModel> adCallback) {
        super.init(adCallback);
    }

    @Override
    public void load(String adId) {
        try {
            // A cancelled loader returns before resetting flags or touching the SDK.
            if (cancelled) return;
            // Cleared so that a previous ad's playback state cannot carry into this load.
            rewardCompleted = false;
            rewardVerified = false;
            if (callback != null) callback.onAdClicked2(platformName);
            // With an empty ID no ad is created and no load-result callback follows.
            if (!TextUtils.isEmpty(adId)) {
                LogUtils.logInfo("AdRewardManager", platformName + "性化模板激励视频广告位ID：" + adId);
                rewardVideoAd = new RewardVideoAd(AppSession.getInstance().getContext(), adId, this, true);
                rewardVideoAd.load();
                if (callback != null) callback.onAdClosed(platformName);
            }
        } catch (Exception e) {
            // Any exception during creation or load is reported as error -10002.
            if (callback != null) callback.onAdError(platformName, -10002, "广告初始化失败");
        }
    }

    @Override
    public void onAdClick() {
        if (callback != null) callback.onAdLoaded(platformName);
    }

    @Override
    public void onAdClose(float progress) {
        if (callback != null) {
            // A reward is reported only if verification returned true before close. Playback that
            // completed but was never verified closes as a skip.
            if (rewardVerified) {
                callback.onAdReward(platformName, rewardCompleted, true);
            } else {
                callback.onAdSkipped(platformName);
            }
        }
        // Cleared so that a later close does not reuse this verification.
        rewardVerified = false;
    }

    @Override
    public void onAdFailed(String reason) {
        if (callback != null) callback.onAdError(platformName, 502, reason);
    }

    @Override
    public void onAdLoaded() {

    }

    @Override
    public void onAdShow() {
        if (callback != null) callback.onAdShow(platformName);
    }

    @Override
    public void onAdSkip(float v) {
        LogUtils.logInfo("AdRewardManager", "============onSkippedVideo========");
    }

    @Override
    public void onRewardVerify(boolean isVerify) {
        rewardVerified = isVerify;
        callback.onAdReward(platformName, rewardCompleted, true);
    }

    @Override
    public void onVideoDownloadFailed() {
        if (callback != null) callback.onAdError(platformName, 502, "download failed");
    }

    @Override
    public void onVideoDownloadSuccess() {
        // A cancelled loader builds no model and sends no data.
        if (cancelled) return;

        // The model carries only the Baidu ad; the slots for other platforms are nulled and the
        // platform id is set to BD.
        adModel = new RewardAdModel();
        adModel.setBdRewardVideoAd(rewardVideoAd);
        adModel.setGdtRewardVideoAd(null);
        adModel.setTtRewardVideoAd(null);
        adModel.setPlatform(AdPlatform.BD.getId());

        if (callback != null) callback.onAdData(platformName, adModel);
    }

    @Override
    public void playCompletion() {
        if (callback != null) callback.onAdComplete(platformName);
        // Marks playback as finished, so reward callbacks that follow report completion as true.
        rewardCompleted = true;
        LogUtils.logInfo("AdRewardManager", "============onVideoComplete========");
    }

    @Override
    public void timeout() {
        super.timeout();
        // Drops the same references that destroy clears.
        rewardVideoAd = null;
        adModel = null;
    }
}
