package com.bytedance.ug.sdk.luckycat.api.new_pendant;

/** Answers a pendant request: the pendant, or an error code and message. */
public interface IPendantViewCreatedCallback<T> {
    void onSuccess(T view);

    void onFailed(int code, String msg);
}
