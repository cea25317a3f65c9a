/*
 * Shows up to four similar novels as cells with a cover, name and author, and reports taps through
 * an optional listener with the tapped novel and its position. The list is kept as given and must
 * not be null, because getItemCount reads its size directly.
 */
package com.hk.zalratec.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.common.ViewUtils;

import com.hk.draberex.bean.NovelInfo;
import com.hk.zalratec.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class NovelSameAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<NovelInfo> novels;
    /**
     * Optional and set after construction. When it is null, taps are only reported to analytics.
     */
    private OnSameNovelClickListener listener;

    public interface OnSameNovelClickListener {
        void onClick(NovelInfo novelInfo, int position);
    }

    public void setOnItemClickListener(OnSameNovelClickListener listener) {
        this.listener = listener;
    }

    /**
     * Only the list is stored; the activity argument is not kept.
     */
    public NovelSameAdapter(Activity context, List<NovelInfo> novels) {
        this.novels = novels;
    }

    @Override
    public int getItemCount() {
        // Caps the grid at four cells: a list of six shows its first four, and a list of three
        // shows all three.
        if (novels.size() > 4) {
            return 4;
        }
        return novels.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SameNovelHolder viewHolder = (SameNovelHolder) holder;
        viewHolder.bind(novels.get(position), position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.module_recycle_item_hot, parent, false);
        return new SameNovelHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so holders are never shared between cells.
        return position;
    }

    class SameNovelHolder extends RecyclerView.ViewHolder {
        private LinearLayout itemLayout;
        private ImageView thumbnailView;
        private TextView nameView;
        private TextView authorView;

        public SameNovelHolder(View itemView) {
            super(itemView);
            itemLayout = itemView.findViewById(R.id.book_item_layout);
            thumbnailView = itemView.findViewById(R.id.book_thumbnail);
            nameView = itemView.findViewById(R.id.book_name);
            authorView = itemView.findViewById(R.id.book_author);
        }

        @SensorsDataInstrumented
        private void onItemClick(NovelInfo novelInfo, int p, View view) {
            if (listener != null) {
                listener.onClick(novelInfo, p);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }

        public void bind(NovelInfo novelInfo, int position) {
            nameView.setText(novelInfo.getName());
            authorView.setText(novelInfo.getAuthor());
            ViewUtils.loadImageWithPlaceholder(thumbnailView, novelInfo.getImage_url());
            // The lambda captures this bind's novel and position, so the callback reports the row
            // as it was bound.
            itemLayout.setOnClickListener(v -> onItemClick(novelInfo, position, v));
        }
    }
}
