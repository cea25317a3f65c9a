/*
 * Displays up to eight NovelInfo rows as a numbered ranking with cover, title, author and an
 * optional score or popularity badge controlled by mode. onBindViewHolder picks the novel by
 * position, and RankingHolder.bind fills the views, sets the rank image from the position and
 * forwards taps to the listener registered through setOnItemClickListener. Because getItemCount
 * never exceeds eight, every bound position falls within the eight rank images handled by the
 * switch.
 */
package com.hk.zalratec.adapter;

import android.app.Activity;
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

import app.util.ViewHelper;

import java.util.List;

public class NovelRankingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<NovelInfo> novels;
    private Activity activity;
    private int mode; // 0 默认, 1评分, 2热度

    public NovelRankingAdapter(Activity activity, List<NovelInfo> novels, int mode) {
        this.novels = novels;
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_novel_ranking, parent, false);
        return new RankingHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        RankingHolder holder = (RankingHolder)viewHolder;
        NovelInfo novel = novels.get(position);
        holder.bind(novel, position);
    }

    @Override
    public int getItemCount() {
        // The cap is eight rows: 12 novels show 8, and 5 novels show 5.
        return novels.size() < 8 ? novels.size() : 8;
    }

    @Override
    public int getItemViewType(int position) {
        // Per-position view types keep each holder tied to a single row index.
        return position;
    }

    class RankingHolder extends RecyclerView.ViewHolder {
        private RelativeLayout container;
        private TextView titleView;
        private TextView authorView;
        private ImageView coverView;
        private ImageView rankIcon;
        private LinearLayout popularityBlock;
        private TextView popularityView;
        private TextView popularityLabel;

        public RankingHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.rl_hk_root_view);
            titleView = itemView.findViewById(R.id.tv_hk_title);
            authorView = itemView.findViewById(R.id.tv_hk_author);
            coverView = itemView.findViewById(R.id.iv_hk_cover);
            rankIcon = itemView.findViewById(R.id.iv_hk_ranking_num);
            popularityBlock = itemView.findViewById(R.id.ll_hk_popularity);
            popularityView = itemView.findViewById(R.id.tv_hk_popularity);
            popularityLabel = itemView.findViewById(R.id.tv_hk_popularity_tip);
        }

        public void bind(NovelInfo novel, int position) {
            ViewHelper.loadImageWithErrorPlaceholder(coverView, novel.getImage_url());
            titleView.setText(novel.getName());
            authorView.setText(novel.getAuthor());

            // Mode 2 shows popularity, mode 1 shows a nonzero score, and any other value hides the
            // badge. Every branch sets visibility, so a rebound holder does not keep its previous
            // state.
            if (mode == 2) {
                popularityBlock.setVisibility(View.VISIBLE);
                // For example, popularity 25000 becomes "2.5" with 万人气, while 800 stays "800" with
                // 人气. Decimal formatting follows the default locale.
                String popularityText = novel.getPopularity() >= 10000 ? String.format("%.1f", (float) novel.getPopularity() / 10000) : "" + novel.getPopularity();
                popularityView.setText(popularityText);
                popularityLabel.setText(novel.getPopularity() >= 10000 ? "万人气" : "人气");
            } else if (mode == 1) {
                // A score of zero hides the badge rather than showing 0.0 分.
                if (novel.getRating_score() != 0) {
                    popularityBlock.setVisibility(View.VISIBLE);
                    popularityView.setText(String.format("%.1f", novel.getRating_score()));
                    popularityLabel.setText("分");
                } else {
                    popularityBlock.setVisibility(View.GONE);
                }
            } else {
                popularityBlock.setVisibility(View.GONE);
            }

            // The position maps directly to the rank image: 0 gives num_1, and so on up to 7,
            // which gives num_8.
            switch (position) {
                case 0:
                    rankIcon.setImageResource(R.mipmap.num_1);
                    break;
                case 1:
                    rankIcon.setImageResource(R.mipmap.num_2);
                    break;
                case 2:
                    rankIcon.setImageResource(R.mipmap.num_3);
                    break;
                case 3:
                    rankIcon.setImageResource(R.mipmap.num_4);
                    break;
                case 4:
                    rankIcon.setImageResource(R.mipmap.num_5);
                    break;
                case 5:
                    rankIcon.setImageResource(R.mipmap.num_6);
                    break;
                case 6:
                    rankIcon.setImageResource(R.mipmap.num_7);
                    break;
                case 7:
                    rankIcon.setImageResource(R.mipmap.num_8);
                    break;
            }

            // The listener is read at tap time. The position passed on is the one captured when
            // the row was bound.
            container.setOnClickListener(view -> {
                if (clickListener != null) {
                    clickListener.onItemClick(novel, position);
                }
            });
        }
    }

    private OnItemClickListener clickListener;

    public interface OnItemClickListener {
        void onItemClick(NovelInfo novel, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        clickListener = listener;
    }
}
