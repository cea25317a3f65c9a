/*
 * Shows a ranked list of search keywords in a RecyclerView, each with a rank number, cover, name,
 * description and tips, and passes taps to a listener. The rank shown is the position plus one,
 * and the first three ranks use a different colour from the rest. The keyword list is held by
 * reference, so its order decides the ranks.
 */
package com.hk.zalratec.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hk.draberex.bean.SearchKeywordInfo;
import com.hk.zalratec.R;

import app.util.ViewHelper;

import java.util.List;

public class SearchKeywordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity activity;
    /**
     * Must not be null, since getItemCount reads its size directly.
     */
    private List<SearchKeywordInfo> keywords;
    private OnTagItemClickListener listener;

    public interface OnTagItemClickListener {
        void onTagItemClick(SearchKeywordInfo info, int position);
    }

    public SearchKeywordAdapter(Activity activity, List<SearchKeywordInfo> keywords, OnTagItemClickListener listener) {
        this.activity = activity;
        this.keywords = keywords;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return keywords.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((KeywordViewHolder) holder).bind(keywords.get(position), position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(parent.getContext())
                .inflate(2131493229, parent, false);
        return new KeywordViewHolder(convertView);
    }

    @Override
    public int getItemViewType(int position) {
        // Each position has its own view type, so a holder is never reused for a different
        // position.
        return position;
    }

    class KeywordViewHolder extends RecyclerView.ViewHolder {
        private View rootView;
        private TextView rankView;
        private TextView nameView;
        private TextView descView;
        private TextView tipsView;
        private ImageView coverView;

        public KeywordViewHolder(@NonNull View itemView) {
            super(itemView);
            this.rootView = itemView;
            rankView = itemView.findViewById(R.id.rank_view);
            nameView = itemView.findViewById(R.id.name_view);
            descView = itemView.findViewById(R.id.desc_view);
            tipsView = itemView.findViewById(R.id.tips_view);
            coverView = itemView.findViewById(R.id.cover_view);
        }

        public void bind(SearchKeywordInfo info, int position) {

            // Positions 0 to 2 (ranks 1 to 3) get one colour resource and all later positions
            // another. A colour is set on every bind, so a recycled view never keeps the wrong
            // one.
            if (position == 0 || position == 1 || position == 2) {
                rankView.setTextColor(activity.getResources().getColor(2131099797));
            } else {
                rankView.setTextColor(activity.getResources().getColor(2131099804));
            }
            // Position 0 shows "1", position 9 shows "10"; concatenating with an empty string
            // turns the int into text.
            rankView.setText("" + (position + 1));
            ViewHelper.loadImageWithErrorPlaceholder(coverView, info.getImg_url());
            nameView.setText(info.getName());
            descView.setText(info.getDesc_info());
            tipsView.setText(info.getTips());
            // The position is captured at bind time, and the listener is checked at tap time, so
            // with none set taps do nothing.
            rootView.setOnClickListener(v -> {
                if (listener != null)
                    listener.onTagItemClick(info, position);
            });
        }
    }
}
