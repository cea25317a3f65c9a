/*
 * Lists a book's chapters in a list adapter and marks each row by whether its chapter file is on
 * disk and whether it is the chapter being read. The constructor works out the book's cache
 * directory, the read position and the page theme. The read position comes from the stored book
 * record if one exists, otherwise from the saved reading progress. setChapters copies chapters
 * into the adapter's own list, and toggleOrder and restoreOrder reverse that list in place while a
 * flag tracks the direction. getView checks the chapter file each time a row is drawn, stores the
 * result on the Chapter, and picks title and status colours from night mode, the theme and that
 * state.
 */
package com.hk.zalratec.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hk.draberex.bean.NovelInfo;
import com.hk.zalratec.R;
import com.hk.zalratec.callback.ChapterClickListener;
import com.hk.zalratec.bookshelf.BookRecordManager;
import com.hk.zalratec.module.read.SettingManager;
import com.hk.zalratec.module.read.setting.PageStyle;
import com.hk.zalratec.sqlite.entry.BookRecordBean;
import com.hk.zalratec.sqlite.entry.Chapter;

import app.util.FileUtils;
import app.common.PreferenceHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ChapterListAdapter extends BaseAdapter {
    /**
     * True while the list is in reversed order; restoreOrder reverses only when this is set, so
     * the flag and the list order must always change together.
     */
    private boolean reversed;
    private Context context;
    /**
     * Chapter index of the chapter being read, compared with Chapter.getIndex() rather than with
     * list position, so the highlight follows the chapter when the order is reversed.
     */
    private int readIndex;
    private NovelInfo novelInfo;
    private ChapterClickListener listener;
    /**
     * Cache directory holding this book's chapter files; stays null when the adapter is built
     * without a novel.
     */
    private String bookDir;
    /**
     * The adapter's own list, never replaced: setChapters copies into it and the order methods
     * reverse it in place, so the caller's list keeps its order.
     */
    private List<Chapter> chapters = new ArrayList<>();
    private PageStyle pageStyle;

    public ChapterListAdapter(Context context, NovelInfo novelInfo, ChapterClickListener listener) {
        this.context = context;
        this.listener = listener;
        // With no novel the constructor stops here and leaves novelInfo, bookDir and pageStyle
        // null; getCount then reports 0, so getView is never asked for a row.
        if (novelInfo == null)
            return;
        //获取目录的缓存路径
        bookDir = FileUtils.getInstance().getDataPath(novelInfo.getId());

        this.novelInfo = novelInfo;
        // A stored book record takes priority; without one, element 0 of the saved progress array
        // is used as the chapter index.
        BookRecordBean recordBean = BookRecordManager.getInstance().getRecordDb().findRecord(novelInfo.getId());
        if (recordBean == null) {
            readIndex = SettingManager.getInstance().getReadProgress(novelInfo.getId())[0];
        } else {
            readIndex = recordBean.getIndex();
        }
        this.pageStyle = SettingManager.getInstance().getPageStyle();
    }

    @Override
    public int getCount() {
        if (novelInfo == null || chapters == null || chapters.isEmpty())
            return 0;
        return chapters.size();
    }

    @Override
    public Chapter getItem(int position) {
        // A position past the end is clamped to the last item, e.g. with 3 chapters position 5
        // returns the chapter at index 2.
        if (position >= chapters.size())
            position = chapters.size() - 1;
        return chapters.get(position);
    }

    @Override
    public long getItemId(int position) {
        if (position >= chapters.size())
            position = chapters.size() - 1;
        // Returns the chapter's own index, not the list position, so a row keeps its id after the
        // order is reversed.
        return chapters.get(position).getIndex();
    }

    /**
     * 更改阅读的位置
     */
    public void setReadIndex(int readIndex) {
        this.readIndex = readIndex;
        notifyDataSetChanged();
    }

    /**
     * 设置页面样式
     */
    public void setPageStyle(PageStyle pageStyle) {
        // Redraws only when the theme actually changes.
        if (this.pageStyle != pageStyle) {
            this.pageStyle = pageStyle;
            notifyDataSetChanged();
        }
    }

    public void setChapters(List<Chapter> chapters) {
        // Null input is ignored and the current rows stay.
        if (chapters == null || this.chapters == null) return;
        this.chapters.clear();
        this.chapters.addAll(chapters);
        notifyDataSetChanged();
    }

    /**
     * 顺序改为升序
     */
    public void restoreOrder() {
        // Reverses only when the list is currently reversed, so calling this twice in a row
        // changes nothing the second time.
        if (reversed) {
            Collections.reverse(chapters);
            reversed = false;
            notifyDataSetChanged();
        }
    }

    /**
     * 顺序切换
     */
    public void toggleOrder() {
        // Each call flips the order; two calls bring back the original order.
        Collections.reverse(chapters);
        reversed = !reversed;
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ChapterViewHolder viewHolder;
        // First use inflates the row and caches its two text views in a holder on the tag;
        // recycled rows take the holder back from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context)
                    .inflate(2131493136, null);
            viewHolder = new ChapterViewHolder();
            viewHolder.titleView = convertView.findViewById(R.id.title_view);
            viewHolder.statusView = convertView.findViewById(R.id.download_status);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ChapterViewHolder) convertView.getTag();
        }

        final Chapter chapter = chapters.get(position);

        File file = null;

        //判断文件是否存在
        if (novelInfo.getId().length() == 16) {
            file = new File(bookDir + File.separator
                    + chapter.getIndex() + ".et");
        } else {
            file = new File(bookDir + File.separator + chapter.getPath());
        }
        //说明文件存在
        if (file.exists() && file.length() > 0) {
            chapter.setDownloaded(true);
        } else {
            chapter.setDownloaded(false);
            file.delete();
        }

        viewHolder.titleView.setText(chapter.getName());
        // The listener is set again on every bind because a recycled row may have shown another
        // chapter; it passes the chapter index, not the position.
        convertView.setOnClickListener(view -> {
            if (listener != null) {
                listener.onChapterItemClick(chapter, chapter.getIndex());
            }
        });
        // Night mode is read from preferences for every row and overrides the page theme's
        // colours.
        boolean isNightMode = PreferenceHelper.getInstance().getBoolean("isNight", false);
        if (isNightMode) {
            viewHolder.statusView.setTextColor(PageStyle.color(context, PageStyle.THEME_NIGHT.getNormalColor()));
        } else {
            viewHolder.statusView.setTextColor(PageStyle.color(context, pageStyle.getNormalColor()));
        }

        // Visibility is reset on each bind because a recycled row may have had its status hidden
        // by a VIP branch.
        viewHolder.statusView.setVisibility(View.VISIBLE);
        // Three cases: the current chapter, another downloaded chapter, and the rest. For the
        // current chapter the status shows the downloaded text if the file exists, is hidden for
        // VIP books, and otherwise shows the second status text.
        if (readIndex == chapter.getIndex()) {
            if (chapter.getDownloaded()) viewHolder.statusView.setText(2131755166);
            else if (novelInfo.isVip_book()) viewHolder.statusView.setVisibility(View.GONE);
            else viewHolder.statusView.setText(2131755167);
            //夜晚情况下
            if (isNightMode) {
                viewHolder.titleView.setTextColor(PageStyle.color(context, PageStyle.THEME_NIGHT.getSelectColor()));
            } else {//日常情况下
                // The blue theme uses fixed colour resources instead of the theme's own colour
                // values.
                if (pageStyle == PageStyle.THEME_BLUE) {
                    viewHolder.titleView.setTextColor(PageStyle.color(context, 2131099750));
                } else {
                    viewHolder.titleView.setTextColor(PageStyle.color(context, 2131099768));
                }
            }
        } else if (chapter.getDownloaded()) {
            if (isNightMode) {
                viewHolder.titleView.setTextColor(PageStyle.color(context, PageStyle.THEME_NIGHT.getDownloadColor()));
            } else {
                if (pageStyle == PageStyle.THEME_BLUE) {
                    viewHolder.titleView.setTextColor(PageStyle.color(context, 2131099773));
                } else {
                    viewHolder.titleView.setTextColor(PageStyle.color(context, pageStyle.getDownloadColor()));
                }
            }
            viewHolder.statusView.setText(2131755166);
        } else {
            if (isNightMode) {
                viewHolder.titleView.setTextColor(PageStyle.color(context, PageStyle.THEME_NIGHT.getNormalColor()));
            } else {
                if (pageStyle == PageStyle.THEME_BLUE) {
                    viewHolder.titleView.setTextColor(PageStyle.color(context, 2131099748));
                } else {
                    viewHolder.titleView.setTextColor(PageStyle.color(context, pageStyle.getNormalColor()));
                }
            }
            // For VIP books a chapter that is not downloaded shows no status at all.
            if (novelInfo.isVip_book())
                viewHolder.statusView.setVisibility(View.GONE);
            else {
                viewHolder.statusView.setText(2131755167);
            }
        }
        return convertView;
    }

    /**
     * Caches the row's title and status views so getView does not look them up again on recycled
     * rows.
     */
    private class ChapterViewHolder {
        public TextView statusView;
        public TextView titleView;
    }
}
