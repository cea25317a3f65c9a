/*
 * Single callback that asks the implementer to retry.
 */
package com.hk.zalratec.callback;

public interface RetryListener {

    void onRetry();

}
