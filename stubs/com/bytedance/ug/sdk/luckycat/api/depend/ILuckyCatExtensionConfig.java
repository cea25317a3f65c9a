// Stand-in for the growth (luckycat) SDK's host interface (not served): the host's time sync and activation.
package com.bytedance.ug.sdk.luckycat.api.depend;

public interface ILuckyCatExtensionConfig {
    void syncTime(String scene);

    void activate(String entrance, int cmd);
}
