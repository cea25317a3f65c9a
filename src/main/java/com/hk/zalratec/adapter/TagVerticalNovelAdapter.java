/*
 * Shows up to four search-result novels in a vertical list. The search keyword is highlighted in
 * each name and author, the top three rows get badges, and each row has a line with the category,
 * the completion value and the popularity. When a novel has no whole-word description, bind falls
 * back to an alias line, which is shown only if the keyword shares a character with the aliases,
 * and it sets the description's line limit to match. onBindViewHolder passes the novel at each
 * position to the holder's bind, which also sends an exposure event and sets a click handler. That
 * handler calls the OnVerticalNovelClickListener, if it is not null, and then reports the click to
 * SensorsData.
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
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.analytics2.AnalyticsHelper;
import app.common.StringUtils;
import app.common.ViewUtils;

import java.util.List;

public class TagVerticalNovelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<NovelInfo> novels;
    private OnVerticalNovelClickListener listener;
    /**
     * The search keyword drives the highlighting in bind. It also drives the alias match that
     * decides whether the alias line is shown.
     */
    private String keyword;
    public TagVerticalNovelAdapter(String keyword, List<NovelInfo> novels, OnVerticalNovelClickListener listener) {
        this.keyword = keyword;
        this.novels = novels;
        this.listener = listener;
    }

    public interface OnVerticalNovelClickListener {
        void onNovelClick(NovelInfo novel, int position);
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives no rows. Otherwise at most four rows are shown.
        return novels == null || novels.isEmpty() ?
                0 : Math.min(novels.size(), 4);
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        VerticalNovelViewHolder novelHolder = (VerticalNovelViewHolder) holder;
        NovelInfo novel = novels.get(position);
        novelHolder.bind(novel, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_search_novel_vertical, parent, false);
        return new VerticalNovelViewHolder(itemView);
    }

    class VerticalNovelViewHolder extends RecyclerView.ViewHolder{
        private ImageView coverView;
        private TextView nameView;
        private ImageView rankIcon;
        private TextView wholeWordView;
        private TextView categoryView;
        private TextView descView;
        private TextView authorView;
        private View root;

        public VerticalNovelViewHolder(@NonNull View itemView) {
            super(itemView);
            root = itemView;
            LinearLayout ll_item = (LinearLayout) itemView.findViewById(R.id.ll_item);
            coverView = (ImageView) itemView.findViewById(R.id.iv_novel_img);
            nameView = (TextView) itemView.findViewById(R.id.tv_name);
            wholeWordView = (TextView) itemView.findViewById(R.id.tv_whole_word);
            descView = (TextView) itemView.findViewById(R.id.tv_desc);
            authorView = (TextView) itemView.findViewById(R.id.tv_author);
            rankIcon = (ImageView) itemView.findViewById(R.id.iv_rank);
            categoryView = (TextView) itemView.findViewById(R.id.tv_category);
        }

        @SensorsDataInstrumented
        private void onItemClick(NovelInfo novel, int pos, View v){
            if(listener != null){
                listener.onNovelClick(novel, pos);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }

        public void bind(NovelInfo novel, int position) {
            // With a keyword, the name and author are drawn with the keyword's characters in the
            // highlight color. Without one, they are set as plain text.
            if(!TextUtils.isEmpty(keyword)){
                ViewUtils.highlightChars(nameView, novel.getName(), keyword, ContextCompat.getColor(root.getContext(), R.color.color_639FF7));
                ViewUtils.highlightChars(authorView, novel.getAuthor(), keyword, ContextCompat.getColor(root.getContext(), R.color.color_639FF7));
            }else{
                nameView.setText(novel.getName());
                authorView.setText(novel.getAuthor());
            }

            switch(position){
                case 0: rankIcon.setImageResource(R.drawable.icon_category_rank_top);break;
                case 1: rankIcon.setImageResource(R.drawable.icon_cateogry_rank_second); break;
                case 2: rankIcon.setImageResource(R.drawable.icon_cateogry_rank_third); break;
                // From the fourth row on there is no badge, so the icon is hidden with GONE and
                // frees its space.
                default: rankIcon.setVisibility(View.GONE); break;
            }

            long popularity = novel.getPopularity();
            // Any non-zero popularity is appended after the category and the completion value; for
            // example, 25000 becomes "2.5万人气". At zero, the popularity part is left out.
            if(popularity != 0){
                String popularityStr = popularity >= 10000 ?
                        String.format("%.1f万人气", (float) popularity / 10000)
                        : popularity + "人气";
                categoryView.setText("·"+ novel.getCategory_name()+"·"+novel.isCompleted()+"·"+popularityStr);
            }else{
                categoryView.setText(String.format("·%s·%s", novel.getCategory_name(), novel.isCompleted()));
            }

            // Without a whole-word description, the row may show the novel's aliases instead,
            // joined with a full-width comma and prefixed with "又名：". The keyword is read here
            // without a null check, so it must be non-null whenever a novel has aliases.
            if(TextUtils.isEmpty(novel.getDesc_whole_word())){
                //如果是空的，采用默认的方案
                List<String> alias = novel.getAlias();
                if(alias != null && !alias.isEmpty()){
                    String aliasStr = StringUtils.joinNonBlank(alias, "，");
                    boolean canAlias = false;
                    // The alias line is shown if any single character of the keyword occurs in the
                    // joined aliases. For example, the keyword "ab" matches "xbz" on the character
                    // "b".
                    for (char c : keyword.toCharArray()) {
                        if(aliasStr.contains(String.valueOf(c))){
                            canAlias = true;
                            break;
                        }
                    }
                    if(canAlias){
                        wholeWordView.setVisibility(View.VISIBLE);
                        // The description gets one line when the extra line is visible and two
                        // lines when it is gone, giving up one description line for the alias
                        // line.
                        descView.setMaxLines(1);
                        aliasStr = "又名：" + aliasStr;
                        ViewUtils.highlightCharsBold(wholeWordView, aliasStr, keyword, ContextCompat.getColor(root.getContext(), R.color.color_639FF7));
                    }else{
                        wholeWordView.setVisibility(View.GONE);
                        descView.setMaxLines(2);
                    }
                }else{
                    wholeWordView.setVisibility(View.GONE);
                    descView.setMaxLines(2);
                }
            }else{
                wholeWordView.setVisibility(View.VISIBLE);
                descView.setMaxLines(1);
            }

            // The whole-word text is set in its own step, after the visibility choice above. It
            // uses its own highlight word instead of the keyword.
            if (!TextUtils.isEmpty(novel.getDesc_whole_word())) {
                ViewUtils.highlightCharsBold(wholeWordView, novel.getDesc_whole_word(), novel.getDesc_highlight_word(), ContextCompat.getColor(root.getContext(), R.color.color_639FF7));
            }
            ViewUtils.loadImageWithPlaceholder(coverView, novel.getImage_url());
            // All three kinds of line break are removed, so the description runs as one block of
            // text within the line limit set above. getDesc_info must be non-null.
            descView.setText(novel.getDesc_info().replaceAll("\r\n|\n|\r", ""));
            // Like the view updates, this is repeated on every bind, so rebinding a row sends
            // another exposure event.
            AnalyticsHelper.trackExpose(novel.getId(), "recommend_search_result");
            root.setOnClickListener(v -> {
                onItemClick(novel, position,v);
            });
        }
    }
}
