/*
 * Receives the unlock choice, or its cancellation, from an unlock prompt.
 */
package com.hk.zalratec.callback;

public interface UnlockListener {

    void unlockClick();

    void unlockCancel();
}
