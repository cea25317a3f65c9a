/*
 * Publishes one analytics event per reward verification. The slot id, reward type, valid and
 * play-again flags (sent as 1 or 0) and error code go into a JSON object, which the shared
 * reporter sends under a fixed event name. If a put throws, the event is still sent with the
 * fields already set.
 */
package com.bytedance.pangrowth.reward.core.redpackage.openad;

import org.json.JSONObject;

import app.alvenix.AlveNixEventReporter;

public class AdVerifyReporter {
    private static String EVENT_NAME = "reward_video_ad_verify";
    public static void reportVerify(String rit, int rewardType, boolean isValid, boolean isAgain, int code) {
        JSONObject params = new JSONObject();
        try {
            params.put("rit", rit);
            params.put("is_valid", isValid ? 1 : 0);
            params.put("is_again", isAgain ? 1 : 0);
            params.put("code", code);
            params.put("reward_type", rewardType);
        } catch (Throwable ex) {

        }
        AlveNixEventReporter.INSTANCE.reportEvent(EVENT_NAME, params);
    }

}
