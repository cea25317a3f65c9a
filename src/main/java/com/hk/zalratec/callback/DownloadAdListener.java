/*
 * Receives the download, cancel, ad-click and recharge choices from a download prompt.
 */
package com.hk.zalratec.callback;

public interface DownloadAdListener {

    void onDownloadClick();

    void onDownloadCancel();

    void onDownloadAdClick();

    void onRechargeClick();
}
