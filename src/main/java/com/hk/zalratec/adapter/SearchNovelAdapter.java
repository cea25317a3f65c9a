/*
 * Binds a search-results RecyclerView in which each NovelInfo's show type picks its row holder: a
 * tag group (grid or vertical list), a category group, a novel matched through its category, a
 * block of novels others read for the same query, a suggested keyword, or a plain novel result.
 * The host supplies rows through setItems, where page 1 replaces and later pages append, and
 * supplies the query through setKeyword. Holders read that keyword when they bind, for
 * highlighting, and again in every click's analytics payload. Taps on novels go through
 * reportResultClick or reportTagClick, which open the reader and then write a page log and an
 * analytics event. Keyword and refresh taps are handed back to the KeywordListener given to the
 * constructor.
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

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import analytics.PageLogRecorder;
import app.callback.KeywordListener;
import app.common.NovelHelper;
import app.common.StringUtils;
import app.common.ViewUtils;
import app.image.ImageLoaderKt;
import app.analytics2.AnalyticsHelper;

import com.hk.draberex.bean.NovelInfo;
import com.hk.draberex.bean.SearchCategory;
import com.hk.zalratec.R;
import com.hk.zalratec.databinding.BinderSearchRecommendNovelBinding;
import com.hk.zalratec.module.novel.rank.TagsNovelActivity;
import com.hk.zalratec.module.search.TagActivity;
import com.hk.zalratec.service.req.LogReq;
import com.dalreto.base.ui.widget.recycleview.multitype.MultiTypeAdapter2;
import com.dalreto.base.ui.widget.recycleview.multitype.apapter.BindingItemAdapter;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps one flat list of rows. getItemViewType returns each row's show type as the view type, and
 * onCreateViewHolder and onBindViewHolder branch on the same values (4, 5, 6, 7, 1, anything else)
 * to the same holder classes. The casts in onBindViewHolder are valid only while both branchings
 * stay in step.
 */
