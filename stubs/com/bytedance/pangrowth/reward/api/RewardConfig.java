// Stand-in for the growth (reward) SDK (not served): the start config, as the host gives it.
package com.bytedance.pangrowth.reward.api;

import com.bytedance.pangrowthsdk.luckycat.api.basic.AbsExcitingAdEventCallback;
import com.bytedance.ug.sdk.luckycat.api.config.WXAuthConfig;

/**
 * Reads each getter from the held builder, which build passes in without copying; the builder's
 * ad-event callback, app-log config and initDpSDK and initMicroGame values have no getter here.
 */
public class RewardConfig {
    private final Builder b;

    private RewardConfig(Builder b) {
        this.b = b;
    }

    public String getSiteId() { return b.siteId; }
    public String getAppId() { return b.appId; }
    public boolean isDebug() { return b.debug; }
    public RedConfig getRedConfig() { return b.redConfig; }
    public WXAuthConfig getWxAuthConfig() { return b.wxAuthConfig; }

    public static class Builder {
        private String siteId;
        private String appId;
        private boolean debug;
        private AbsExcitingAdEventCallback adVideoEventCallback;
        private AbsAppLogConfig applogConfig;
        private RedConfig redConfig;
        private boolean initDpSDK;
        private boolean initMicroGame;
        private WXAuthConfig wxAuthConfig;

        public Builder siteId(String v) { siteId = v; return this; }
        public Builder appId(String v) { appId = v; return this; }
        public Builder debug(boolean v) { debug = v; return this; }
        public Builder adVideoEventCallback(AbsExcitingAdEventCallback v) { adVideoEventCallback = v; return this; }
        public Builder applogConfig(AbsAppLogConfig v) { applogConfig = v; return this; }
        public Builder redConfig(RedConfig v) { redConfig = v; return this; }
        public Builder initDpSDK(boolean v) { initDpSDK = v; return this; }
        public Builder initMicroGame(boolean v) { initMicroGame = v; return this; }
        public Builder wxAuthConfig(WXAuthConfig v) { wxAuthConfig = v; return this; }
        public RewardConfig build() { return new RewardConfig(this); }
    }
}
