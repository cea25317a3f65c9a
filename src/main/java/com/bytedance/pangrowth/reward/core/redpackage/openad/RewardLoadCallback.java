/*
 * Receives the outcome of a reward-ad load: an error code and message, or success.
 */
package com.bytedance.pangrowth.reward.core.redpackage.openad;

public interface RewardLoadCallback {
    void onLoadError(int err, String msg);

    /**
     * @param isCached 是否直接返回缓存 即对应的广告是否上次加载成功至今一直未展示
     */
    void onLoadSuccess(boolean isCached);
}
