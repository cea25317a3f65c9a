package com.bytedance.ug.sdk.luckycat.api.callback;

/**
 * The end of a reward video: the result code the ad config reports, whether it was a second ("again")
 * award, and whether the ad came from the preload cache.
 */
public class RewardData {
    private final int resultCode;
    private final boolean awardAgain;
    private final boolean hitCache;

    public RewardData(int resultCode, boolean awardAgain, boolean hitCache) {
        this.resultCode = resultCode;
        this.awardAgain = awardAgain;
        this.hitCache = hitCache;
    }

    public int getResultCode() {
        return resultCode;
    }

    public boolean isAwardAgain() {
        return awardAgain;
    }

    public boolean getHitCache() {
        return hitCache;
    }
}
