package com.hk.zalratec.callback;

/**
 * 初始化成功
 *
 */
public interface InitListener {

    /**
     * 初始化成功
     */
    void initSuccess();
}
