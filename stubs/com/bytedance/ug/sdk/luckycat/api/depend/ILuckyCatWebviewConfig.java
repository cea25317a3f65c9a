// Stand-in for the growth (luckycat) SDK's host interface (not served): the host's web view choices.
package com.bytedance.ug.sdk.luckycat.api.depend;

public interface ILuckyCatWebviewConfig {
    boolean enableTTwebview();

    boolean isNeedPrecreate();
}
