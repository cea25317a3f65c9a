package ad.callback;

import com.hk.zalratec.ad.entity.RewardAdModel;
import com.hk.zalratec.adcallback.AdStatusListener;

/** What a screen that asked for a reward video (RewardAdManager.showAd) hears of it. */
public interface NovelActionListener extends AdStatusListener {
    void onRequestAd();

    void onAdLoaded(RewardAdModel rewardAdModel);

    /** hasReward: the reward was earned; isAutoClose: the video closed by itself at its end. */
    void onAdClose(boolean hasReward, boolean isAutoClose);

    default void onError() {
    }

    void requestTimeout();
}
