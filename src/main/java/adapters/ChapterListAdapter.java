/*
 * Lists a novel's chapters in the reader's table of contents and marks the chapter being read. It
 * also shows which chapters are already cached on disk. The adapter keeps its own copy of the
 * chapter list, filled by setChapters. It can reverse that copy and track the reversal in a flag
 * so the order can be restored. The starting chapter comes from the stored book record, or from
 * saved read progress. Every bind checks the chapter file on disk and sets the row's colors and
 * lock label from the result and the theme.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.callback.ChapterClickListener;
import app.common.StorageManager;
import app.database.DatabaseManager2;

import com.hk.draberex.bean.NovelInfo;
import com.hk.zalratec.R;
import com.hk.zalratec.module.read.SettingManager;
import com.hk.zalratec.module.read.setting.PageStyle;
import com.hk.zalratec.module.read.setting.PageStyleKt;
import com.hk.zalratec.sqlite.entry.BookRecordBean;
import com.hk.zalratec.sqlite.entry.Chapter;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ChapterListAdapter extends BaseAdapter {

    private NovelInfo novelInfo;

    /**
     * Owned by the adapter: setChapters copies into it, so the caller's list is never reordered by
     * toggleOrder.
     */
    private List<Chapter> chapters = new ArrayList<>();
    /**
     * Holds a chapter index value, not a list position, so the highlight stays on the right
     * chapter when the order is reversed.
     */
    private int currentIndex;
    private Context context;

    private ChapterClickListener chapterClickListener;

    private String cachePath;
    /**
     * True while the chapter list is in reversed order; resetOrder uses it so it only reverses
     * when needed.
     */
    private boolean reversed;
    private PageStyle pageStyle;


    public void setChapters(List<Chapter> chapters) {
        // A null argument is ignored and the current chapters stay; otherwise the old contents are
        // fully replaced.
        if (chapters != null && this.chapters != null) {
            this.chapters.clear();
            this.chapters.addAll(chapters);
            notifyDataSetChanged();
        }
    }

    public void setPageStyle(PageStyle pageStyle) {
        // Only a changed style triggers a redraw; setting the same style again does nothing.
        if (this.pageStyle != pageStyle) {
            this.pageStyle = pageStyle;
            notifyDataSetChanged();
        }
    }


    public void resetOrder() {
        if (reversed) {
            Collections.reverse(chapters);
            reversed = false;
            notifyDataSetChanged();
        }
    }


    /**
     * Each call flips both the list and the flag, so two calls return to the first order.
     */
    public void toggleOrder() {
        Collections.reverse(chapters);
        reversed = !reversed;
        notifyDataSetChanged();
    }

    public ChapterListAdapter(Context context, NovelInfo novelInfo, ChapterClickListener listener) {
        this.context = context;
        this.chapterClickListener = listener;

        // With a null novel nothing is loaded, and getCount then reports 0 for every chapter list.
        if (novelInfo != null) {

            cachePath = StorageManager.getInstance().getDataDirFor(novelInfo.getId());
            this.novelInfo = novelInfo;

            // A stored book record wins; without one, the first element of the saved read-progress
            // array is taken as the chapter index.
            BookRecordBean bookRecordBean = DatabaseManager2.getInstance().getBookStore().getBookRecord(this.novelInfo.getId());
            if (bookRecordBean == null) {
                int[] readProgress = SettingManager.getInstance().getReadProgress(this.novelInfo.getId());
                currentIndex = readProgress[0];
            } else {
                currentIndex = bookRecordBean.getIndex();
            }
            pageStyle = SettingManager.getInstance().getPageStyle();
        }
    }


    @Override
    public int getCount() {

        // The novel must be set as well as the chapters, since getView needs its id and cache
        // directory.
        if (novelInfo == null || chapters == null || chapters.isEmpty()) {
            return 0;
        }

        return chapters.size();
    }

    @Override
    public Chapter getItem(int i) {
        // A position past the end is clamped to the last chapter, e.g. asking for 12 in a
        // 10-chapter list returns chapter 9.
        if (i >= chapters.size()) {
            i = chapters.size() - 1;
        }
        return chapters.get(i);
    }

    @Override
    public long getItemId(int i) {
        if (i >= chapters.size()) {
            i = chapters.size() - 1;
        }

        // Returns the chapter's own index, so ids follow chapters through reversal instead of row
        // positions.
        return chapters.get(i).getIndex();
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        View view = null;
        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_reader_chapter, null);
            holder = new ViewHolder();
            holder.titleView = (TextView) view.findViewById(R.id.tv_name);
            holder.lockView = (TextView) view.findViewById(R.id.tv_lock);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) convertView.getTag();
        }
        final Chapter chapter = chapters.get(i);


        File chapterFile;

        // 16-character ids keep chapters as "<index>.et" files
        if (novelInfo.getId().length() == 16) {
            chapterFile = new File(cachePath + File.separator + chapter.getIndex() + ".et");
        } else {
            chapterFile = new File(cachePath + File.separator + chapter.getPath());
        }

        // A missing or zero-length file counts as not downloaded; the empty file is deleted so it
        // is not mistaken for cached content later.
        if (!chapterFile.exists() || chapterFile.length() <= 0) {
            chapter.setDownloaded(false);
            chapterFile.delete();
        } else {
            chapter.setDownloaded(true);
        }


        holder.titleView.setText(chapter.getName());
        // The lock label is reset to empty and visible on every bind, so a recycled row never
        // keeps the label of its previous chapter.
        holder.lockView.setText("");
        holder.lockView.setVisibility(View.VISIBLE);

        view.setOnClickListener(v -> onChapterClick(chapter, v));

        boolean themeDeep = SettingManager.getInstance().isDeepTheme();


        // The current chapter gets the highlight color whether or not it is downloaded; other rows
        // are dimmed when not yet downloaded, with separate shades for the deep theme.
        if (currentIndex == chapter.getIndex()) {
            holder.titleView.setTextColor(PageStyleKt.color(context, com.hk.ixvetec.R.color.color_FF4500));
        } else if (chapter.getDownloaded()) {
            if (!themeDeep) {
                holder.titleView.setTextColor(PageStyleKt.color(context, com.hk.ixvetec.R.color.color_1F242E));
            } else {
                holder.titleView.setTextColor(PageStyleKt.color(context, com.hk.ixvetec.R.color.white80));
            }
        } else {
            if (!themeDeep) {
                holder.titleView.setTextColor(PageStyleKt.color(context, com.hk.ixvetec.R.color.black30));
            } else {
                holder.titleView.setTextColor(PageStyleKt.color(context, com.hk.ixvetec.R.color.white30));
            }

            // Only rows not yet downloaded change the cleared lock label: VIP books hide it and
            // other books show the free text.
            if (novelInfo.isVip_book()) {
                holder.lockView.setVisibility(View.GONE);
            } else {
                holder.lockView.setText(R.string.chapter_free);
            }
        }

        // The lock label color depends only on the theme, independent of the branches above.
        if (themeDeep) {
            holder.lockView.setTextColor(PageStyleKt.color(context, com.hk.ixvetec.R.color.white30));
        } else {
            holder.lockView.setTextColor(PageStyleKt.color(context, com.hk.ixvetec.R.color.black30));
        }


        return view;
    }


    @SensorsDataInstrumented
    private void onChapterClick(Chapter chapter, View v) {
        if (chapterClickListener != null) {
            // The listener receives the chapter and its index value, not the row position.
            chapterClickListener.onChapterItemClick(chapter, chapter.getIndex());
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(v);

    }

    private class ViewHolder {
        public TextView titleView;
        public TextView lockView;
    }


    /**
     * Takes a chapter index value as stored in Chapter, and redraws so the highlight moves.
     */
    public void setCurrentIndex(int index) {
        this.currentIndex = index;
        notifyDataSetChanged();
    }

}
