/*
 * Callback for four prompt actions: download, recharge, cancel and ad click.
 */
package app.callback;

public interface DownloadAdListener {
    void onDownloadClick();
    void onRechargeClick();

    void onDownloadCancel();
    void onDownloadAdClick();
}
