package com.dalreto.base.ui.widget.recycleview.multitype;

import androidx.annotation.NonNull;

/**
 * Second step of registering several binders for one class. Calling into performs the
 * registration.
 */
public interface Linker<T> {
    /**
     * @param selector the {@link ItemViewDelegate} to register together with the binders.
     */
    void into(@NonNull ItemViewDelegate<T> selector);
}
