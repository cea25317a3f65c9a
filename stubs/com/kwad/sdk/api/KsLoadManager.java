// Stand-in for the Kuaishou ad SDK (not served): only what the app calls; nothing is fetched.
package com.kwad.sdk.api;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import standin.AdPlaceholder;

/** Loads answer through the listener with placeholder ads; nothing is fetched. */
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
        AdPlaceholder.post(() -> {
            List<KsNativeAd> ads = new ArrayList<>();
            for (int i = 0; i < num(scene); i++) ads.add(new KsNativeAd());
            listener.onNativeAdLoad(ads);
        });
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
