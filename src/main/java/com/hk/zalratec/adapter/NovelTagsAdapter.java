/*
 * Shows a novel's tag strings as clickable rows and reports each click to an OnTagClickListener
 * with the tag text and whether it counts as the category tag. The adapter keeps the NovelInfo and
 * list it was built with and reads both at bind time; the category flag depends on the row
 * position and on the novel's category id together.
 */
package com.hk.zalratec.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hk.draberex.bean.NovelInfo;
import com.hk.zalratec.R;

import java.util.List;

public class NovelTagsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<String> tags;
    private NovelInfo novelInfo;
    private OnTagClickListener listener;

    public NovelTagsAdapter(NovelInfo novelInfo, List<String> tags, OnTagClickListener listener) {
        this.tags = tags;
        this.novelInfo = novelInfo;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null tag list shows as an empty list instead of failing, so onBindViewHolder is only
        // asked for positions below this count.
        if (null == tags) return 0;
        return tags.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        TagViewHolder holder = (TagViewHolder) viewHolder;
        String tag = tags.get(position);
        holder.bind(tag, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.module_recycle_item_tags, parent, false);
        return new TagViewHolder(itemView);
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so RecyclerView only reuses a row's view holder for
        // that same position.
        return position;
    }

    public interface OnTagClickListener {
        void onTagClick(String tag, boolean isCategory);
    }

    class TagViewHolder extends RecyclerView.ViewHolder {
        private TextView tagView;

        public TagViewHolder(View itemView) {
            super(itemView);
            tagView = itemView.findViewById(R.id.tv_tag);
        }

        public void bind(String tag, int position) {
            tagView.setText(tag);
            // The first tag stands for the novel's category when it has one
            boolean isCategory = (novelInfo != null) && (novelInfo.getCategory_id() != 0) && (position == 0);
            itemView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onTagClick(tag, isCategory);
                }
            });
        }
    }
}
