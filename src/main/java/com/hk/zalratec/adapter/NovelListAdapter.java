/*
 * Renders a ranked list of novels from a NovelList, one card per novel with cover, text,
 * completion state, rank badge, popularity and rating. bind shows popularity in units of ten
 * thousand, hides the rating when it is not positive and gives the first three positions medal
 * icons. setNovels swaps the whole list and rebinds. Taps go to the listener with the novel and
 * its position.
 */
package com.hk.zalratec.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hk.draberex.bean.NovelInfo;
import com.hk.draberex.bean.NovelList;
import com.hk.zalratec.R;

import app.util.ViewHelper;

public class NovelListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private NovelList novels;

    // 点击回调
    private OnNovelItemClickListener listener;

    public NovelListAdapter(NovelList novels, OnNovelItemClickListener listener) {
        this.novels = novels;
        this.listener = listener;
    }

    public NovelInfo getNovel(int position) {
        // Returns null when the list is null or the position is at or past the end; a non-negative
        // position is expected.
        if (null != novels && position < novels.size()) {
            return novels.get(position);
        }
        return null;
    }

    /**
     * Replaces the list reference and rebinds all rows; null is accepted and shows an empty list.
     */
    public void setNovels(NovelList novels) {
        this.novels = novels;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // One view type per position keeps holders from being reused across positions.
        return position;
    }

    @Override
    public int getItemCount() {
        // Null or empty gives no rows.
        if (null == novels || novels.isEmpty()) {
            return 0;
        }
        return novels.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        NovelViewHolder itemHolder = (NovelViewHolder) holder;
        itemHolder.bind(novels.get(position), position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.find_item_novel_list, parent, false);
        NovelViewHolder holder = new NovelViewHolder(view);
        return holder;
    }

    class NovelViewHolder extends RecyclerView.ViewHolder {
        private View rootView;

        private TextView titleView;
        private TextView authorView;
        private TextView descView;
        private ImageView coverView;
        private TextView completedView;
        private TextView ratingView;
        private TextView ratingUnitView;
        private TextView popularityView;
        private TextView popularityUnitView;
        private ImageView rankIconView;

        public NovelViewHolder(View itemView) {
            super(itemView);
            this.rootView = itemView;

            titleView = itemView.findViewById(R.id.tv_title);
            authorView = itemView.findViewById(R.id.tv_author);
            descView = itemView.findViewById(R.id.tv_desc);
            coverView = itemView.findViewById(R.id.iv_cover);
            completedView = itemView.findViewById(R.id.tv_completed);
            ratingView = itemView.findViewById(R.id.tv_rating);
            ratingUnitView = itemView.findViewById(R.id.tv_rating_unit);
            popularityView = itemView.findViewById(R.id.tv_popularity);
            popularityUnitView = itemView.findViewById(R.id.tv_popularity_unit);
            rankIconView = itemView.findViewById(R.id.iv_icon_rank);
        }

        public void bind(NovelInfo novel, int position) {
            ViewHelper.loadImageWithErrorPlaceholder(coverView, novel.getImage_url());

            titleView.setText(novel.getName());
            authorView.setText(novel.getAuthor());

            // Line breaks of all three styles are removed so the description reads as one run of
            // text. A null or empty description clears the view, so a recycled row shows no old
            // text.
            if (!TextUtils.isEmpty(novel.getDesc_info())) {
                descView.setText(novel.getDesc_info().replaceAll("\r\n|\n|\r", ""));
            } else {
                descView.setText("");
            }
            completedView.setText(novel.isCompleted());

            // Only positions 0 to 2 show a rank badge. Every other row hides it with GONE, which
            // also resets a recycled holder that had one.
            if (position == 0) {
                rankIconView.setVisibility(View.VISIBLE);
                rankIconView.setImageResource(R.drawable.ic_rank_1);
            } else if (position == 1) {
                rankIconView.setImageResource(R.drawable.ic_rank_2);
                rankIconView.setVisibility(View.VISIBLE);
            } else if (position == 2) {
                rankIconView.setImageResource(R.drawable.ic_rank_3);
                rankIconView.setVisibility(View.VISIBLE);
            } else {
                rankIconView.setVisibility(View.GONE);
            }

            // 热度值进行单位转换
            String popularity = "";
            // A value of 10000 or more is shown in tens of thousands with one decimal, so 25000
            // gives "2.5" with the 万人气 unit. A smaller value is shown whole, so 9999 gives "9999"
            // with 人气.
            if (novel.getPopularity() >= 10000) {
                popularity = String.format("%.1f", (Float.valueOf(novel.getPopularity()) / 10000));
            } else {
                popularity += novel.getPopularity();
            }
            popularityUnitView.setText(novel.getPopularity() >= 10000 ? "万人气" : "人气");

            // The score and its unit are hidden when the score is zero or negative; the text is
            // set either way.
            ratingView.setVisibility(novel.getRating_score() > 0 ? View.VISIBLE : View.GONE);
            ratingUnitView.setVisibility(novel.getRating_score() > 0 ? View.VISIBLE : View.GONE);
            // 评分进行单位转换
            ratingView.setText(String.format("%.1f", novel.getRating_score()));
            ratingUnitView.setText("分");

            popularityView.setText(popularity);

            // position is captured when the row is bound.
            rootView.setOnClickListener(view -> {
                if (listener != null) {
                    listener.onNovelClick(novel, position);
                }
            });
        }
    }

    /**
     * Host callback for a tap on a novel card.
     */
    public interface OnNovelItemClickListener {
        void onNovelClick(NovelInfo novelInfo, int position);
    }
}
