package app.reward2;

import android.content.Context;

/**
 * What the host gives IntegralManager: the growth service ids, the stored WeChat tokens and account,
 * and how to open a link or start the login.
 */
public interface ConfigProvider {
    String siteId();

    String appId();

    String wxAppId();

    String accessToken();

    String openId();

    String refreshToken();

    void saveWxToken(String refreshToken, String openId, String accessToken);

    /** The signed-in user's id as a decimal string, or null when no one is signed in. */
    String getAccount();

    void startLogin(Context context);

    void startLogin(Context context, int requestCode);

    boolean openSchema(Context context, String uri);

    void init();
}
