/*
 * Hands out one reward-ad wrapper per slot id. The implementation is chosen from the current ad
 * provider the first time an id is seen. Later calls return the cached instance, so its loaded ad
 * is shared by every caller using that id, and a later provider change does not affect ids already
 * created.
 */
package com.bytedance.pangrowth.reward.core.redpackage.openad;

import android.text.TextUtils;

import java.util.concurrent.ConcurrentHashMap;

import adconfig.AdProvider;
import adconfig.AdProviderManager;

public class RewardAdFactory {
    private static ConcurrentHashMap<String, BaseRewardAd> adCache = new ConcurrentHashMap<>();

    public static BaseRewardAd getAd(String rit) {
        // An empty or null id gets a fresh NoneRewardAd that is never cached.
        if (TextUtils.isEmpty(rit)) {
            return new NoneRewardAd(rit);
        }
        BaseRewardAd ad = adCache.get(rit);
        if (ad == null) {
            // The second lookup inside the lock stops two threads from each creating and storing
            // an instance for the same id.
            synchronized (RewardAdFactory.class) {
                ad = adCache.get(rit);
                if (ad == null) {
                    ad = createAd(rit);
                    adCache.put(rit, ad);
                }
            }
        }
        return ad;
    }

    private static BaseRewardAd createAd(String rit) {
        AdProvider provider = AdProviderManager.getProvider();
        if (provider == AdProvider.OPPO) {
            return  new OppoRewardAd(rit);

        } else if (provider == AdProvider.OPEN) {
            return new RewardVideoAd2(rit);
        } else {
            return new NoneRewardAd(rit);
        }
    }
}
