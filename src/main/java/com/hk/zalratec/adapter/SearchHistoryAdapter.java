/*
 * Displays stored search history entries as tappable name tags in a RecyclerView. Each tap goes to
 * the listener given to the constructor, with the history entry and its position. The list is held
 * by reference and not copied, so the caller's changes show after a data-set notification.
 */
package com.hk.zalratec.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hk.zalratec.R;
import com.hk.zalratec.sqlite.entry.DbSearchHistory;

import java.util.List;

public class SearchHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity activity;
    private List<DbSearchHistory> histories;
    private OnHistoryTagItemClickListener listener;

    /**
     * Receives the tapped entry and the position the tag was bound at.
     */
    public interface OnHistoryTagItemClickListener {
        void onHistoryTagItemClick(DbSearchHistory history, int position);
    }

    public SearchHistoryAdapter(Activity activity, List<DbSearchHistory> histories, OnHistoryTagItemClickListener listener) {
        this.activity = activity;
        this.histories = histories;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // The list must not be null, since its size is read directly.
        return histories.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((HistoryViewHolder) holder).bind(histories.get(position), position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(parent.getContext())
                .inflate(2131493228, parent, false);
        return new HistoryViewHolder(convertView);
    }

    @Override
    public int getItemViewType(int position) {
        // Each position has its own view type, so a holder is never reused for a different
        // position.
        return position;
    }

    class HistoryViewHolder extends RecyclerView.ViewHolder {

        private View rootView;
        private TextView nameView;

        public HistoryViewHolder(@NonNull View itemView) {
            super(itemView);
            this.rootView = itemView;
            nameView = itemView.findViewById(R.id.name_view);
        }

        public void bind(DbSearchHistory history, int position) {
            nameView.setText(history.getName());
            // The listener is checked at tap time; with none set, taps do nothing.
            rootView.setOnClickListener(v -> {
                if (listener != null)
                    listener.onHistoryTagItemClick(history, position);
            });
        }
    }
}
