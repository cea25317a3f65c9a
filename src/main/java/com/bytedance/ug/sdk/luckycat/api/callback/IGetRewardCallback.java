package com.bytedance.ug.sdk.luckycat.api.callback;

import org.json.JSONObject;

/**
 * The answer to a task's get-reward request: the credited reward's data, or the server's error code
 * and message.
 */
public interface IGetRewardCallback {
    void onSuccess(JSONObject data);

    void onFailed(int errCode, String errMsg);
}
