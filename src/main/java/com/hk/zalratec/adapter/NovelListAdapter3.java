/*
 * Shows a ranked list of novels in a RecyclerView, each row giving cover, title, author,
 * description and a rank marker, and reports taps to a listener. The adapter reads the caller's
 * list by position and never changes it, so after editing the list the caller must notify the
 * adapter itself. Each bind fills one holder and attaches a click handler that hands back the
 * novel and its position.
 */
package com.hk.zalratec.adapter;

import android.app.Activity;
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

public class NovelListAdapter3 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<NovelInfo> novels;
    private Activity activity;
    private OnNovelItemClickListener listener;

    public NovelListAdapter3(Activity activity, List<NovelInfo> novels, OnNovelItemClickListener listener) {
        this.activity = activity;
        this.novels = novels;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // The list must be non-null; an empty list shows no rows.
        return novels.size();
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates NovelListViewHolder.
        NovelListViewHolder viewHolder = (NovelListViewHolder) holder;
        viewHolder.bind(novels.get(position), position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_typical_rank_novel, parent, false);
        return new NovelListViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        // Using the position as the view type makes RecyclerView pool holders per position, so a
        // holder is reused only for the same row. This keeps the GONE visibility set for one rank
        // style from carrying over to a row of the other style.
        return position;
    }

    //小说列表项
    class NovelListViewHolder extends RecyclerView.ViewHolder {
        private View itemView;
        private TextView titleText, authorText, descText, rankText;
        private ImageView coverImage, rankBadge;

        public NovelListViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            titleText = itemView.findViewById(R.id.tv_novel_title);
            authorText = itemView.findViewById(R.id.tv_novel_author);
            descText = itemView.findViewById(R.id.tv_novel_desc);
            coverImage = itemView.findViewById(R.id.iv_novel_cover);
            rankBadge = itemView.findViewById(R.id.iv_rank_badge);
            rankText = itemView.findViewById(R.id.tv_rank_text);
        }

        public void bind(NovelInfo novel, int position) {
            ViewHelper.loadImageWithErrorPlaceholder(coverImage, novel.getImage_url());
            titleText.setText(novel.getName());
            authorText.setText(novel.getAuthor());
            descText.setText(novel.getDesc_info());
            // The first three positions get a gold, silver or copper badge and hide the number
            // text. Every later row hides the badge and shows its 1-based rank as text instead,
            // e.g. position 3 shows "4".
            switch (position) {
                case 0:
                    rankBadge.setImageResource(R.mipmap.icon_rank_gold);
                    rankText.setVisibility(View.GONE);
                    break;
                case 1:
                    rankBadge.setImageResource(R.mipmap.icon_rank_silver);
                    rankText.setVisibility(View.GONE);
                    break;
                case 2:
                    rankBadge.setImageResource(R.mipmap.icon_rank_copper);
                    rankText.setVisibility(View.GONE);
                    break;
                default:
                    rankText.setText((position + 1) + "");
                    rankBadge.setVisibility(View.GONE);
                    break;
            }
            // The lambda captures this bind's novel and position, so a tap reports the row as last
            // bound; with a null listener taps do nothing.
            itemView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onNovelItemClick(novel, position);
                }
            });
        }
    }

    // 小说点击监听
    public interface OnNovelItemClickListener {
        void onNovelItemClick(NovelInfo novelInfo, int index);
    }
}
