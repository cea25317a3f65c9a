// Stand-in for the growth (luckycat) SDK's pendant API (not served): told when the float pendant is tapped.
package com.bytedance.ug.sdk.luckycat.api.pendant;

public interface FloatViewClickListener {
    void onFloatViewClick(boolean open, String page);
}
