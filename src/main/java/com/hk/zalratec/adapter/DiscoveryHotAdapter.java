/*
 * Shows novels as RecyclerView rows with a cover, name, author and an optional popularity or
 * rating badge picked by displayMode. bind fills each row from the novel at its position and sends
 * taps to the listener field, then to the Sensors Data click tracker. The novels, listener and
 * displayMode fields are read when rows are counted or bound, and getItemCount treats a null list
 * as empty.
 */
package com.hk.zalratec.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hk.draberex.bean.NovelInfo;
import com.hk.zalratec.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.common.ViewUtils;

import java.util.List;

public class DiscoveryHotAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<NovelInfo> novels;
    private OnItemClickListener listener;

    /**
     * Selects the badge: 2 shows popularity, 1 shows a nonzero rating, any other value hides it;
     * as an int field it starts at 0.
     */
    private int displayMode;

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder is only rebound at the position it was
        // created for.
        return position;
    }

    @Override
    public int getItemCount() {
        // An unset list counts as empty.
        return novels == null ? 0 : novels.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Only called for positions below getItemCount, so novels is non-null and the index is in
        // range here.
        NovelInfo novelInfo = novels.get(position);
        ((HotViewHolder) holder).bind(novelInfo,position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.module_recycle_new_novel, parent, false);
        return new HotViewHolder(view);
    }

    class HotViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout itemLayout;
        private ImageView thumbnail;
        private TextView tvName;
        private TextView tvAuthor;
        private LinearLayout popularityLayout;
        private TextView tvPopularityScore;
        private TextView tvUnit;


        public HotViewHolder(View view) {
            super(view);
            itemLayout = view.findViewById(R.id.book_item_layout);
            thumbnail = view.findViewById(R.id.book_thumbnail);
            tvName = view.findViewById(R.id.book_name);
            tvAuthor = view.findViewById(R.id.book_author);


            popularityLayout = view.findViewById(R.id.ll_popularity_score);
            tvPopularityScore = view.findViewById(R.id.tv_popularity_score);
            tvUnit = view.findViewById(R.id.tv_unit);
        }

        @SensorsDataInstrumented
        private void onItemClick(NovelInfo novelInfo, int position,View view){
            // The listener may be null; the tracking call runs either way.
            if (listener != null)
                listener.onItemClick(novelInfo, position);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }


        public void bind(NovelInfo novelInfo,int position) {
            tvName.setText(novelInfo.getName());
            tvAuthor.setText(novelInfo.getAuthor());

            // Every branch sets the badge's visibility, so a reused holder does not keep the
            // previous row's state; in mode 2 a popularity of 150000 shows as "15.0" with 万人气.
            if (displayMode == 2) {
                //显示人气
                popularityLayout.setVisibility(View.VISIBLE);
                if (novelInfo.getPopularity() >= 10000) {
                    tvPopularityScore.setText(String.format("%.1f", Float.valueOf(novelInfo.getPopularity()) / 10000));
                }else
                    tvPopularityScore.setText("" + novelInfo.getPopularity());

                tvUnit.setText(novelInfo.getPopularity() >= 10000 ? "万人气" : "人气");

            } else if (displayMode == 1) {
                //显示评分
                if(novelInfo.getRating_score() != 0){
                    // Zero ratings take the hidden branch instead; a score of 4.56 shows as "4.6"
                    // with the 分 unit.
                    popularityLayout.setVisibility(View.VISIBLE);
                    tvPopularityScore.setText(String.format("%.1f", novelInfo.getRating_score()));
                    tvUnit.setText("分");
                }else
                    popularityLayout.setVisibility(View.GONE);
            } else {
                //不显示
                popularityLayout.setVisibility(View.GONE);
            }

            ViewUtils.loadImageWithPlaceholder(thumbnail, novelInfo.getImage_url());

            // The handler captures this bind's novel and position.
            itemLayout.setOnClickListener(v -> {
                onItemClick(novelInfo, position, v);
            });
        }
    }


    public interface OnItemClickListener{
        void onItemClick(NovelInfo novelInfo,int postion);
    }
}
