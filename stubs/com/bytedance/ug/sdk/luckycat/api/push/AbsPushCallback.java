// Stand-in for the growth (luckycat) SDK's local push API (not served): the base of the host's push callback.
package com.bytedance.ug.sdk.luckycat.api.push;

public abstract class AbsPushCallback {
    /** Returns true when the host takes the push over; by default the SDK shows it. */
    public boolean onIntercept(PushModel pushModel) {
        return false;
    }

    public void onShow(PushModel pushModel) {
    }

    public void onClick() {
    }

    public void onDismiss(DismissType dismissType) {
    }

    public void onEnd(EndStatus endStatus) {
    }
}
