package com.bytedance.ug.sdk.luckycat.api.model;

/**
 * What a page asks the host to share.
 */
public class ShareInfo {

    /** A page's share data; no caller reads its fields (the app's ShareConfig answers every share false). */
    public static ShareInfo extract(org.json.JSONObject json) {
        return new ShareInfo();
    }
}
