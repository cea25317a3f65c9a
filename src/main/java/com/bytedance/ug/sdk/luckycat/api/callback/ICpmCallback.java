package com.bytedance.ug.sdk.luckycat.api.callback;

import org.json.JSONObject;

/**
 * The host's listener for the cpm of the ads the SDK shows: the cpm code with its extra data, or an
 * error.
 */
public interface ICpmCallback {
    void onCpmGet(int cpmCode, JSONObject extra);

    void onError(int errCode, String errMsg);
}
