// Stand-in for the Tencent GDT ad SDK (not served): only what the app calls; nothing is fetched.
package com.qq.e.ads.rewardvideo;

import com.qq.e.comm.util.AdError;
import java.util.Map;

public interface RewardVideoADListener {
    default void onADLoad() {}
    default void onVideoCached() {}
    default void onADShow() {}
    default void onADExpose() {}
    default void onReward(Map<String, Object> map) {}
    default void onADClick() {}
    default void onVideoComplete() {}
    default void onADClose() {}
    default void onError(AdError error) {}
}
