/*
 * Shows up to four novel search results, highlighting the search keyword in each title and author.
 * Each row also carries a top-three badge, a stats line of category, completion and popularity,
 * and a secondary line. That line shows either server-supplied matched text or the novel's
 * aliases, and the description height is adjusted to fit it. The keyword and list are fixed at
 * construction, and taps go to the listener with the novel and its position.
 */
package com.hk.zalratec.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.hk.draberex.bean.NovelInfo;
import com.hk.zalratec.R;

import app.util.StringUtils;
import app.util.ViewHelper;

import java.util.List;

public class NovelSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<NovelInfo> novels;
    private String keyword;
    private OnSearchNovelClickListener listener;

    public NovelSearchAdapter(String keyword, List<NovelInfo> novels, OnSearchNovelClickListener listener) {
        this.keyword = keyword;
        this.novels = novels;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        NovelSearchViewHolder viewHolder = (NovelSearchViewHolder) holder;
        viewHolder.bind(novels.get(position), position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_novel, parent, false);
        return new NovelSearchViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position as the view type keeps each holder tied to one row, so a badge
        // hidden for a later row is never seen on a top-three row.
        return position;
    }

    @Override
    public int getItemCount() {
        if (novels == null || novels.isEmpty()) {
            return 0;
        }
        // At most four rows are shown however long the list is: seven results give 4, two give 2.
        return Math.min(novels.size(), 4);
    }

    class NovelSearchViewHolder extends RecyclerView.ViewHolder {
        private View itemView;
        private LinearLayout container;
        private ImageView coverImage;
        private TextView titleText;
        private TextView aliasText;
        private TextView descText;
        private TextView authorText;
        private ImageView rankBadge;
        private TextView statsText;

        public NovelSearchViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            container = (LinearLayout) itemView.findViewById(R.id.layout_container);
            coverImage = (ImageView) itemView.findViewById(R.id.iv_novel_cover);
            titleText = (TextView) itemView.findViewById(R.id.tv_novel_title);
            aliasText = (TextView) itemView.findViewById(R.id.tv_novel_alias);
            descText = (TextView) itemView.findViewById(R.id.tv_novel_desc);
            authorText = (TextView) itemView.findViewById(R.id.tv_novel_author);
            rankBadge = itemView.findViewById(R.id.iv_rank_img);
            statsText = itemView.findViewById(R.id.tv_stats);
        }

        public void bind(NovelInfo novel, int position) {
            // With a keyword, the title and author are drawn with matches in the critical-red
            // color; with an empty or null keyword they are set as plain text.
            if (!TextUtils.isEmpty(keyword)) {
                ViewHelper.highlightKeywordColor(titleText, novel.getName(), keyword,
                        ContextCompat.getColor(itemView.getContext(), R.color.colorCriticalRed));
                ViewHelper.highlightKeywordColor(authorText, novel.getAuthor(), keyword,
                        ContextCompat.getColor(itemView.getContext(), R.color.colorCriticalRed));
            } else {
                titleText.setText(novel.getName());
                authorText.setText(novel.getAuthor());
            }
            // Positions 0 to 2 get the three badge images and later rows hide the badge. The
            // top-three branches do not set visibility, relying on the per-position view type.
            switch (position) {
                case 0:
                    rankBadge.setImageResource(R.mipmap.icon_bang1);
                    break;
                case 1:
                    rankBadge.setImageResource(R.mipmap.icon_bang2);
                    break;
                case 2:
                    rankBadge.setImageResource(R.mipmap.icon_bang3);
                    break;
                default:
                    rankBadge.setVisibility(View.GONE);
                    break;
            }
            long popularity = novel.getPopularity();
            // Zero popularity leaves the figure out. Otherwise 10000 or more is shown in 万 with
            // one decimal, e.g. 12345 gives "·category·status·1.2万人气", and smaller values appear
            // as a plain count such as "850人气".
            if (popularity != 0) {
                statsText.setText("·" + novel.getCategory_name() + "·" + novel.isCompleted() + "·" +
                        (popularity >= 10000 ? String.format("%.1f万人气", Float.valueOf(popularity) / 10000) :
                                popularity + "人气"));
            } else {
                statsText.setText(String.format("·%s·%s", novel.getCategory_name(), novel.isCompleted()));
            }

            // When the novel has no whole-word description, the secondary line shows aliases;
            // otherwise it shows that description, set further below. The description gets one
            // line when the secondary line is visible and two when it is hidden.
            if (TextUtils.isEmpty(novel.getDesc_whole_word())) {
                List<String> nameAlias = novel.getAlias();
                if (nameAlias != null && !nameAlias.isEmpty()) {
                    String aliasStr = StringUtils.joinNonBlank(nameAlias, "，");
                    // 别名中包含关键词的任一字符时才显示别名
                    boolean containsKeyword = false;
                    // Matching is per character, not per substring: keyword "天龙" shows the aliases
                    // if they contain either 天 or 龙.
                    for (char aKeyword : keyword.toCharArray()) {
                        if (aliasStr.contains(String.valueOf(aKeyword))) {
                            containsKeyword = true;
                            break;
                        }
                    }
                    if (containsKeyword) {
                        aliasText.setVisibility(View.VISIBLE);
                        descText.setMaxLines(1);
                        // The joined aliases are prefixed with "又名：" and the keyword is
                        // highlighted within them.
                        String str = "又名：" + aliasStr;
                        ViewHelper.highlightKeyword(aliasText, str, keyword,
                                ContextCompat.getColor(itemView.getContext(), R.color.colorCriticalRed));
                    } else {
                        aliasText.setVisibility(View.GONE);
                        descText.setMaxLines(2);
                    }
                } else {
                    aliasText.setVisibility(View.GONE);
                    descText.setMaxLines(2);
                }
            } else {
                aliasText.setVisibility(View.VISIBLE);
                descText.setMaxLines(1);
            }
            // Runs after the visibility branch above, so the whole-word text fills aliasText with
            // its separate highlight word marked in critical red.
            if (!TextUtils.isEmpty(novel.getDesc_whole_word())) {
                ViewHelper.highlightKeyword(aliasText, novel.getDesc_whole_word(), novel.getDesc_highlight_word(),
                        ContextCompat.getColor(itemView.getContext(), R.color.colorCriticalRed));
            }

            ViewHelper.loadImageWithErrorPlaceholder(coverImage, novel.getImage_url());
            // Line breaks are stripped so the description flows within its one- or two-line limit;
            // "a\r\nb" becomes "ab".
            descText.setText(novel.getDesc_info().replaceAll("\r\n|\n|\r", ""));
            itemView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onNovelItemClick(novel, position);
                }
            });
        }
    }

    public interface OnSearchNovelClickListener {
        void onNovelItemClick(NovelInfo novelInfo, int index);
    }
}
