/*
 * Renders a novel ranking list whose figure column depends on a mode fixed at construction: mode 1
 * shows a popularity count, any other mode a rating percentage. Data arrives later through
 * setNovels, which replaces the list reference and redraws everything; until then the list is null
 * and the adapter reports zero rows. Each row shows cover, name, author, a single-line
 * description, completion text and a badge for the top three, and forwards taps to the listener.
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
import com.hk.zalratec.R;

import app.util.ViewHelper;

import java.util.List;

public class NovelRankingAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<NovelInfo> novels;
    private OnNovelClickListener listener;
    private int mode;

    public NovelRankingAdapter2(int mode, OnNovelClickListener listener) {
        this.listener = listener;
        this.mode = mode;
    }

    /**
     * Returns null instead of throwing when no list is set yet or the position is past the end.
     */
    public NovelInfo getItem(int position) {
        if (novels != null && position < novels.size()) {
            return novels.get(position);
        }
        return null;
    }

    public void setNovels(List<NovelInfo> novels) {
        this.novels = novels;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list, before setNovels is first called, counts as empty.
        if (novels == null || novels.isEmpty()) {
            return 0;
        }
        return novels.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        NovelRankingViewHolder viewHolder = (NovelRankingViewHolder) holder;
        viewHolder.bind(novels.get(position), position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_novel_rank2, parent, false);
        return new NovelRankingViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so holders are not shared between rows;
        // onCreateViewHolder ignores the type and inflates the same layout.
        return position;
    }

    class NovelRankingViewHolder extends RecyclerView.ViewHolder {
        private View itemView;
        private TextView nameText, authorText, descText, completedText, popularityText, popularityUnitText;
        private ImageView coverImage, rankBadge;


        public NovelRankingViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            nameText = (TextView) itemView.findViewById(R.id.tv_novel_name);
            authorText = (TextView) itemView.findViewById(R.id.tv_novel_author);
            descText = (TextView) itemView.findViewById(R.id.tv_novel_desc);
            coverImage = (ImageView) itemView.findViewById(R.id.iv_novel_cover);
            completedText = (TextView) itemView.findViewById(R.id.tv_novel_completed);
            popularityText = (TextView) itemView.findViewById(R.id.tv_popularity);
            popularityUnitText = (TextView) itemView.findViewById(R.id.tv_popularity_unit);
            rankBadge = (ImageView) itemView.findViewById(R.id.iv_rank_img);
        }

        public void bind(NovelInfo novel, int position) {


            ViewHelper.loadImageWithErrorPlaceholder(coverImage, novel.getImage_url());
            nameText.setText(novel.getName());
            authorText.setText(novel.getAuthor());
            // The description is cleared when empty; otherwise it is set with all line breaks removed.
            if (!TextUtils.isEmpty(novel.getDesc_info())) {
                descText.setText(novel.getDesc_info().replaceAll("\r\n|\n|\r", ""));
            } else {
                descText.setText("");
            }
            completedText.setText(novel.isCompleted());
            // Positions 0 to 2 show the matching badge image and make it visible again; later
            // positions hide it.
            if (position == 0) {
                rankBadge.setVisibility(View.VISIBLE);
                rankBadge.setImageResource(R.mipmap.icon_bang1);
            } else if (position == 1) {
                rankBadge.setImageResource(R.mipmap.icon_bang2);
                rankBadge.setVisibility(View.VISIBLE);
            } else if (position == 2) {
                rankBadge.setImageResource(R.mipmap.icon_bang3);
                rankBadge.setVisibility(View.VISIBLE);
            } else {
                rankBadge.setVisibility(View.GONE);
            }
            // mode 1：显示热度；其他：显示好评率
            if (mode == 1) {
                // Values of 10000 or more are shown in units of 万 with one decimal, and the unit
                // text switches to match: 12345 becomes "1.2" with "万热度", while 9999 stays "9999"
                // with "热度".
                popularityText.setText(novel.getRank_popularity() >= 10000 ? String.format("%.1f",
                        Float.valueOf(novel.getRank_popularity()) / 10000) : novel.getRank_popularity() + "");
                popularityUnitText.setText(novel.getRank_popularity() >= 10000 ? "万热度" : "热度");
            } else {
                // The score is printed to one decimal with a percent sign, e.g. 97.46 becomes
                // "97.5%".
                popularityText.setText(String.format("%.1f", novel.getRank_score()) + "%");
                popularityUnitText.setText("好评");
            }
            // Taps report the novel and position captured at this bind; a null listener makes taps
            // do nothing.
            this.itemView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onNovelClick(novel, position);
                }
            });
        }
    }

    public interface OnNovelClickListener {
        void onNovelClick(NovelInfo novel, int index);
    }
}
