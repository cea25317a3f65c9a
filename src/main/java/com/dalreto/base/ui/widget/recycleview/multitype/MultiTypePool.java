/*
 * Keeps three parallel lists so that one index names a class, its binder and its delegate
 * together. register appends to all three, lookups by index read a single list, and indexOfClass
 * maps an item class to the index used by the other getters.
 */
package com.dalreto.base.ui.widget.recycleview.multitype;

import static com.dalreto.base.ui.widget.recycleview.multitype.Preconditions.requireNonNull;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * A pool which stores {@link Class}es, {@link ItemViewBinder}s and {@link ItemViewDelegate}s internally.
 *
 * It can be replaced with your own implementation.
 */
public class MultiTypePool implements TypePool {
    /**
     * The three lists must stay the same length; every add and remove touches all three at the
     * same index.
     */
    @NonNull
    private final List<Class<?>> classes;
    @NonNull
    private final List<ItemViewBinder<?, ?>> binders;
    @NonNull
    private final List<ItemViewDelegate<?>> delegates;

    public MultiTypePool() {
        classes = new ArrayList<>();
        binders = new ArrayList<>();
        delegates = new ArrayList<>();
    }

    @Override
    public boolean unregisterClass(@NonNull Class<?> clazz) {
        requireNonNull(clazz);
        boolean unregistered = false;
        int index;
        // Loops because register allows the same class more than once; each match is removed from
        // all three lists until none is left.
        while ((index = classes.indexOf(clazz)) != -1) {
            classes.remove(index);
            binders.remove(index);
            delegates.remove(index);
            unregistered = true;
        }
        return unregistered;
    }

    @Override
    @NonNull
    public ItemViewDelegate<?> getItemViewDelegate(int index) {
        return delegates.get(index);
    }

    @Override
    @NonNull
    public ItemViewBinder<?, ?> getItemViewBinder(int index) {
        return binders.get(index);
    }

    @Override
    public <T> void register(@NonNull Class<? extends T> clazz, @NonNull ItemViewBinder<T, ?> binder, @NonNull ItemViewDelegate<T> delegate) {
        requireNonNull(clazz);
        requireNonNull(binder);
        requireNonNull(delegate);
        classes.add(clazz);
        binders.add(binder);
        delegates.add(delegate);
    }

    @Override
    public int indexOfClass(@NonNull Class<?> clazz) {
        requireNonNull(clazz);
        // An exact match wins; otherwise the first registered supertype is used. With Object at 0
        // and String at 1, String gives 1 and Integer gives 0.
        int index = classes.indexOf(clazz);
        if (index != -1) {
            return index;
        }
        for (int i = 0; i < classes.size(); i++) {
            if (classes.get(i).isAssignableFrom(clazz)) {
                return i;
            }
        }
        return -1;
    }
}
