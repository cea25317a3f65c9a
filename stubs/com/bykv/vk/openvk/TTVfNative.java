// Stand-in for the Pangle VF ad SDK variant (not served): only what the app calls; nothing is fetched.
package com.bykv.vk.openvk;

import android.content.Context;
import standin.AdPlaceholder;

public class TTVfNative {
    private final Context context;

    TTVfNative(Context context) {
        this.context = context;
    }

    public interface RdVideoVfListener {
        default void onError(int code, String msg) {}
        default void onRdVideoVrLoad(TTRdVideoObject object) {}
        default void onRdVideoCached() {}
        default void onRdVideoCached(TTRdVideoObject object) {}
    }

    public interface FullScreenVideoAdListener {
        default void onError(int code, String msg) {}
    }

    public interface NtExpressVfListener {
        default void onError(int code, String msg) {}
    }

    public void loadRdVideoVr(VfSlot slot, RdVideoVfListener listener) {
        AdPlaceholder.post(() -> {
            TTRdVideoObject object = new TTRdVideoObject();
            listener.onRdVideoVrLoad(object);
            listener.onRdVideoCached();
            listener.onRdVideoCached(object);
        });
    }

    /** The app's listeners here take only errors: the stand-in has no full-screen or banner ad for this SDK. */
    public void loadFullVideoVs(VfSlot slot, FullScreenVideoAdListener listener) {
        AdPlaceholder.post(() -> listener.onError(-1, "no ad"));
    }

    public void loadBnExpressVb(VfSlot slot, NtExpressVfListener listener) {
        AdPlaceholder.post(() -> listener.onError(-1, "no ad"));
    }
}
