/*
 * Renders a capped list of NovelInfo rows with cover, name, author, description, category and
 * completion text, plus an optional score or popularity badge chosen by mode. The constructor
 * fixes the list, the row cap and the mode, and getItemCount applies the cap. Each bind fills one
 * NovelDetailHolder and attaches a click handler that forwards to the listener registered through
 * setOnItemClickListener.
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

public class NovelDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<NovelInfo> novels;
    private Activity activity;
    /**
     * Maximum number of rows; zero means the built-in cap of three.
     */
    private int limit;
    private int mode; // 0 默认, 1评分, 2热度

    public NovelDetailAdapter(Activity activity, List<NovelInfo> novels, int limit, int mode) {
        this.novels = novels;
        this.activity = activity;
        this.limit = limit;
        this.mode = mode;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_novel, parent, false);
        return new NovelDetailHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        NovelDetailHolder holder = (NovelDetailHolder) viewHolder;
        NovelInfo novel = novels.get(position);
        holder.bind(novel, position);
    }

    @Override
    public int getItemCount() {
        // Shows the smaller of the list size and the cap. For example, 7 novels with limit 5 give
        // 5 rows, and 7 novels with limit 0 give 3.
        if (limit != 0) {
            return novels.size() < limit ? novels.size() : limit;
        } else {
            return novels.size() < 3 ? novels.size() : 3;
        }

    }

    @Override
    public int getItemViewType(int position) {
        // Each position is a distinct view type, so holders are never shared between positions.
        return position;
    }

    class NovelDetailHolder extends RecyclerView.ViewHolder {
        private RelativeLayout container;
        private TextView nameView;
        private TextView authorView;
        private TextView descView;
        private ImageView coverView;
        private TextView completedView;
        private TextView categoryView;
        private LinearLayout popularityBlock;
        private TextView popularityView;
        private TextView popularityLabel;

        public NovelDetailHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.hk_root_view);
            nameView = itemView.findViewById(R.id.tv_novel_name);
            authorView = itemView.findViewById(R.id.tv_hk_novel_author);
            descView = itemView.findViewById(R.id.tv_hk_novel_desc);
            coverView = itemView.findViewById(R.id.iv_hk_novel_image);
            completedView = itemView.findViewById(R.id.tv_hk_completed);
            categoryView = itemView.findViewById(R.id.tv_category_name);
            popularityBlock = itemView.findViewById(R.id.ll_hk_popularity);
            popularityView = itemView.findViewById(R.id.tv_hk_popularity);
            popularityLabel = itemView.findViewById(R.id.tv_hk_popularity_tip);
        }

        public void bind(NovelInfo novel, int position) {
            ViewHelper.loadImageWithErrorPlaceholder(coverView, novel.getImage_url());
            nameView.setText(novel.getName());
            authorView.setText(novel.getAuthor());
            descView.setText(novel.getDesc_info());
            categoryView.setText(novel.getCategory_name());
            completedView.setText(novel.isCompleted());
            // Every branch sets the badge's visibility, so a rebound holder never keeps a badge
            // left over from earlier data.
            if (mode == 2) {
                popularityBlock.setVisibility(View.VISIBLE);
                // Values of 10000 and up are divided by 10000 and shown to one decimal with the
                // 万人气 label. For example, 12345 gives 1.2345, shown as "1.2". Smaller values print
                // as whole numbers with 人气. The decimal separator follows the default locale.
                String popularityText = novel.getPopularity() >= 10000 ? String.format("%.1f", (float) novel.getPopularity() / 10000) : "" + novel.getPopularity();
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
                // Mode 0 and any other unknown value show no badge at all.
                popularityBlock.setVisibility(View.GONE);
            }

            // The listener is read at tap time. The position passed on is the one captured when
            // this row was bound.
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
