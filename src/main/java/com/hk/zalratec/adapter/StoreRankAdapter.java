/*
 * Lists up to maxCount novels as a ranking. Each row shows a cover, a name, a generated heat
 * figure and, for the first ten rows, a rank badge. onBindViewHolder takes the novel at the row's
 * position and passes it to the holder's bind, which fills the row and sets a click handler.
 * Clicks go to the NovelClickListener set through setOnNovelClickListener, if one is set, and are
 * then reported to SensorsData.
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

import app.common.ViewUtils;

import java.util.List;
import java.util.Random;

import app.callback.NovelClickListener;

public class StoreRankAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private int maxCount;
    private NovelClickListener listener;
    private List<NovelInfo> novels;
    /**
     * All holders share one Random, so a row's heat figure changes each time the row is rebound.
     */
    private Random random = new Random();

    public StoreRankAdapter(List<NovelInfo> novels, int maxCount) {
        this.novels = novels;
        this.maxCount = maxCount;
    }

    public void setOnNovelClickListener(NovelClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // The list is read without a null check, so it must be non-null. The row count is the
        // smaller of its size and maxCount.
        return Math.min(novels.size(), maxCount);
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder is only reused for the row it was
        // created for.
        return position;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        RankNovelViewHolder novelHolder = (RankNovelViewHolder) holder;
        NovelInfo novel = novels.get(position);
        novelHolder.bind(novel, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.store_item_rank_novel, parent, false);
        return new RankNovelViewHolder(itemView);
    }

    class RankNovelViewHolder extends RecyclerView.ViewHolder{
        private TextView nameView;
        private View root;
        private ImageView rankIcon;
        private ImageView coverView;
        private TextView scoreView;

        RankNovelViewHolder(View itemView) {
            super(itemView);
            this.root = itemView;
            nameView = (TextView) itemView.findViewById(R.id.book_name);
            coverView = (ImageView) itemView.findViewById(R.id.book_thumbnail);
            rankIcon = (ImageView) itemView.findViewById(R.id.iv_rank_icon);
            scoreView = (TextView) itemView.findViewById(R.id.tv_score);
        }

        @SensorsDataInstrumented
        private void onItemClick(NovelInfo novel, int position, View v){
            if(listener != null){
                listener.onNovelClick(novel, position);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }

        public void bind(NovelInfo novel, int position) {
            ViewUtils.loadImageWithPlaceholder(coverView, novel.getImage_url());
            nameView.setText(novel.getName());
            int baseScore = 60000000;
            // Each rank gets its own band of 500000. Position 0 yields 59,500,000 to 59,999,999
            // and position 1 yields 59,000,000 to 59,499,999, so the figure falls as the rank
            // number rises while its low digits vary.
            int the_score = baseScore - (position + 1) * 500000 + random.nextInt(500000);
            // Values of 10000 or more are shown in units of 10000 with one decimal, so 59,500,000
            // becomes "5950.0万热度". Smaller values are shown as whole numbers followed by "热度".
            String hot = the_score >= 10000 ?
                    String.format("%.1f",(float) the_score/10000) + "万热度"
                    : the_score + "热度";

            scoreView.setText(hot);

            switch (position){
                case 0: rankIcon.setImageResource(R.drawable.icon_rank_one);break;
                case 1: rankIcon.setImageResource(R.drawable.icon_rank_two);break;
                case 2: rankIcon.setImageResource(R.drawable.icon_rank_three);break;
                case 3: rankIcon.setImageResource(R.drawable.icon_rank_four);break;
                case 4: rankIcon.setImageResource(R.drawable.icon_rank_five);break;
                case 5: rankIcon.setImageResource(R.drawable.icon_rank_six);break;
                case 6: rankIcon.setImageResource(R.drawable.icon_rank_seven);break;
                case 7: rankIcon.setImageResource(R.drawable.icon_rank_eight);break;
                case 8: rankIcon.setImageResource(R.drawable.icon_rank_nine);break;
                case 9: rankIcon.setImageResource(R.drawable.icon_rank_ten);break;
                // Rows past the tenth have no badge image, so the icon is hidden with GONE and
                // takes no space.
                default: rankIcon.setVisibility(View.GONE);break;
            }
            root.setOnClickListener(v -> {
                onItemClick(novel, position, v);
            });
        }
    }
}
