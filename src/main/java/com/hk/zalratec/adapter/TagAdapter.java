/*
 * Shows a novel's tags as tappable chips and reports each tap with the tag text and whether it
 * counts as the novel's category. Only the first tag counts as a category, and only when the novel
 * has a non-zero category id.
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

public class TagAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<String> tags;
    private NovelInfo novel;
    private OnTagClickListener listener;

    public interface OnTagClickListener {
        void onTagClick(String tag, boolean isComplexTag);
    }


    public TagAdapter(NovelInfo novel, List<String> list, OnTagClickListener listener) {
        this.tags = list;
        this.novel = novel;
        this.listener=listener;
    }

    @Override
    public int getItemCount() {
        // A null tag list gives zero chips.
        if (tags == null) return 0;
        return tags.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TagHolder tagHolder = (TagHolder) holder;
        String tag = tags.get(position);
        tagHolder.bind(tag, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.novel_tag_item_2, parent, false);
        return new TagHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so a chip holder is only reused at its own
        // position.
        return position;
    }


    class TagHolder extends RecyclerView.ViewHolder {

        private TextView tagText;

        public TagHolder(View itemView) {
            super(itemView);
            tagText = itemView.findViewById(R.id.tag_text);
        }

        public void bind(String tag, int position) {
            tagText.setText(tag);

            // 有分类id时，第一个标签视为分类
            boolean idComplexTag = novel != null && novel.getCategory_id() != 0;
            // With category id 12, tag 0 reports true and every later tag reports false; with id 0
            // or no novel, every tag reports false.
            boolean isComplexTag = idComplexTag && (position == 0);

            itemView.setOnClickListener(v -> {
                // Without a listener, the tap does nothing.
                if (listener != null) {
                    listener.onTagClick(tag, isComplexTag);
                }
            });
        }

    }
}
