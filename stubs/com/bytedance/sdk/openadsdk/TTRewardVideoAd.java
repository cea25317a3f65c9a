// Stand-in for the Pangle/CSJ ad SDK with its GroMore mediation layer (not served): only what the app calls; nothing is fetched.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Bundle;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;
import java.util.Collections;
import java.util.Map;
import standin.AdPlaceholder;

/** A show fires shown, video complete, the reward, then the close. */
public class TTRewardVideoAd {
    /**
     * A show plays no video: the listener gets the whole sequence at once, with the reward always
     * verified as amount 1. With no listener set, a show does nothing, and the play-again listener
     * is stored but never called.
     */
    private final AdSlot slot;
    private final long expiry = AdPlaceholder.expiry();
    private final MediationBaseManager mediationManager = new MediationBaseManager();
    private RewardAdInteractionListener listener;
    private RewardAdInteractionListener againListener;

    public interface RewardAdInteractionListener {
        default void onAdShow() {}
        default void onAdVideoBarClick() {}
        default void onAdClose() {}
        default void onVideoComplete() {}
        default void onVideoError() {}
        default void onRewardVerify(boolean verify, int amount, String name, int errorCode, String errorMsg) {}
        default void onRewardArrived(boolean verify, int rewardType, Bundle extra) {}
        default void onSkippedVideo() {}
    }

    TTRewardVideoAd(AdSlot slot) {
        this.slot = slot;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) { this.listener = listener; }
    public void setRewardPlayAgainInteractionListener(RewardAdInteractionListener listener) { this.againListener = listener; }
    public void setDownloadListener(TTAppDownloadListener listener) {}
    public int getInteractionType() { return TTAdConstant.INTERACTION_TYPE_LANDING_PAGE; }
    public long getExpirationTimestamp() { return expiry; }
    public Map<String, Object> getMediaExtraInfo() { return Collections.emptyMap(); }
    public MediationBaseManager getMediationManager() { return mediationManager; }

    public void showRewardVideoAd(Activity activity) {
        RewardAdInteractionListener l = listener;
        if (l == null) return;
        AdPlaceholder.post(() -> {
            l.onAdShow();
            l.onVideoComplete();
            l.onRewardVerify(true, 1, AdPlaceholder.TITLE, 0, "");
            l.onRewardArrived(true, 0, new Bundle());
            l.onAdClose();
        });
    }
}
