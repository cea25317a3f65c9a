/*
 * Shows a list of strings, one per row, and on tap reports to the listener the text, its index and
 * whether it is the first or last row.
 */
package com.hk.zalratec.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hk.zalratec.R;

import java.util.List;

public class TextListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<String> items;
    private OnTextItemClickListener listener;

    public TextListAdapter(List<String> items,OnTextItemClickListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives zero rows.
        if (items == null || items.isEmpty()) {
            return 0;
        }
        return items.size();
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        String item = items.get(position);
        TextViewHolder viewHolder = (TextViewHolder) holder;
        viewHolder.bind(item,position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_text_title, parent, false);
        return new TextViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so holders are never reused across rows.
        return position;
    }

    class TextViewHolder extends RecyclerView.ViewHolder {
        private View itemView;
        private TextView textView;

        public TextViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            textView = (TextView) itemView.findViewById(R.id.text_view);
        }

        public void bind(String novel, int position) {

            textView.setText(novel);

            itemView.setOnClickListener(v -> {
                if (listener != null) {
                    // Both flags are computed at tap time from the position captured at bind and
                    // the adapter's current item count. With 5 items, index 0 gives isStart and
                    // index 4 gives isEnd; a single item is both start and end.
                    boolean isStart = (position == 0);
                    boolean isEnd = (position == getItemCount() - 1);
                    listener.onItemClick(novel, position, isStart, isEnd);
                }
            });
        }
    }

    public interface OnTextItemClickListener {
        void onItemClick(String text, int index, boolean isStart, boolean isEnd);
    }
}
