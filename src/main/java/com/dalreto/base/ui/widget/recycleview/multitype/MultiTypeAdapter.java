/*
 * Maps each item to a view type through a TypePool and forwards each RecyclerView callback to the
 * ItemViewBinder found at that type. A view type is a pool index: indexInTypesOf takes the pool
 * index of the item's class and adds the offset its ItemViewDelegate picks. register stores the
 * binder with its delegate in the pool and points the binder back at this adapter. The item list
 * is kept by reference, so changes to it need the usual notify calls.
 */
package com.dalreto.base.ui.widget.recycleview.multitype;

import static com.dalreto.base.ui.widget.recycleview.multitype.Preconditions.requireNonNull;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A RecyclerView adapter that shows items of several classes, each through the
 * {@link ItemViewBinder} registered for its class in a {@link TypePool}.
 */
public class MultiTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    @NonNull
    private List<Object> items;
    @NonNull
    private TypePool typePool;

    public MultiTypeAdapter() {
        this(new ArrayList<>());
    }

    public MultiTypeAdapter(@NonNull List<?> items) {
        this(items, new MultiTypePool());
    }

    @SuppressWarnings("unchecked")
    public MultiTypeAdapter(@NonNull List<?> items, @NonNull TypePool pool) {
        requireNonNull(items);
        requireNonNull(pool);
        // The caller's list is kept as is, so it and getItems are the same object.
        this.items = (List<Object>) items;
        this.typePool = pool;
    }

    /**
     * Registers the binder for items of clazz, replacing an earlier registration of clazz.
     */
    public <T> MultiTypeAdapter register(@NonNull Class<? extends T> clazz, @NonNull ItemViewBinder<T, ?> binder) {
        requireNonNull(clazz);
        requireNonNull(binder);
        typePool.unregisterClass(clazz);
        // DefaultDelegate always answers 0, so the single binder's view type is the class's own
        // pool index.
        register(clazz, binder, new DefaultDelegate<T>());
        return this;
    }

    /**
     * Registers several binders for one class; the returned setter takes the binders, and its
     * into call takes the delegate that picks one of them per item.
     */
    @CheckResult
    public <T> LinkerSetter<T> register(@NonNull Class<? extends T> clazz) {
        requireNonNull(clazz);
        typePool.unregisterClass(clazz);
        return new LinkerBuilder<>(this, clazz);
    }

    <T> void register(@NonNull Class<? extends T> clazz, @NonNull ItemViewBinder<T, ?> binder, @NonNull ItemViewDelegate<T> delegate) {
        typePool.register(clazz, binder, delegate);
        // This back-reference is what ItemViewBinder.getAdapter returns.
        binder.adapter = this;
    }

    @SuppressWarnings("unchecked")
    public void setItems(@NonNull List<?> items) {
        requireNonNull(items);
        // Only the reference is swapped; RecyclerView is not told, so a notify call such as
        // notifyDataSetChanged must follow.
        this.items = (List<Object>) items;
    }

    @NonNull
    public List<Object> getItems() {
        return items;
    }

    public void setTypePool(@NonNull TypePool typePool) {
        requireNonNull(typePool);
        this.typePool = typePool;
    }

    @NonNull
    public TypePool getTypePool() {
        return typePool;
    }

    @Override
    public final int getItemViewType(int position) {
        // The returned type is a pool index, which onCreateViewHolder uses directly to fetch the
        // binder.
        return indexInTypesOf(position, items.get(position));
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int indexViewType) {
        ItemViewBinder<?, ?> binder = typePool.getItemViewBinder(indexViewType);
        return binder.onCreateViewHolder(LayoutInflater.from(parent.getContext()), parent);
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder(holder, position, Collections.emptyList());
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        Object item = items.get(position);
        // The binder comes from the holder's view type, not from the item again, so it is the same
        // binder that created this holder.
        ItemViewBinder binder = typePool.getItemViewBinder(holder.getItemViewType());
        binder.onBindViewHolder(holder, item, payloads);
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    @SuppressWarnings("unchecked")
    public final long getItemId(int position) {
        Object item = items.get(position);
        // The type is worked out again so the id comes from the binder chosen for this item; the
        // base binder returns RecyclerView.NO_ID.
        int itemViewType = getItemViewType(position);
        ItemViewBinder binder = typePool.getItemViewBinder(itemViewType);
        return binder.getItemId(item);
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        ((ItemViewBinder) typePool.getItemViewBinder(holder.getItemViewType())).onViewRecycled(holder);
    }

    @Override
    @SuppressWarnings("unchecked")
    public final boolean onFailedToRecycleView(@NonNull RecyclerView.ViewHolder holder) {
        // The binder decides whether RecyclerView may recycle a holder that still has transient
        // state; the base binder says false.
        return ((ItemViewBinder) typePool.getItemViewBinder(holder.getItemViewType())).onFailedToRecycleView(holder);
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        ((ItemViewBinder) typePool.getItemViewBinder(holder.getItemViewType())).onViewAttachedToWindow(holder);
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        ((ItemViewBinder) typePool.getItemViewBinder(holder.getItemViewType())).onViewDetachedFromWindow(holder);
    }

    /**
     * The pool index of the binder for item: the first entry of its class (or nearest registered
     * supertype) plus the delegate's choice among that class's binders.
     */
    @SuppressWarnings("unchecked")
    int indexInTypesOf(int position, @NonNull Object item) {
        int index = typePool.indexOfClass(item.getClass());
        if (index != -1) {
            ItemViewDelegate<Object> delegate = (ItemViewDelegate<Object>) typePool.getItemViewDelegate(index);
            // Example: if the class's entry is at index 4 and the delegate returns 2, the view
            // type is 6.
            return index + delegate.index(position, item);
        }
        // An item with no entry for its class fails here with IllegalStateException as soon as
        // RecyclerView asks for its view type.
        throw new IllegalStateException("Have you registered the " + item.getClass().getName()
                + " type and its binder to the items?");
    }

    /**
     * The delegate of a class with a single binder.
     */
    private static final class DefaultDelegate<T> implements ItemViewDelegate<T> {
        @Override
        public int index(int position, @NonNull T t) {
            return 0;
        }
    }
}
