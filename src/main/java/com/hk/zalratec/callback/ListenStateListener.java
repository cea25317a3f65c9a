/*
 * Reports the start, stop and cancellation of listening as three separate events.
 */
package com.hk.zalratec.callback;

public interface ListenStateListener {

    void onStart();

    void onStop();

    void onListenCancel();
}
