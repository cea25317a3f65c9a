package com.bytedance.ug.sdk.luckycat.api.new_pendant;

import com.bytedance.ug.sdk.luckycat.api.view.IEventListener;

/** The meal-subsidy pendant; the listener hears "end" when it is dismissed. */
public interface IMealPendantView extends IPendantView {
    void registerEventListener(IEventListener listener);
}
