package com.dalreto.base.ui.widget.recycleview.multitype;

import androidx.annotation.NonNull;

/**
 * A pool which stores {@link Class}es, corresponding {@link ItemViewBinder}s and {@link ItemViewDelegate}s.
 */
public interface TypePool {
    /**
     * Unregister {@code clazz} from the pool if it had been registered before.
     *
     * @param clazz the Class whose corresponding handlers will be removed.
     * @return true if removed successfully, false otherwise.
     */
    boolean unregisterClass(@NonNull Class<?> clazz);

    /**
     * Get the {@link ItemViewDelegate} at {@code index}.
     *
     * @param index the index in the pool.
     * @return the ItemViewDelegate.
     */
    @NonNull
    ItemViewDelegate<?> getItemViewDelegate(int index);

    /**
     * Get the {@link ItemViewBinder} at {@code index}.
     *
     * @param index the index in the pool.
     * @return the ItemViewBinder.
     */
    @NonNull
    ItemViewBinder<?, ?> getItemViewBinder(int index);

    /**
     * Register the pair of {@code clazz}, {@code binder} and {@code linker} and hold them internally.
     *
     * @param clazz  the Class.
     * @param binder the ItemViewBinder.
     * @param linker the ItemViewDelegate.
     * @param <T>    the type of items of the Class.
     */
    <T> void register(@NonNull Class<? extends T> clazz, @NonNull ItemViewBinder<T, ?> binder, @NonNull ItemViewDelegate<T> linker);

    /**
     * Get the index of the {@code clazz} which has been registered before.
     *
     * @param clazz the Class.
     * @return index of the {@code clazz} in the pool, or -1 if the {@code class} was not registered before.
     */
    int indexOfClass(@NonNull Class<?> clazz);
}
