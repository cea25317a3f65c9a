// Stand-in for the growth (luckycat) SDK's host interface (not served): the host's red dot.
package com.bytedance.ug.sdk.luckycat.api.depend;

import org.json.JSONObject;

public interface ILuckyCatRedDotConfig {
    void updateRedDot(String content, JSONObject param);
}