public class SearchNovelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used for colors, nested layout managers and starting activities; row inflation uses the
     * parent's context instead.
     */
    private Context context;
    /**
     * Backing list for all rows; after a page-1 setItems it is the list object the caller passed
     * in.
     */
    private List<NovelInfo> items = new ArrayList<>();
    /**
     * Query set through setKeyword. Rows read it when they bind, so rows already on screen keep
     * the old highlighting until they are rebound. Click handlers read it when the tap happens.
     */
    private String keyword;
    /**
     * May be null; the keyword and refresh click handlers check it before calling.
     */
    private KeywordListener listener;

    public SearchNovelAdapter(Context context, KeywordListener listener) {
        this.context = context;
        this.listener = listener;
        // Only assigned here in this class, so show type 4 gets the vertical holder in both create
        // and bind.
        displayMode = 1;
    }

    // 1 shows tag results as a vertical list, anything else as a grid
    private int displayMode;

    /**
     * Empties the list in place and redraws every row.
     */
    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * A null or empty list returns before any change or notify, so an empty first page leaves the
     * previous results on screen. Any page above 1 appends, and page 1 or lower replaces the rows.
     */
    public void setItems(List<NovelInfo> items, int page) {
        if (items == null || items.isEmpty()) {
            return;
        }
        if (page > 1) {
            this.items.addAll(items);
        } else {
            // Clears the old backing list before the reference is swapped; if that list came from
            // an earlier caller, that caller sees it emptied.
            this.items.clear();
            // From here on, appends and updateItem write into the caller's list object.
            this.items = items;
        }
        notifyDataSetChanged();
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Passing the show type straight through makes RecyclerView pool and reuse holders separately
     * for each show type.
     */
    @Override
    public int getItemViewType(int position) {
        return items.get(position).getShowType();
    }

    /**
     * Replaces one row and redraws only that row. A position at or past the end is ignored. A
     * negative position makes set throw, and the exception is caught and printed rather than
     * propagated.
     */
    public void updateItem(int position, NovelInfo novelInfo) {
        try {
            if (position < items.size()) {
                items.set(position, novelInfo);
                notifyItemChanged(position);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the same branching as onCreateViewHolder, including the displayMode check for type 4,
     * so each cast below matches the holder that was created for that view type.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (items.get(position).getShowType() == 4) {
            if (displayMode == 1) {
                ((VerticalTagHolder) holder).bind(items.get(position), position);
            } else {
                ((GridTagHolder) holder).bind(items.get(position), position);
            }
        } else if (items.get(position).getShowType() == 5) {
            ((CategoryGridTagHolder) holder).bind(items.get(position), position);
        } else if (items.get(position).getShowType() == 6) {
            ((NovelCategoryHolder) holder).bind(items.get(position), position);
        } else if (items.get(position).getShowType() == 7) {
            ((RecommendHolder) holder).bind(items.get(position), position);
        } else if (items.get(position).getShowType() == 1) {
            ((KeywordHolder) holder).bind(items.get(position), position);
        } else {
            ((NovelItemHolder) holder).bind(items.get(position), position);
        }
    }

    /**
     * Inflates with attachToRoot false so that RecyclerView attaches the row itself. The grid tag
     * holder and the category holder share one layout, and any unlisted view type falls back to
     * the plain novel row.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        if (viewType == 4) {
            if (displayMode == 1) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_novel_vertical_tag, parent, false);
                viewHolder = new VerticalTagHolder(view);
            } else {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_novel_tag, parent, false);
                viewHolder = new GridTagHolder(view);
            }
        } else if (viewType == 5) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_novel_tag, parent, false);
            viewHolder = new CategoryGridTagHolder(view);
        } else if (viewType == 6) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_novel_category, parent, false);
            viewHolder = new NovelCategoryHolder(view);
        } else if (viewType == 7) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_recommend_novel, parent, false);
            viewHolder = new RecommendHolder(view);
        } else if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_keyword, parent, false);
            viewHolder = new KeywordHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_novel_two, parent, false);
            viewHolder = new NovelItemHolder(view);
        }
        return viewHolder;
    }

    /**
     * Row for a tag match: a name, an optional description, a four-column grid of the tag's
     * recommended novels, and a "more" link to the tag's full list.
     */
    class GridTagHolder extends RecyclerView.ViewHolder {
        private TextView tagNameView;
        private TextView tagDescView;
        private RecyclerView novelList;
        private TextView tagMoreView;
        private View dividerView;

        public GridTagHolder(View itemView) {
            super(itemView);
            tagNameView = itemView.findViewById(R.id.tv_tag_name);
            tagDescView = itemView.findViewById(R.id.tv_tag_desc);
            novelList = itemView.findViewById(R.id.recycle_novels);
            tagMoreView = itemView.findViewById(R.id.tv_tag_more);
            dividerView = itemView.findViewById(R.id.view_divider);
            // Four columns. Nested scrolling is turned off so the outer search list handles
            // scrolling, and fixed size tells the inner list that its own size does not change
            // with its contents.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4);
            gridLayoutManager.setSmoothScrollbarEnabled(true);
            novelList.setLayoutManager(gridLayoutManager);
            novelList.setHasFixedSize(true);
            novelList.setNestedScrollingEnabled(false);
        }

        public void bind(NovelInfo novelInfo, int position) {
            AnalyticsHelper.trackExpose(novelInfo.getId(), "recommend_search_result");
            tagNameView.setText(novelInfo.getName());
            // INVISIBLE rather than GONE keeps the divider's space, so row height is the same
            // whether or not the divider shows.
            dividerView.setVisibility(novelInfo.isShowDivider() ? View.VISIBLE : View.INVISIBLE);
            ViewUtils.highlightChars(tagNameView, novelInfo.getName(), keyword, ContextCompat.getColor(context, R.color.color_639FF7));
            // Description priority: first the whole-word text with its highlight word in bold,
            // then desc_info as plain text, otherwise the view is hidden. For example, an empty
            // whole-word text with a non-empty desc_info shows the plain desc_info line.
            if (!TextUtils.isEmpty(novelInfo.getDesc_whole_word())) {
                ViewUtils.highlightCharsBold(tagDescView, novelInfo.getDesc_whole_word(), novelInfo.getDesc_highlight_word(), ContextCompat.getColor(context, R.color.color_639FF7));
                tagDescView.setVisibility(View.VISIBLE);
            } else if (!TextUtils.isEmpty(novelInfo.getDesc_info())) {
                tagDescView.setVisibility(View.VISIBLE);
                tagDescView.setText(novelInfo.getDesc_info());
            } else {
                tagDescView.setVisibility(View.GONE);
            }
            // With no recommended novels, the "more" link is hidden and the nested list is
            // emptied, so a recycled holder shows no covers of its previous item.
            List<NovelInfo> novelInfos = novelInfo.getRec_list();
            if (novelInfos == null || novelInfos.isEmpty()) {
                tagMoreView.setVisibility(View.GONE);
                novelList.setAdapter(null);
                return;
            }
            // The link shows only when the row has novels and the server marks more as available.
            tagMoreView.setVisibility(novelInfo.isHasMore() ? View.VISIBLE : View.GONE);
            // A new nested adapter is built on every bind. Taps on its novels are reported with
            // type "tag" and the position inside the nested grid, not the outer row's position.
            TagNovelAdapter tagNovelAdapter = new TagNovelAdapter(novelInfos, (record, recordPosition) -> {
                reportTagClick(record, recordPosition);
            });
            AnalyticsHelper.trackExpose(novelInfo.getId(), "recommend_search_result");
            novelList.setAdapter(tagNovelAdapter);
            // The listener captures this bind's novelInfo, so after the holder is recycled a tap
            // opens the tag that is currently bound.
            tagMoreView.setOnClickListener(v -> {
                openTagsNovel(novelInfo, v);
            });
        }

        private void reportTagClick(NovelInfo novelInfo, int recordPosition) {
            SearchNovelAdapter.this.reportTagClick(novelInfo, recordPosition, "tag");
        }

        @SensorsDataInstrumented
        private void openTagsNovel(NovelInfo novelInfo, View v) {
            Intent intent = new Intent(context, TagsNovelActivity.class);
            intent.putExtra("columns_name", novelInfo.getName());
            context.startActivity(intent);
            Map<String, Object> map = new HashMap<>();
            map.put("type", "tag");
            map.put("name", novelInfo.getName());
            map.put("keyword", keyword);
            AnalyticsHelper.trackEvent("event_search_tag_click", map);
            LogReq logReq = new LogReq();
            logReq.setEvent("ev.search.tag.more");
            logReq.setPath("ev.search.tag.more");
            logReq.setAction("action_click");
            PageLogRecorder.getInstance().appendPath(".tag.more");
            logReq.setKeyword(novelInfo.getName());
            PageLogRecorder.getInstance().sendRequest(logReq);
            // Reports the tap to the auto-track helper after the navigation and logging have run.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

    /**
     * Same data and flow as GridTagHolder, but the novels sit in a one-column linear list and the
     * nested adapter is also given the current keyword.
     */
    class VerticalTagHolder extends RecyclerView.ViewHolder {
        private TextView tagNameView;
        private TextView tagDescView;
        private RecyclerView novelList;
        private TextView tagMoreView;
        private View dividerView;

        public VerticalTagHolder(View itemView) {
            super(itemView);
            tagNameView = itemView.findViewById(R.id.tv_tag_name);
            tagDescView = itemView.findViewById(R.id.tv_tag_desc);
            novelList = itemView.findViewById(R.id.recycle_novels);
            tagMoreView = itemView.findViewById(R.id.tv_tag_more);
            dividerView = itemView.findViewById(R.id.view_divider);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setSmoothScrollbarEnabled(true);
            novelList.setLayoutManager(layoutManager);
            novelList.setHasFixedSize(true);
            novelList.setNestedScrollingEnabled(false);
        }

        public void bind(NovelInfo novelInfo, int position) {
            tagNameView.setText(novelInfo.getName());
            dividerView.setVisibility(novelInfo.isShowDivider() ? View.VISIBLE : View.INVISIBLE);
            ViewUtils.highlightChars(tagNameView, novelInfo.getName(), keyword, ContextCompat.getColor(context, R.color.color_639FF7));
            if (!TextUtils.isEmpty(novelInfo.getDesc_whole_word())) {
                ViewUtils.highlightCharsBold(tagDescView, novelInfo.getDesc_whole_word(), novelInfo.getDesc_highlight_word(), ContextCompat.getColor(context, R.color.color_639FF7));
                tagDescView.setVisibility(View.VISIBLE);
            } else if (!TextUtils.isEmpty(novelInfo.getDesc_info())) {
                tagDescView.setVisibility(View.VISIBLE);
                tagDescView.setText(novelInfo.getDesc_info());
            } else {
                tagDescView.setVisibility(View.GONE);
            }
            // Unlike the grid holder, exposure here is recorded only after this empty check
            // passes, so a tag row with no novels records no exposure.
            List<NovelInfo> novelInfos = novelInfo.getRec_list();
            if (novelInfos == null || novelInfos.isEmpty()) {
                tagMoreView.setVisibility(View.GONE);
                novelList.setAdapter(null);
                return;
            }
            tagMoreView.setVisibility(novelInfo.isHasMore() ? View.VISIBLE : View.GONE);
            // Nested taps are reported with type "tag" and the nested position, just as in the
            // grid holder.
            TagVerticalNovelAdapter tagNovelAdapter = new TagVerticalNovelAdapter(keyword, novelInfos, (record, position1) -> {
                reportTagClick(record, position1);
            });
            AnalyticsHelper.trackExpose(novelInfo.getId(), "recommend_search_result");
            novelList.setAdapter(tagNovelAdapter);
            tagMoreView.setOnClickListener(v -> {
                openTagsNovel(novelInfo, v);
            });
        }

        private void reportTagClick(NovelInfo novelInfo, int position) {
            SearchNovelAdapter.this.reportTagClick(novelInfo, position, "tag");
        }

        @SensorsDataInstrumented
        private void openTagsNovel(NovelInfo novelInfo, View v) {
            Intent intent = new Intent(context, TagsNovelActivity.class);
            intent.putExtra("columns_name", novelInfo.getName());
            context.startActivity(intent);
            Map<String, Object> map = new HashMap<>();
            map.put("type", "tag");
            map.put("name", novelInfo.getName());
            map.put("keyword", keyword);
            AnalyticsHelper.trackEvent("event_search_tag_click", map);
            LogReq logReq = new LogReq();
            logReq.setEvent("ev.search.tag.more");
            logReq.setPath("ev.search.tag.more");
            logReq.setAction("action_click");
            PageLogRecorder.getInstance().appendPath(".tag.more");
            logReq.setKeyword(novelInfo.getName());
            PageLogRecorder.getInstance().sendRequest(logReq);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }


    /**
     * Row for a category match, using the same layout as the grid tag holder. The name comes from
     * category_info, which is read without a null check, so that field must be set for show type 5
     * rows.
     */
    class CategoryGridTagHolder extends RecyclerView.ViewHolder {
        private TextView tagNameView;
        private TextView tagDescView;
        private RecyclerView novelList;
        private TextView tagMoreView;
        private View dividerView;

        public CategoryGridTagHolder(View itemView) {
            super(itemView);
            tagNameView = itemView.findViewById(R.id.tv_tag_name);
            tagDescView = itemView.findViewById(R.id.tv_tag_desc);
            novelList = itemView.findViewById(R.id.recycle_novels);
            tagMoreView = itemView.findViewById(R.id.tv_tag_more);
            dividerView = itemView.findViewById(R.id.view_divider);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4);
            gridLayoutManager.setSmoothScrollbarEnabled(true);
            novelList.setLayoutManager(gridLayoutManager);
            novelList.setHasFixedSize(true);
            novelList.setNestedScrollingEnabled(false);
        }

        public void bind(NovelInfo novelInfo, int position) {
            dividerView.setVisibility(novelInfo.isShowDivider() ? View.VISIBLE : View.INVISIBLE);
            SearchCategory searchCategory = novelInfo.getCategory_info();
            tagNameView.setText(searchCategory.getName());
            ViewUtils.highlightChars(tagNameView, searchCategory.getName(), keyword, ContextCompat.getColor(context, R.color.color_639FF7));
            // There is no desc_info fallback here: without a whole-word description the line is
            // hidden.
            if (!TextUtils.isEmpty(novelInfo.getDesc_whole_word())) {
                ViewUtils.highlightCharsBold(tagDescView, novelInfo.getDesc_whole_word(), novelInfo.getDesc_highlight_word(), ContextCompat.getColor(context, R.color.color_639FF7));
                tagDescView.setVisibility(View.VISIBLE);
            } else {
                tagDescView.setVisibility(View.GONE);
            }
            List<NovelInfo> novelInfos = novelInfo.getRec_list();
            if (novelInfos == null || novelInfos.isEmpty()) {
                tagMoreView.setVisibility(View.GONE);
                novelList.setAdapter(null);
                return;
            }
            tagMoreView.setVisibility(novelInfo.isHasMore() ? View.VISIBLE : View.GONE);
            // Taps on nested novels go through the shared reporter with type "category".
            TagNovelAdapter tagNovelAdapter = new TagNovelAdapter(novelInfos, (record, recordPosition) -> {
                reportCategoryClick(record, recordPosition);
            });
            novelList.setAdapter(tagNovelAdapter);
            tagMoreView.setOnClickListener(v -> {
                openCategory(searchCategory, v);
            });
        }

        private void reportCategoryClick(NovelInfo novelInfo, int recordPosition) {
            SearchNovelAdapter.this.reportTagClick(novelInfo, recordPosition, "category");
        }

        @SensorsDataInstrumented
        private void openCategory(SearchCategory searchCategory, View v) {
            Intent intent = new Intent(context, TagActivity.class);
            intent.putExtra("parentId", searchCategory.getId());
            intent.putExtra("parentName", searchCategory.getName());
            intent.putExtra("mColumnsTags", searchCategory.getTags());
            intent.putExtra("matchTag", TextUtils.isEmpty(searchCategory.getMatchTag()) ? "" : searchCategory.getMatchTag());
            context.startActivity(intent);
            Map<String, Object> map = new HashMap<>();
            map.put("type", "category");
            map.put("name", searchCategory.getName());
            map.put("keyword", keyword);
            AnalyticsHelper.trackEvent("event_search_tag_click", map);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }


    /**
     * Plain novel result: cover, name and author with the keyword highlighted, a category line
     * with popularity, an optional whole-word or alias line, and a description.
     */
    class NovelItemHolder extends RecyclerView.ViewHolder {
        private View rootView;
        private LinearLayout itemLayout;
        private ImageView coverImage;
        private TextView nameView;
        private TextView wholeWordView;
        private TextView descView;
        private TextView authorView;
        private TextView categoryView;

        public NovelItemHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            itemLayout = itemView.findViewById(R.id.ll_item);
            coverImage = itemView.findViewById(R.id.iv_novel_img);
            nameView = itemView.findViewById(R.id.tv_name);
            wholeWordView = itemView.findViewById(R.id.tv_whole_word);
            descView = itemView.findViewById(R.id.tv_desc);
            authorView = itemView.findViewById(R.id.tv_author);
            categoryView = itemView.findViewById(R.id.tv_category);
        }

        public void bind(NovelInfo novelInfo, int position) {
            // The local copy shadows the field, so the whole bind uses one keyword value. With no
            // keyword, name and author are set without highlighting.
            String keyword = SearchNovelAdapter.this.keyword;
            if (!TextUtils.isEmpty(keyword)) {
                ViewUtils.highlightChars(nameView, novelInfo.getName(), keyword, ContextCompat.getColor(context, R.color.color_639FF7));
                ViewUtils.highlightChars(authorView, novelInfo.getAuthor(), keyword, ContextCompat.getColor(context, R.color.color_639FF7));
            } else {
                nameView.setText(novelInfo.getName());
                authorView.setText(novelInfo.getAuthor());
            }
            // Zero omits the popularity part. At 10000 or more the figure is shown in
            // ten-thousands with one decimal: 12345 becomes 1.2345 and prints as 1.2 with the
            // ten-thousand suffix. Below that the raw count is printed, so 9999 shows as 9999 with
            // the short suffix.
            long popularity = novelInfo.getPopularity();
            if (popularity != 0) {
                String hot = popularity >= 10000 ? String.format("%.1f万人气", (float) popularity / 10000) : popularity + "人气";
                categoryView.setText(String.format("·%s·%s·%s", novelInfo.getCategory_name(), novelInfo.isCompleted(), hot));
            } else {
                categoryView.setText(String.format("·%s·%s", novelInfo.getCategory_name(), novelInfo.isCompleted()));
            }
            // With no whole-word text from the server, the aliases may fill that slot. Whenever
            // the slot shows, the description is cut to one line, and it gets two lines when the
            // slot is hidden, which keeps the row's text height steady.
            if (TextUtils.isEmpty(novelInfo.getDesc_whole_word())) {
                List<String> aliases = novelInfo.getAlias();
                if (aliases != null && !aliases.isEmpty()) {
                    // Joined with a full-width comma into one string, which the keyword's
                    // characters are tested against one by one.
                    String alias = StringUtils.joinNonBlank(aliases, "，");
                    // show the aliases only when they share a character with the keyword
                    boolean containAlias = false;
                    // A null keyword is treated as empty and so never matches. Example: with
                    // keyword "ab" and an alias string "xb，y", the character b is found, and the
                    // alias line shows with its prefix and the keyword's characters in bold.
                    for (char c : (keyword == null ? "" : keyword).toCharArray()) {
                        if (alias.contains(String.valueOf(c))) {
                            containAlias = true;
                            break;
                        }
                    }
                    if (containAlias) {
                        wholeWordView.setVisibility(View.VISIBLE);
                        descView.setMaxLines(1);
                        String newWholeWord = "又名：" + alias;
                        ViewUtils.highlightCharsBold(wholeWordView, newWholeWord, keyword, ContextCompat.getColor(context, R.color.color_639FF7));
                    } else {
                        wholeWordView.setVisibility(View.GONE);
                        descView.setMaxLines(2);
                    }
                } else {
                    wholeWordView.setVisibility(View.GONE);
                    descView.setMaxLines(2);
                }
            } else {
                wholeWordView.setVisibility(View.VISIBLE);
                descView.setMaxLines(1);
            }
            // Sets the server whole-word text after the branch above has decided visibility and
            // line limits; in the alias case this condition is false, so the alias text is left as
            // set.
            if (!TextUtils.isEmpty(novelInfo.getDesc_whole_word())) {
                ViewUtils.highlightCharsBold(wholeWordView, novelInfo.getDesc_whole_word(), novelInfo.getDesc_highlight_word(), ContextCompat.getColor(context, R.color.color_639FF7));
            }
            ViewUtils.loadImageWithPlaceholder(coverImage, novelInfo.getImage_url());
            // Removes every CRLF, LF and CR, so the description reads as one run within its line
            // limit.
            descView.setText(novelInfo.getDesc_info().replaceAll("\r\n|\n|\r", ""));
            // Captures the bind-time position, and that is the position logged for the result
            // click.
            itemLayout.setOnClickListener(v -> {
                onItemClick(novelInfo, position, v);
            });
        }

        @SensorsDataInstrumented
        private void onItemClick(NovelInfo novelInfo, int position, View v) {
            reportResultClick(novelInfo, position);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

    /**
     * Novel row matched through its category. Besides the fields of the plain row it shows an
     * in-category sort description and whole-word line, and it has a tappable category area that
     * opens that category.
     */
    class NovelCategoryHolder extends RecyclerView.ViewHolder {
        private View rootView;
        private LinearLayout itemLayout;
        private ImageView coverImage;
        private TextView nameView;
        private TextView sortDescView;
        private TextView wholeWordView;
        private TextView descView;
        private TextView authorView;
        private TextView categoryView;
        private LinearLayout categoryLayout;

        public NovelCategoryHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            itemLayout = itemView.findViewById(R.id.ll_item);
            coverImage = itemView.findViewById(R.id.iv_novel_img);
            nameView = itemView.findViewById(R.id.tv_name);
            sortDescView = itemView.findViewById(R.id.tv_sort_desc);
            wholeWordView = itemView.findViewById(R.id.tv_whole_word);
            descView = itemView.findViewById(R.id.tv_desc);
            authorView = itemView.findViewById(R.id.tv_author);
            categoryView = itemView.findViewById(R.id.tv_category);
            categoryLayout = itemView.findViewById(R.id.ll_novel_category);
        }

        public void bind(NovelInfo novelInfo, int position) {
            String keyword = SearchNovelAdapter.this.keyword;
            // May be null; it is checked only when the category area is tapped.
            SearchCategory searchCategory = novelInfo.getCategory_info();
            if (!TextUtils.isEmpty(keyword)) {
                ViewUtils.highlightChars(nameView, novelInfo.getName(), keyword, ContextCompat.getColor(context, R.color.color_639FF7));
                ViewUtils.highlightChars(authorView, novelInfo.getAuthor(), keyword, ContextCompat.getColor(context, R.color.color_639FF7));
            } else {
                nameView.setText(novelInfo.getName());
                authorView.setText(novelInfo.getAuthor());
            }
            long popularity = novelInfo.getPopularity();
            if (popularity != 0) {
                String hot = popularity >= 10000 ? String.format("%.1f万人气", (float) popularity / 10000) : popularity + "人气";
                categoryView.setText(String.format("·%s·%s·%s", novelInfo.getCategory_name(), novelInfo.isCompleted(), hot));
            } else {
                categoryView.setText(String.format("·%s·%s", novelInfo.getCategory_name(), novelInfo.isCompleted()));
            }
            // Both in-category texts are set as-is, with no highlighting and no visibility change.
            sortDescView.setText(novelInfo.getDesc_sort_in_category());
            wholeWordView.setText(novelInfo.getDesc_whole_word_in_category());
            ViewUtils.loadImageWithPlaceholder(coverImage, novelInfo.getImage_url());
            descView.setText(novelInfo.getDesc_info().replaceAll("\r\n|\n|\r", ""));
            // Records exposure on every bind, so a row scrolled back into view is counted again.
            AnalyticsHelper.trackExpose(novelInfo.getId(), "recommend_search_result");
            itemLayout.setOnClickListener(v -> {
                onItemClick(novelInfo, position, v);
            });
            categoryLayout.setOnClickListener(v -> {
                onCategoryClick(searchCategory, novelInfo, v);
            });
        }

        @SensorsDataInstrumented
        private void onItemClick(NovelInfo novelInfo, int position, View v) {
            reportResultClick(novelInfo, position);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }

        @SensorsDataInstrumented
        private void onCategoryClick(SearchCategory searchCategory, NovelInfo novelInfo, View v) {
            if (searchCategory != null) {
                Intent intent = new Intent(context, TagActivity.class);
                intent.putExtra("parentId", searchCategory.getId());
                intent.putExtra("parentName", novelInfo.getCategory_name());
                intent.putExtra("mColumnsTags", searchCategory.getTags());
                intent.putExtra("sortType", novelInfo.getSort_type_in_category());
                intent.putExtra("matchTag", TextUtils.isEmpty(novelInfo.getKeyword()) ? "" : novelInfo.getKeyword());
                context.startActivity(intent);
                AnalyticsHelper.trackEventValues("event_search_category_click", keyword + "->" + novelInfo.getDesc_sort_in_category() + ":" + novelInfo.getCategory_name());
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }

    }

    /**
     * Opens the reader first. It then fills the shared PageLogRecorder with position, novel id,
     * name, author, action and event, appends the book path, and calls send, so all of these
     * fields are set before the one log is sent. An analytics event follows.
     */
    private void reportResultClick(NovelInfo novelInfo, int position) {
        NovelHelper.INSTANCE.openReaderFromContext(context, novelInfo, "recommend_search_result");
        PageLogRecorder.getInstance().setPosition(position);
        PageLogRecorder.getInstance().setNovelId(novelInfo.getId());
        PageLogRecorder.getInstance().setNovelName(novelInfo.getName());
        PageLogRecorder.getInstance().setNovelAuthor(novelInfo.getAuthor());
        PageLogRecorder.getInstance().setAction("action_click");
        PageLogRecorder.getInstance().setEvent("ev.search.result");
        PageLogRecorder.getInstance().appendPath(".book");
        PageLogRecorder.getInstance().send();
        Map<String, Object> map = new HashMap<>();
        String match = "";
        // Maps the match type to a fixed label: 1 to 4 each have their own label and any other
        // value becomes "none".
        if (novelInfo.getMatch_type() == 1) {
            match = "精准匹配";
        } else if (novelInfo.getMatch_type() == 2) {
            match = "同作者推荐";
        } else if (novelInfo.getMatch_type() == 3) {
            match = "同类推荐";
        } else if (novelInfo.getMatch_type() == 4) {
            match = "近似匹配";
        } else {
            match = "none";
        }
        map.put("keyword", keyword);
        // Example: keyword "abc", id 42 and name "N" give "abc->42:N"; a null keyword appears as
        // the text null.
        map.put("novel", keyword + "->" + novelInfo.getId() + ":" + novelInfo.getName());
        map.put("match", match);
        AnalyticsHelper.trackEvent("event_search_result_click", map);
    }

    /**
     * Same steps as reportResultClick, except that the page log uses the tag event and the tag
     * book path. The analytics event name, match label and payload keys are the same as for plain
     * results.
     */
    private void reportTagClick(NovelInfo novelInfo, int position, String type) {
        NovelHelper.INSTANCE.openReaderFromContext(context, novelInfo, "recommend_search_result");
        PageLogRecorder.getInstance().setPosition(position);
        PageLogRecorder.getInstance().setNovelId(novelInfo.getId());
        PageLogRecorder.getInstance().setNovelName(novelInfo.getName());
        PageLogRecorder.getInstance().setNovelAuthor(novelInfo.getAuthor());
        PageLogRecorder.getInstance().setAction("action_click");
        PageLogRecorder.getInstance().setEvent("ev.search.tag");
        PageLogRecorder.getInstance().appendPath(".tag.book");
        PageLogRecorder.getInstance().send();
        Map<String, Object> map = new HashMap<>();
        String match = "";
        if (novelInfo.getMatch_type() == 1) {
            match = "精准匹配";
        } else if (novelInfo.getMatch_type() == 2) {
            match = "同作者推荐";
        } else if (novelInfo.getMatch_type() == 3) {
            match = "同类推荐";
        } else if (novelInfo.getMatch_type() == 4) {
            match = "近似匹配";
        } else {
            match = "none";
        }
        map.put("keyword", keyword);
        map.put("novel", keyword + "->" + novelInfo.getId() + ":" + novelInfo.getName());
        map.put("match", match);
        AnalyticsHelper.trackEvent("event_search_result_click", map);
    }


    /**
     * Block titled with the query that lists recNovels in a four-column grid, with a refresh link
     * that asks the listener to reload the block.
     */
    class RecommendHolder extends RecyclerView.ViewHolder {
        private View rootView;
        private TextView titleView;
        private TextView refreshView;
        private RecyclerView recyclerView;

        public RecommendHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            titleView = itemView.findViewById(R.id.tv_search_title);
            refreshView = itemView.findViewById(R.id.tv_fresh);
            recyclerView = itemView.findViewById(R.id.rv);
        }

        public void bind(NovelInfo novelInfo, int position) {
            String keyword = SearchNovelAdapter.this.keyword;
            // With a keyword, the title embeds it and colors the keyword's characters; with none,
            // a fixed generic title is shown.
            if (!TextUtils.isEmpty(keyword)) {
                String title = "搜" + keyword + "的人都在看";
                ViewUtils.highlightChars(titleView, title, keyword, ContextCompat.getColor(context, R.color.color_639FF7));
            } else {
                titleView.setText("搜过的人都在看");
            }
            // Captures the bind-time row position so the refresh request names this row.
            refreshView.setOnClickListener(v -> {
                onRefreshClick(position, v);
            });
            // A new multi-type adapter is built, registered and filled from recNovels on every
            // bind, replacing whatever the inner list showed before.
            MultiTypeAdapter2.create(recyclerView).setNestedScroll(false).setSpanCount(4).build().register(NovelInfo.class, new BindingItemAdapter<NovelInfo, BinderSearchRecommendNovelBinding>() {

                @Override
                protected void coverBinding(BinderSearchRecommendNovelBinding binding, NovelInfo model, int position, List<Object> payloads) {
                    // Loads the cover with a radius argument of 4 and the default book image as
                    // placeholder.
                    ImageLoaderKt.loadImage(binding.imBookCover, model.getImage_url(), 4, R.mipmap.ic_book_default);
                    binding.tvBookName.setText(model.getName());
                    if (model.getPopularity() != 0) {
                        // Popularity is printed with no decimals plus the ten-thousand suffix.
                        // Zero sets an empty string, so a reused cover does not keep the previous
                        // novel's text.
                        binding.tvScore.setText(model.getPopularityString("%.0f") + "万人气");
                    } else {
                        binding.tvScore.setText("");
                    }
                    String title = "搜" + keyword + "的人都在看";
                    // Records an exposure each time a cover binds, tagged with the same-search
                    // source and this block's title.
                    AnalyticsHelper.trackNovelExpose(model.getId(), "recommend_search_result_same_search", title);
                }

                @Override
                protected void onItemClick(View view, int position, NovelInfo model) {
                    Map<String, Object> map = new HashMap<>();
                    String title = "搜" + keyword + "的人都在看";
                    map.put("click_title", title);
                    // Opens the reader with the block's title as click_title, under the same
                    // source tag used for the exposure.
                    NovelHelper.INSTANCE.openReaderWithParams(model, view.getContext(), "recommend_search_result_same_search", 0, map);
                }

                @Override
                protected int getViewLayoutId() {
                    return R.layout.binder_search_recommend_novel;
                }
            }).setItems(novelInfo.recNovels, true, true);
        }

        @SensorsDataInstrumented
        private void onRefreshClick(int position, View v) {
            if (listener != null) {
                listener.onRecFresh(position);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }

    }

    /**
     * Row suggesting another query: the description colors its highlight word, and the button
     * shows the suggested text taken from the row's name.
     */
    class KeywordHolder extends RecyclerView.ViewHolder {
        private TextView keywordDescView;
        private TextView keywordButton;

        public KeywordHolder(View itemView) {
            super(itemView);
            keywordDescView = itemView.findViewById(R.id.tv_keyword_desc);
            keywordButton = itemView.findViewById(R.id.btn_keyword);
        }

        public void bind(NovelInfo novelInfo, int position) {
            ViewUtils.highlightChars(keywordDescView, novelInfo.getDesc_whole_word(), novelInfo.getDesc_highlight_word(), ContextCompat.getColor(context, R.color.color_639FF7));
            keywordButton.setText(novelInfo.getName());
            keywordButton.setOnClickListener(v -> {
                onKeywordClick(novelInfo, v);
            });
        }

        @SensorsDataInstrumented
        private void onKeywordClick(NovelInfo novelInfo, View v) {
            if (listener != null) {
                listener.onKeywordClick(novelInfo.getName());
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }
}
