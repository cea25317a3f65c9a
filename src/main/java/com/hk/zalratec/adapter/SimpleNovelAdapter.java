/*
 * Lists every NovelInfo it is given, with no cap, as rows of cover, title, author and an optional
 * badge chosen by mode. setOnItemClickListener registers the tap target. onBindViewHolder passes
 * each novel to SimpleNovelHolder.bind, which fills the text, decides the badge's visibility,
 * loads the cover and attaches the click handler. Only the list reference is kept, so the list's
 * current size decides the row count.
 */
package com.hk.zalratec.adapter;

import android.app.Activity;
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

import app.util.ViewHelper;

import java.util.List;

public class SimpleNovelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<NovelInfo> novels;
    private Activity activity;
    private int mode; // 0 默认, 1评分, 2热度

    public SimpleNovelAdapter(Activity activity, List<NovelInfo> novels, int mode) {
        this.novels = novels;
        this.activity = activity;
        this.mode = mode;
    }

    /**
     * Read at tap time, so it may be set before or after rows are bound.
     */
    private OnItemClickListener clickListener;

    public interface OnItemClickListener {
        void onItemClick(NovelInfo novel, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        clickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_simple_novel, parent, false);
        return new SimpleNovelHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        SimpleNovelHolder holder = (SimpleNovelHolder) viewHolder;
        NovelInfo novel = novels.get(position);
        holder.bind(novel, position);
    }

    @Override
    public int getItemCount() {
        // No cap: every novel in the list gets a row.
        return novels.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Per-position view types keep each holder tied to one row index.
        return position;
    }

    class SimpleNovelHolder extends RecyclerView.ViewHolder {
        private LinearLayout container;
        private ImageView coverView;
        private TextView titleView;
        private TextView authorView;
        private LinearLayout popularityBlock;
        private TextView popularityView;
        private TextView popularityLabel;

        public SimpleNovelHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.ll_novel);
            coverView = itemView.findViewById(R.id.iv_hk_cover);
            titleView = itemView.findViewById(R.id.tv_hk_title);
            authorView = itemView.findViewById(R.id.tv_hk_author);
            popularityBlock = itemView.findViewById(R.id.ll_hk_popularity);
            popularityView = itemView.findViewById(R.id.tv_hk_popularity);
            popularityLabel = itemView.findViewById(R.id.tv_hk_popularity_tip);
        }

        public void bind(NovelInfo novel, int position) {
            titleView.setText(novel.getName());
            authorView.setText(novel.getAuthor());


            // Mode 2 shows popularity, mode 1 shows a nonzero score, and any other mode hides the
            // badge. Each branch sets visibility so rebinding clears an older state.
            if (mode == 2) {
                popularityBlock.setVisibility(View.VISIBLE);
                // For example, 123456 gives 12.3456, shown as "12.3" with 万人气, while 4200 prints
                // as "4200" with 人气. The decimal separator follows the default locale.
                String popularityText = novel.getPopularity() >= 10000 ? String.format("%.1f", (float)novel.getPopularity() / 10000) : "" + novel.getPopularity();
                popularityView.setText(popularityText);
                popularityLabel.setText(novel.getPopularity() >= 10000 ? "万人气" : "人气");
            } else if (mode == 1) {
                // A zero score hides the badge instead of showing 0.0 分.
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

            // The cover loads after the text is set, using the loader that shows an error
            // placeholder on failure.
            ViewHelper.loadImageWithErrorPlaceholder(coverView, novel.getImage_url());
            // The position passed to the listener is the one captured when this row was bound.
            container.setOnClickListener(view -> {
                if (clickListener != null) {
                    clickListener.onItemClick(novel, position);
                }
            });
        }
    }
}
