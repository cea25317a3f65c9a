/*
 * Callback for read-aloud prompt actions: listen, recharge, cancel and ad click.
 */
package app.callback;

public interface ListenAdListener {
    void onListenClick();
    void onRechargeClick();

    void onListenCancel();
    void onListenAdClick();
}
