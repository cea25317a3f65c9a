// Stand-in for the growth (reward) SDK (not served): the host's handlers for links and buttons in the red-packet pages.
package com.bytedance.pangrowth.reward.api;

import android.content.Context;

import com.bytedance.pangrowth.reward.DpSDKClickType;

import java.util.Map;

public abstract class AbsRedPackageFunc {
    public boolean openSchema(Context context, String schema) { return false; }

    public void clickMicroAppButton(Context context, String value) {}

    public void clickDPButton(Context context, DpSDKClickType type, Map<String, String> map) {}
}
