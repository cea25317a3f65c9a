// Stand-in for the growth (luckycat) SDK's pendant API (not served): the float coin pendant as the host drives it.
package com.bytedance.ug.sdk.luckycat.api.pendant;

public interface IFloatPendantView {
    String getPage();

    void setProgress(float progress);

    void setAdProgress(float progress);

    void setAdBottomText(String text);

    void setFloatListener(FloatViewClickListener listener);

    void setWindowFocusChangedListener(IFloatViewWindowFocusListener listener);
}
