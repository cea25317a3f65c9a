// Stand-in for the growth (luckycat) SDK's callback API (not served): what the task tab page reports to its host.
package com.bytedance.ug.sdk.luckycat.api.callback;

public interface ITaskTabCallback {
    void onClose();

    void onWebViewShow();
}
