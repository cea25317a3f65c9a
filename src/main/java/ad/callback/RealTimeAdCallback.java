package ad.callback;

import com.hk.zalratec.ad.entity.RewardAdModel;

/** What a reward video loaded when asked for (RealUnlockAdHelper, SignAdHelper) reports. */
public interface RealTimeAdCallback {
    void onRealTimeRequestAd();

    default void onRealTimeAdReady() {
    }

    void onRealTimeAdShow(RewardAdModel model);

    void onRealTimeAdClose(String adType, boolean success, boolean touch);

    void onRealTimeAdTimeOut();

    void onRealTimeSkip(String adType);
}
