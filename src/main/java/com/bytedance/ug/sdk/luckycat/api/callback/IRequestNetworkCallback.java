package com.bytedance.ug.sdk.luckycat.api.callback;

import org.json.JSONObject;

/**
 * The answer to a request the host sends to the growth server through the SDK: the answer's data, or
 * the server's error code and message.
 */
public interface IRequestNetworkCallback {
    void onSuccess(JSONObject data);

    void onFailed(int errCode, String errMsg);
}
