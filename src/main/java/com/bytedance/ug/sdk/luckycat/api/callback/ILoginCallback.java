package com.bytedance.ug.sdk.luckycat.api.callback;

/**
 * The end of a login the growth side asked the host for.
 */
public interface ILoginCallback {
    void loginSuccess();

    void loginFailed(int errCode, String errMsg);
}
