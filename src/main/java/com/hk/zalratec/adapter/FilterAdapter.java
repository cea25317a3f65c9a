/*
 * Shows category filters whose selected flag, stored on each CategoryFilter, decides the text
 * colour. A tap only notifies the listener. The highlight changes when the host calls
 * selectFilter, which rewrites every flag and rebinds the list.
 */
package com.hk.zalratec.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hk.draberex.bean.CategoryFilter;
import com.hk.zalratec.R;

import java.util.List;

public class FilterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Activity activity;
    private List<CategoryFilter> filters;

    // 点击回调
    private OnFilterClickListener listener;

    public FilterAdapter(Activity activity, List<CategoryFilter> filters,
                         OnFilterClickListener listener) {
        this.activity = activity;
        this.filters = filters;
        this.listener = listener;
    }

    /**
     * Marks only the item at position as selected and clears all others; a position outside the
     * list clears every flag. A null or empty list is left alone.
     */
    public void selectFilter(int position) {
        if (null == filters || filters.isEmpty()) {
            return;
        }
        for (int i = 0; i < filters.size(); i++) {
            CategoryFilter filter = filters.get(i);
            if (i == position) {
                filter.setSelected(true);
            } else {
                filter.setSelected(false);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so holders are never shared between positions.
        return position;
    }

    @Override
    public int getItemCount() {
        // Null and empty both mean no rows.
        if (null == filters || filters.isEmpty()) {
            return 0;
        }
        return filters.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FilterViewHolder itemHolder = (FilterViewHolder) holder;
        itemHolder.bind(filters.get(position), position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.find_item_novel_filter, parent, false);
        FilterViewHolder holder = new FilterViewHolder(view);
        return holder;
    }

    class FilterViewHolder extends RecyclerView.ViewHolder {
        private View rootView;

        TextView textView;

        public FilterViewHolder(View itemView) {
            super(itemView);
            this.rootView = itemView;

            textView = itemView.findViewById(R.id.tv_filter);
        }

        public void bind(CategoryFilter filter, int position) {
            // The selected filter is drawn blue and the others grey. The colour is set on every
            // bind, so recycled views never keep a stale highlight.
            textView.setTextColor(Color.parseColor(filter.isSelected() ? "#007AFF" : "#666666"));
            textView.setText(filter.getFilter());
            // The tap itself does not change the selection; only selectFilter does.
            rootView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onFilterClick(filter, position);
                }
            });
        }
    }

    /**
     * Host callback for a filter tap, with the filter and its adapter position.
     */
    public interface OnFilterClickListener {
        void onFilterClick(CategoryFilter filter, int position);
    }
}
