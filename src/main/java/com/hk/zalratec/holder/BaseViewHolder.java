/*
 * Pairs a RecyclerView item view with its delegate and calls initView at construction, so the
 * delegate's view must already exist.
 */
package com.hk.zalratec.holder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    public ItemDelegate<T> delegate;

    public BaseViewHolder(@NonNull View itemView, ItemDelegate<T> delegate) {
        super(itemView);
        this.delegate = delegate;
        this.delegate.initView();
    }
}
