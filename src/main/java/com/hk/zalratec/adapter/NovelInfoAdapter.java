/*
 * Builds a novel detail page as a list of rows, each chosen by its bean's show type: 7 is the
 * cover header, 1 the description with rank and tags, 4 a paged preview of the first chapter, and
 * 3 a grid of similar novels. Every holder reads the shared novelInfo field rather than its own
 * bean, so setData must supply both the novel and the row list before rows bind. User actions go
 * out through the optional OnNovelInfoActionListener. The rank and "more" taps instead start
 * activities directly. The chapter preview writes a reading record before asking the listener to
 * continue reading.
 */
package com.hk.zalratec.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics2.AnalyticsHelper;
import app.common.AppSession;
import app.common.StringUtils;
import app.common.ViewUtils;
import app.database.DatabaseManager2;

import com.hk.draberex.bean.ContentInfo;
import com.hk.draberex.bean.NovelInfo;
import com.hk.draberex.bean.NovelInfoBean;
import com.hk.zalratec.R;
import com.hk.zalratec.module.novel.NovelMoreActivity;
import com.hk.zalratec.module.novel.rank.RankListActivity;
import com.hk.zalratec.sqlite.entry.BookRecordBean;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class NovelInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used to start activities and build layout managers. RecommendHolder casts it to Activity, so
     * it must be one whenever that row is shown.
     */
    private Context context;
    private List<NovelInfoBean> beans;
    /**
     * Shared by all holders and replaced by setData. ChapterHolder detects a replacement by
     * comparing references.
     */
    private NovelInfo novelInfo;
    private OnNovelInfoActionListener listener;

    /**
     * Every call site checks for a null listener first, so all callbacks are optional.
     */
    public interface OnNovelInfoActionListener {
        void onContinueRead();

        /**
         * Receives a tapped novel from the similar-novels grid together with its position in that
         * grid.
         */
        void onItemClick(NovelInfo novelInfo, int position);

        void onTagClick(String tag, boolean isMale);

        void onChapterClick(NovelInfo novelInfo);
    }

    public NovelInfoAdapter(Context context) {
        this.context = context;
    }

    /**
     * Redraws all rows. The chapter preview resets its paging only if novelInfo is a different
     * object from the one it was built from.
     */
    public void setData(NovelInfo novelInfo, List<NovelInfoBean> beans) {
        this.beans = beans;
        this.novelInfo = novelInfo;
        notifyDataSetChanged();
    }

    public void setListener(OnNovelInfoActionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        if (beans != null && !beans.isEmpty()) {
            return beans.size();
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // The show type doubles as the view type, so onCreateViewHolder and onBindViewHolder must
        // switch on the same numbers.
        NovelInfoBean bean = beans.get(position);
        return bean.getShow_type();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        NovelInfoBean bean = beans.get(position);
        int showType = bean.getShow_type();
        // Types with no branch here bind nothing, though onCreateViewHolder still gives them an
        // info layout.
        if (showType == 7) {
            HeaderHolder headerHolder = (HeaderHolder) holder;
            headerHolder.bind();
        } else if (showType == 1) {
            InfoHolder infoHolder = (InfoHolder) holder;
            infoHolder.bind();
        } else if (showType == 4) {
            ChapterHolder chapterHolder = (ChapterHolder) holder;
            chapterHolder.bind(bean);
        } else if (showType == 3) {
            RecommendHolder recommendHolder = (RecommendHolder) holder;
            recommendHolder.bindSameNovels(bean, position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder viewHolder = null;
        View view = null;
        if (viewType == 7) {
            view = layoutInflater.inflate(R.layout.item_novel_info_head, parent, false);
            viewHolder = new HeaderHolder(view);
        } else if (viewType == 1) {
            view = layoutInflater.inflate(R.layout.module_book_info_item, parent, false);
            viewHolder = new InfoHolder(view);
        } else if (viewType == 4) {
            view = layoutInflater.inflate(R.layout.module_novel_info_chapter_item, parent, false);
            viewHolder = new ChapterHolder(view);
        } else if (viewType == 3) {
            view = layoutInflater.inflate(R.layout.module_recycle_novel_desc_horizontal, parent, false);
            viewHolder = new RecommendHolder(view);
        } else {
            // Unknown types get the info layout as a fallback, so a holder is always returned.
            view = layoutInflater.inflate(R.layout.module_book_info_item, parent, false);
            viewHolder = new InfoHolder(view);
        }
        return viewHolder;
    }

    class HeaderHolder extends RecyclerView.ViewHolder {
        private TextView nameView;
        private TextView authorView;
        private ImageView coverView;
        private TextView scoreView;
        private LinearLayout scoreLayout;
        private LinearLayout popularityLayout;
        private View scoreDivider;
        private TextView popularityView;
        private TextView popularityUnitView;
        private ImageView blurView;

        public HeaderHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_novel_name);
            authorView = itemView.findViewById(R.id.tv_novel_author);
            coverView = itemView.findViewById(R.id.iv_novel_img);
            scoreView = itemView.findViewById(R.id.tv_score);
            scoreLayout = itemView.findViewById(R.id.ll_score);
            popularityLayout = itemView.findViewById(R.id.ll_popularity);
            scoreDivider = itemView.findViewById(R.id.score_divider);
            popularityView = itemView.findViewById(R.id.tv_popularity);
            popularityUnitView = itemView.findViewById(R.id.tv_popularity_unit);
            blurView = itemView.findViewById(R.id.iv_novel_blur);
        }

        public void bind() {
            nameView.setText(novelInfo.getName());
            // Author, completion status and word count are joined with middle dots, and the word
            // count is formatted by StringUtils.formatWanCount.
            authorView.setText(novelInfo.getAuthor() + "·"
                    + novelInfo.isCompleted() + "·"
                    + StringUtils.formatWanCount("" + novelInfo.getWord_count()) + "字");
            ViewUtils.loadImageWithPlaceholder(coverView, novelInfo.getImage_url());
            scoreView.setText(String.format("%.1f", Double.valueOf(novelInfo.getRating_score())));
            // A zero score or zero popularity hides that block. The divider only shows when both
            // are non-zero.
            scoreLayout.setVisibility(novelInfo.getRating_score() == 0 ? View.GONE : View.VISIBLE);
            popularityLayout.setVisibility(novelInfo.getPopularity() == 0 ? View.GONE : View.VISIBLE);
            scoreDivider.setVisibility((novelInfo.getRating_score() == 0 || novelInfo.getPopularity() == 0) ? View.GONE : View.VISIBLE);
            // From 10000 up, the count is shown in units of ten thousand with one decimal and a
            // matching unit label. For example, 25000 shows "2.5" and 9999 shows "9999".
            popularityView.setText(novelInfo.getPopularity() >= 10000 ? String.format("%.1f", (float) novelInfo.getPopularity() / 10000) : novelInfo.getPopularity() + "");
            popularityUnitView.setText(novelInfo.getPopularity() >= 10000 ? "万人气" : "人气");

            // Loads the same cover URL a second time, this time into the blur view.
            ViewUtils.loadBlurredImage(blurView, novelInfo.getImage_url(), R.drawable.ic_book_default);
        }
    }

    class InfoHolder extends RecyclerView.ViewHolder {
        private TextView descView;
        private TextView newestChapterView;
        private TextView rankView;
        private TextView rankDescView;
        private NovelTagsAdapter tagsAdapter;
        private RecyclerView tagsView;
        private LinearLayout chaptersLayout;
        private LinearLayout rankLayout;

        /**
         * Rank and tag visibility start from the session flag. bind hides them when missing and,
         * unless the flag hides them, shows them again when present.
         */
        public InfoHolder(View itemView) {
            super(itemView);
            descView = itemView.findViewById(R.id.expandable_text);
            newestChapterView = itemView.findViewById(R.id.novel_chapter);
            rankView = itemView.findViewById(R.id.tv_top);
            rankDescView = itemView.findViewById(R.id.tv_top_desc);
            rankLayout = itemView.findViewById(R.id.ll_rank);
            chaptersLayout = itemView.findViewById(R.id.ll_novel_chapters);
            tagsView = itemView.findViewById(R.id.recy_tags);
            // Tags scroll horizontally in their own nested list.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            tagsView.setLayoutManager(linearLayoutManager);
            rankLayout.setVisibility(AppSession.getInstance().isRankingHidden() ? View.GONE : View.VISIBLE);
            tagsView.setVisibility(AppSession.getInstance().isRankingHidden() ? View.GONE : View.VISIBLE);
        }

        /**
         * Opens the ranking list for the novel's category, passing the id as a string and the name
         * captured at bind time.
         */
        @SensorsDataInstrumented
        private void onRankClick(String categoryName, View view) {
            Intent intent = new Intent(context, RankListActivity.class);
            intent.putExtra("columns_id", "" + novelInfo.getCategory_id());
            intent.putExtra("columns_name", categoryName);
            context.startActivity(intent);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }

        /**
         * Forwards a tag tap from NovelTagsAdapter to the page listener, if one is set.
         */
        private void onTagSelected(String tag, boolean isMale) {
            if (NovelInfoAdapter.this.listener != null) {
                NovelInfoAdapter.this.listener.onTagClick(tag, isMale);
            }
        }

        @SensorsDataInstrumented
        private void onChaptersClick(View view) {
            if (NovelInfoAdapter.this.listener != null) {
                NovelInfoAdapter.this.listener.onChapterClick(novelInfo);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }

        public void bind() {
            String desc = novelInfo.getDesc_info();
            descView.setText(TextUtils.isEmpty(desc) ? "暂无简介" : "简介：" + desc);
            // A zero category id or zero rank hides the rank block whatever the session flag says.
            // Otherwise the flag decides.
            if (novelInfo.getCategory_id() == 0 || novelInfo.getCategory_rank() == 0) {
                rankLayout.setVisibility(View.GONE);
            } else {
                rankLayout.setVisibility(AppSession.getInstance().isRankingHidden() ? View.GONE : View.VISIBLE);
                rankView.setText("" + novelInfo.getCategory_rank());
                String categoryName = novelInfo.getCategory_name();
                // Without a category name, the rank description text is not set in this bind.
                if (!TextUtils.isEmpty(categoryName)) {
                    rankDescView.setText(categoryName + "类当前排名第" + novelInfo.getCategory_rank() + "名");
                }
                // The category name is captured now, so a later click uses the value from this
                // bind.
                rankLayout.setOnClickListener((v) -> onRankClick(categoryName, v));
            }
            // With no chapters, the latest-chapter line is blanked instead of showing a name.
            if (novelInfo.getChapter_count() == 0) {
                newestChapterView.setText("");
            } else {
                newestChapterView.setText(novelInfo.getNewest_chapter_name());
            }
            if (!TextUtils.isEmpty(novelInfo.getTag())) {
                List<String> tags = new ArrayList<>();
                // Splitting drops only later entries equal to the first tag. For example,
                // "a,b,a,c" gives [a, b, c], while "a,b,b" keeps both b entries.
                if (novelInfo.getTag().contains(",")) {
                    String[] lists = novelInfo.getTag().split(",");
                    String firstTag = lists[0];
                    tags.add(firstTag);
                    for (int i = 1; i < lists.length; i++) {
                        String tag = lists[i];
                        if (!TextUtils.equals(tag, firstTag)) {
                            tags.add(tag);
                        }
                    }

                } else {
                    tags.add(novelInfo.getTag());
                }

                // A new tags adapter is built on every bind, and its tag taps are routed through
                // onTagSelected.
                tagsAdapter = new NovelTagsAdapter(novelInfo, tags, (tag, isMale) -> onTagSelected(tag, isMale));
                tagsView.setAdapter(tagsAdapter);
                tagsView.setVisibility(AppSession.getInstance().isRankingHidden() ? View.GONE : View.VISIBLE);
            } else {
                tagsView.setVisibility(View.GONE);
            }
            // Chapter-list taps go to the listener with the current novelInfo.
            chaptersLayout.setOnClickListener(v -> onChaptersClick(v));
        }
    }

    /**
     * Paged preview of the first chapter. The content is built from the novelInfo present when
     * the holder is created, and again when bind sees a different novel. Paging state (page,
     * finished) lives in the holder and survives rebinding for the same novel.
     */
    class ChapterHolder extends RecyclerView.ViewHolder {
        private TextView chapterNameView;
        private TextView chapterContentView;
        private LinearLayout moreLayout;
        private TextView moreTextView;
        private ImageView moreIconView;
        /**
         * Formatted first-chapter text. It stays null when the novel has fewer than two content
         * entries, and then bind and showPage do nothing.
         */
        private String content;
        private List<ContentInfo> contentInfos;
        /**
         * True once the whole chapter is on screen. It turns the "more" tap into continue-reading
         * instead of paging.
         */
        private boolean finished;
        private int page = 1;
        /**
         * Number of characters shown, always page times 800.
         */
        private int charLimit;
        /**
         * The novelInfo object that content was built from, compared by reference in bind.
         */
        private NovelInfo boundNovel;
        /**
         * The layout's initial texts and icon, captured in the constructor so load can restore
         * them after showPage has changed them.
         */
        private CharSequence nameLabel, moreLabel;
        private Drawable moreDrawable;

        ChapterHolder(View itemView) {
            super(itemView);
            chapterNameView = itemView.findViewById(R.id.tv_chapter_name);
            chapterContentView = itemView.findViewById(R.id.tv_chapter);
            moreLayout = itemView.findViewById(R.id.ll_chapter_more);
            moreTextView = itemView.findViewById(R.id.tv_chapter_more);
            moreIconView = itemView.findViewById(R.id.iv_chapter_more);
            nameLabel = chapterNameView.getText();
            moreLabel = moreTextView.getText();
            moreDrawable = moreIconView.getDrawable();
            load();
        }

        /**
         * Resets paging and labels, then builds content from the first content entry. A second
         * entry must exist, because onMoreClick later records it as the next chapter. With fewer
         * than two entries, content stays null and this call sets no click listener.
         */
        private void load() {
            boundNovel = novelInfo;
            content = null;
            page = 1;
            finished = false;
            chapterNameView.setText(nameLabel);
            chapterContentView.setText("");
            moreTextView.setText(moreLabel);
            moreIconView.setImageDrawable(moreDrawable);
            contentInfos = novelInfo.getContent_info();
            if (contentInfos != null && !contentInfos.isEmpty()) {
                if (contentInfos.size() < 2) {
                    return;
                }
                List<ContentInfo> contentInfos = novelInfo.getContent_info();
                chapterNameView.setText(contentInfos.get(0).getName());

                content = novelInfo.getContent_info().get(0).getContent();
                // Multi-line text is reflowed: each line is cleaned by StringUtils.cleanText and
                // indented with six spaces, and the lines are rejoined with newlines but no
                // trailing one. Single-line text is kept as is, without the indent.
                if (!TextUtils.isEmpty(content) && content.contains("\n")) {
                    StringBuffer buffer = new StringBuffer();
                    String[] contents = content.split("\n");
                    int index = contents.length;
                    for (int i = 0; i < contents.length; i++) {
                        buffer.append("      " + StringUtils.cleanText(contents[i]));
                        if (i != index - 1) {
                            buffer.append("\n");
                        }
                    }
                    content = buffer.toString();
                }
                moreLayout.setOnClickListener(v -> onMoreClick(v));
            }
        }

        @SensorsDataInstrumented
        private void onMoreClick(View v) {
            // Once the preview is finished, a tap saves a reading position beyond the first
            // chapter instead of paging further.
            if (finished) {
                // Without a novel there is nothing to record, so only the click is tracked.
                if (novelInfo == null) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                BookRecordBean bookRecordBean = DatabaseManager2.getInstance().getBookStore().getBookRecord(novelInfo.getId());
                // With no saved record, a new one starts at the second content entry with index 1
                // and page 0. An existing record moves one index forward and restarts at page 0.
                if (bookRecordBean == null) {
                    bookRecordBean = new BookRecordBean();
                    bookRecordBean.setPage(0);
                    bookRecordBean.setChapterId(novelInfo.getContent_info().get(1).getChapter_id());
                    bookRecordBean.setChapterName(novelInfo.getContent_info().get(1).getName());
                    bookRecordBean.setBookId(novelInfo.getId());
                    bookRecordBean.setIndex(1);
                } else {
                    int index = bookRecordBean.getIndex() + 1;
                    bookRecordBean.setPage(0);
                    bookRecordBean.setIndex(index);
                }
                // The record is saved before the listener is told, so it exists by the time
                // onContinueRead runs.
                DatabaseManager2.getInstance().getBookStore().saveBookRecord(bookRecordBean);
                if (listener != null) {
                    listener.onContinueRead();
                }
            } else {
                // Pre-increments the holder's own page, so the next call shows 800 more characters
                // than before.
                showPage(++page);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }

        // Each page reveals 800 more characters of the chapter preview
        private void showPage(int page) {
            if (content == null) {
                return;
            }
            // With 2000 characters of content, page 1 shows 800 and page 2 shows 1600. Page 3
            // reaches 2400, which is at least 2000, so the whole text shows and finished is set.
            charLimit = page * 800;
            if (charLimit >= content.length()) {
                chapterContentView.setText(content);
                finished = true;
                // Switches the label and icon to the continue-reading state. load puts the
                // originals back.
                moreTextView.setText("继续阅读下一章");
                moreIconView.setImageResource(R.drawable.icon_chapter_page_next);
            } else {
                String split = content.substring(0, charLimit);
                chapterContentView.setText(split);
                finished = false;
            }
        }

        /**
         * The bean is not used. Rebinding for the same novel restores the current page from the
         * holder's own page field.
         */
        public void bind(NovelInfoBean bean) {
            // Rebuilds only when novelInfo is a different object, so calling setData again with
            // the same object keeps the current page.
            if (boundNovel != novelInfo) load();
            // Empty content, whether from too few entries or an empty first chapter, leaves the
            // preview blank.
            if (TextUtils.isEmpty(content)) {
                return;
            }
            showPage(page);
        }
    }

    class RecommendHolder extends RecyclerView.ViewHolder {
        private TextView moreView;
        private RecyclerView recyclerView;

        public RecommendHolder(View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.recycle_novel);
            moreView = itemView.findViewById(R.id.tv_novel_more);
            // Four columns match NovelSameAdapter's cap of four items, so the similar novels fill
            // one row.
            GridLayoutManager linearLayoutManager = new GridLayoutManager(context, 4);
            linearLayoutManager.setSmoothScrollbarEnabled(true);
            linearLayoutManager.setAutoMeasureEnabled(true);
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setHasFixedSize(true);
            recyclerView.setNestedScrollingEnabled(false);
            // The listener is set once here because its target depends only on the shared
            // novelInfo.
            moreView.setOnClickListener((view) -> onMoreClick(view));
        }

        @SensorsDataInstrumented
        private void onMoreClick(View view) {
            // Passes the novel id under columns_id with list type 2, then finishes the current
            // page. That step requires context to be an Activity.
            Intent intent = new Intent(context, NovelMoreActivity.class);
            intent.putExtra("columns_id", novelInfo.getId());
            intent.putExtra("columns_name", "同类热门推荐");
            intent.putExtra("novel_info_at_list_type", 2);
            context.startActivity(intent);
            ((Activity) context).finish();
            AnalyticsHelper.trackEventValues("detail_page", novelInfo.getName(), "详情页",
                    "同类热门推荐", "查看更多");
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }

        private void onSameNovelClick(NovelInfo novelInfo, int p) {
            if (NovelInfoAdapter.this.listener != null) {
                NovelInfoAdapter.this.listener.onItemClick(novelInfo, p);
            }
        }

        public void bindSameNovels(NovelInfoBean bean, int position) {
            List<NovelInfo> list = novelInfo.getTlist();
            // Returns early, without touching the grid, when there are no similar novels.
            if (list == null || list.isEmpty()) return;
            NovelSameAdapter hotSectionAdapter = new NovelSameAdapter((Activity) context, list);
            recyclerView.setAdapter(hotSectionAdapter);
            // Grid taps reach the page listener with the tapped novel and its position within the
            // grid.
            hotSectionAdapter.setOnItemClickListener((item, p) -> onSameNovelClick(item, p));
        }
    }

}
