/*
 * Shows at most eight novels with cover, name, author and, depending on the mode, a popularity or
 * rating figure. The list and mode are set at construction, while the click listener is attached
 * later through setListener; until then taps do nothing. Each bind fills the holder and hooks the
 * tap to the item layout rather than to the whole row view.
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

public class NovelStatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<NovelInfo> novels;
    private Activity activity;
    private OnRankNovelClickListener listener;
    private int mode;

    public NovelStatAdapter(Activity activity, List<NovelInfo> novels, int mode) {
        this.activity = activity;
        this.novels = novels;
        this.mode = mode;
    }

    public void setListener(OnRankNovelClickListener listener) {
        this.listener = listener;
    }


    @Override
    public int getItemCount() {
        // Caps the row count at eight: a list of 12 shows 8, a list of 5 shows 5. The list must
        // not be null.
        return novels.size() < 8 ? novels.size() : 8;
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        NovelStatViewHolder viewHolder = (NovelStatViewHolder) holder;
        viewHolder.bind(novels.get(position), position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item2_novel_stat, parent, false);
        return new NovelStatViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so every row gets its own holder.
        return position;
    }

    class NovelStatViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout itemLayout;

        private LinearLayout ratingLayout;
        private TextView popularityText;
        private TextView popularityUnitText;
        private TextView nameText;
        private TextView authorText;
        private ImageView coverImage;


        public NovelStatViewHolder(View itemView) {
            super(itemView);
            itemLayout = (LinearLayout) itemView.findViewById(R.id.layout_item);
            ratingLayout = (LinearLayout) itemView.findViewById(R.id.layout_rating);
            popularityText = (TextView) itemView.findViewById(R.id.text_popularity);
            popularityUnitText = (TextView) itemView.findViewById(R.id.text_popularity_unit);
            nameText = (TextView) itemView.findViewById(R.id.text_name);
            authorText = (TextView) itemView.findViewById(R.id.text_author);
            coverImage = (ImageView) itemView.findViewById(R.id.image_cover);
        }

        public void bind(NovelInfo novel, int position) {
            ViewHelper.loadImageWithErrorPlaceholder(coverImage, novel.getImage_url());
            // mode 2：显示人气；mode 1：显示评分
            if (mode == 2) {
                ratingLayout.setVisibility(View.VISIBLE);
                popularityText.setText(novel.getPopularity() >= 10000 ? String.format("%.1f",
                        Float.valueOf(novel.getPopularity()) / 10000) : novel.getPopularity() + "");
                popularityUnitText.setText(novel.getPopularity() >= 10000 ? "万人气" : "人气");
            } else if (mode == 1) {
                if (novel.getRating_score() != 0) {
                    ratingLayout.setVisibility(View.VISIBLE);
                    popularityText.setText(String.format("%.1f", novel.getRating_score()));
                    popularityUnitText.setText("分");
                } else {
                    ratingLayout.setVisibility(View.GONE);
                }
            } else {
                ratingLayout.setVisibility(View.GONE);
            }
            nameText.setText(novel.getName());
            authorText.setText(novel.getAuthor());
            // The tap target is the layout_item container, and the listener field is read at tap
            // time, so a listener set after binding still receives taps.
            itemLayout.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onNovelClick(novel, position);
                }
            });
        }
    }

    public interface OnRankNovelClickListener {
        void onNovelClick(NovelInfo novelInfo, int index);
    }
}
