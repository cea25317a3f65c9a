/*
 * Builds a novel detail page as one list whose rows are chosen by each NovelInfoBean's show_type:
 * a cover header, a detail block with ranking, latest chapter and tags, a paged excerpt of the
 * first content entry, and a grid of similar novels. setData supplies both the row list and the
 * single NovelInfo that every holder reads through the shared novelInfo field, then refreshes
 * everything. Taps inside rows go to the OnDetailActionListener, while the rank link and the
 * similar-novels title start activities directly through the stored context.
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

import com.hk.draberex.bean.ContentInfo;
import com.hk.draberex.bean.NovelInfo;
import com.hk.draberex.bean.NovelInfoBean;
import com.hk.zalratec.R;
import com.hk.zalratec.analytics.EventLogger;
import com.hk.zalratec.bookshelf.BookRecordManager;
import com.hk.zalratec.module.novel.NovelMoreActivity;
import com.hk.zalratec.module.novel.rank.RankListActivity;
import com.hk.zalratec.sqlite.entry.BookRecordBean;

import app.util.AppSession;
import app.util.StringUtils;
import app.util.ViewHelper;

import java.util.ArrayList;
import java.util.List;

public class NovelDetailAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Row list whose show_type values decide the order and kind of rows; the shown data itself
     * comes from novelInfo.
     */
    private List<NovelInfoBean> beanList;
    /**
     * Used for layout managers and for starting activities; the similar-novels row casts it to
     * Activity, so it must be one when that row appears.
     */
    private Context context;
    private OnDetailActionListener listener;
    private NovelInfo novelInfo;

    /**
     * Each callback is made only when a listener has been set; otherwise the tap is dropped.
     */
    public interface OnDetailActionListener {
        void onTagClick(String tag, boolean isComplexTag);

        void onItemClick(NovelInfo novel, int index);

        void onChapterClick(NovelInfo novel);

        void onContinueRead();
    }

    public NovelDetailAdapter2(Context context) {
        this.context = context;
    }


    /**
     * Both values are replaced before notifyDataSetChanged because holders read novelInfo at bind
     * time, and IntroHolder also reads it when it is created.
     */
    public void setData(NovelInfo novelInfo, List<NovelInfoBean> list) {
        this.beanList = list;
        this.novelInfo = novelInfo;
        notifyDataSetChanged();
    }

    public void setListener(OnDetailActionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null or empty list yields zero rows, so no holder is created until setData has
        // supplied rows.
        if (beanList == null || beanList.isEmpty())
            return 0;
        return beanList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // 7 是头部大封面
        // 1 是详情，4 是简介，3 是同类热门推荐
        return beanList.get(position).getShow_type();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // A show_type other than 7, 1, 4 or 3 gets the fallback detail layout from
        // onCreateViewHolder but is not bound here.
        NovelInfoBean viewBean = beanList.get(position);
        int viewType = viewBean.getShow_type();
        if (viewType == 7) {
            // 头部大封面
            ((NovelHeaderHolder) holder).bind();
        } else if (viewType == 1) {
            //详情
            ((DetailInfoHolder) holder).bind();
        } else if (viewType == 4) {
            //简介
            ((IntroHolder) holder).bind(viewBean);
        } else if (viewType == 3) {
            // 同类热门推荐
            ((SameCategoryHolder) holder).bind(viewBean, position);
        }

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == 7) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_novelinfo_cover_holder_2, parent, false);
            holder = new NovelHeaderHolder(view);
        } else if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_novel_detail_info, parent, false);
            holder = new DetailInfoHolder(view);
        } else if (viewType == 4) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_intro, parent, false);
            holder = new IntroHolder(view);
        } else if (viewType == 3) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_same_hot, parent, false);
            holder = new SameCategoryHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_novel_detail_info, parent, false);
            holder = new DetailInfoHolder(view);
        }
        return holder;
    }

    // 大封面
    class NovelHeaderHolder extends RecyclerView.ViewHolder {

        private LinearLayout popularityLayout, ratingLayout;
        private TextView nameView, infoView, ratingView, popularityView, popularityLabel;
        private ImageView coverView, popularityIcon;
        private View divider;

        public NovelHeaderHolder(View itemView) {
            super(itemView);

            nameView = itemView.findViewById(R.id.novel_name);
            infoView = itemView.findViewById(R.id.novel_info);
            coverView = itemView.findViewById(R.id.novel_cover);
            ratingView = itemView.findViewById(R.id.rating_text);
            ratingLayout = itemView.findViewById(R.id.rating_layout);
            popularityLayout = itemView.findViewById(R.id.popularity_layout);
            divider = itemView.findViewById(R.id.divider_line);
            popularityView = itemView.findViewById(R.id.popularity_text);
            popularityLabel = itemView.findViewById(R.id.popularity_label);
            popularityIcon = itemView.findViewById(R.id.popularity_icon);
        }

        public void bind() {
            nameView.setText(novelInfo.getName());
            // The info line joins author, completion value and word count with a middle dot.
            infoView.setText(novelInfo.getAuthor() + "·" + novelInfo.isCompleted() + "·" + novelInfo.getWord_count());
            ViewHelper.loadImageWithErrorPlaceholder(coverView, novelInfo.getImage_url());
            // The rating keeps one decimal, e.g. 7.66 shows as "7.7".
            ratingView.setText(String.format("%.1f", novelInfo.getRating_score()));

            // Zero counts as missing: a zero rating or zero popularity hides its block, and the
            // divider between them shows only when both are non-zero.
            ratingLayout.setVisibility(novelInfo.getRating_score() == 0 ? View.GONE : View.VISIBLE);
            popularityLayout.setVisibility(novelInfo.getPopularity() == 0 ? View.GONE : View.VISIBLE);

            // 设置分隔线显示
            divider.setVisibility((novelInfo.getRating_score() != 0 && novelInfo.getPopularity() != 0) ? View.VISIBLE : View.GONE);

            String popularity = "";
            // From 10000 up the value is shown in units of ten thousand with one decimal and the
            // "万人气" label, e.g. 123456 gives "12.3"; smaller values keep the plain number, e.g.
            // 9999 gives "9999" with "人气".
            if (novelInfo.getPopularity() >= 10000) { // 大于一万要显示
                float data = Float.valueOf(novelInfo.getPopularity()) / 10000f;
                popularity = String.format("%.1f", data);
            } else {
                popularity = novelInfo.getPopularity() + "";
            }
            popularityView.setText(popularity);
            popularityLabel.setText(novelInfo.getPopularity() >= 10000 ? "万人气" : "人气");

            popularityIcon.setImageResource(R.drawable.ic_favorite);
        }

    }


    // 详情
    class DetailInfoHolder extends RecyclerView.ViewHolder {

        private TextView descView;
        private TextView lastChapterView;
        private TextView rankView; // 排名数字
        private TextView rankDescView; // 排名描述
        private LinearLayout rankLayout, chapterLayout; // 排名布局,最新章节
        private RecyclerView tagRecycler;
        private TagAdapter tagAdapter;

        /**
         * These visibilities are only the starting state. bind hides rank and tags when missing and
         * shows them again, outside teenagers mode, when present.
         */
        public DetailInfoHolder(View itemView) {
            super(itemView);
            descView = itemView.findViewById(R.id.desc_text);
            lastChapterView = itemView.findViewById(R.id.chapter_text);
            rankView = itemView.findViewById(R.id.rank_num);
            rankDescView = itemView.findViewById(R.id.rank_desc);
            rankLayout = itemView.findViewById(R.id.rank_layout);
            chapterLayout = itemView.findViewById(R.id.chapter_layout);
            tagRecycler = itemView.findViewById(R.id.tag_recycler);

            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            tagRecycler.setLayoutManager(layoutManager);

            rankLayout.setVisibility(AppSession.getInstance().isTeenagersMode() ? View.GONE : View.VISIBLE);
            tagRecycler.setVisibility(AppSession.getInstance().isTeenagersMode() ? View.GONE : View.VISIBLE);
        }


        public void bind() {

            String desc_info = novelInfo.getDesc_info();
            // An empty or null description shows the "暂无简介" placeholder; otherwise the text gets
            // the "简介：" prefix.
            descView.setText(TextUtils.isEmpty(desc_info) ? "暂无简介" : "简介：" + desc_info);

            // 分类排名
            if (novelInfo.getCategory_id() != 0 && novelInfo.getCategory_rank() != 0) {
                // The rank block needs both a non-zero category id and a non-zero rank, and
                // teenagers mode still hides it.
                rankLayout.setVisibility(AppSession.getInstance().isTeenagersMode() ? View.GONE : View.VISIBLE);
                rankView.setText(novelInfo.getCategory_rank() + "");
                String columns_name = novelInfo.getCategory_name();
                // Without a category name, the rank description keeps whatever text it already
                // had.
                if (!TextUtils.isEmpty(columns_name)) {
                    rankDescView.setText(columns_name + "类当前排名第" + novelInfo.getCategory_rank() + "名");
                }

                // The tap opens the ranking list for this category, passing the id as a string and
                // the name captured here.
                rankLayout.setOnClickListener(v -> {
                    Intent intent = new Intent(context, RankListActivity.class);
                    intent.putExtra("columns_id", novelInfo.getCategory_id() + "");
                    intent.putExtra("columns_name", columns_name);
                    context.startActivity(intent);
                });
            } else {
                rankLayout.setVisibility(View.GONE);
            }

            // 最新更新章节
            if (novelInfo.getChapter_count() == 0) {
                // A novel with zero chapters shows an empty latest-chapter line instead of the
                // stored chapter name.
                lastChapterView.setText("");
            } else {
                lastChapterView.setText(novelInfo.getNewest_chapter_name());
            }

            if (!TextUtils.isEmpty(novelInfo.getTag())) {

                List<String> tagList = new ArrayList<>();
                // Only later tags equal to the first one are dropped and other repeats stay:
                // "玄幻,都市,玄幻" gives [玄幻, 都市], but "a,b,b" gives [a, b, b].
                if (novelInfo.getTag().contains(",")) {
                    // 去掉与第一个重复的
                    String[] strings = novelInfo.getTag().split(",");
                    String oneTag = strings[0];
                    tagList.add(oneTag); // 第一个标签
                    for (int i = 1; i < strings.length; i++) {
                        String tagName = strings[i];
                        if (!TextUtils.equals(tagName, oneTag)) {
                            tagList.add(tagName);
                        }
                    }
                } else {
                    tagList.add(novelInfo.getTag());
                }

                // A new TagAdapter is built on each bind and gets the novel, so it can treat the
                // first tag as the category when a category id exists.
                tagAdapter = new TagAdapter(novelInfo, tagList, (tag, isComplexTag) -> {
                    if (listener != null) {
                        listener.onTagClick(tag, isComplexTag);
                    }
                });
                tagRecycler.setAdapter(tagAdapter);
                tagRecycler.setVisibility(AppSession.getInstance().isTeenagersMode() ? View.GONE : View.VISIBLE);
            } else {
                tagRecycler.setVisibility(View.GONE);
            }

            // 跳转目录
            chapterLayout.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onChapterClick(novelInfo);
                }
            });
        }
    }

    // 简介
    class IntroHolder extends RecyclerView.ViewHolder {

        private TextView titleView, contentView, moreText;
        private LinearLayout moreLayout;
        private ImageView moreIcon;

        private List<ContentInfo> contentInfos;
        /**
         * pageIndex counts the 800-character pages shown so far, starting at 1; charIndex is the
         * end of the visible prefix.
         */
        private int pageIndex = 1, charIndex;
        /**
         * Holds the indented excerpt, or null when no excerpt could be built.
         */
        private String fullText;
        private boolean expanded;
        /**
         * The novelInfo the excerpt was built from; bind compares it by reference to detect a
         * different novel.
         */
        private NovelInfo boundNovel;
        /**
         * The layout's original title, more label and icon, saved so loadIntro can restore them
         * after showPage has switched to the continue-reading state.
         */
        private CharSequence moreLabel, titleLabel;
        private Drawable moreDrawable;


        /**
         * The intro text is prepared from the first content_info entry, and again whenever bind
         * sees a different novel. With fewer than two entries, fullText stays null, bind shows
         * nothing and the more button does nothing.
         */
        IntroHolder(View itemView) {
            super(itemView);

            titleView = itemView.findViewById(R.id.title_text);
            contentView = itemView.findViewById(R.id.content_text);
            moreLayout = itemView.findViewById(R.id.more_layout);
            moreText = itemView.findViewById(R.id.more_text);
            moreIcon = itemView.findViewById(R.id.more_icon);
            moreLabel = moreText.getText();
            titleLabel = titleView.getText();
            moreDrawable = moreIcon.getDrawable();
            loadIntro();

            moreLayout.setOnClickListener(v -> {
                // Once the whole excerpt is shown, the button acts as continue-reading; before
                // that, each tap reveals one more page.
                if (expanded) {
                    // 继续阅读 → 跳转正文页
                    if (novelInfo == null) return;
                    BookRecordBean recordBean = BookRecordManager.getInstance().getBookRecordHelper().getBookRecord(novelInfo.getId());
                    // Without a saved reading record, a new one starts at the second content_info
                    // entry (index 1) on page 0; an existing one moves its index forward by one
                    // and resets the page to 0. The record is saved before the listener is told to
                    // continue.
                    if (recordBean == null) {
                        recordBean = new BookRecordBean();
                        recordBean.setPage(0);
                        recordBean.setChapterId(novelInfo.getContent_info().get(1).getChapter_id());
                        recordBean.setChapterName(novelInfo.getContent_info().get(1).getName());
                        recordBean.setBookId(novelInfo.getId());
                        recordBean.setIndex(1);
                    } else {
                        int temIndex = recordBean.getIndex() + 1;
                        recordBean.setPage(0);
                        recordBean.setIndex(temIndex);
                    }
                    BookRecordManager.getInstance().getBookRecordHelper().saveBookRecord(recordBean);
                    if (listener != null) {
                        listener.onContinueRead();
                    }
                } else {
                    // A 2000-character excerpt, for example, shows 800 characters at first, 1600
                    // after one tap, and the full text after a second tap because 2400 is past its
                    // length.
                    pageIndex += 1;
                    showPage(pageIndex);
                }
            });
        }

        private void loadIntro() {
            // Paging is reset and the saved labels are restored first, so a holder reused for
            // another novel does not keep the previous novel's page or button state.
            boundNovel = novelInfo;
            fullText = null;
            pageIndex = 1;
            expanded = false;
            titleView.setText(titleLabel);
            moreText.setText(moreLabel);
            moreIcon.setImageDrawable(moreDrawable);
            contentView.setText("");

            contentInfos = novelInfo.getContent_info();
            if (contentInfos == null || contentInfos.isEmpty()) {
                return;

            }
            if (contentInfos.size() < 2) {
                return;
            }
            List<ContentInfo> contentInfoList = novelInfo.getContent_info();
            titleView.setText(contentInfoList.get(0).getName());
            fullText = novelInfo.getContent_info().get(0).getContent();
            if (!TextUtils.isEmpty(fullText)) {
                // Multi-line text has each line cleaned and prefixed with six spaces, then joined
                // with newlines and no newline after the last line; String.split drops trailing
                // empty pieces, so a trailing newline is not kept. Single-line text is left
                // unindented.
                if (fullText.contains("\n")) {
                    StringBuffer indented = new StringBuffer();
                    String[] temp = fullText.split("\n");
                    int length = temp.length; // 防止最后一行换行
                    for (int i = 0; i < temp.length; i++) {
                        indented.append("      " + StringUtils.cleanText(temp[i]));
                        if (i != length - 1) indented.append("\n");
                    }
                    fullText = indented.toString();
                }
            }
        }

        //每页显示的字符数
        private static final int PAGE_SIZE = 800;

        private void showPage(int page) {

            if (fullText == null) return;

            // Page n shows the first n*800 characters; once that reaches the text length, the
            // whole text is shown and the button switches to continue reading with the arrow icon.
            charIndex = page * PAGE_SIZE;
            if (charIndex >= fullText.length()) {
                contentView.setText(fullText);
                expanded = true;
                moreText.setText("继续阅读下一章");
                moreIcon.setImageResource(R.drawable.detail_icon_arrow);
                return;
            }
            //文字显示
            String pageText = fullText.substring(0, charIndex);
            contentView.setText(pageText);
            //状态
            expanded = false;

        }

        public void bind(NovelInfoBean viewBean) {
            // pageIndex and expanded live in the holder, so rebinding it for the same novel keeps
            // the current length.
            if (boundNovel != novelInfo) loadIntro();
            if (TextUtils.isEmpty(fullText)) return;
            showPage(pageIndex);

        }
    }

    // 同类推荐
    class SameCategoryHolder extends RecyclerView.ViewHolder {

        private RecyclerView recyclerView;
        private TextView titleView;


        public SameCategoryHolder(View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.full_list_recycler_view);
            titleView = itemView.findViewById(R.id.tv_quality_recommend);

            // Four grid columns match the four-card cap in HorizontalNovelAdapter, so the similar
            // novels fit in one row.
            GridLayoutManager layoutManager = new GridLayoutManager(context, 4);
            layoutManager.setSmoothScrollbarEnabled(true);
            layoutManager.setAutoMeasureEnabled(true);

            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setHasFixedSize(true);
            recyclerView.setNestedScrollingEnabled(false);
            titleView.setOnClickListener(v -> {

                // Opens the full similar-novel list with list type 2, finishes the current screen,
                // then logs the tap; the cast requires the context to be an Activity.
                Intent intent = new Intent(context, NovelMoreActivity.class);
                // 注意这个小说id就是栏目id
                intent.putExtra("columns_id", novelInfo.getId());
                intent.putExtra("columns_name", "同类热门推荐");
                intent.putExtra("novel_info_at_list_type", 2); // 这里2代表同类热门推荐
                context.startActivity(intent);
                ((Activity) context).finish();

                EventLogger.logEvent("detail_page", novelInfo.getName(), "详情页", "同类热门推荐", "查看更多");
            });
        }

        public void bind(NovelInfoBean viewBean, int pos) {

            // The similar novels come from novelInfo's tlist, not from viewBean; when there are
            // none, no adapter is set.
            List<NovelInfo> novelList = novelInfo.getTlist();
            if (novelList == null || novelList.isEmpty()) return;

            // A new child adapter is created on each bind, and its item taps are forwarded to the
            // detail listener.
            HorizontalNovelAdapter adapter = new HorizontalNovelAdapter((Activity) context, novelList);
            recyclerView.setAdapter(adapter);

            adapter.setOnItemClickListener((item, pos1) -> {
                if (listener != null) {
                    listener.onItemClick(item, pos1);
                }
            });
        }

    }
}
