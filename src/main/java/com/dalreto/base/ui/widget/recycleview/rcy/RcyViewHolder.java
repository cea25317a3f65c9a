/*
 * Row holder that inflates its own layout through create and registers itself as the click and
 * long-click listener of the row root. A click or long press is turned into the row's current
 * adapter position and passed to OnPositionClickListener. Child views are cached after their first
 * lookup by id.
 */
package com.dalreto.base.ui.widget.recycleview.rcy;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * Rcy ViewHolder
 *
 */

public class RcyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

    /**
     * Cache of child views keyed by view id, filled lazily by findView.
     */
    private SparseArray<View> views;
    private OnPositionClickListener listener;
    private View rootView;

    /**
     * 构造函数
     */
    public RcyViewHolder(Context context, View itemView, ViewGroup parent, OnPositionClickListener clickListener) {
        super(itemView);
        this.rootView = itemView;
        this.views = new SparseArray<>();
        this.listener = clickListener;
        // Listeners are registered once, when the holder is built, and stay in place while the
        // holder is recycled.
        rootView.setOnClickListener(this);
        rootView.setOnLongClickListener(this);
    }

    /**
     * Inflates without attaching to parent, because RecyclerView attaches the row itself.
     */
    public static RcyViewHolder create(Context context, ViewGroup parent, int layoutId, OnPositionClickListener clickListener) {
        View itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);

        return new RcyViewHolder(context, itemView, parent, clickListener);
    }


    /**
     * A lookup that finds nothing stores null, so later calls search the row again.
     */
    public <T extends View> T findView(int viewId) {

        View view = views.get(viewId);
        if (view == null) {
            view = rootView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (listener != null) {
            int position = getAdapterPosition();
            // -1 means the row has no adapter position at the moment, for example when it is being
            // removed, and then the click is dropped.
            if (position != -1) {
                listener.clickPosition(position);
            }

        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public boolean onLongClick(View v) {
        if (listener != null) {
            int position = getAdapterPosition();
            if (position != -1) {
                listener.longClickPosition(position);
            }

        }
        // Returns false, so the long press is not consumed.
        return false;
    }

    public interface OnPositionClickListener {
        /**
         * item 点击监听
         */
        void clickPosition(int position);

        /**
         * item 长按监听
         */
        void longClickPosition(int position);

    }
}
