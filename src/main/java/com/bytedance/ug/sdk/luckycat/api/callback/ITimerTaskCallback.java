package com.bytedance.ug.sdk.luckycat.api.callback;

/**
 * What a host hands AlveNixManager.createTimerTask. Nothing in the code calls a member of it.
 */
public interface ITimerTaskCallback {
}
