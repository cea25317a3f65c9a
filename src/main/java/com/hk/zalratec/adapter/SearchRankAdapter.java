/*
 * Shows up to five hot search keywords as numbered rank rows, each with a cover image, name,
 * description and tips text. onCreateViewHolder inflates the row layout, and onBindViewHolder
 * picks the keyword at the row's position and hands it to the holder's bind, which fills the views
 * and sets a click handler. A click goes to the OnKeywordClickListener given to the constructor,
 * if there is one, and is then reported to SensorsData. The Activity is used only to read color
 * resources during binding.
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
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.common.ViewUtils;

import java.util.List;

public class SearchRankAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Activity activity;

    private List<SearchKeywordInfo> keywords;
    private OnKeywordClickListener listener;

    public interface OnKeywordClickListener {
        void onKeywordClick(SearchKeywordInfo keyword, int position);
    }

    public SearchRankAdapter(Activity activity, List<SearchKeywordInfo> keywords, OnKeywordClickListener listener) {
        this.activity = activity;
        this.keywords = keywords;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives zero rows. Otherwise the count is capped at five, so a list
        // of eight keywords shows five rows and the last three are never bound.
        return keywords == null || keywords.isEmpty() ?
                0 : Math.min(keywords.size(), 5);
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes every row its own view type, so RecyclerView only reuses a
        // holder at the same position it was first bound to.
        return position;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        KeywordViewHolder keyholder = (KeywordViewHolder) holder;
        SearchKeywordInfo keyword = keywords.get(position);
        keyholder.bind(keyword, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.module_item_search_hot_keyword, parent, false);
        return new KeywordViewHolder(itemView);
    }

    class KeywordViewHolder extends RecyclerView.ViewHolder{
        private ImageView coverView;
        private TextView rankView;
        private TextView keywordView;
        private TextView descView;
        private TextView tipsView;
        private View view;

        public KeywordViewHolder(@NonNull View itemView) {
            super(itemView);
            this.view = itemView;
            rankView = (TextView) itemView.findViewById(R.id.tv_number);
            keywordView = (TextView) itemView.findViewById(R.id.tv_keyword);
            descView = (TextView) itemView.findViewById(R.id.tv_keyword_desc);
            tipsView = (TextView) itemView.findViewById(R.id.tv_keyword_tips);
            coverView = (ImageView) itemView.findViewById(R.id.novel_cover);
        }

        @SensorsDataInstrumented
        private void onItemClick(SearchKeywordInfo keyword, int pos, View v){
            if(listener != null){
                listener.onKeywordClick(keyword, pos);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }

        public void bind(SearchKeywordInfo keyword, int position) {
            // Ranks one to three get the highlight color and all later ranks get the muted one.
            // Both branches set a color, so a holder never keeps one from an earlier bind.
            if(position == 0 || position == 1 || position == 2){
                rankView.setTextColor(activity.getResources().getColor(R.color.color_FB882B));
            }else{
                rankView.setTextColor(activity.getResources().getColor(R.color.color_a3A2b4));
            }

            // Positions are zero-based, so position 0 shows "1". The empty-string concatenation
            // turns the int into text.
            rankView.setText("" + (position + 1));
            ViewUtils.loadImageWithPlaceholder(coverView, keyword.getImg_url());
            keywordView.setText(keyword.getName());
            descView.setText(keyword.getDesc_info());
            tipsView.setText(keyword.getTips());
            view.setOnClickListener(v -> {
                onItemClick(keyword, position, v);
            });
        }
    }
}
