// Stand-in for the growth (luckycat) SDK's WeChat auth settings (not served): the host's WeChat app id and its
// own token provider and listener, as the host gives them.
package com.bytedance.ug.sdk.luckycat.api.config;

public class WXAuthConfig {
    private String appId;
    private boolean useSdkAuthAbility;
    private ITokenProvider developerTokenProvider;
    private ITokenListener developerTokenListener;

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
