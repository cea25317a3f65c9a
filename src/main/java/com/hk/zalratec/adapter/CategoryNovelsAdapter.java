/*
 * Shows a list of novels as RecyclerView rows, each with a cover, name, author, flattened
 * description, status, rank badge, popularity and rating. The NovelList held by the adapter drives
 * the row count, getNovel lookups and binding. setNovelList swaps that list and redraws every row.
 * A tap on a row goes to the listener given at construction, with the novel and its bound
 * position, and is then recorded by the Sensors Data auto-track helper.
 */
package com.hk.zalratec.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hk.draberex.bean.NovelInfo;
import com.hk.draberex.bean.NovelList;
import com.hk.zalratec.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.common.ViewUtils;

public class CategoryNovelsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private NovelList novelList;

    private OnNovelClickListener listener;

    public CategoryNovelsAdapter(NovelList novelList, OnNovelClickListener listener) {
        this.novelList = novelList;
        this.listener = listener;
    }

    /**
     * Returns null instead of throwing when no list is set or the index is at or past the end, so
     * callers must check the result.
     */
    public NovelInfo getNovel(int index){
        if(novelList != null && index < novelList.size())
            return novelList.get(index);

        return null;
    }


    public void setNovelList(NovelList novelList) {
        this.novelList = novelList;
        // The whole list is replaced, so a full refresh is requested rather than item-level change
        // events.
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so onBindViewHolder is never reached while novelList is
        // null.
        return (novelList != null && !novelList.isEmpty()) ? novelList.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so RecyclerView keeps a separate recycling pool per
        // position and a holder is only rebound at the position it was created for;
        // onCreateViewHolder ignores the type.
        return position;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((CategoryNovelViewHolder) holder).bind(novelList.get(position), position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category_novel, parent, false);
        return new CategoryNovelViewHolder(view);
    }

    class CategoryNovelViewHolder extends RecyclerView.ViewHolder {
        private View rootView;
        private ImageView ivNovelImg;
        private TextView tvName;
        private TextView tvAuthor;
        private TextView tvDesc;
        private TextView tvStatus;
        private TextView tvPopularity;
        private TextView tvPopularityUnit;
        private TextView tvScore;
        private TextView tvScoreUnit;


        private ImageView ivRank;

        public CategoryNovelViewHolder(View itemView) {
            super(itemView);
            this.rootView = itemView;

            tvName = itemView.findViewById(R.id.tv_name);
            tvAuthor = itemView.findViewById(R.id.tv_author);
            tvDesc = itemView.findViewById(R.id.tv_desc);
            ivNovelImg = itemView.findViewById(R.id.iv_novel_img);
            tvStatus = itemView.findViewById(R.id.tv_status);
            tvScore = itemView.findViewById(R.id.tv_score);
            tvScoreUnit = itemView.findViewById(R.id.tv_score_unit);
            tvPopularity = itemView.findViewById(R.id.tv_popularity);
            tvPopularityUnit = itemView.findViewById(R.id.tv_popularity_unit);
            ivRank = itemView.findViewById(R.id.iv_rank);
        }

        @SensorsDataInstrumented
        private void onItemClick(NovelInfo novelInfo, int position,View view){
            // The listener may be null; the tracking call still runs, so the click is recorded
            // either way.
            if(listener != null)
                listener.onNovelClick(novelInfo, position);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }



        /**
         * Every view is set on each call because holders are reused and would otherwise keep the
         * previous novel's values.
         */
        public void bind(NovelInfo novelInfo, int position) {
            ViewUtils.loadImageWithPlaceholder(ivNovelImg, novelInfo.getImage_url());
            tvName.setText(novelInfo.getName());
            tvAuthor.setText(novelInfo.getAuthor());
            // When the description is empty, the text view is cleared.
            if(!TextUtils.isEmpty(novelInfo.getDesc_info()))
                tvDesc.setText(novelInfo.getDesc_info().replaceAll("\r\n|\n|\r", ""));
            else
                tvDesc.setText("");
            tvStatus.setText(novelInfo.isCompleted());
            // Positions 0 to 2 get the top, second and third badges; every other row hides the
            // badge, which also clears a badge left from an earlier bind of the same holder.
            if(position == 0){
                ivRank.setVisibility(View.VISIBLE);
                ivRank.setImageResource(R.drawable.icon_category_rank_top);
            }else if(position == 1){
                ivRank.setImageResource(R.drawable.icon_cateogry_rank_second);
                ivRank.setVisibility(View.VISIBLE);
            }else if (position == 2){
                ivRank.setImageResource(R.drawable.icon_cateogry_rank_third);
                ivRank.setVisibility(View.VISIBLE);
            }else {
                ivRank.setVisibility(View.GONE);
            }

            // Counts of 10000 or more are shown in ten-thousands with one decimal: 12345 becomes
            // 12345 / 10000 = 1.2345, formatted as "1.2" with the 万人气 unit, while 9999 stays
            // "9999" with the 人气 unit.
            if(novelInfo.getPopularity() >= 10000){
                tvPopularity.setText(String.format("%.1f", Float.valueOf(novelInfo.getPopularity()) / 10000));
            }else
                tvPopularity.setText(""+novelInfo.getPopularity());
            tvPopularityUnit.setText(novelInfo.getPopularity() >= 10000 ? "万人气" : "人气");

            // The score and its unit are hidden for zero or negative ratings, though the text is
            // still set; a rating of 8.67 shows as "8.7".
            tvScore.setVisibility(novelInfo.getRating_score() > 0 ? View.VISIBLE : View.GONE);
            tvScoreUnit.setVisibility(novelInfo.getRating_score() > 0 ? View.VISIBLE : View.GONE);
            tvScore.setText(String.format("%.1f",novelInfo.getRating_score()));
            tvScoreUnit.setText("分");

            // The lambda captures the position passed to bind, so the click reports the position
            // the row had when it was bound.
            rootView.setOnClickListener(v -> {
                onItemClick(novelInfo, position, v);
            });
        }
    }



    public interface OnNovelClickListener{
        void onNovelClick(NovelInfo novelInfo, int position);
    }
}
