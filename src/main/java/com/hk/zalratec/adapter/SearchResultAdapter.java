/*
 * Renders a mixed list of search results in a RecyclerView, where each NovelInfo's show type picks
 * one of several row layouts: keyword suggestions, tag blocks, category blocks, category-ranked
 * novels and plain novel results. The owner feeds pages through setNovels and the current query
 * through setKeyword. Every holder reads that shared keyword when it binds, to highlight matches
 * and to fill analytics events. Tag and category blocks host a nested RecyclerView of recommended
 * novels, and their taps, like taps on result rows, go to openNovelFromTag or openNovelFromResult,
 * which launch NovelInfoActivity, fill and send the RecordManager singleton's record, then log an
 * EventLogger event.
 */
package com.hk.zalratec.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hk.draberex.bean.NovelInfo;
import com.hk.draberex.bean.SearchCategory;
import com.hk.zalratec.R;
import com.hk.zalratec.analytics.EventLogger;
import com.hk.zalratec.callback.KeywordListener;
import com.hk.zalratec.log.RecordManager;
import com.hk.zalratec.module.novel.NovelInfoActivity;
import com.hk.zalratec.module.novel.rank.TagsNovelActivity;
import com.hk.zalratec.module.search.TagActivity;
import com.hk.zalratec.service.req.LogReq;

import app.common.PreferenceHelper;
import app.util.StringUtils;
import app.util.ViewHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Show type 4 maps to a tag block, 5 to a category block, 6 to a category result, 1 to a keyword
 * row, and every other value to a plain novel result. onCreateViewHolder and onBindViewHolder each
 * hold this mapping, so a new show type must be added to both or its row will be cast to the wrong
 * holder class.
 */
