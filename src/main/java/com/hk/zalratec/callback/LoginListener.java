package com.hk.zalratec.callback;

/**
 * 登陆回调
 *
 */
public interface LoginListener {

    /**
     * 登陆成功回调
     */
    void onLogin();
}
