/*
 * Each lookup turns a unit's source id into that platform's reward loader and attaches the owner's
 * callback before returning it. Every loadAd2 result therefore goes back to the ReadUnlockAdBase
 * or RealTimeAdBase that owns this set. The four loader fields outlive a walk, so later units and
 * later walks on the same platform reuse one instance.
 */
package ad.reward2;

import androidx.annotation.Nullable;

import com.hk.zalratec.ad.entity.RewardAdModel;
import com.hk.zalratec.ad.gdt.GdtRewardVideoLoader;
import com.hk.zalratec.adbase.AbstractRewardLoader;
import com.hk.zalratec.adcallback.AdCallback;
import com.hk.zalratec.baidu.BaiduRewardAdLoader;

/**
 * The reward-video loader of each platform a strategy unit names, made on first use and answering
 * the one callback: the preloaded and the real-time unlock ads each walk their units through one set.
 */
class RewardUnitLoaders {
    /**
     * Only the ttLoader constructor receives this flag; the other three loaders are built without
     * it.
     */
    private final boolean preload;
    private final AdCallback<RewardAdModel> callback;
    private com.hk.zalratec.ad.source.RewardAdManager ttLoader;
    private GdtRewardVideoLoader gdtLoader;
    private BaiduRewardAdLoader bdLoader;
    private com.hk.zalratec.ad2.RewardAdManager hwLoader;

    RewardUnitLoaders(boolean preload, AdCallback<RewardAdModel> callback) {
        this.preload = preload;
        this.callback = callback;
    }

    @Nullable
    AbstractRewardLoader<RewardAdModel> loaderFor(int source) {
        // Ids are checked in order TOUTIAO, GDT, BD, HUA_WEI. The callback is attached again on
        // every call, even when the loader already exists.
        if (source == AdPlatform.TOUTIAO.getId()) {
            if (ttLoader == null) ttLoader = new com.hk.zalratec.ad.source.RewardAdManager(preload);
            ttLoader.attachCallback(callback);
            return ttLoader;
        } else if (source == AdPlatform.GDT.getId()) {
            if (gdtLoader == null) gdtLoader = new GdtRewardVideoLoader();
            gdtLoader.attachCallback(callback);
            return gdtLoader;
        } else if (source == AdPlatform.BD.getId()) {
            if (bdLoader == null) bdLoader = new BaiduRewardAdLoader();
            bdLoader.attachCallback(callback);
            return bdLoader;
        } else if (source == AdPlatform.HUA_WEI.getId()) {
            if (hwLoader == null) hwLoader = new com.hk.zalratec.ad2.RewardAdManager();
            hwLoader.attachCallback(callback);
            return hwLoader;
        }
        // An unknown source gives null, and both unit walkers then step to the next unit.
        return null;
    }

    /**
     * Only loaders already made are detached. The fields are not cleared, so a later loaderFor
     * returns the same instance and attaches the callback again.
     */
    void detach() {
        if (ttLoader != null) ttLoader.detach();
        if (gdtLoader != null) gdtLoader.detach();
        if (bdLoader != null) bdLoader.detach();
        if (hwLoader != null) hwLoader.detach();
    }
}
