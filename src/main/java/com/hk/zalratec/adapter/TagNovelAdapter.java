/*
 * Shows up to four novels for a search tag. Each row has a cover, a name, an optional popularity
 * figure and a numbered tag badge. onBindViewHolder looks up the novel at the row's position and
 * calls the holder's bind, which fills the views, sends an exposure event and sets a click
 * handler. Clicks go to the OnNovelClickListener passed to the constructor, if it is not null, and
 * are then reported to SensorsData.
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
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.analytics2.AnalyticsHelper;
import app.common.ViewUtils;

import java.util.List;

public class TagNovelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<NovelInfo> novels;
    private OnNovelClickListener listener;


    public TagNovelAdapter(List<NovelInfo> novels, OnNovelClickListener listener) {
        this.novels = novels;
        this.listener = listener;
    }

    public interface OnNovelClickListener {
        void onNovelClick(NovelInfo novel, int position);
    }

    @Override
    public int getItemCount() {
        // A null or empty list yields no rows. Otherwise at most four rows are shown, which
        // matches the four badge cases in bind.
        return novels == null || novels.isEmpty() ?
                0 : Math.min(novels.size(), 4);
    }

    @Override
    public int getItemViewType(int position) {
        // Every position is its own view type, so a holder is only rebound at the position it was
        // made for.
        return position;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        NovelViewHolder novelHolder = (NovelViewHolder) holder;
        NovelInfo novel = novels.get(position);
        novelHolder.bind(novel, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.module_recycle_search_tag_item, parent, false);
        return new NovelViewHolder(itemView);
    }

    class NovelViewHolder extends RecyclerView.ViewHolder{
        private ImageView coverView;
        private TextView nameView;
        private ImageView rankIcon;
        private TextView popularityView;

        public NovelViewHolder(@NonNull  View itemView) {
            super(itemView);
            coverView = (ImageView) itemView.findViewById(R.id.iv_cover);
            nameView = (TextView) itemView.findViewById(R.id.tv_name);
            rankIcon = (ImageView) itemView.findViewById(R.id.iv_rank);
            popularityView = (TextView) itemView.findViewById(R.id.tv_popularity);
        }

        @SensorsDataInstrumented
        private void onItemClick(NovelInfo novel, int pos, View v){
            if(listener != null){
                listener.onNovelClick(novel, pos);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }

        public void bind(NovelInfo novel, int position) {
            ViewUtils.loadImageWithPlaceholder(coverView, novel.getImage_url());
            nameView.setText(novel.getName());
            // Only positive popularity is shown. Otherwise the label is set to INVISIBLE, which
            // keeps its space so the rows still line up.
            if(novel.getPopularity() > 0) {
                // From 10000 up the value is shown in units of 10000 with one decimal, so 12345
                // becomes "1.2万人气", while 9999 stays "9999人气".
                String popularity = novel.getPopularity() >= 10000 ?
                        String.format("%.1f万人气", (float) novel.getPopularity() / 10000)
                        : novel.getPopularity() + "人气";
                popularityView.setText(popularity);
                popularityView.setVisibility(View.VISIBLE);
            }else{
                popularityView.setVisibility(View.INVISIBLE);
            }

            // Positions 0 to 3 each get a badge. With the row count capped at four, no other
            // position reaches this switch.
            switch (position){
                case 0: rankIcon.setImageResource(R.drawable.icon_tag_one); break;
                case 1: rankIcon.setImageResource(R.drawable.icon_tag_two); break;
                case 2: rankIcon.setImageResource(R.drawable.icon_tag_three); break;
                case 3: rankIcon.setImageResource(R.drawable.icon_tag_four); break;
            }

            // The exposure event is sent on every bind, so a row that is scrolled back into view
            // is counted again.
            AnalyticsHelper.trackExpose(novel.getId(), "recommend_search_result");
            itemView.setOnClickListener(v -> {
                onItemClick(novel, position,v);
            });
        }
    }
}
