package com.bytedance.ug.sdk.luckycat.api.callback;

import org.json.JSONObject;

/**
 * The end of a WeChat or Alipay auth the growth side asked the host for.
 */
public interface IAuthCallback {
    void onSuccess(JSONObject result);

    void onFailed(int errCode, String errMsg);
}
