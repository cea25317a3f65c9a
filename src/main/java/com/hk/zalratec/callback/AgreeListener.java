/*
 * Receives the two choices of an agree prompt, quit or agree, as separate calls.
 */
package com.hk.zalratec.callback;

public interface AgreeListener {

    void onQuitClick();

    void onAgreeClick();
}
