package com.bytedance.ug.sdk.luckycat.api.callback;

import org.json.JSONObject;

/**
 * The host's listener for the calls a page makes through alvenixCommonCall: the call's type and data.
 */
public interface ICommonListenerCallback {
    void onCommonCall(String type, JSONObject data);
}
