// Stand-in for the growth (luckycat) SDK's WeChat auth settings (not served): the host's WeChat app id and its
// own token provider and listener, as the host gives them.
package com.bytedance.ug.sdk.luckycat.api.config;

public class WXAuthConfig {
    private String appId;
    private boolean useSdkAuthAbility;
    private ITokenProvider developerTokenProvider;
    private ITokenListener developerTokenListener;

    public static WXAuthConfig get() {
        return new WXAuthConfig();
    }

    public WXAuthConfig setAppId(String appId) {
        this.appId = appId;
        return this;
    }

    public WXAuthConfig setIsUseSdkAuthAbility(boolean useSdkAuthAbility) {
        this.useSdkAuthAbility = useSdkAuthAbility;
        return this;
    }

    public WXAuthConfig setTokenProvider(ITokenProvider provider) {
        this.developerTokenProvider = provider;
        return this;
    }

    public WXAuthConfig registerTokenListener(ITokenListener listener) {
        this.developerTokenListener = listener;
        return this;
    }

    public String getAppId() {
        return appId;
    }

    public boolean isUseSdkAuthAbility() {
        return useSdkAuthAbility;
    }

    public ITokenProvider getDeveloperTokenProvider() {
        return developerTokenProvider;
    }

    public ITokenListener getDeveloperTokenListener() {
        return developerTokenListener;
    }

    public interface ITokenProvider {
        String provideAccessToken();

        String provideOpenId();

        String provideRefreshToken();
    }

    public interface ITokenListener {
        void onTokenUpdate(String accessToken, String openId, String refreshToken);
    }
}
