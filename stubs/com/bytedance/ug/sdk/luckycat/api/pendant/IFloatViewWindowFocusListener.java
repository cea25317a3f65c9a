// Stand-in for the growth (luckycat) SDK's pendant API (not served): told when the float pendant's window focus changes.
package com.bytedance.ug.sdk.luckycat.api.pendant;

public interface IFloatViewWindowFocusListener {
    void onWindowFocusChanged(boolean hasWindowFocus);
}
