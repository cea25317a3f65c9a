/*
 * Declares the first step of the binder-then-delegate chain; withBinders returns the Linker that
 * completes registration.
 */
package com.dalreto.base.ui.widget.recycleview.multitype;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

public interface LinkerSetter<T> {
    /**
     * @param binders the {@link ItemViewBinder}s.
     */
    @NonNull
    @CheckResult
    Linker<T> withBinders(@NonNull ItemViewBinder<T, ?>... binders);
}
