// Stand-in for the growth (reward) SDK (not served): the red-packet side of the start config, as the host gives it.
package com.bytedance.pangrowth.reward.api;

import android.widget.ImageView;

import java.util.Map;

import com.bytedance.pangrowth.reward.IAppConfig;
import com.bytedance.pangrowth.reward.IPrivacyConfig;
import com.bytedance.pangrowth.reward.api.login.IAccountService;
import com.bytedance.ug.sdk.luckycat.api.push.AbsPushCallback;
import com.bytedance.ug.sdk.luckycat.api.redpacket.IRedPacketConfig;

/**
 * Holds the builder itself rather than a copy, and every getter reads from it, so a setter called
 * on that builder after build still changes what this config returns.
 */
public class RedConfig {
    private final Builder b;

    private RedConfig(Builder b) {
        this.b = b;
    }

    public AbsRedPackageFunc getRedPackageFunction() { return b.redPackageFunction; }
    public IAccountService getAccountService() { return b.accountService; }
    public IRedPacketConfig getRedPacketConfig() { return b.redPacketConfig; }
    public IPrivacyConfig getPrivacyConfig() { return b.privacyConfig; }
    public IAppConfig getAppConfig() { return b.appConfig; }
    public AbsPushCallback getPushCallback() { return b.pushCallback; }
    public ImageLoader getImageLoader() { return b.imageLoader; }
    public boolean isNeedPrecreate() { return b.needPrecreate; }
    /** The host's red-packet functions (its schema, mini-app and small-video buttons). */
    public AbsRedPackageFunc getCatFunction() { return b.redPackageFunction; }
    /** The host gives no debug settings (its builder takes none). */
    public Map<String, Object> getDebugSettings() { return null; }

    public interface ImageLoader {
        void loadImage(String url, ImageView view);
    }

    public static class Builder {
        private AbsRedPackageFunc redPackageFunction;
        private IAccountService accountService;
        private IRedPacketConfig redPacketConfig;
        private IPrivacyConfig privacyConfig;
        private IAppConfig appConfig;
        private AbsPushCallback pushCallback;
        private ImageLoader imageLoader;
        private boolean needPrecreate;

        public Builder redPackageFunction(AbsRedPackageFunc v) { redPackageFunction = v; return this; }
        public Builder accountService(IAccountService v) { accountService = v; return this; }
        public Builder redPacketConfig(IRedPacketConfig v) { redPacketConfig = v; return this; }
        public Builder privacyConfig(IPrivacyConfig v) { privacyConfig = v; return this; }
        public Builder appConfig(IAppConfig v) { appConfig = v; return this; }
        public Builder setPushCallback(AbsPushCallback v) { pushCallback = v; return this; }
        public Builder setAlveNixImageLoader(ImageLoader v) { imageLoader = v; return this; }
        public Builder isNeedPrecreate(boolean v) { needPrecreate = v; return this; }
        public RedConfig build() { return new RedConfig(this); }
    }
}
