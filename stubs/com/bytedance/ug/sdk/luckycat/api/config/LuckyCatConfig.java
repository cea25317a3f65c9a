// Stand-in for the growth (luckycat) SDK's start configuration (not served): holds the host's depend
// implementations and flags, as the host gives them (RewardSDK's stand-in builds it with the Builder).
package com.bytedance.ug.sdk.luckycat.api.config;

import com.bytedance.ug.sdk.luckycat.api.depend.ILuckyCatADConfig;
import com.bytedance.ug.sdk.luckycat.api.depend.ILuckyCatAccountConfig;
import com.bytedance.ug.sdk.luckycat.api.depend.ILuckyCatAppConfig;
import com.bytedance.ug.sdk.luckycat.api.depend.ILuckyCatAuthConfig;
import com.bytedance.ug.sdk.luckycat.api.depend.ILuckyCatCommonAdConfig;
import com.bytedance.ug.sdk.luckycat.api.depend.ILuckyCatEventConfig;
import com.bytedance.ug.sdk.luckycat.api.depend.ILuckyCatExtensionConfig;
import com.bytedance.ug.sdk.luckycat.api.depend.ILuckyCatGeckoConfig;
import com.bytedance.ug.sdk.luckycat.api.depend.ILuckyCatImageLoader;
import com.bytedance.ug.sdk.luckycat.api.depend.ILuckyCatJsBridgeConfig;
import com.bytedance.ug.sdk.luckycat.api.depend.ILuckyCatNetworkConfig;
import com.bytedance.ug.sdk.luckycat.api.depend.ILuckyCatPermissionConfig;
import com.bytedance.ug.sdk.luckycat.api.depend.ILuckyCatQrScanConfig;
import com.bytedance.ug.sdk.luckycat.api.depend.ILuckyCatRedDotConfig;
import com.bytedance.ug.sdk.luckycat.api.depend.ILuckyCatSettingConfig;
import com.bytedance.ug.sdk.luckycat.api.depend.ILuckyCatShareConfig;
import com.bytedance.ug.sdk.luckycat.api.depend.ILuckyCatUIConfig;
import com.bytedance.ug.sdk.luckycat.api.depend.ILuckyCatWebviewConfig;
import com.bytedance.ug.sdk.luckycat.api.depend.ISecDepend;
import com.bytedance.ug.sdk.luckycat.api.push.AbsPushCallback;
import com.bytedance.ug.sdk.luckycat.api.redpacket.IRedPacketConfig;

public class LuckyCatConfig {
    private ILuckyCatAccountConfig accountConfig;
    private ILuckyCatNetworkConfig networkConfig;
    private ILuckyCatAppConfig appConfig;
    private ILuckyCatShareConfig shareConfig;
    private ILuckyCatUIConfig uiConfig;
    private ILuckyCatADConfig adConfig;
    private ILuckyCatEventConfig eventConfig;
    private ILuckyCatGeckoConfig geckoConfig;
    private ILuckyCatJsBridgeConfig jsBridgeConfig;
    private ILuckyCatQrScanConfig qrScanConfig;
    private ILuckyCatAuthConfig authConfig;
    private ILuckyCatPermissionConfig permissionConfig;
    private ILuckyCatRedDotConfig redDotConfig;
    private ILuckyCatSettingConfig settingConfig;
    private ILuckyCatExtensionConfig extensionConfig;
    private ILuckyCatWebviewConfig webviewConfig;
    private ILuckyCatImageLoader imageLoader;
    private ILuckyCatCommonAdConfig commonAdConfig;
    private AbsPushCallback pushCallback;
    private ISecDepend secDepend;
    private IRedPacketConfig redPacketConfig;
    private WXAuthConfig wxAuthConfig;
    private boolean debug;
    private boolean boe;
    private boolean useOldJsBridge;

