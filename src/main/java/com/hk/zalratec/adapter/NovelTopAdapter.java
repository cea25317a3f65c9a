/*
 * Shows at most four top novels, each with cover, title, a rank badge taken from the position and
 * a popularity line that is hidden for non-positive values. The click listener is passed to the
 * constructor and has no setter, so it stays fixed for the adapter's lifetime. Each bind fills a
 * NovelTopHolder and forwards taps with the novel and its position.
 */
package com.hk.zalratec.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hk.draberex.bean.NovelInfo;
import com.hk.zalratec.R;

import app.util.ViewHelper;

import java.util.List;

public class NovelTopAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<NovelInfo> novels;
    /**
     * Fixed at construction; may be null, in which case taps do nothing.
     */
    private NovelItemClickListener clickListener;

    public NovelTopAdapter(List<NovelInfo> novels, NovelItemClickListener clickListener) {
        this.novels = novels;
        this.clickListener = clickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_novel_top, parent, false);
        return new NovelTopHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        NovelTopHolder viewHolder = (NovelTopHolder)holder;
        NovelInfo novel = novels.get(position);
        viewHolder.bind(novel, position);
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives zero rows. Otherwise the count is capped at four, so 6 novels
        // show 4 and 2 novels show 2.
        if (novels != null && !novels.isEmpty()) {
            int itemCount = novels.size();
            return itemCount < 4 ? itemCount : 4;
        } else {
            return 0;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Per-position view types mean each holder serves only one row index.
        return position;
    }

    class NovelTopHolder extends RecyclerView.ViewHolder {
        private ImageView coverView;
        private TextView titleView;
        private ImageView rankIcon;
        private TextView popularityView;

        public NovelTopHolder(View view) {
            super(view);
            coverView = view.findViewById(R.id.iv_hk_top_cover);
            titleView = view.findViewById(R.id.tv_novel_name);
            rankIcon = view.findViewById(R.id.iv_hk_top_ranking_num);
            popularityView = view.findViewById(R.id.tv_hk_top_popularity);
        }

        public void bind(NovelInfo novel, int position) {
            ViewHelper.loadImageWithErrorPlaceholder(coverView, novel.getImage_url());
            titleView.setText(novel.getName());
            // Zero or negative popularity makes the line INVISIBLE, which keeps its space in the
            // layout, unlike GONE.
            if (novel.getPopularity() > 0) {
                // The unit is part of the format string. For example, 15000 becomes "1.5万人气", and
                // 300 becomes "300人气".
                String popularityText = novel.getPopularity() >= 10000 ? String.format("%.1f万人气", (float)novel.getPopularity() / 10000) : novel.getPopularity() + "人气";
                popularityView.setText(popularityText);
                popularityView.setVisibility(View.VISIBLE);
            } else {
                popularityView.setVisibility(View.INVISIBLE);
            }

            // Positions 0 to 3 match the four-row cap, so every shown row gets a rank badge.
            switch (position) {
                case 0:
                    rankIcon.setImageResource(R.mipmap.topic_ranking_1);
                    break;
                case 1:
                    rankIcon.setImageResource(R.mipmap.topic_ranking_2);
                    break;
                case 2:
                    rankIcon.setImageResource(R.mipmap.topic_ranking_3);
                    break;
                case 3:
                    rankIcon.setImageResource(R.mipmap.topic_ranking_4);
                    break;
            }
            // The click is set on the whole row view. The position passed on is the one captured
            // at bind time.
            itemView.setOnClickListener(view -> {
                if (clickListener != null) {
                    clickListener.onNovelItemClick(novel, position);
                }
            });
        }
    }

    public interface NovelItemClickListener {
        void onNovelItemClick(NovelInfo novel, int position);
    }
}