public class SearchResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Backing rows. After a first-page setNovels this is the caller's own list rather than a copy,
     * so later page appends also grow that caller's list.
     */
    private List<NovelInfo> novels = new ArrayList<>();
    private KeywordListener listener;
    /**
     * Current query, read by every holder at bind time; setKeyword does not notify the adapter, so
     * rows already on screen keep the old highlighting until they are rebound.
     */
    private String keyword;
    private int tagStyle;

    /**
     * The listener may be null, and KeywordHolder checks it before use. The tag style preference
     * is read only here, so onCreateViewHolder and onBindViewHolder see one fixed value for the
     * adapter's lifetime and always agree on the tag holder class; a preference change needs a new
     * adapter.
     */
    public SearchResultAdapter(Context context, KeywordListener listener) {
        this.context = context;
        this.listener = listener;
        // 1 = tag results shown as a list, otherwise as a grid
        this.tagStyle = PreferenceHelper.getInstance().getInt("key_search_tag_style", 0);
    }

    /**
     * Empties the rows and redraws at once; unlike setNovels with an empty page, this does remove
     * old results.
     */
    public void clear() {
        this.novels.clear();
        this.notifyDataSetChanged();
    }

    /**
     * Null or empty data is ignored entirely, even for page 1, so an empty first page leaves the
     * previous results on screen. A pageNum above 1 appends, while 1, 0 or a negative page
     * replaces. Either way the whole list is redrawn with notifyDataSetChanged rather than a
     * ranged insert.
     */
    public void setNovels(List<NovelInfo> datum, int pageNum) {
        if (datum == null || datum.isEmpty()) {
            return;
        }
        if (pageNum > 1) {
            novels.addAll(datum);
        } else {
            // The old list is emptied before the field points at datum, so a list handed in by an
            // earlier call ends up empty in the caller's hands too.
            this.novels.clear();
            this.novels = datum;
        }

        this.notifyDataSetChanged();
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public int getItemCount() {
        return novels.size();
    }

    /**
     * The raw show type doubles as the view type, so RecyclerView pools holders per show type; any
     * value other than 1, 4, 5 or 6 still gets its own pool but the same novel-result layout.
     */
    @Override
    public int getItemViewType(int position) {
        return novels.get(position).getShowType();
    }

    /**
     * Each branch re-reads the item's show type rather than the holder's view type; they agree
     * because getItemViewType returns that same value for the same position.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (novels.get(position).getShowType() == 4) {
            if (tagStyle == 1) {
                ((TagListHolder) holder).bind(novels.get(position), position);
            } else {
                ((TagGridHolder) holder).bind(novels.get(position), position);
            }
        } else if (novels.get(position).getShowType() == 5) {
            ((CategoryHolder) holder).bind(novels.get(position), position);
        } else if (novels.get(position).getShowType() == 6) {
            ((CategoryResultHolder) holder).bind(novels.get(position), position);
        } else if (novels.get(position).getShowType() == 1) {
            ((KeywordHolder) holder).bind(novels.get(position), position);
        } else {
            ((NovelResultHolder) holder).bind(novels.get(position), position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Types 4 and 5 share the item_search_tag layout, but category rows always get a grid,
        // while tag rows switch between list and grid on tagStyle.
        if (viewType == 4) {
            //标签
            if (tagStyle == 1) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_tag_list, parent, false);
                return new TagListHolder(view);
            } else {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_tag, parent, false);
                return new TagGridHolder(view);
            }

        } else if (viewType == 5) {
            //分类
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_tag, parent, false);
            return new CategoryHolder(view);
        } else if (viewType == 6) {
            //分类结果
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_category_result, parent, false);
            return new CategoryResultHolder(view);
        } else if (viewType == 1) {
            //关键词
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_keywork, parent, false);
            return new KeywordHolder(view);
        } else {
            //搜索结果
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_result, parent, false);
            return new NovelResultHolder(view);
        }
    }

    /**
     * Tag block with a title, an optional description, a divider and a grid of recommended novels
     * plus a 'more' link that opens the tag's full listing.
     */
    class TagGridHolder extends RecyclerView.ViewHolder {

        private TextView titleView;
        private TextView descView;
        private RecyclerView recyclerView;
        private TextView moreView;
        private View dividerView;

        public TagGridHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.tag_title);
            descView = view.findViewById(R.id.tag_desc);
            recyclerView = view.findViewById(R.id.recycler_view);
            moreView = view.findViewById(R.id.more);
            dividerView = view.findViewById(R.id.divider);
            // Four columns, so eight recommendations fill two grid rows.
            GridLayoutManager manager = new GridLayoutManager(context, 4);
            manager.setSmoothScrollbarEnabled(true);
            recyclerView.setLayoutManager(manager);
            recyclerView.setHasFixedSize(true);
            // The inner list lays out fully inside the outer search list and leaves scrolling to
            // the outer list.
            recyclerView.setNestedScrollingEnabled(false);

        }

        /**
         * Every view state and click listener is set again on each bind because holders are
         * recycled across rows; the listeners capture this row's info.
         */
        public void bind(NovelInfo info, int position) {
            titleView.setText(info.getName());
            // INVISIBLE rather than GONE keeps the divider's space, so the row height does not
            // depend on whether the divider shows.
            dividerView.setVisibility(info.isShowDivider() ? View.VISIBLE : View.INVISIBLE);
            ViewHelper.highlightKeywordColor(titleView, info.getName(), keyword, ContextCompat.getColor(context, R.color.color_3961ff));
            // Description priority: highlighted whole-word text first, then plain desc_info, else
            // the view is hidden.
            if (!TextUtils.isEmpty(info.getDesc_whole_word())) {
                ViewHelper.highlightKeyword(descView, info.getDesc_whole_word(), info.getDesc_highlight_word(), ContextCompat.getColor(context, R.color.color_3961ff));
                descView.setVisibility(View.VISIBLE);
            } else if (!TextUtils.isEmpty(info.getDesc_info())) {
                descView.setVisibility(View.VISIBLE);
                descView.setText(info.getDesc_info());
            } else {
                descView.setVisibility(View.GONE);
            }
            List<NovelInfo> size_top = info.getRec_list();
            // A null or empty recommendation list skips the inner adapter setup and hides 'more'.
            if (size_top != null && !size_top.isEmpty()) {
                moreView.setVisibility(info.isHasMore() ? View.VISIBLE : View.GONE);
                // A new inner adapter is built on each bind; taps inside it go to openNovelFromTag
                // with type "tag" and the position the inner adapter reports.
                NovelTopAdapter topAdapter = new NovelTopAdapter(size_top, (novel, pos) -> openNovelFromTag(novel, pos, "tag"));
                recyclerView.setAdapter(topAdapter);
                // Opens the tag listing by tag name, then logs twice: an EventLogger event map and
                // a RecordManager LogReq.
                moreView.setOnClickListener(v -> {
                    Intent intent = new Intent(context, TagsNovelActivity.class);
                    intent.putExtra("columns_name", info.getName());
                    context.startActivity(intent);
                    Map<String, Object> options = new HashMap<>();
                    options.put("type", "tag");
                    options.put("name", info.getName());
                    options.put("keyword", keyword);
                    EventLogger.logEventMap("event_search_tag_click", options);
                    LogReq logReq = new LogReq();
                    logReq.setEvent("ev.search.tag.more");
                    logReq.setPath("ev.search.tag.more");
                    logReq.setAction("action_click");
                    // The path suffix is appended to RecordManager's shared state before
                    // sendRequest, while the request itself carries the event and path set just
                    // above and the tag name as keyword.
                    RecordManager.getInstance().appendPath(".tag.more");
                    logReq.setKeyword(info.getName());
                    RecordManager.getInstance().sendRequest(logReq);
                });
            } else {
                moreView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Same as TagGridHolder, except that recommendations run in a vertical list through
     * NovelSearchAdapter, which also receives the keyword.
     */
    class TagListHolder extends RecyclerView.ViewHolder {

        private TextView titleView;
        private TextView descView;
        private RecyclerView recyclerView;
        private TextView moreView;
        private View dividerView;

        public TagListHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.tag_title);
            descView = view.findViewById(R.id.tag_desc);
            recyclerView = view.findViewById(R.id.recycler_view);
            moreView = view.findViewById(R.id.more);
            dividerView = view.findViewById(R.id.divider);
            // LinearLayoutManager defaults to vertical orientation, so each recommendation is a
            // full-width row.
            LinearLayoutManager manager = new LinearLayoutManager(context);
            manager.setSmoothScrollbarEnabled(true);
            recyclerView.setLayoutManager(manager);
            recyclerView.setHasFixedSize(true);
            recyclerView.setNestedScrollingEnabled(false);
        }

        public void bind(NovelInfo info, int position) {
            titleView.setText(info.getName());
            dividerView.setVisibility(info.isShowDivider() ? View.VISIBLE : View.INVISIBLE);
            ViewHelper.highlightKeywordColor(titleView, info.getName(), keyword, ContextCompat.getColor(context, R.color.color_3961ff));
            if (!TextUtils.isEmpty(info.getDesc_whole_word())) {
                ViewHelper.highlightKeyword(descView, info.getDesc_whole_word(), info.getDesc_highlight_word(), ContextCompat.getColor(context, R.color.color_3961ff));
                descView.setVisibility(View.VISIBLE);
            } else if (!TextUtils.isEmpty(info.getDesc_info())) {
                descView.setVisibility(View.VISIBLE);
                descView.setText(info.getDesc_info());
            } else {
                descView.setVisibility(View.GONE);
            }
            List<NovelInfo> size_top = info.getRec_list();
            if (size_top != null && !size_top.isEmpty()) {
                moreView.setVisibility(info.isHasMore() ? View.VISIBLE : View.GONE);
                // The inner adapter gets the keyword as it stands at this bind, so a later
                // setKeyword reaches it only when the row is rebound.
                NovelSearchAdapter topAdapter = new NovelSearchAdapter(keyword, size_top, (novel, pos) -> openNovelFromTag(novel, pos, "tag"));
                recyclerView.setAdapter(topAdapter);
                moreView.setOnClickListener(v -> {
                    Intent intent = new Intent(context, TagsNovelActivity.class);
                    intent.putExtra("columns_name", info.getName());
                    context.startActivity(intent);
                    Map<String, Object> options = new HashMap<>();
                    options.put("type", "tag");
                    options.put("name", info.getName());
                    options.put("keyword", keyword);
                    EventLogger.logEventMap("event_search_tag_click", options);
                    LogReq logReq = new LogReq();
                    logReq.setEvent("ev.search.tag.more");
                    logReq.setPath("ev.search.tag.more");
                    logReq.setAction("action_click");
                    RecordManager.getInstance().appendPath(".tag.more");
                    logReq.setKeyword(info.getName());
                    RecordManager.getInstance().sendRequest(logReq);
                });
            } else {
                moreView.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Suggestion row; tapping the keyword text hands its name to the KeywordListener.
     */
    class KeywordHolder extends RecyclerView.ViewHolder {

        private TextView keywordView;
        private TextView descView;

        public KeywordHolder(View view) {
            super(view);
            descView = view.findViewById(R.id.desc);
            keywordView = view.findViewById(R.id.keyword);
        }

        public void bind(NovelInfo info, int position) {
            // Highlights desc_highlight_word inside desc_whole_word, not the adapter's keyword.
            ViewHelper.highlightKeywordColor(descView, info.getDesc_whole_word(), info.getDesc_highlight_word(), ContextCompat.getColor(context, R.color.color_3961ff));
            keywordView.setText(info.getName());
            keywordView.setOnClickListener(v -> {
                // With a null listener the tap does nothing.
                if (null != listener) {
                    listener.onKeywordClick(info.getName());
                }
            });
        }
    }


    /**
     * Plain result row: cover, title, author, a stats line, a description, and an info line that
     * shows either aliases or server-supplied whole-word text.
     */
    class NovelResultHolder extends RecyclerView.ViewHolder {

        private ImageView coverView;
        private TextView authorView;
        private TextView titleView;
        private TextView aliasView;
        private TextView descView;
        private TextView statsView;

        private LinearLayout clickLayout;

        private View itemView;

        public NovelResultHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            clickLayout = itemView.findViewById(R.id.item_novel);
            coverView = itemView.findViewById(R.id.cover);
            titleView = itemView.findViewById(R.id.title);
            aliasView = itemView.findViewById(R.id.info);
            descView = itemView.findViewById(R.id.desc);
            authorView = itemView.findViewById(R.id.author);
            statsView = itemView.findViewById(R.id.stats);
        }

        public void bind(NovelInfo info, int position) {
            String keyword = SearchResultAdapter.this.keyword;
            // With a null or empty keyword, title and author are set as plain text without
            // highlighting.
            if (!TextUtils.isEmpty(keyword)) {
                ViewHelper.highlightKeywordColor(titleView, info.getName(), keyword, ContextCompat.getColor(context, R.color.color_3961ff));
                ViewHelper.highlightKeywordColor(authorView, info.getAuthor(), keyword, ContextCompat.getColor(context, R.color.color_3961ff));
            } else {
                titleView.setText(info.getName());
                authorView.setText(info.getAuthor());
            }

            long popularity = info.getPopularity();
            // Zero popularity drops the third stats segment. At 10000 or more the value is shown
            // in units of ten thousand with one decimal: 23456 becomes 2.3456, printed as
            // "2.3万人气"; 9999 stays "9999人气".
            if (popularity != 0) {
                statsView.setText("·" + info.getCategory_name() + "·" + info.isCompleted() + "·" +
                        (popularity >= 10000 ? String.format("%.1f万人气", ((float) popularity / 10000)) :
                                popularity + "人气"));
            } else {
                // Same first two segments as the branch above, each preceded by a middle dot.
                statsView.setText(String.format("·%s·%s", info.getCategory_name(), info.isCompleted()));
            }
            // With desc_whole_word present, the info line always shows that text. Otherwise it may
            // show aliases. The description gets one line when the info line is visible and two
            // when it is hidden, which keeps the row height steady.
            if (TextUtils.isEmpty(info.getDesc_whole_word())) {
                List<String> aliases = info.getAlias();

                if (aliases != null && !aliases.isEmpty()) {
                    // Joins the aliases into one string with a full-width comma; the per-character
                    // check below searches this string.
                    String alias = StringUtils.joinNonBlank(aliases, "，");

                    // show the aliases only when they share a character with the keyword
                    boolean match = false;
                    // One shared character is enough: keyword "ab" matches any alias text
                    // containing "b". A null keyword matches nothing.
                    for (char c : (keyword == null ? "" : keyword).toCharArray()) {
                        if (alias.contains(String.valueOf(c))) {
                            match = true;
                            break;
                        }
                    }
                    // On a match the info line reads "又名：" followed by the joined aliases, with
                    // the keyword highlighted in it.
                    if (match) {
                        aliasView.setVisibility(View.VISIBLE);
                        descView.setMaxLines(1);
                        String content = "又名：" + alias;
                        ViewHelper.highlightKeyword(aliasView, content, keyword, ContextCompat.getColor(context, R.color.color_3961ff));
                    } else {
                        aliasView.setVisibility(View.GONE);
                        descView.setMaxLines(2);
                    }
                } else {
                    aliasView.setVisibility(View.GONE);
                    descView.setMaxLines(2);
                }

            } else {
                // Shown with a single description line; its text is filled in just below.
                aliasView.setVisibility(View.VISIBLE);
                descView.setMaxLines(1);
            }
            if (!TextUtils.isEmpty(info.getDesc_whole_word())) {

                // Writes the whole-word text into the info line, highlighting desc_highlight_word
                // rather than the keyword.
                ViewHelper.highlightKeyword(aliasView, info.getDesc_whole_word(), info.getDesc_highlight_word(), ContextCompat.getColor(context, R.color.color_3961ff));
            }
            ViewHelper.loadImageWithErrorPlaceholder(coverView, info.getImage_url());
            // Line breaks of every style are removed, so the max lines set above count wrapped
            // text only; desc_info has to be non-null here because it is used without a check.
            descView.setText(info.getDesc_info().replaceAll("\r\n|\n|\r", ""));

            // The position captured here is the adapter position at bind time; it goes to
            // RecordManager when the row is tapped.
            clickLayout.setOnClickListener(v -> {
                openNovelFromResult(info, position);
            });
        }
    }

    /**
     * Category block: laid out like the tag grid, but titled and linked through the item's
     * SearchCategory, and its 'more' link opens the category's tag browser.
     */
    class CategoryHolder extends RecyclerView.ViewHolder {

        private TextView titleView;
        private TextView descView;
        private RecyclerView recyclerView;
        private TextView moreView;
        private View dividerView;

        public CategoryHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.tag_title);
            descView = view.findViewById(R.id.tag_desc);
            recyclerView = view.findViewById(R.id.recycler_view);
            moreView = view.findViewById(R.id.more);
            dividerView = view.findViewById(R.id.divider);
            GridLayoutManager manager = new GridLayoutManager(context, 4);
            manager.setSmoothScrollbarEnabled(true);
            recyclerView.setLayoutManager(manager);
            recyclerView.setHasFixedSize(true);
            recyclerView.setNestedScrollingEnabled(false);
        }

        public void bind(NovelInfo info, int position) {
            dividerView.setVisibility(info.isShowDivider() ? View.VISIBLE : View.INVISIBLE);
            // A show-type-5 item must carry category info, because its name is read here without a
            // null check.
            SearchCategory detailInfo = info.getCategory_info();
            titleView.setText(detailInfo.getName());

            ViewHelper.highlightKeywordColor(titleView, detailInfo.getName(), keyword, ContextCompat.getColor(context, R.color.color_3961ff));
            // Only the highlighted whole-word description is used; unlike the tag blocks, there is
            // no desc_info fallback.
            if (!TextUtils.isEmpty(info.getDesc_whole_word())) {
                ViewHelper.highlightKeyword(descView, info.getDesc_whole_word(), info.getDesc_highlight_word(), ContextCompat.getColor(context, R.color.color_3961ff));
                descView.setVisibility(View.VISIBLE);
            } else {
                descView.setVisibility(View.GONE);
            }
            List<NovelInfo> size_top = info.getRec_list();
            if (size_top != null && !size_top.isEmpty()) {
                moreView.setVisibility(info.isHasMore() ? View.VISIBLE : View.GONE);
                // Inner taps are recorded with type "category".
                NovelTopAdapter topAdapter = new NovelTopAdapter(size_top, (novel, pos) -> openNovelFromTag(novel, pos, "category"));
                recyclerView.setAdapter(topAdapter);
                moreView.setOnClickListener(v -> {
                    // Passes the category id, name and tags to TagActivity. matchTag is replaced
                    // by an empty string when null or empty, so that extra is never null.
                    Intent newIntent = new Intent(context, TagActivity.class);
                    newIntent.putExtra("parentId", detailInfo.getId());
                    newIntent.putExtra("parentName", detailInfo.getName());
                    newIntent.putExtra("mColumnsTags", detailInfo.getTags());
                    newIntent.putExtra("matchTag", TextUtils.isEmpty(detailInfo.getMatchTag()) ? "" : detailInfo.getMatchTag());
                    context.startActivity(newIntent);
                    // Unlike the tag blocks, only the EventLogger event is logged here, with no
                    // LogReq.
                    Map<String, Object> options = new HashMap<>();
                    options.put("type", "category");
                    options.put("name", detailInfo.getName());
                    options.put("keyword", keyword);
                    EventLogger.logEventMap("event_search_tag_click", options);
                });
            } else {
                moreView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Novel found through a category ranking. Besides the usual result fields it shows the novel's
     * sort text and whole-word text within the category, plus a tag area that opens the category's
     * tag browser.
     */
    class CategoryResultHolder extends RecyclerView.ViewHolder {

        private ImageView coverView;
        private TextView authorView;
        private TextView titleView;
        private TextView sortView;
        private TextView wholeWordView;
        private TextView descView;
        private LinearLayout tagLayout;
        private TextView statsView;

        private LinearLayout clickLayout;

        private View itemView;

        public CategoryResultHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            clickLayout = itemView.findViewById(R.id.item_novel);
            coverView = itemView.findViewById(R.id.cover);
            titleView = itemView.findViewById(R.id.title);
            sortView = itemView.findViewById(R.id.sort);
            wholeWordView = itemView.findViewById(R.id.info);
            descView = itemView.findViewById(R.id.desc);
            authorView = itemView.findViewById(R.id.author);
            statsView = itemView.findViewById(R.id.stats);
            tagLayout = itemView.findViewById(R.id.tag_layout);
        }

        public void bind(NovelInfo info, int position) {
            String keyword = SearchResultAdapter.this.keyword;
            // May be null; only the tag-area tap checks it.
            SearchCategory detailInfo = info.getCategory_info();
            if (!TextUtils.isEmpty(keyword)) {
                ViewHelper.highlightKeywordColor(titleView, info.getName(), keyword, ContextCompat.getColor(context, R.color.color_3961ff));
                ViewHelper.highlightKeywordColor(authorView, info.getAuthor(), keyword, ContextCompat.getColor(context, R.color.color_3961ff));
            } else {
                titleView.setText(info.getName());
                authorView.setText(info.getAuthor());
            }

            long popularity = info.getPopularity();
            if (popularity != 0) {
                statsView.setText("·" + info.getCategory_name() + "·" + info.isCompleted() + "·" +
                        (popularity >= 10000 ? String.format("%.1f万人气", ((float) popularity / 10000)) :
                                popularity + "人气"));
            } else {
                statsView.setText(String.format("·%s·%s", info.getCategory_name(), info.isCompleted()));
            }
            // Both category texts are set from the item as they are, without highlighting.
            sortView.setText(info.getDesc_sort_in_category());
            wholeWordView.setText(info.getDesc_whole_word_in_category());
            ViewHelper.loadImageWithErrorPlaceholder(coverView, info.getImage_url());
            descView.setText(info.getDesc_info().replaceAll("\r\n|\n|\r", ""));
            clickLayout.setOnClickListener(v -> {
                openNovelFromResult(info, position);
            });
            tagLayout.setOnClickListener(v -> {
                // With no category info the tag-area tap does nothing.
                if (null != detailInfo) {
                    Intent intent = new Intent(context, TagActivity.class);
                    intent.putExtra("parentId", detailInfo.getId());
                    // parentName here comes from the novel's category_name, not from the
                    // SearchCategory. sortType and matchTag also come from the novel, and matchTag
                    // falls back to an empty string when its keyword is null or empty.
                    intent.putExtra("parentName", info.getCategory_name());
                    intent.putExtra("mColumnsTags", detailInfo.getTags());
                    intent.putExtra("sortType", info.getSort_type_in_category());
                    intent.putExtra("matchTag", TextUtils.isEmpty(info.getKeyword()) ? "" : info.getKeyword());
                    context.startActivity(intent);
                    // Logged as a single string: keyword "x", sort text "Top 3" and category
                    // "Fantasy" give "x->Top 3:Fantasy"; a null keyword prints as "null".
                    EventLogger.logEvent("event_search_category_click", SearchResultAdapter.this.keyword + "->" + info.getDesc_sort_in_category() + ":" + info.getCategory_name());
                }
            });
        }
    }

    /**
     * Handles a tap on a result row. It launches the detail screen with the novel id, sets
     * position, novel id, name, author, action, event and path on the RecordManager singleton,
     * calls send(), then logs an analytics event.
     */
    private void openNovelFromResult(NovelInfo info, int position) {
        Intent intent = new Intent(context, NovelInfoActivity.class);
        intent.putExtra("novel_id", info.getId());
        context.startActivity(intent);
        RecordManager.getInstance().setPosition(position);
        RecordManager.getInstance().setNovelId(info.getId());
        RecordManager.getInstance().setNovelName(info.getName());
        RecordManager.getInstance().setNovelAuthor(info.getAuthor());
        RecordManager.getInstance().setAction("action_click");
        RecordManager.getInstance().setEvent("ev.search.result");
        // The ".book" suffix marks a plain result row as the source, while openNovelFromTag
        // appends ".tag.book".
        RecordManager.getInstance().appendPath(".book");
        RecordManager.getInstance().send();

        Map<String, Object> options = new HashMap<>();
        String matchType = "none";
        // Turns the match type into a readable analytics label: 1 exact match, 2 same-author
        // recommendation, 3 same-category recommendation, 4 approximate match. Any other value,
        // including 0, is logged as "none".
        if (info.getMatch_type() == 1) {
            matchType = "精准匹配";
        } else if (info.getMatch_type() == 2) {
            matchType = "同作者推荐";
        } else if (info.getMatch_type() == 3) {
            matchType = "同类推荐";
        } else if (info.getMatch_type() == 4) {
            matchType = "近似匹配";
        }
        options.put("keyword", keyword);
        // Keyword "abc", id 42 and name "N" give "abc->42:N"; through string concatenation, a null
        // keyword yields "null->42:N".
        options.put("novel", keyword + "->" + info.getId() + ":" + info.getName());
        options.put("match", matchType);
        EventLogger.logEventMap("event_search_result_click", options);
    }

    /**
     * Same flow as openNovelFromResult for novels tapped inside a tag or category block. It
     * records event "ev.search.tag" and path ".tag.book", but logs the same
     * "event_search_result_click" analytics event.
     */
    private void openNovelFromTag(NovelInfo info, int position, String type) {
        Intent intent = new Intent(context, NovelInfoActivity.class);
        intent.putExtra("novel_id", info.getId());
        context.startActivity(intent);

        // The position comes from the inner adapter's callback, not the outer row's index.
        RecordManager.getInstance().setPosition(position);
        RecordManager.getInstance().setNovelId(info.getId());
        RecordManager.getInstance().setNovelName(info.getName());
        RecordManager.getInstance().setNovelAuthor(info.getAuthor());
        RecordManager.getInstance().setAction("action_click");
        RecordManager.getInstance().setEvent("ev.search.tag");
        RecordManager.getInstance().appendPath(".tag.book");
        RecordManager.getInstance().send();

        Map<String, Object> options = new HashMap<>();
        String matchType = "none";
        if (info.getMatch_type() == 1) {
            matchType = "精准匹配";
        } else if (info.getMatch_type() == 2) {
            matchType = "同作者推荐";
        } else if (info.getMatch_type() == 3) {
            matchType = "同类推荐";
        } else if (info.getMatch_type() == 4) {
            matchType = "近似匹配";
        }
        options.put("keyword", keyword);
        options.put("novel", keyword + "->" + info.getId() + ":" + info.getName());
        options.put("match", matchType);
        EventLogger.logEventMap("event_search_result_click", options);
    }

}
