/*
 * Receives the listen, cancel, ad-click and recharge choices from a listen prompt.
 */
package com.hk.zalratec.callback;

public interface ListenAdListener {

    void onListenClick();

    void onListenCancel();

    void onListenAdClick();

    void onRechargeClick();
}
