/*
 * Subclasses must handle the ad view closing, while the VIP and close-ad clicks do nothing by
 * default.
 */
package com.hk.zalratec.callback;

import android.view.View;

public abstract class NativeAdCallback {

    public abstract void onNativeAdClose(View view);

    public void onOpenVipClick() {

    }

    public void onCloseAdClick() {

    }
}
