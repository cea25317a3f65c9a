package com.bytedance.ug.sdk.luckycat.api.callback;

import org.json.JSONObject;

/**
 * The answer to a notice query: the notices' data, or an error.
 */
public interface IGetNoticeInfoCallback {
    void onSuccess(JSONObject data);

    void onFailed(int errCode, String errMsg);
}
