/*
 * Shows a capped number of novels as RecyclerView rows with cover, name, author, description,
 * category and status, plus an optional popularity or rating badge chosen by displayMode. The
 * list, the cap and the mode are fixed by the constructor; only the click listener can change
 * later, through setOnItemClickListener. getItemCount caps the rows, onCreateViewHolder inflates
 * one layout for every row, and bind fills it and routes taps to the listener and then to the
 * Sensors Data click tracker.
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

public class DiscoveryClassicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>  {

    /**
     * The constructor overwrites this default with its argument, which must not be null because
     * getItemCount calls size() on it directly.
     */
    private List<NovelInfo> novels = new ArrayList<>();
    private OnItemClickListener listener;

    /**
     * Row cap; zero means the fallback cap of three.
     */
    private int limit;

    private int displayMode; //1:评分, 2:人气， 其他无

    public DiscoveryClassicAdapter(List<NovelInfo> novels, int limit, int displayMode) {
        this.novels = novels;
        this.limit = limit;
        this.displayMode = displayMode;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so holders are pooled and rebound per position only.
        return position;
    }

    @Override
    public int getItemCount() {
        // For example, limit 5 with 8 novels shows 5 rows, and limit 0 with 2 novels shows 2.
        if(limit != 0){
            return novels.size() < limit ?  novels.size() : limit;
        }else
            return novels.size() < 3 ?  novels.size() : 3;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Positions never exceed the capped count, so only the first rows of a longer list are
        // ever bound.
        NovelInfo novelInfo = novels.get(position);
        ((ClassicViewHolder)holder).bind(novelInfo,position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.module_item_discover_classic, parent,false);
        return new ClassicViewHolder(view);
    }

    class ClassicViewHolder extends RecyclerView.ViewHolder{
        private RelativeLayout classicLayout;
        private ImageView ivNovelImg;
        private TextView tvName;
        private TextView tvAuthor;
        private TextView tvDesc;
        private TextView tvStatus;
        private LinearLayout popularityLayout;
        private TextView tvPopularityScore;
        private TextView tvUnit;
        private TextView tvCategory;

        public ClassicViewHolder(View view) {
            super(view);
            classicLayout = view.findViewById(R.id.rl_classic_layout);
            tvName = view.findViewById(R.id.tv_name);
            tvAuthor = view.findViewById(R.id.tv_author);
            tvDesc = view.findViewById(R.id.tv_desc);
            ivNovelImg = view.findViewById(R.id.iv_novel_img);
            tvStatus = view.findViewById(R.id.tv_status);
            tvCategory = view.findViewById(R.id.tv_category);
            popularityLayout = view.findViewById(R.id.ll_popularity_score);
            tvPopularityScore = view.findViewById(R.id.tv_popularity_score);
            tvUnit= view.findViewById(R.id.tv_unit);
        }

        @SensorsDataInstrumented
        private void onItemClick(NovelInfo novelInfo, int position,View view){
            // The listener stays null until setOnItemClickListener is called; the click is tracked
            // whether or not one is set.
            if (listener != null)
                listener.onItemClick(novelInfo, position);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }


        public void bind(NovelInfo novelInfo,int position) {
            ViewUtils.loadImageWithPlaceholder(ivNovelImg, novelInfo.getImage_url());
            tvName.setText(novelInfo.getName());
            tvAuthor.setText(novelInfo.getAuthor());
            // The description is shown as given, line breaks included, unlike the category list,
            // which strips them.
            tvDesc.setText(novelInfo.getDesc_info());
            tvCategory.setText(novelInfo.getCategory_name());
            tvStatus.setText(novelInfo.isCompleted());

            // Mode 2 always shows the badge with popularity: 25000 becomes 25000 / 10000 = 2.5,
            // shown as "2.5" with the 万人气 unit, and counts under 10000 are shown whole with 人气.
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
                    // Only reached in rating mode with a nonzero score, where 9.04 shows as "9.0";
                    // a zero score hides the badge instead of showing "0.0", and every branch sets
                    // visibility so a reused holder never keeps the previous row's badge.
                    popularityLayout.setVisibility(View.VISIBLE);
                    tvPopularityScore.setText(String.format("%.1f", novelInfo.getRating_score()));
                    tvUnit.setText("分");
                }else
                    popularityLayout.setVisibility(View.GONE);
            } else {
                //不显示
                popularityLayout.setVisibility(View.GONE);
            }
            // The handler captures this bind's novel and position.
            classicLayout.setOnClickListener(v -> {
                onItemClick(novelInfo, position, v);
            });
        }
    }

    public interface OnItemClickListener{
        void onItemClick(NovelInfo novelInfo,int postion);
    }

    /**
     * Later clicks read the field, so a new listener also applies to rows that are already bound.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
