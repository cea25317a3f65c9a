// Stand-in for the growth (luckycat) SDK's local push API (not served): how a local push run ended.
package com.bytedance.ug.sdk.luckycat.api.push;

public enum EndStatus {
    PUSH_EMPTY, PUSH_API_ERROR, PUSH_DUPLICATED, PUSH_NO_TOP_ACTIVITY, PUSH_ALREADY_IN_ALVENIX, PUSH_INTERCEPTED,
    PUSH_DISMISS_NORMAL, PUSH_DISMISS_CLICK, PUSH_DISMISS_USER_CANCEL
}
