// Stand-in for the growth (luckycat) SDK's view API (not served): told when a page the SDK opened is shown.
package com.bytedance.ug.sdk.luckycat.api.view;

public interface IViewExposedListener {
    void onExpose(IExposeView view);
}
