/*
 * Drives a RecyclerView of category tabs in which one position is highlighted. The highlighted
 * position lives in selectedPosition, and bind compares each row against it to pick blue or grey
 * colours. A tap reports the category to the listener, then moves the highlight and rebinds every
 * row. lastClickedPosition suppresses repeat taps on the same tab.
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
import com.hk.zalratec.module.read.setting.PageStyle;

import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Activity activity;
    private List<CategoryInfo> categories;

    // 点击回调
    private OnCategoryClickListener listener;
    // 选中的position
    private int selectedPosition = 0;
    // 上次点击的position
    private int lastClickedPosition = 0;

    public CategoryAdapter(Activity activity, List<CategoryInfo> categories,
                           OnCategoryClickListener listener) {
        this.activity = activity;
        this.categories = categories;
        this.listener = listener;
    }

    /**
     * Moves the highlight and rebinds all rows. It leaves lastClickedPosition alone, so a later
     * tap on a position set this way still reaches the listener.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder is only reused for the same position.
        return position;
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        if (null == categories) {
            return 0;
        }
        return categories.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CategoryViewHolder itemHolder = (CategoryViewHolder) holder;
        itemHolder.bind(categories.get(position), position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.find_item_category_top, parent, false);
        CategoryViewHolder holder = new CategoryViewHolder(view);
        return holder;
    }

    class CategoryViewHolder extends RecyclerView.ViewHolder {
        private View rootView;

        private TextView nameView;
        private View indicatorView;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            this.rootView = itemView;

            nameView = itemView.findViewById(R.id.tv_category);
            indicatorView = itemView.findViewById(R.id.view_indicator);
        }

        public void bind(CategoryInfo category, int position) {
            nameView.setText(category.getName());
            if (selectedPosition == position) {
                // The selected tab gets a blue indicator and blue text on a darker background.
                // Other tabs paint the indicator in the background colour, so it disappears.
                indicatorView.setBackgroundColor(PageStyle.color(activity, R.color.common_blue));
                nameView.setTextColor(PageStyle.color(activity, R.color.common_blue));
                rootView.setBackgroundColor(PageStyle.color(activity, R.color.black_10_333));
            } else {
                indicatorView.setBackgroundColor(PageStyle.color(activity, R.color.black_2));
                nameView.setTextColor(PageStyle.color(activity, R.color.black_4a));
                rootView.setBackgroundColor(PageStyle.color(activity, R.color.black_2));
            }

            rootView.setOnClickListener(v -> {
                // Repeat taps on the last-tapped position return early. Because the field starts
                // at 0, a first tap on tab 0 also returns here.
                if (lastClickedPosition == position) {
                    return;
                }
                lastClickedPosition = position;
                if (listener != null) {
                    listener.onItemClick(category, position);
                }
                // This rebinds every row, which installs fresh click listeners with their current
                // positions.
                setSelectedPosition(position);
            });
        }
    }

    /**
     * The host implements this to react to a tab change; it receives the category and its
     * position.
     */
    public interface OnCategoryClickListener {
        void onItemClick(CategoryInfo category, int position);
    }
}
