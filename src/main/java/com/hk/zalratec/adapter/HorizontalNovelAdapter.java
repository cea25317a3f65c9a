/*
 * Shows at most the first four novels of a list as cards with title, author and cover image, and
 * reports each card tap to an optional listener with the tapped novel and its position. The
 * adapter keeps the list reference it was given and does not change it.
 */
package com.hk.zalratec.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hk.draberex.bean.NovelInfo;
import com.hk.zalratec.R;

import app.util.ViewHelper;

import java.util.List;

public class HorizontalNovelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private List<NovelInfo> novels;
    private OnNovelClickListener listener;

    public interface OnNovelClickListener {
        void onItemClick(NovelInfo novelInfo, int pos);
    }

    public void setOnItemClickListener(OnNovelClickListener listener) {
        this.listener = listener;
    }

    /**
     * The activity argument is not stored; only the list reference is kept.
     */
    public HorizontalNovelAdapter(Activity activity, List<NovelInfo> list) {
        this.novels = list;
    }

    @Override
    public int getItemCount() {
        // Caps the count at four: a list of 10 shows positions 0 to 3, and a list of 2 shows both.
        return novels.size() > 4 ? 4 : novels.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        NovelCardHolder novelCardHolder = (NovelCardHolder) holder;
        NovelInfo novelInfo = novels.get(position);
        novelCardHolder.bind(novelInfo, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_hot_recommend, parent, false);
        return new NovelCardHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives each row its own view type, so RecyclerView only reuses a
        // holder for the same position.
        return position;
    }


    class NovelCardHolder extends RecyclerView.ViewHolder {

        private LinearLayout container;
        private ImageView coverView;
        private TextView titleView, authorView;


        public NovelCardHolder(View itemView) {
            super(itemView);

            container = itemView.findViewById(R.id.card_container);
            coverView = itemView.findViewById(R.id.card_cover);
            titleView = itemView.findViewById(R.id.novel_title);
            authorView = itemView.findViewById(R.id.novel_author);

        }

        public void bind(NovelInfo novel, int position) {
            titleView.setText(novel.getName());
            authorView.setText(novel.getAuthor());
            ViewHelper.loadImageWithErrorPlaceholder(coverView, novel.getImage_url());
            // The listener field is read when the card is tapped, not when it is bound, so a
            // listener set after binding still receives taps.
            container.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onItemClick(novel, position);
                }
            });
        }

    }
}
