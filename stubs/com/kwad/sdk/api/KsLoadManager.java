// Stand-in for the Kuaishou ad SDK (not served): only what the app calls; nothing is fetched.
package com.kwad.sdk.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import standin.AdPlaceholder;

/**
 * Loads answer through the listener with placeholder ads; nothing is fetched. A slot's native ads come in the
 * material types its unit's settings in the stand-in server's ad zones list ("material_types"; the unit whose code
 * ends in "/<slot id>"), in turn, one per ad answered (one image when they list none), with that unit's texts and
 * images (KsNativeAd).
 */
public class KsLoadManager {
    public interface FeedAdListener {
        default void onError(int code, String msg) {}
        default void onFeedAdLoad(List<KsFeedAd> ads) {}
    }

    public interface NativeAdListener {
        default void onError(int code, String msg) {}
        default void onNativeAdLoad(List<KsNativeAd> ads) {}
    }

    public interface RewardVideoAdListener {
        default void onError(int code, String msg) {}
        default void onRewardVideoResult(List<KsRewardVideoAd> ads) {}
        default void onRewardVideoAdLoad(List<KsRewardVideoAd> ads) {}
    }

    public interface InterstitialAdListener {
        default void onError(int code, String msg) {}
        default void onRequestResult(int adNumber) {}
        default void onInterstitialAdLoad(List<KsInterstitialAd> ads) {}
    }

    public interface SplashScreenAdListener {
        default void onError(int code, String msg) {}
        default void onRequestResult(int adNumber) {}
        default void onSplashScreenAdLoad(KsSplashScreenAd ad) {}
    }

    /** Per slot, how many of its native ads this manager has answered. */
    private final Map<String, Integer> turns = new HashMap<>();

    KsLoadManager() {}

    private static int num(KsScene scene) {
        return scene == null ? 1 : Math.max(1, scene.getAdNum());
    }

    public void loadConfigFeedAd(KsScene scene, FeedAdListener listener) {
        AdPlaceholder.post(() -> {
            List<KsFeedAd> ads = new ArrayList<>();
            for (int i = 0; i < num(scene); i++) ads.add(new KsFeedAd());
            listener.onFeedAdLoad(ads);
        });
    }

    public void loadFeedAd(KsScene scene, FeedAdListener listener) {
        loadConfigFeedAd(scene, listener);
    }

    public void loadNativeAd(KsScene scene, NativeAdListener listener) {
        long posId = scene == null ? 0 : scene.getPosId();
        JsonObject unit = backend.BackendServer.adUnit(String.valueOf(posId));
        List<KsNativeAd> ads = new ArrayList<>();
        for (int i = 0; i < num(scene); i++) ads.add(new KsNativeAd(materialType(posId, unit), unit));
        AdPlaceholder.post(() -> listener.onNativeAdLoad(ads));
    }

    private int materialType(long posId, JsonObject unit) {
        JsonElement type = AdPlaceholder.inTurn(turns, String.valueOf(posId), unit, "material_types");
        return type == null ? 2 : type.getAsInt();
    }

    public void loadRewardVideoAd(KsScene scene, RewardVideoAdListener listener) {
        AdPlaceholder.post(() -> {
            List<KsRewardVideoAd> ads = Collections.singletonList(new KsRewardVideoAd());
            listener.onRewardVideoResult(ads);
            listener.onRewardVideoAdLoad(ads);
        });
    }

    public void loadInterstitialAd(KsScene scene, InterstitialAdListener listener) {
        AdPlaceholder.post(() -> {
            listener.onRequestResult(1);
            listener.onInterstitialAdLoad(Collections.singletonList(new KsInterstitialAd()));
        });
    }

    public void loadSplashScreenAd(KsScene scene, SplashScreenAdListener listener) {
        AdPlaceholder.post(() -> {
            listener.onRequestResult(1);
            listener.onSplashScreenAdLoad(new KsSplashScreenAd());
        });
    }
}
