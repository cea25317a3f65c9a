/*
 * Shows rank categories as a vertical list with one highlighted row and reports clicks to an
 * OnCategoryClickListener. Two indices are kept: selectedIndex decides which row is drawn
 * highlighted and is set by setSelectedPosition, called from outside or after a click, while
 * selectedPosition only records the last clicked row so repeat clicks on it are dropped.
 */
package com.hk.zalratec.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hk.draberex.bean.CategoryInfo;
import com.hk.zalratec.R;
import com.hk.zalratec.module.read.setting.PageStyleKt;

import java.util.List;

public class RankCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<CategoryInfo> categories;
    private OnCategoryClickListener listener;
    /**
     * Both indices start at 0, so row 0 is highlighted at first and a click on row 0 before any
     * other click returns early without calling the listener.
     */
    private int selectedIndex;
    private int selectedPosition;
    private Activity activity;

    public RankCategoryAdapter(Activity activity, List<CategoryInfo> categories, OnCategoryClickListener listener) {
        this.activity = activity;
        this.categories = categories;
        this.listener = listener;
    }

    /**
     * Despite its name this sets selectedIndex, not selectedPosition, and redraws all rows so both
     * the old and the new highlight update.
     */
    public void setSelectedPosition(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return (categories == null) ? 0 : categories.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        CategoryViewHolder holder = (CategoryViewHolder) viewHolder;
        CategoryInfo item = categories.get(position);
        holder.bind(item, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.module_item_rank_category, parent, false);
        return new CategoryViewHolder(itemView);
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public interface OnCategoryClickListener {
        void onCategoryClick(CategoryInfo category, int position);
    }

    class CategoryViewHolder extends RecyclerView.ViewHolder {
        private View rootView;
        private TextView nameView;
        private View dividerView;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            nameView = itemView.findViewById(R.id.tv_rank_category_name);
            dividerView = itemView.findViewById(R.id.view_divder);
        }

        public void bind(CategoryInfo item, int position) {
            nameView.setText(item.getName());
            // The selected row uses color_639FF7 for text and divider on a color_ffffff
            // background; other rows use color_333333 text and give divider and background the
            // same color_f8f8f8, so the divider does not stand out.
            if (selectedIndex == position) {
                dividerView.setBackgroundColor(PageStyleKt.color(activity, R.color.color_639FF7));
                nameView.setTextColor(PageStyleKt.color(activity, R.color.color_639FF7));
                rootView.setBackgroundColor(PageStyleKt.color(activity, R.color.color_ffffff));
            } else {
                dividerView.setBackgroundColor(PageStyleKt.color(activity, R.color.color_f8f8f8));
                nameView.setTextColor(PageStyleKt.color(activity, R.color.color_333333));
                rootView.setBackgroundColor(PageStyleKt.color(activity, R.color.color_f8f8f8));
            }
            rootView.setOnClickListener(v -> {
                // Comparing with selectedPosition rather than selectedIndex means that after an
                // outside setSelectedPosition call, a click on the newly highlighted row still
                // reaches the listener, while a click on the last clicked row is ignored.
                if (selectedPosition == position) return;
                selectedPosition = position;
                if (listener != null) {
                    listener.onCategoryClick(item, position);
                }
                setSelectedPosition(position);
            });
        }
    }
}
