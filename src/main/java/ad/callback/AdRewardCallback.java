package ad.callback;

import com.hk.zalratec.ad.entity.RewardAdModel;

/** What the cached reward video (ReadUnlockAdHelper) reports to its manager. */
public interface AdRewardCallback {
    void onRewardClosed(String adType, boolean success, boolean touch);

    void onRewardSkipped(String adType);

    void onRewardAdCached(RewardAdModel model);
}
