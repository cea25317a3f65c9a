package com.bytedance.ug.sdk.luckycat.api.callback;

/**
 * Told once, when the SDK is ready (init has run and the device id is known).
 */
public interface ISdkInitCallback {
    void onSuccess();
}
