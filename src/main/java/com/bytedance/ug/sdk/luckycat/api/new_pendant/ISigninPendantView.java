package com.bytedance.ug.sdk.luckycat.api.new_pendant;

import com.bytedance.ug.sdk.luckycat.api.view.IEventListener;

/** The sign-in pendant; the listener hears "end" when it is dismissed. */
public interface ISigninPendantView extends IPendantView {
    void registerEventListener(IEventListener listener);
}
