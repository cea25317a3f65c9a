/*
 * Displays saved search-history entries as clickable keyword rows and hands the clicked
 * DbSearchHistory and its row position to an OnKeywordClickListener. The list given to the
 * constructor is shown as it is; the adapter offers no way to replace it.
 */
package com.hk.zalratec.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hk.zalratec.R;
import com.hk.zalratec.sqlite.entry.DbSearchHistory;

import java.util.List;

public class SearchHistoryKeywordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<DbSearchHistory> histories;
    private OnKeywordClickListener listener;

    public SearchHistoryKeywordAdapter(List<DbSearchHistory> histories, OnKeywordClickListener listener) {
        this.histories = histories;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // The constructor's list must be non-null, since its size is read directly.
        return histories.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        KeywordViewHolder holder = (KeywordViewHolder) viewHolder;
        DbSearchHistory item = histories.get(position);
        holder.bind(item, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.module_item_search_history_keyword, parent, false);
        return new KeywordViewHolder(itemView);
    }

    @Override
    public int getItemViewType(int position) {
        // Every position is its own view type, so no holder is reused across positions.
        return position;
    }

    public interface OnKeywordClickListener {
        void onKeywordClick(DbSearchHistory dbSearchHistory, int position);
    }

    class KeywordViewHolder extends RecyclerView.ViewHolder {
        private View rootView;
        private TextView keywordView;

        public KeywordViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            keywordView = itemView.findViewById(R.id.tv_keyword);
        }

        public void bind(DbSearchHistory item, int position) {
            // 关键词的展示
            keywordView.setText(item.getName());
            // The click passes the position captured at bind time; with a null listener a click
            // does nothing.
            rootView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onKeywordClick(item, position);
                }
            });
        }
    }
}
