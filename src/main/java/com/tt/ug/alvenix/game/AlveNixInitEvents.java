/*
 * Builds init-stage monitoring events and hands each to AlveNixEventSender.send. Each report
 * method makes a new JSON object and fills it with shared device, app and SDK fields through
 * addCommonParams. It then passes the event name, the caller's code and that object to the sender,
 * with the three middle arguments null. The shared fields are read from the AlveNixConfigManager
 * singleton at call time, so a device id shows up only once the manager returns a non-empty one.
 */
package com.tt.ug.alvenix.game;

import com.tt.ug.le.game.AlveNixConfigManager;
import android.os.Build;
import android.text.TextUtils;

import com.bytedance.ug.sdk.luckycat.utils.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the init-stage events. Each one carries a code together with the common SDK fields, and
 * AlveNixEventSender sends it.
 */
public class AlveNixInitEvents {
    /**
     * 上报初始化事件
     *
     * @param code 错误码
     */
    public static void reportInitEvent(int code) {
        JSONObject jsonObject = new JSONObject();
        addCommonParams(jsonObject);
        AlveNixEventSender.send("ug_sdk_alvenix_init", code, null, null, null, jsonObject);
    }

    /**
     * 上报大红包展示错误码
     *
     * @param code 错误码
     */
    public static void reportBigRedPacketShowEvent(int code) {
        JSONObject jsonObject = new JSONObject();
        addCommonParams(jsonObject);
        AlveNixEventSender.send("ug_sdk_alvenix_big_red_packet_show", code, null, null, null, jsonObject);
    }

    /**
     * 上报大红包点击错误码
     *
     * @param code 错误码
     */
    public static void reportBigRedPacketClickEvent(int code) {
        JSONObject jsonObject = new JSONObject();
        addCommonParams(jsonObject);
        AlveNixEventSender.send("ug_sdk_alvenix_big_red_packet_click", code, null, null, null, jsonObject);
    }

    /**
     * 上报激励视频的错误码
     *
     * @param code 错误码
     */
    public static void reportExcitingVideoAdEvent(int code) {
        JSONObject jsonObject = new JSONObject();
        addCommonParams(jsonObject);
        AlveNixEventSender.send("ug_sdk_alvenix_exciting_video_ad", code, null, null, null, jsonObject);

    }

    /**
     * Writes into the caller's object. ug_did is added only when the device id is non-empty.
     * ug_aid is the app id as decimal text, so 1128 becomes "1128". Then come the fixed tag,
     * version code, version name, platform and the running Android API level as text. A
     * JSONException is logged and ends the sequence, so every field after the failing put is
     * missing.
     */
    public static void addCommonParams(JSONObject object) {
        if (object == null) object = new JSONObject();
        try {
            String mDeviceId = AlveNixConfigManager.getInstance().getDeviceId();
            if (!TextUtils.isEmpty(mDeviceId)) {
                object.put("ug_did", mDeviceId);
            }
            int mAppId = AlveNixConfigManager.getInstance().getAppId();
            if (!TextUtils.isEmpty(String.valueOf(mAppId))) {
                object.put("ug_aid", String.valueOf(mAppId));
            }
            object.put("tag", "ug_sdk_alvenix");
            object.put("ug_v_code", "300020");
            object.put("ug_v_name", "3.0.0");
            object.put("ug_os_api", String.valueOf(Build.VERSION.SDK_INT));
            object.put("ug_platform", "android");
        } catch (JSONException e) {
            Logger.e(e.toString());
        }
    }

}
