/*
 * Lists books in rows that show cover, name, author, description and status text. setNovels copies
 * the given list into the adapter's own list and redraws everything. onBindViewHolder hands each
 * row's book and index to the holder, which fills the views and wires the tap to the listener.
 */
package com.hk.zalratec.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hk.draberex.bean.NovelInfo;
import com.hk.zalratec.R;

import java.util.ArrayList;
import java.util.List;

import app.common.ViewUtils;

/**
 * Book rows of one library column (the column under parent parentId), in the category-novel row
 * layout. A tap is reported with the book and its position.
 */
public class LibraryNovelsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final int parentId;
    private final OnNovelClickListener listener;
    /**
     * Owned by the adapter and changed only by setNovels, so edits to the caller's list after the
     * call do not reach the rows.
     */
    private final List<NovelInfo> novels = new ArrayList<>();

    public LibraryNovelsAdapter(int parentId, OnNovelClickListener listener) {
        this.parentId = parentId;
        this.listener = listener;
    }

    /**
     * Null for a position outside the list.
     */
    public NovelInfo getNovel(int position) {
        // With 3 books, -1 and 3 both return null and 2 returns the last book.
        return position >= 0 && position < novels.size() ? novels.get(position) : null;
    }

    /**
     * Replaces the rows; null empties the list.
     */
    public void setNovels(List<NovelInfo> data) {
        novels.clear();
        if (data != null) {
            novels.addAll(data);
        }
        // Refreshes the whole list, since the old and new lists are not compared.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return novels.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category_novel, parent, false);
        return new NovelViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((NovelViewHolder) holder).bind(novels.get(position), position);
    }

    /**
     * Inner rather than static so bind can reach the adapter's listener.
     */
    class NovelViewHolder extends RecyclerView.ViewHolder {
        private final ImageView ivNovelImg;
        private final TextView tvName;
        private final TextView tvAuthor;
        private final TextView tvDesc;
        private final TextView tvStatus;

        /**
         * Views are looked up once per holder and reused on every bind; each id must exist in
         * item_category_novel, or the field is null.
         */
        NovelViewHolder(View itemView) {
            super(itemView);
            ivNovelImg = itemView.findViewById(R.id.iv_novel_img);
            tvName = itemView.findViewById(R.id.tv_name);
            tvAuthor = itemView.findViewById(R.id.tv_author);
            tvDesc = itemView.findViewById(R.id.tv_desc);
            tvStatus = itemView.findViewById(R.id.tv_status);
        }

        /**
         * A new click listener is set on each bind and replaces the one from the row's previous
         * book, so a tap reports the book and position given at this bind.
         */
        void bind(NovelInfo novel, int position) {
            ViewUtils.loadImageWithPlaceholder(ivNovelImg, novel.getImage_url());
            tvName.setText(novel.getName());
            tvAuthor.setText(novel.getAuthor());
            tvDesc.setText(novel.getDesc_info());
            tvStatus.setText(novel.isCompleted());
            itemView.setOnClickListener(v -> {
                // With a null listener, taps do nothing.
                if (listener != null) {
                    listener.onNovelClick(novel, position);
                }
            });
        }
    }

    public interface OnNovelClickListener {
        void onNovelClick(NovelInfo novel, int position);
    }
}
