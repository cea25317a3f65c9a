/*
 * Shows up to eight ranked novels as RecyclerView rows with cover, name, author, a rank icon for
 * each position and an optional popularity or rating badge. getItemCount caps the rows at eight.
 * bind fills each row from the novel at its position, picks the icon from that position and lets
 * displayMode choose the badge. Taps go to the listener and then to the Sensors Data click
 * tracker.
 */
package com.hk.zalratec.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hk.draberex.bean.NovelInfo;
import com.hk.zalratec.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.common.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class DiscoveryRankingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Starts empty, so getItemCount returns zero before any data is given.
     */
    private List<NovelInfo> novels = new ArrayList<>();
    private OnItemClickListener listener;

    /**
     * Any value other than 1 or 2, including the int default 0, hides the badge.
     */
    private int displayMode; //1:评分显示,2：人气显示

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder is only rebound at the position it was
        // created for.
        return position;
    }

    @Override
    public int getItemCount() {
        // At most eight rows: 12 novels show 8 and 5 show 5. The cap matches the eight cases in
        // bind's rank switch, so every bound position gets an icon.
        return novels.size() < 8 ? novels.size() : 8;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The position is always below the capped count, so the index stays within the list.
        NovelInfo novelInfo = novels.get(position);
        ((RankingViewHolder) holder).bind(novelInfo, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.module_recycle_discover_ranking_item, parent, false);
        return new RankingViewHolder(view);
    }

    class RankingViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout itemLayout;
        private TextView tvName;
        private TextView tvAuthor;

        private ImageView ivThumbnail;
        private ImageView ivRankingLevel;

        private LinearLayout popularityLayout;
        private TextView tvPopularityScore;

        private TextView tvUnit;

        public RankingViewHolder(View view) {
            super(view);
            itemLayout = view.findViewById(R.id.ll_ranking_item_layout);
            tvName = view.findViewById(R.id.book_name);
            tvAuthor = view.findViewById(R.id.book_author);
            ivThumbnail = view.findViewById(R.id.book_thumbnail);
            ivRankingLevel = view.findViewById(R.id.rankingLevel);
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


        public void bind(NovelInfo novelInfo, int position) {
            ViewUtils.loadImageWithPlaceholder(ivThumbnail, novelInfo.getImage_url());
            tvName.setText(novelInfo.getName());
            tvAuthor.setText(novelInfo.getAuthor());

            // In mode 2 the badge is always shown: 30000 becomes 30000 / 10000 = 3.0, shown as
            // "3.0" with 万人气, while 800 is shown as "800" with 人气.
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
                    // Only reached for nonzero ratings, since zero hides the badge; a score of
                    // 6.32 shows as "6.3" with the 分 unit.
                    popularityLayout.setVisibility(View.VISIBLE);
                    tvPopularityScore.setText(String.format("%.1f", novelInfo.getRating_score()));
                    tvUnit.setText("分");
                }else
                    popularityLayout.setVisibility(View.GONE);
            } else {
                //不显示
                popularityLayout.setVisibility(View.GONE);
            }

            // Positions 0 to 7 each get their own icon; there is no default branch, and the
            // eight-row cap keeps positions in that range.
            switch (position) {
                case 0:
                    ivRankingLevel.setImageResource(R.drawable.ic_ranking_level1);
                    break;
                case 1:
                    ivRankingLevel.setImageResource(R.drawable.ic_ranking_level2);
                    break;
                case 2:
                    ivRankingLevel.setImageResource(R.drawable.ic_ranking_level3);
                    break;
                case 3:
                    ivRankingLevel.setImageResource(R.drawable.ic_ranking_level4);
                    break;
                case 4:
                    ivRankingLevel.setImageResource(R.drawable.ic_ranking_level5);
                    break;
                case 5:
                    ivRankingLevel.setImageResource(R.drawable.ic_ranking_level6);
                    break;
                case 6:
                    ivRankingLevel.setImageResource(R.drawable.ic_ranking_level7);
                    break;
                case 7:
                    ivRankingLevel.setImageResource(R.drawable.ic_ranking_level8);
                    break;
            }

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
