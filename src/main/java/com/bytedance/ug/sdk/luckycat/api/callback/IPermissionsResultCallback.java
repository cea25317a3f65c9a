package com.bytedance.ug.sdk.luckycat.api.callback;

/**
 * The answer to a permission request: all granted, or the first permission denied.
 */
public interface IPermissionsResultCallback {
    void onGranted();

    void onDenied(String permission);
}
