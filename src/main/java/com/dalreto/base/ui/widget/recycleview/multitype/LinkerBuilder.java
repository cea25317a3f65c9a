/*
 * Collects one or more item binders for a single item class and then registers each of them with
 * the adapter under one shared delegate. Callers must call withBinders before into, because into
 * walks the stored binder array.
 */
package com.dalreto.base.ui.widget.recycleview.multitype;

import static com.dalreto.base.ui.widget.recycleview.multitype.Preconditions.requireNonNull;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

class LinkerBuilder<T> implements LinkerSetter<T>, Linker<T> {

    @NonNull
    private final MultiTypeAdapter adapter;
    @NonNull
    private final Class<? extends T> itemClass;
    private ItemViewBinder<T, ?>[] binders;

    LinkerBuilder(@NonNull MultiTypeAdapter adapter, @NonNull Class<? extends T> clazz) {
        this.itemClass = clazz;
        this.adapter = adapter;
    }

    /**
     * Registers the same class and delegate once per binder, so N binders produce N adapter
     * registrations in array order.
     */
    private void registerAll(@NonNull ItemViewDelegate<T> linker) {
        for (ItemViewBinder<T, ?> binder : binders) {
            adapter.register(itemClass, binder, linker);
        }
    }

    @SafeVarargs
    @Override
    @NonNull
    @CheckResult
    public final Linker<T> withBinders(@NonNull ItemViewBinder<T, ?>... binders) {
        requireNonNull(binders);
        this.binders = binders;
        return this;
    }

    @Override
    public void into(@NonNull ItemViewDelegate<T> linker) {
        requireNonNull(linker);
        registerAll(linker);
    }
}
