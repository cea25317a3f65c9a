/*
 * Receives playback events from a shown reward ad. Each event carries a flag that says whether it
 * came from the replay session rather than the first viewing.
 */
package com.bytedance.pangrowth.reward.core.redpackage.openad;

import java.util.Map;

public interface RewardShowCallback {
    void onRewardVerify(boolean playAgain);
    void onAdShow(Map<String, Object> extraInfo, boolean playAgain);
    void onAdClose(boolean playAgain);
    void onAdVideoBarClick(boolean playAgain);
    void onVideoComplete(boolean playAgain);
    void onVideoError(int code, String msg, boolean rewardPlayAgain);
    void onSkippedVideo(boolean playAgain);
}
