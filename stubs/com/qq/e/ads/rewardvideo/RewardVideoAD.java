// Stand-in for the Tencent GDT ad SDK (not served): only what the app calls; nothing is fetched.
package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.content.Context;
import java.util.HashMap;
import java.util.Map;
import standin.AdPlaceholder;

/** Load answers loaded and cached; a show fires shown, exposure, complete, the reward, then the close. */
public class RewardVideoAD {
    private final RewardVideoADListener listener;
    private final long expiry = AdPlaceholder.expiry();
    private boolean loaded, shown;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this.listener = listener;
    }

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener, boolean volumeOn) {
        this(context, posId, listener);
    }

    public void loadAD() {
        AdPlaceholder.post(() -> {
            loaded = true;
            listener.onADLoad();
            listener.onVideoCached();
        });
    }

    public void showAD() {
        if (!loaded || shown) return;
        shown = true;
        AdPlaceholder.post(() -> {
            listener.onADShow();
            listener.onADExpose();
            listener.onVideoComplete();
            Map<String, Object> reward = new HashMap<>();
            reward.put("transId", "stand-in");
            listener.onReward(reward);
            listener.onADClose();
        });
    }

    public void showAD(Activity activity) { showAD(); }
    public boolean hasShown() { return shown; }
    public boolean isValid() { return loaded && !shown && System.currentTimeMillis() < expiry; }
    public long getExpireTimestamp() { return expiry; }
    public int getECPM() { return 0; }
}
