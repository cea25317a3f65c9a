// Stand-in for the Kuaishou ad SDK (not served): only what the app calls; nothing is fetched.
package com.kwad.sdk.api;

import android.app.Activity;
import standin.AdPlaceholder;

/** A show fires start, the reward, the end, then the page's close. */
public class KsRewardVideoAd {
    private RewardAdInteractionListener listener;
    private boolean shown;

    public interface RewardAdInteractionListener {
        default void onAdClicked() {}
        default void onPageDismiss() {}
        default void onVideoPlayError(int what, int extra) {}
        default void onVideoPlayEnd() {}
        default void onVideoSkipToEnd(long playDuration) {}
        default void onVideoPlayStart() {}
        default void onRewardVerify() {}
        default void onExtraRewardVerify(int extraRewardType) {}
        default void onRewardStepVerify(int taskType, int currentTaskStatus) {}
    }

    KsRewardVideoAd() {}

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) { this.listener = listener; }
    public boolean isAdEnable() { return !shown; }
    public int getECPM() { return 0; }

    public void showRewardVideoAd(Activity activity, KsVideoPlayConfig config) {
        RewardAdInteractionListener l = listener;
        shown = true;
        if (l == null) return;
        AdPlaceholder.post(() -> {
            l.onVideoPlayStart();
            l.onRewardVerify();
            l.onVideoPlayEnd();
            l.onPageDismiss();
        });
    }
}
