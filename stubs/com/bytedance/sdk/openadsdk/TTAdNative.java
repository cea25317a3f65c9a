// Stand-in for the Pangle/CSJ ad SDK with its GroMore mediation layer (not served): only what the app calls; nothing is fetched.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import android.view.View;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.MediationCustomInitLoader;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.banner.MediationCustomBannerLoader;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.interstitial.MediationCustomInterstitialLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomInitConfig;
import java.util.Map;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad.MediationCustomNativeAd;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad.MediationCustomNativeLoader;
import standin.AdPlaceholder;

/**
 * Loads answer at once through the listener with placeholder ads; nothing is fetched. A feed unit whose code id
 * is "<adapter class>/<network slot id>" is a unit of a custom network (the mediation's custom adapters). Another feed
 * unit's ads come in the image modes its settings in the stand-in server's ad zones list ("image_modes"), in turn,
 * one per ad this loader answers (large image when they list none). A feed or banner unit whose settings list "fill" has
 * an ad for this loader's requests in turn as that list says; a request it has none for answers "no ad" (Pangle's 20001).
 * Before a custom network's first ad, the init adapter its unit's settings name ("init_class") is created and
 * initialised with their "app_id", once per SDK start; the network's loads wait until it reports success.
 */
public class TTAdNative {
    private final Context context;
    /** Per feed unit, how many of its ads this loader has answered. */
    private final Map<String, Integer> turns = new HashMap<>();
    /** Per feed unit, how many requests for it this loader has had. */
    private final Map<String, Integer> requests = new HashMap<>();
    /** The custom networks' init adapters begun in this SDK start (TTAdManager's). */
    private final Map<String, MediationCustomInitLoader> networks;

    TTAdNative(Context context, Map<String, MediationCustomInitLoader> networks) {
        this.context = context;
        this.networks = networks;
    }

    public interface FeedAdListener {
        default void onError(int code, String message) {}
        default void onFeedAdLoad(List<TTFeedAd> ads) {}
    }

    public interface NativeExpressAdListener {
        default void onError(int code, String message) {}
        default void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {}
    }

    public interface RewardVideoAdListener {
        default void onError(int code, String message) {}
        default void onRewardVideoAdLoad(TTRewardVideoAd ad) {}
        default void onRewardVideoCached() {}
        default void onRewardVideoCached(TTRewardVideoAd ad) {}
    }

    public interface FullScreenVideoAdListener {
        default void onError(int code, String message) {}
        default void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {}
        default void onFullScreenVideoCached() {}
        default void onFullScreenVideoCached(TTFullScreenVideoAd ad) {}
    }

    public interface CSJSplashAdListener {
        default void onSplashLoadSuccess(CSJSplashAd ad) {}
        /** The no-argument form that older listeners implement. */
        default void onSplashLoadSuccess() {}
        default void onSplashLoadFail(CSJAdError error) {}
        default void onSplashRenderSuccess(CSJSplashAd ad) {}
        default void onSplashRenderFail(CSJSplashAd ad, CSJAdError error) {}
    }

    private static int count(AdSlot slot) {
        return slot == null ? 1 : Math.max(1, slot.getAdCount());
    }

    public void loadFeedAd(AdSlot slot, FeedAdListener listener) {
        String code = slot == null || slot.getCodeId() == null ? "" : slot.getCodeId();
        JsonObject unit = backend.BackendServer.adUnit(code);
        if (!fills(code, unit)) {
            AdPlaceholder.post(() -> listener.onError(20001, "no ad"));
            return;
        }
        int cut = code.lastIndexOf('/');
        if (cut > 0) {
            afterInit(unit, () -> loadCustomFeed(code.substring(0, cut), code.substring(cut + 1), slot, listener));
            return;
        }
        List<TTFeedAd> ads = new ArrayList<>();
        for (int i = 0; i < count(slot); i++) ads.add(new TTFeedAd(context, slot, imageMode(code, unit)));
        AdPlaceholder.post(() -> listener.onFeedAdLoad(ads));
    }

    /** Whether the unit has an ad for this request: the next of its settings' "fill" turns (always when none). */
    private boolean fills(String code, JsonObject unit) {
        JsonElement fill = AdPlaceholder.inTurn(requests, code, unit, "fill");
        return fill == null || fill.getAsBoolean();
    }

    private int imageMode(String code, JsonObject unit) {
        JsonElement mode = AdPlaceholder.inTurn(turns, code, unit, "image_modes");
        return mode == null ? TTAdConstant.IMAGE_MODE_LARGE_IMG : mode.getAsInt();
    }

    /**
     * A unit of a custom network: the mediation creates the feed adapter class the unit names, has it load the
     * network's slot, and passes the ads it loads (or its failure) on to the listener.
     */
    private void loadCustomFeed(String adapterClass, String slotId, AdSlot slot, FeedAdListener listener) {
        MediationCustomNativeLoader adapter = customAdapter(adapterClass, MediationCustomNativeLoader.class);
        if (adapter == null) {
            AdPlaceholder.post(() -> listener.onError(-1, "no custom adapter " + adapterClass));
            return;
        }
        adapter.loadFor(context, slot, slotId, new MediationCustomNativeLoader.LoadResult() {
            @Override
            public void onLoad(List<? extends MediationCustomNativeAd> loaded) {
                List<TTFeedAd> ads = new ArrayList<>();
                for (MediationCustomNativeAd ad : loaded) ads.add(new TTFeedAd(context, slot, ad));
                AdPlaceholder.post(() -> listener.onFeedAdLoad(ads));
            }

            @Override
            public void onFail(int code, String msg) {
                AdPlaceholder.post(() -> listener.onError(code, msg));
            }
        });
    }

