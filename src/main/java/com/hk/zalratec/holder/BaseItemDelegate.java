/*
 * Base for list item delegates: createItemView inflates the getItemLayoutId layout without
 * attaching it to the parent, and keeps the view and context for subclasses.
 */
package com.hk.zalratec.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseItemDelegate<T> implements ItemDelegate<T> {

    private Context context;
    private View view;

    /**
     * 创建Item View
     */
    @Override
    public View createItemView(ViewGroup parent) {
        view = LayoutInflater.from(parent.getContext()).inflate(getItemLayoutId(), parent, false);
        context = parent.getContext();
        return view;
    }

    /**
     * 获取Item布局id
     */
    protected abstract int getItemLayoutId();

    /**
     * Valid only after createItemView has stored the view; before that there is nothing to search.
     */
    protected <V extends View> V findById(int itemId) {
        return view.findViewById(itemId);
    }

    protected Context getContext() {
        return context;
    }

    protected View getItemView() {
        return view;
    }

    @Override
    public void onClick() {

    }

}
