package com.bytedance.ug.sdk.luckycat.api.callback;

import org.json.JSONObject;

/**
 * The answer to a host's common request to the growth server: the answer's data, or the server's error
 * code and message.
 */
public interface IRequestCommonCallback {
    void onSuccess(JSONObject data);

    void onFailed(int errCode, String errMsg);
}