    /**
     * Runs a custom unit's load once its network is initialised: the init adapter the unit's settings name is created
     * and initialised before the network's first ad; a unit that names none loads at once.
     */
    private void afterInit(JsonObject unit, Runnable load) {
        String initClass = unit == null || !unit.has("init_class") ? "" : unit.get("init_class").getAsString();
        MediationCustomInitLoader network;
        boolean first;
        synchronized (networks) {
            network = networks.get(initClass);
            first = network == null && (network = customAdapter(initClass, MediationCustomInitLoader.class)) != null;
            if (first) networks.put(initClass, network);
        }
        if (network == null) {
            load.run();
            return;
        }
        if (first) {
            String appId = unit.has("app_id") ? unit.get("app_id").getAsString() : "";
            network.initializeADN(context.getApplicationContext(), new MediationCustomInitConfig(appId), new HashMap<>());
        }
        network.afterInit(load);
    }

    /** The custom adapter a unit names, created as the mediation creates it, or null when there is no such adapter. */
    private static <T> T customAdapter(String adapterClass, Class<T> type) {
        try {
            return type.cast(Class.forName(adapterClass).getDeclaredConstructor().newInstance());
        } catch (ReflectiveOperationException | ClassCastException e) {
            return null;
        }
    }

    private void loadExpress(AdSlot slot, NativeExpressAdListener listener) {
        AdPlaceholder.post(() -> {
            List<TTNativeExpressAd> ads = new ArrayList<>();
            for (int i = 0; i < count(slot); i++) ads.add(new TTNativeExpressAd(context, slot));
            listener.onNativeExpressAdLoad(ads);
        });
    }

    public void loadNativeExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpress(slot, listener);
    }

    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        String code = slot == null || slot.getCodeId() == null ? "" : slot.getCodeId();
        JsonObject unit = backend.BackendServer.adUnit(code);
        if (!fills(code, unit)) {
            AdPlaceholder.post(() -> listener.onError(20001, "no ad"));
            return;
        }
        int cut = code.lastIndexOf('/');
        if (cut > 0) {
            afterInit(unit, () -> loadCustomBanner(code.substring(0, cut), code.substring(cut + 1), slot, listener));
            return;
        }
        loadExpress(slot, listener);
    }

    /** A banner unit of a custom network: the banner view its adapter loads comes back as one express ad. */
    private void loadCustomBanner(String adapterClass, String slotId, AdSlot slot, NativeExpressAdListener listener) {
        MediationCustomBannerLoader adapter = customAdapter(adapterClass, MediationCustomBannerLoader.class);
        if (adapter == null) {
            AdPlaceholder.post(() -> listener.onError(-1, "no custom adapter " + adapterClass));
            return;
        }
        adapter.loadFor(context, slot, slotId, new MediationCustomBannerLoader.LoadResult() {
            @Override
            public void onLoad(View view) {
                List<TTNativeExpressAd> ads = new ArrayList<>();
                ads.add(new TTNativeExpressAd(context, slot, view));
                AdPlaceholder.post(() -> listener.onNativeExpressAdLoad(ads));
            }

            @Override
            public void onFail(int code, String msg) {
                AdPlaceholder.post(() -> listener.onError(code, msg));
            }
        });
    }

    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        AdPlaceholder.post(() -> {
            TTRewardVideoAd ad = new TTRewardVideoAd(slot);
            listener.onRewardVideoAdLoad(ad);
            listener.onRewardVideoCached();
            listener.onRewardVideoCached(ad);
        });
    }

    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
        String code = slot == null || slot.getCodeId() == null ? "" : slot.getCodeId();
        int cut = code.lastIndexOf('/');
        if (cut > 0) {
            afterInit(backend.BackendServer.adUnit(code), () -> loadCustomInterstitial(code.substring(0, cut), code.substring(cut + 1), slot, listener));
            return;
        }
        AdPlaceholder.post(() -> {
            TTFullScreenVideoAd ad = new TTFullScreenVideoAd();
            listener.onFullScreenVideoAdLoad(ad);
            listener.onFullScreenVideoCached();
            listener.onFullScreenVideoCached(ad);
        });
    }

    /** An interstitial unit of a custom network: its adapter's ad comes back as a full-screen ad that the adapter shows. */
    private void loadCustomInterstitial(String adapterClass, String slotId, AdSlot slot, FullScreenVideoAdListener listener) {
        MediationCustomInterstitialLoader adapter = customAdapter(adapterClass, MediationCustomInterstitialLoader.class);
        if (adapter == null) {
            AdPlaceholder.post(() -> listener.onError(-1, "no custom adapter " + adapterClass));
            return;
        }
        TTFullScreenVideoAd ad = new TTFullScreenVideoAd(adapter);
        adapter.loadFor(context, slot, slotId, new MediationCustomInterstitialLoader.Events() {
            @Override
            public void onLoad() {
                AdPlaceholder.post(() -> {
                    listener.onFullScreenVideoAdLoad(ad);
                    listener.onFullScreenVideoCached();
                    listener.onFullScreenVideoCached(ad);
                });
            }

            @Override
            public void onFail(int code, String msg) {
                AdPlaceholder.post(() -> listener.onError(code, msg));
            }

            @Override
            public void onShow() {
                ad.customShown();
            }

            @Override
            public void onClosed() {
                ad.customClosed();
            }
        });
    }

    public void loadSplashAd(AdSlot slot, CSJSplashAdListener listener, int timeout) {
        AdPlaceholder.post(() -> {
            CSJSplashAd ad = new CSJSplashAd(context);
            listener.onSplashLoadSuccess(ad);
            listener.onSplashRenderSuccess(ad);
        });
    }
}
