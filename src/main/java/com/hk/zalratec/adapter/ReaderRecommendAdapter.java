/*
 * Renders recommended novels coloured to match the reader's current theme, each with a button to
 * add the novel to the bookshelf. refreshTheme picks the PageStyle (night mode forces THEME_NIGHT)
 * and every bind reads it for text colour and button background, so the constructor's call makes
 * sure a style exists before the first row is drawn. Bookshelf state is read from DatabaseManager2
 * on each bind and again on each button click; the adapter itself never changes the bookshelf and
 * leaves that to OnNovelClickListener.onNovelJoinClick.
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
import com.hk.zalratec.module.read.SettingManager;
import com.hk.zalratec.module.read.setting.PageStyle;
import com.hk.zalratec.widget.AdTextView;

import app.common.ViewUtils;

import app.database.DatabaseManager2;

import java.util.List;
import java.util.Random;

public class ReaderRecommendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<NovelInfo> novels;
    private PageStyle pageStyle;
    private boolean nightMode;
    private OnNovelClickListener listener;


    public ReaderRecommendAdapter(List<NovelInfo> novels) {
        this.novels = novels;
        refreshTheme(false);
    }

    /**
     * Reads night mode and page style from SettingManager. Pass true to redraw existing rows; the
     * constructor passes false because no rows are shown yet.
     */
    public void refreshTheme(boolean update) {
        nightMode = SettingManager.getInstance().isNightMode();
        if (nightMode) {
            pageStyle = PageStyle.THEME_NIGHT;
        } else {
            pageStyle = SettingManager.getInstance().getPageStyle();
        }
        if (update) {
            notifyDataSetChanged();
        }
    }

    public void setOnNovelClickListener(OnNovelClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return (null == novels || novels.isEmpty()) ? 0 : novels.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        NovelViewHolder holder = (NovelViewHolder) viewHolder;
        NovelInfo item = novels.get(position);
        holder.bind(item, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.reader_recommend_novel, parent, false);
        return new NovelViewHolder(itemView);
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public interface OnNovelClickListener {
        void onNovelJoinClick(NovelInfo info, int position);
        void onNovelClick(NovelInfo info, int position);
    }

    class NovelViewHolder extends RecyclerView.ViewHolder {
        private ImageView coverView;
        private AdTextView nameView;
        private TextView joinButton;
        private AdTextView descView;
        private AdTextView statusView;
        private AdTextView popularityView;

        public NovelViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_name);
            joinButton = itemView.findViewById(R.id.tv_join_bookshelf);
            descView = itemView.findViewById(R.id.tv_desc);
            coverView = itemView.findViewById(R.id.iv_novel_img);
            statusView = itemView.findViewById(R.id.tv_status);
            popularityView = itemView.findViewById(R.id.tv_popularity);
        }

        public void bind(NovelInfo info, int position) {
            ViewUtils.loadImageNoPlaceholder(coverView, info.getImage_url());
            // The colour resource comes from the current pageStyle, so rows bound before a
            // refreshTheme(true) keep the old colours until they are redrawn.
            int textColor = itemView.getContext().getResources().getColor(pageStyle.getRecommendTextColor());
            nameView.setTextColor(textColor);
            descView.setTextColor(textColor);
            statusView.setTextColor(textColor);
            statusView.setAlpha(0.5f);
            popularityView.setTextColor(textColor);
            joinButton.setTextColor(textColor);
            joinButton.setBackgroundResource(pageStyle.getRecommendBtn());
            nameView.setAdText(info.getName());
            if (!TextUtils.isEmpty(info.getDesc_info())) {
                // Strips every kind of line break so the description shows as one run of text. An
                // empty description clears the view's text.
                descView.setAdText(info.getDesc_info().replaceAll("\r\n|\n|\r",""));
            } else {
                descView.setAdText("");
            }
            // Category name and keyword are joined with a space; a null from either getter prints
            // as "null".
            statusView.setAdText(info.getCategory_name() + " " + info.getKeyword());
            // Novels without a popularity value get a random one
            if (info.getRank_popularity() == 0) {
                // nextInt(9000000) gives 0 to 8,999,999, so the value lands in 1,000,000 to
                // 9,999,999; writing it back into the NovelInfo keeps the same number on later
                // rebinds of that object.
                int popularity = new Random().nextInt(9000000) + 1000000;
                info.setRank_popularity(popularity);
            }
            StringBuilder popularity = new StringBuilder();
            // Values of 10,000 or more are shown in units of 10,000 with one decimal, e.g.
            // 1,234,567 becomes "123.5" plus the longer suffix; smaller values such as 8,500 print
            // as they are with the shorter suffix. String.format uses the default locale, so the
            // decimal separator follows it.
            if (info.getRank_popularity() >= 10000) {
                popularity.append(String.format("%.1f", Float.valueOf(info.getRank_popularity()) / 10000f));
                popularity.append("万人气");
            } else {
                popularity.append(info.getRank_popularity());
                popularity.append("人气");
            }
            // The button text depends on whether the novel's id is in getBookshelfManager.
            boolean join = DatabaseManager2.getInstance().getBookshelfManager().isInBookshelf(info.getId());
            joinButton.setText(join ? R.string.tv_book_exit : R.string.tv_book_join);
            popularityView.setAdText(popularity.toString());
            // The click re-reads the bookshelf instead of trusting the bound text; only a novel
            // not yet shelved triggers onNovelJoinClick, and the button switches to tv_book_exit
            // at once without waiting on the listener's result. A click on a shelved novel does
            // nothing.
            joinButton.setOnClickListener(v -> {
                if (!DatabaseManager2.getInstance().getBookshelfManager().isInBookshelf(info.getId())) {
                    if (listener != null) {
                        listener.onNovelJoinClick(info, position);
                    }
                    joinButton.setText(R.string.tv_book_exit);
                }
            });
            // Name, cover and description all route to onNovelClick with the position captured at
            // bind time.
            nameView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onNovelClick(info, position);
                }
            });
            coverView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onNovelClick(info, position);
                }
            });
            descView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onNovelClick(info, position);
                }
            });
        }
    }
}
