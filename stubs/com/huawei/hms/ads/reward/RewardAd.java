// Stand-in for the Huawei ads kit (not served): only what the app calls; nothing is fetched.
package com.huawei.hms.ads.reward;

import android.app.Activity;
import android.content.Context;
import com.huawei.hms.ads.AdParam;
import standin.AdPlaceholder;

/** Load answers loaded; a show fires opened, the reward, then the close. */
public class RewardAd {
    private final String adId;
    private boolean loaded;

    public RewardAd(Context context, String adId) {
        this.adId = adId;
    }

    public void loadAd(AdParam param, RewardAdLoadListener listener) {
        AdPlaceholder.post(() -> {
            loaded = true;
            if (listener != null) listener.onRewardedLoaded();
        });
    }

    public boolean isLoaded() { return loaded; }
    public String getData() { return adId; }

    public void destroy() { loaded = false; }

    public void show(Activity activity, RewardAdStatusListener listener) {
        if (!loaded) {
            if (listener != null) AdPlaceholder.post(() -> listener.onRewardAdFailedToShow(-1));
            return;
        }
        loaded = false;
        if (listener == null) return;
        AdPlaceholder.post(() -> {
            listener.onRewardAdOpened();
            listener.onRewarded(new Reward());
            listener.onRewardAdClosed();
        });
    }
}
