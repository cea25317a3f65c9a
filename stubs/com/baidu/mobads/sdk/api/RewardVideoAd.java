// Stand-in for the Baidu mobads SDK (not served): only what the app calls; nothing is fetched.
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;
import standin.AdPlaceholder;

/** Load answers loaded and cached; a show fires shown, completion, the reward, then the close. */
public class RewardVideoAd {
    private final RewardVideoAdListener listener;
    private boolean ready;

    public interface RewardVideoAdListener {
        default void onAdLoaded() {}
        default void onAdShow() {}
        default void onAdClick() {}
        default void onAdClose(float playScale) {}
        default void onAdFailed(String reason) {}
        default void onVideoDownloadSuccess() {}
        default void onVideoDownloadFailed() {}
        default void playCompletion() {}
        default void onAdSkip(float playScale) {}
        default void onRewardVerify(boolean verified) {}
    }

    public RewardVideoAd(Context context, String adPlaceId, RewardVideoAdListener listener) {
        this.listener = listener;
    }

    public RewardVideoAd(Context context, String adPlaceId, RewardVideoAdListener listener, boolean useSurfaceView) {
        this(context, adPlaceId, listener);
    }

    public void load() {
        AdPlaceholder.post(() -> {
            ready = true;
            listener.onAdLoaded();
            listener.onVideoDownloadSuccess();
        });
    }

    public boolean isReady() { return ready; }

    public void show() {
        if (!ready) return;
        ready = false;
        // Every show here plays to completion and grants a verified reward at once, unlike the
        // Baidu SDK, which rewards only after the video has been watched.
        AdPlaceholder.post(() -> {
            listener.onAdShow();
            listener.playCompletion();
            listener.onRewardVerify(true);
            listener.onAdClose(1f);
        });
    }

    public void show(Activity activity) { show(); }
}
