package com.dalreto.base.ui.widget.recycleview.multitype;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

/**
 * Picks, for an item of a class registered with several binders, which of those binders shows it.
 */
public interface ItemViewDelegate<T> {

    /**
     * @return the index, in the order the binders were passed to withBinders, of the binder for t
     */
    @IntRange(from = 0)
    int index(int position, @NonNull T t);
}
