// Stand-in for the growth (luckycat) SDK's rolling-text strategy (not served): only the ratio it rolls by.
package com.bytedance.ug.sdk.luckycat.impl.widget.rollingtextview;

public interface CharStrategy {
    double ratio();
}
