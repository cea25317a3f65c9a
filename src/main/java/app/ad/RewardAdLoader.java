/*
 * Loads a rewarded video from the qq SDK and turns its listener events into AdCallback events
 * under the GDT label. load resets the per-play flags and starts a request. onVideoCached wraps
 * the ad in a RewardAdModel and delivers it. During playback, onReward and onVideoComplete set
 * rewarded and completed, which onADClose reads to report either a reward or a skip. destroy and
 * timeout set destroyed, after which load, onVideoCached, onVideoComplete, onADClose and onError
 * do nothing.
 */
package app.ad;

import android.text.TextUtils;

import com.hk.zalratec.ad.entity.RewardAdModel;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import ad.callback.AdCallback;
import app.common.AppSession;
import app.common.LogUtils;
import app.ad.base.BaseRewardAdLoader;
import ad.reward2.AdPlatform;

import java.util.Map;

public class RewardAdLoader extends BaseRewardAdLoader<RewardAdModel> implements RewardVideoADListener {

    private RewardVideoAD rewardVideoAd;

    private RewardAdModel rewardAdModel;

    /**
     * Set by onReward; onADClose uses it to choose between reward and skip. Cleared by load,
     * onADClose and onError.
     */
    private boolean rewarded;
    /**
     * Set when playback reaches the end and passed as the second argument of onAdReward; only load
     * resets it.
     */
    private boolean completed;
    private final String platformId = AdPlatform.GDT.getLabel();

    @Override
    public void destroy() {
        super.destroy();
        rewardAdModel = null;
        rewardVideoAd = null;
        // Marking destroyed here makes late SDK callbacks return early.
        destroyed = true;
        LogUtils.logInfo("AdNativeManager", "destroy QQSerialRewardAdvert");
    }

    @Override
    public void init(AdCallback<RewardAdModel> adListener) {
        super.init(adListener);
    }

    @Override
    public void load(String adKey) {
        try {
            if (destroyed) return;
            // Clearing both flags keeps a previous play's state from leaking into this one.
            completed = false;
            rewarded = false;
            // An empty key starts no request and sends no callback.
            if (!TextUtils.isEmpty(adKey)) {
                LogUtils.logInfo("AdNativeManager", "广点通激励视频广告位ID：" + adKey);
                if (callback != null) callback.onAdRequest(platformId);
                rewardVideoAd = new RewardVideoAD(AppSession.getInstance().getContext(), adKey, this);
                rewardVideoAd.loadAD();
                if (callback != null) callback.onAdRequested(platformId);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null)
                callback.onAdError(platformId, -10002, "广告初始化失败");
        }
    }

    @Override
    public void onADLoad() {
        LogUtils.logInfo("AdNativeManager", "onADLoad==========" + destroyed);
    }

    @Override
    public void onVideoCached() {
        LogUtils.logInfo("AdNativeManager", "onVideoCached==========" + destroyed);
        // The model is delivered only once the video is cached; onADLoad only logs.
        if (destroyed) return;
        rewardAdModel = new RewardAdModel();
        rewardAdModel.setGdtRewardVideoAd(rewardVideoAd);
        rewardAdModel.setPlatform(AdPlatform.GDT.getId());
        // The other platforms' slots are nulled so the model carries only this ad.
        rewardAdModel.setTtRewardVideoAd(null);
        rewardAdModel.setBdRewardVideoAd(null);
        if (callback != null) callback.onAdData(platformId, rewardAdModel);
    }

    @Override
    public void onADShow() {
        LogUtils.logInfo("AdNativeManager", "onADShow==========" + destroyed);
        if (callback != null) callback.onAdShow(platformId);
    }

    @Override
    public void onADExpose() {
    }

    @Override
    public void onADClick() {
        if (callback != null) callback.onAdClicked(platformId);
    }

    @Override
    public void onVideoComplete() {
        if (destroyed) return;
        completed = true;
        if (callback != null) callback.onAdComplete(platformId);
        LogUtils.logInfo("AdNativeManager", platformId + "============onVideoComplete========");
    }

    @Override
    public void onADClose() {
        if (destroyed) return;
        if (callback != null) {
            // For example, a granted reward on a video closed early gives onAdReward(label, false,
            // true); with no reward, onAdSkipped is sent.
            if (rewarded) {
                callback.onAdReward(platformId, completed, true);
            } else {
                callback.onAdSkipped(platformId);
            }
        }
        // Cleared so the next close is not reported as rewarded unless onReward fires again.
        rewarded = false;
    }


    @Override
    public void onError(AdError adError) {
        if (destroyed) return;
        int errorCode = adError.getErrorCode();
        String errorMsg = adError.getErrorMsg();
        if (callback != null) callback.onAdError(platformId, errorCode, errorMsg);
        rewarded = false;
    }


    @Override
    public void onReward(Map<String, Object> map) {
        rewarded = true;
        LogUtils.logInfo("AdNativeManager", platformId + "============onReward========");
    }

    @Override
    public void timeout() {
        // Drops the ad and marks this loader destroyed, so a result arriving after the timeout is
        // not delivered.
        super.timeout();
        rewardVideoAd = null;
        destroyed = true;
    }

}