    public ILuckyCatAccountConfig getAccountConfig() { return accountConfig; }
    public ILuckyCatNetworkConfig getNetworkConfig() { return networkConfig; }
    public ILuckyCatAppConfig getAppConfig() { return appConfig; }
    public ILuckyCatShareConfig getShareConfig() { return shareConfig; }
    public ILuckyCatUIConfig getUIConfig() { return uiConfig; }
    public ILuckyCatADConfig getADConfig() { return adConfig; }
    public ILuckyCatEventConfig getEventConfig() { return eventConfig; }
    public ILuckyCatGeckoConfig getGeckoConfig() { return geckoConfig; }
    public ILuckyCatJsBridgeConfig getJsBridgeConfig() { return jsBridgeConfig; }
    public ILuckyCatQrScanConfig getQrScanConfig() { return qrScanConfig; }
    public ILuckyCatAuthConfig getAuthConfig() { return authConfig; }
    public ILuckyCatPermissionConfig getPermissionConfig() { return permissionConfig; }
    public ILuckyCatRedDotConfig getRedDotConfig() { return redDotConfig; }
    public ILuckyCatSettingConfig getSettingConfig() { return settingConfig; }
    public ILuckyCatExtensionConfig getExtensionConfig() { return extensionConfig; }
    public ILuckyCatWebviewConfig getWebviewConfig() { return webviewConfig; }
    public ILuckyCatImageLoader getAlveNixImageLoader() { return imageLoader; }
    public ILuckyCatCommonAdConfig getAlveNixCommonAdConfig() { return commonAdConfig; }
    public AbsPushCallback getPushCallback() { return pushCallback; }
    public ISecDepend getSecDepend() { return secDepend; }
    public IRedPacketConfig getRedPacketConfig() { return redPacketConfig; }
    public WXAuthConfig getWXAuthConfig() { return wxAuthConfig; }
    public boolean isDebug() { return debug; }
    public boolean isBoe() { return boe; }
    public boolean isUseOldJsBridge() { return useOldJsBridge; }

    public static class Builder {
        private final LuckyCatConfig c = new LuckyCatConfig();

        public Builder setAccountConfig(ILuckyCatAccountConfig v) { c.accountConfig = v; return this; }
        public Builder setNetworkConfig(ILuckyCatNetworkConfig v) { c.networkConfig = v; return this; }
        public Builder setAppConfig(ILuckyCatAppConfig v) { c.appConfig = v; return this; }
        public Builder setShareConfig(ILuckyCatShareConfig v) { c.shareConfig = v; return this; }
        public Builder setUIConfig(ILuckyCatUIConfig v) { c.uiConfig = v; return this; }
        public Builder setADConfig(ILuckyCatADConfig v) { c.adConfig = v; return this; }
        public Builder setEventConfig(ILuckyCatEventConfig v) { c.eventConfig = v; return this; }
        public Builder setJsBridgeConfig(ILuckyCatJsBridgeConfig v) { c.jsBridgeConfig = v; return this; }
        public Builder setAuthConfig(ILuckyCatAuthConfig v) { c.authConfig = v; return this; }
        public Builder setPermissionConfig(ILuckyCatPermissionConfig v) { c.permissionConfig = v; return this; }
        public Builder setRedDotConfig(ILuckyCatRedDotConfig v) { c.redDotConfig = v; return this; }
        public Builder setWebviewConfig(ILuckyCatWebviewConfig v) { c.webviewConfig = v; return this; }
        public Builder setImageLoader(ILuckyCatImageLoader v) { c.imageLoader = v; return this; }
        public Builder setPushCallback(AbsPushCallback v) { c.pushCallback = v; return this; }
        public Builder setRedPacketConfig(IRedPacketConfig v) { c.redPacketConfig = v; return this; }
        public Builder setWXAuthConfig(WXAuthConfig v) { c.wxAuthConfig = v; return this; }
        public Builder setDebug(boolean v) { c.debug = v; return this; }
        public LuckyCatConfig build() { return c; }
    }
}
