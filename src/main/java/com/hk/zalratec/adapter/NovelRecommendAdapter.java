/*
 * Shows recommended novels styled to match the reader's current page theme. refreshTheme reads
 * night mode and the page style from SettingManager, and bind colours every text and the action
 * button from that style. Each card's join button is labelled from a bookshelf lookup. Join and
 * open taps go to the listener; the adapter itself never writes to the bookshelf.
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
import com.hk.zalratec.R;
import com.hk.zalratec.bookshelf.BookRecordManager;
import com.hk.zalratec.module.read.SettingManager;
import com.hk.zalratec.module.read.setting.PageStyle;
import com.hk.zalratec.widget.AdTextView;

import app.util.ViewHelper;

import java.util.List;
import java.util.Random;

public class NovelRecommendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<NovelInfo> novels;

    /**
     * Cached theme state, read in the constructor and again on each refreshTheme call; bind reads
     * only pageStyle.
     */
    private boolean nightMode;
    private PageStyle pageStyle;

    // 点击回调
    private OnNovelClickListener listener;

    public NovelRecommendAdapter() {
        // Loads the theme without notifying, since the adapter has no rows to redraw yet.
        refreshTheme(false);
    }

    /**
     * Night mode overrides the chosen page style with THEME_NIGHT. Pass true after a theme change
     * so visible rows are rebound with the new colours.
     */
    public void refreshTheme(boolean notify) {
        nightMode = SettingManager.getInstance().isNightMode();
        if (nightMode) {
            pageStyle = PageStyle.THEME_NIGHT;
        } else {
            pageStyle = SettingManager.getInstance().getPageStyle();
        }
        if (notify) {
            notifyDataSetChanged();
        }
    }

    public void setListener(OnNovelClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // One view type per position, so holders are reused only at the same position.
        return position;
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives no rows.
        if (null == novels || novels.isEmpty()) {
            return 0;
        }
        return novels.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RecommendViewHolder itemHolder = (RecommendViewHolder) holder;
        itemHolder.bind(novels.get(position), position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.read_item_novel_recommend, parent, false);
        RecommendViewHolder holder = new RecommendViewHolder(view);
        return holder;
    }

    class RecommendViewHolder extends RecyclerView.ViewHolder {

        private AdTextView titleView;
        private AdTextView descView;
        private ImageView coverView;
        private AdTextView categoryView;
        private AdTextView popularityView;
        private TextView actionButton;

        public RecommendViewHolder(View itemView) {
            super(itemView);

            titleView = itemView.findViewById(R.id.tv_title);
            actionButton = itemView.findViewById(R.id.tt_action_btn);
            descView = itemView.findViewById(R.id.tv_desc);
            coverView = itemView.findViewById(R.id.iv_cover);
            categoryView = itemView.findViewById(R.id.tv_completed);
            popularityView = itemView.findViewById(R.id.tv_popularity);
        }

        public void bind(NovelInfo novel, int position) {
            ViewHelper.loadImageNoPlaceholder(coverView, novel.getImage_url());

            // The colour comes from the style's recommend text colour resource and is applied to
            // every text and to the button; the category line is dimmed to half opacity.
            int color = itemView.getContext().getResources().getColor(pageStyle.getRecommendTextColor());
            titleView.setTextColor(color);
            descView.setTextColor(color);
            categoryView.setTextColor(color);
            categoryView.setAlpha(0.5f);
            popularityView.setTextColor(color);
            actionButton.setTextColor(color);
            // 阅读设置
            actionButton.setBackgroundResource(pageStyle.getRecommendBtn());

            titleView.setAdText(novel.getName());

            // Line breaks are stripped so the description stays on one line. An empty description
            // clears the view.
            if (!TextUtils.isEmpty(novel.getDesc_info())) {
                descView.setAdText(novel.getDesc_info().replaceAll("\r\n|\n|\r", ""));
            } else {
                descView.setAdText("");
            }
            // The category name and keyword are joined with one space.
            categoryView.setAdText(novel.getCategory_name() + " " + novel.getKeyword());
            // A zero value is replaced with a random number from 1,000,000 to 9,999,999. It is
            // written back through the setter, so later binds find it non-zero and skip this
            // branch.
            if (novel.getRank_popularity() == 0) {
                // 随机产生百万以上的人气值
                novel.setRank_popularity(new Random().nextInt(9000000) + 1000000);
            }
            // 人气值进行单位转换
            StringBuilder popularityBuilder = new StringBuilder();
            // A value of 10000 or more is shown in tens of thousands with one decimal, so 1234567
            // gives "123.5万人气". A smaller value is shown whole with 人气.
            if (novel.getRank_popularity() >= 10000) {
                popularityBuilder.append(String.format("%.1f", (Float.valueOf(novel.getRank_popularity()) / 10000)));
                popularityBuilder.append("万人气");
            } else {
                popularityBuilder.append(novel.getRank_popularity());
                popularityBuilder.append("人气");
            }

            // The label reflects the bookshelf state at bind time.
            boolean joined = BookRecordManager.getInstance().getBookshelfDao().isInBookshelf(novel.getId());
            actionButton.setText(joined ? R.string.joined : R.string.join_bookshelf);
            popularityView.setAdText(popularityBuilder.toString());

            actionButton.setOnClickListener(view -> {
                // 书架是否存在该小说
                boolean joined2 = BookRecordManager.getInstance().getBookshelfDao().isInBookshelf(novel.getId());
                // The shelf is checked again at tap time, so a novel added after binding is not
                // reported a second time.
                if (!joined2) {
                    if (listener != null) {
                        listener.onNovelJoinClick(novel, position);
                    }
                    // The label switches to joined even when no listener is set.
                    actionButton.setText(R.string.joined);
                }
            });

            // The title, cover and description all open the novel through the same callback.
            titleView.setOnClickListener(view -> {
                if (listener != null) {
                    listener.onNovelClick(novel, position);
                }
            });

            coverView.setOnClickListener(view -> {
                if (listener != null) {
                    listener.onNovelClick(novel, position);
                }
            });

            descView.setOnClickListener(view -> {
                if (listener != null) {
                    listener.onNovelClick(novel, position);
                }
            });
        }
    }

    /**
     * Host callbacks, one for opening a novel and one for the join button, each with the novel and
     * its position.
     */
    public interface OnNovelClickListener {
        void onNovelClick(NovelInfo novelInfo, int position);

        void onNovelJoinClick(NovelInfo novelInfo, int position);
    }
}
