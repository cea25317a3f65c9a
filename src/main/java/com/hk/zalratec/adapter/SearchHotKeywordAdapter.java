/*
 * Shows the hot-search ranking: each row has a 1-based rank number, a cover image, the keyword,
 * its description and tips, and reports clicks to an OnHotKeywordClickListener with the item and
 * its position. The rank comes from the row position alone, not from any field of
 * SearchKeywordInfo, so list order defines the ranking.
 */
package com.hk.zalratec.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hk.draberex.bean.SearchKeywordInfo;
import com.hk.zalratec.R;

import app.common.ViewUtils;

import java.util.List;

public class SearchHotKeywordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<SearchKeywordInfo> keywords;
    private OnHotKeywordClickListener listener;
    private Activity activity;

    public SearchHotKeywordAdapter(Activity activity, List<SearchKeywordInfo> keywords, OnHotKeywordClickListener listener) {
        this.activity = activity;
        this.keywords = keywords;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // keywords must be non-null, since its size is read directly.
        return keywords.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        HotKeywordViewHolder holder = (HotKeywordViewHolder) viewHolder;
        SearchKeywordInfo item = keywords.get(position);
        holder.bind(item, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.module_item_search_hot_keyword, parent, false);
        return new HotKeywordViewHolder(itemView);
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public interface OnHotKeywordClickListener {
        void onHotKeywordClick(SearchKeywordInfo item, int position);
    }

    class HotKeywordViewHolder extends RecyclerView.ViewHolder {
        private View rootView;
        private TextView rankView;
        private TextView keywordView;
        // 关键词描述信息
        private TextView descView;
        private TextView tipsView;
        private ImageView coverView;

        public HotKeywordViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            rankView = itemView.findViewById(R.id.tv_number);
            keywordView = itemView.findViewById(R.id.tv_keyword);
            descView = itemView.findViewById(R.id.tv_keyword_desc);
            tipsView = itemView.findViewById(R.id.tv_keyword_tips);
            coverView = itemView.findViewById(R.id.novel_cover);
        }

        public void bind(SearchKeywordInfo item, int position) {
            // The top three ranks are highlighted
            if (position == 0 || position == 1 || position == 2) {
                // Positions 0 to 2 show as ranks 1 to 3 in color_FB882B and every later rank gets
                // color_a3A2b4; the colours come from the constructor's Activity, so it must be
                // non-null.
                rankView.setTextColor(activity.getResources().getColor(R.color.color_FB882B));
            } else {
                rankView.setTextColor(activity.getResources().getColor(R.color.color_a3A2b4));
            }
            // Rank text is position plus one, e.g. the row at position 4 shows "5"; an int passed
            // to setText would be read as a string resource id, so the empty string turns it into
            // text first.
            rankView.setText("" + (position + 1));
            ViewUtils.loadImageWithPlaceholder(coverView, item.getImg_url());
            keywordView.setText(item.getName());
            descView.setText(item.getDesc_info());
            tipsView.setText(item.getTips());
            // Item and position are captured at bind time; with a null listener a click has no
            // effect.
            rootView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onHotKeywordClick(item, position);
                }
            });
        }
    }
}
