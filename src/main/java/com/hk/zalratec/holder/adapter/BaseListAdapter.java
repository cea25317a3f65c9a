package com.hk.zalratec.holder.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hk.zalratec.holder.BaseViewHolder;
import com.hk.zalratec.holder.ItemDelegate;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a plain list. Each row gets its own ItemDelegate from
 * createViewHolder, which inflates and binds it; a tap runs the delegate's onClick and then the
 * item click listener.
 */
public abstract class BaseListAdapter<T> extends RecyclerView.Adapter<BaseViewHolder<T>> {

    protected final List<T> mList = new ArrayList<>();

    private OnItemClickListener mClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * A new delegate for each row, since a delegate keeps the view it inflated.
     */
    protected abstract ItemDelegate<T> createViewHolder(int viewType);

    @NonNull
    @Override
    public BaseViewHolder<T> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemDelegate<T> delegate = createViewHolder(viewType);
        View itemView = delegate.createItemView(parent);
        return new BaseViewHolder<>(itemView, delegate);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder<T> holder, int position) {
        holder.delegate.onBind(getItem(position), position);
        holder.itemView.setOnClickListener(v -> {
            int pos = holder.getAdapterPosition();
            if (pos == RecyclerView.NO_POSITION) {
                return;
            }
            holder.delegate.onClick();
            if (mClickListener != null) {
                mClickListener.onItemClick(v, pos);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mClickListener = listener;
    }

    public T getItem(int position) {
        return mList.get(position);
    }

    public List<T> getItems() {
        return mList;
    }

    public void addItem(T item) {
        mList.add(item);
        notifyDataSetChanged();
    }

    public void addItem(int position, T item) {
        mList.add(position, item);
        notifyDataSetChanged();
    }

    public void addItems(List<T> items) {
        mList.addAll(items);
        notifyDataSetChanged();
    }

    public void removeItem(T item) {
        mList.remove(item);
        notifyDataSetChanged();
    }

    public void removeItems(List<T> items) {
        mList.removeAll(items);
        notifyDataSetChanged();
    }

    /**
     * Replaces the whole list.
     */
    public void refreshItems(List<T> items) {
        mList.clear();
        mList.addAll(items);
        notifyDataSetChanged();
    }
}
