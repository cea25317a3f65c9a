// Stand-in for the growth (luckycat) SDK's host interface (not served): told when the SDK's settings change.
package com.bytedance.ug.sdk.luckycat.api.depend;

public interface ILuckyCatSettingConfig {
    void onSettingUpdate(String scene);
}
