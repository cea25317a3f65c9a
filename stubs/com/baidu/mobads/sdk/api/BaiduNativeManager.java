// Stand-in for the Baidu mobads SDK (not served): only what the app calls; nothing is fetched.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import java.util.Collections;
import java.util.List;
import standin.AdPlaceholder;

/** Loads answer through the listener with one placeholder ad; nothing is fetched. */
public class BaiduNativeManager {
    private final Context context;

    public interface FeedAdListener {
        default void onNativeLoad(List<NativeResponse> ads) {}
        default void onNativeFail(int code, String msg) {}
        default void onNoAd(int code, String msg) {}
        default void onVideoDownloadSuccess() {}
        default void onVideoDownloadFailed() {}
        default void onLpClosed() {}
    }

    public interface ExpressAdListener {
        default void onNativeLoad(List<ExpressResponse> ads) {}
        default void onNativeFail(int code, String msg) {}
        default void onNoAd(int code, String msg) {}
        default void onVideoDownloadSuccess() {}
        default void onVideoDownloadFailed() {}
        default void onLpClosed() {}
    }

    /**
     * The ad place id is ignored here, unlike the Baidu SDK, which requests ads for that slot.
     */
    public BaiduNativeManager(Context context, String adPlaceId) {
        this.context = context;
    }

    public void loadFeedAd(RequestParameters parameters, FeedAdListener listener) {
        AdPlaceholder.post(() -> listener.onNativeLoad(Collections.singletonList(new NativeResponse())));
    }

    public void loadExpressAd(RequestParameters parameters, ExpressAdListener listener) {
        AdPlaceholder.post(() -> listener.onNativeLoad(Collections.singletonList(new ExpressResponse(context))));
    }
}
