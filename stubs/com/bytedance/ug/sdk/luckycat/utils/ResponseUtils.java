// Stand-in for the growth (luckycat) SDK's response helpers (not served): reads the growth server's
// {code, message, data} answers.
package com.bytedance.ug.sdk.luckycat.utils;

import org.json.JSONObject;

public class ResponseUtils {
    /** The "code" field; -1 when the answer has none. */
    public static int getIntErrorCode(JSONObject json) {
        return json == null ? -1 : json.optInt("code", -1);
    }

    public static String getMessage(JSONObject json) {
        return json == null ? "" : json.optString("message", "");
    }

    /** The ad slot id ("rit") of a task's ad settings, or null. */
    public static Integer getRit(JSONObject json) {
        if (json == null || !json.has("rit")) {
            return null;
        }
        return json.optInt("rit");
    }
}
