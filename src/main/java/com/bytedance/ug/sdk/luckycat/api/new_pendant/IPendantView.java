package com.bytedance.ug.sdk.luckycat.api.new_pendant;

import android.view.View;

/** A pendant the host places on its page: the view to add. */
public interface IPendantView {
    View getView();
}
