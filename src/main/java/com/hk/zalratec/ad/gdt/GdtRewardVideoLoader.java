/*
 * Loads a rewarded video via RewardVideoAD and translates its listener events for the AdCallback
 * attached through attachCallback. loadAd2 clears the rewarded and completed flags, sends
 * onFailed, starts the SDK load and sends onRequest. onVideoCached then packages the ad in a
 * RewardAdModel and delivers it through onData. During playback, onReward and onVideoComplete set
 * the two flags, and onADClose reads them to choose between onShown and onClicked. After detach or
 * detachActivity sets released, the load, cache, completion, close and error events are dropped.
 */
package com.hk.zalratec.ad.gdt;

import android.text.TextUtils;

import com.hk.zalratec.ad.AdPlatform;
import com.hk.zalratec.ad.entity.RewardAdModel;
import com.hk.zalratec.adbase.AbstractRewardLoader;
import com.hk.zalratec.adcallback.AdCallback;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import app.util.AppSession;
import app.util.Logger;

import java.util.Map;

public class GdtRewardVideoLoader extends AbstractRewardLoader<RewardAdModel> implements RewardVideoADListener {
    private final String platformKey = AdPlatform.GDT.getLabel();
    private RewardAdModel rewardModel;
    /**
     * Set by the SDK's onReward; it decides which callback onADClose sends.
     */
    private boolean rewarded;
    /**
     * Set when the video plays to its end; passed as the first flag of onShown.
     */
    private boolean completed;
    private RewardVideoAD rewardVideoAd;

    @Override
    public void detach() {
        super.detach();
        rewardModel = null;
        rewardVideoAd = null;
        released = true;
        Logger.info("AdNativeManager", "destroy QQSerialRewardAdvert");
    }

    @Override
    public void attachCallback(AdCallback<RewardAdModel> callback) {
        super.attachCallback(callback);
    }


    @Override
    public void loadAd2(String adsCode) {
        try {
            if (released) {
                return;
            }
            // Both flags are reset on each load, so results from a previous video don't carry
            // over.
            completed = false;
            rewarded = false;
            if (!TextUtils.isEmpty(adsCode)) {
                Logger.info("AdNativeManager", "广点通激励视频广告位ID：" + adsCode);
                if (callback != null) {
                    callback.onFailed(platformKey);
                }
                // Built with the application Context from AppSession rather than an Activity.
                rewardVideoAd = new RewardVideoAD(AppSession.getInstance().getContext(), adsCode, this);
                rewardVideoAd.loadAD();
                if (callback != null) {
                    callback.onRequest(platformKey);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onError2(platformKey, -10002, "广告初始化失败");
            }
        }
    }

    @Override
    public void detachActivity() {
        super.detachActivity();
        rewardVideoAd = null;
        released = true;
    }

    @Override
    public void onADLoad() {
        Logger.info("AdNativeManager", "onADLoad==========" + released);
    }

    @Override
    public void onVideoCached() {
        Logger.info("AdNativeManager", "onVideoCached==========" + released);
        if (released) {
            return;
        }
        rewardModel = new RewardAdModel();
        rewardModel.setGdtRewardVideoAd(rewardVideoAd);
        rewardModel.setPlatform(AdPlatform.GDT.getCode());
        rewardModel.setTtRewardVideoAd(null);
        // Only the GDT field is filled; the Tt and Bd fields are set to null.
        rewardModel.setBdRewardVideoAd(null);
        if (callback != null) {
            callback.onData(platformKey, rewardModel);
        }

    }

    @Override
    public void onADShow() {
        Logger.info("AdNativeManager", "onADShow==========" + released);
        if (callback != null) {
            callback.onReward(platformKey);
        }
    }

    @Override
    public void onADExpose() {

    }

    @Override
    public void onReward(Map<String, Object> map) {
        // Only records the grant; the callback hears about it at close time.
        rewarded = true;
    }

    @Override
    public void onADClick() {
        if (callback != null) {
            callback.onLoaded(platformKey);
        }
    }

    @Override
    public void onVideoComplete() {
        if (released) {
            return;
        }
        completed = true;
        if (callback != null) {
            // Completion is forwarded right away as onClosed, before the ad's own close event.
            callback.onClosed(platformKey);
        }
    }

    @Override
    public void onADClose() {
        if (released) {
            return;
        }
        if (callback != null) {
            // With a reward and a full watch this sends onShown(key, true, true); with a reward
            // but no completion, onShown(key, false, true); with no reward, onClicked(key).
            if (rewarded) {
                callback.onShown(platformKey, completed, true);
            } else {
                callback.onClicked(platformKey);
            }
        }
        // Cleared so that a later close without a new reward takes the onClicked path; completed
        // stays set until the next loadAd2.
        rewarded = false;
    }

    @Override
    public void onError(AdError error) {
        if (released) {
            return;
        }
        int code = error.getErrorCode();
        String errorMsg = error.getErrorMsg();
        if (callback != null) {
            callback.onError2(platformKey, code, errorMsg);
        }
        // An error also clears the reward flag.
        rewarded = false;
    }

}
