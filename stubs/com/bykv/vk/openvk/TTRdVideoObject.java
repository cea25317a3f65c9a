// Stand-in for the Pangle VF ad SDK variant (not served): only what the app calls; nothing is fetched.
package com.bykv.vk.openvk;

import android.app.Activity;
import java.util.Collections;
import java.util.Map;
import standin.AdPlaceholder;

/** A reward video: a show fires shown, video complete, the reward, then the close. */
public class TTRdVideoObject {
    private RdVrInteractionListener listener;
    private RdVrInteractionListener againListener;

    public interface RdVrInteractionListener {
        default void onAdShow() {}
        default void onAdVideoBarClick() {}
        default void onAdClose() {}
        default void onVideoComplete() {}
        default void onVideoError() {}
        default void onRewardVerify(boolean verify, int amount, String name, int code, String msg) {}
    }

    TTRdVideoObject() {}

    public void setRdVrInteractionListener(RdVrInteractionListener listener) { this.listener = listener; }
    public void setRewardPlayAgainInteractionListener(RdVrInteractionListener listener) { this.againListener = listener; }
    public Map<String, Object> getMediaExtraInfo() { return Collections.emptyMap(); }

    public void showRdVideoVr(Activity activity) {
        RdVrInteractionListener l = listener;
        if (l == null) return;
        AdPlaceholder.post(() -> {
            l.onAdShow();
            l.onVideoComplete();
            l.onRewardVerify(true, 1, AdPlaceholder.TITLE, 0, "");
            l.onAdClose();
        });
    }
}
