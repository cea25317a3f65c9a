package app.callback2;

/**
 * Token 刷新监听器
 */
public interface TokenUpdateListener {

    /**
     * token 刷新回调
     *
     * @param accessToken 新 accessToken
     * @param refreshToken 新 refreshToken
     * @param openId 用户 openId
     */
    void onTokenUpdate(String accessToken, String refreshToken, String openId);
}
