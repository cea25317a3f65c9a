/*
 * Binds a book's chapter list into a RecyclerView and colors each row's name by whether it is the
 * chapter of the saved reading progress, already downloaded, or neither. The download check looks
 * for a file in the book's data directory on every bind and writes the result back onto the
 * Chapter object. Callers fill the list with refreshItems, reorder it with sort and push
 * page-style changes with themeChanged; each rebinds all rows through notifyDataSetChanged. The
 * selected chapter index and the page style are captured in the constructor, while the night
 * preference is read again on each bind.
 */
package com.hk.zalratec.module.read.setting;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.common.PreferenceHelper;
import app.common.StorageManager;

import com.hk.draberex.bean.NovelInfo;
import com.hk.zalratec.R;
import com.hk.zalratec.module.read.SettingManager;
import com.hk.zalratec.sqlite.entry.Chapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PageStyleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static String   TAG         = "PageStyleAdapter";
    private        Context mContext;
    private        String  mCurrentDir;
    private        NovelInfo mNovelInfo;
    private        List<Chapter> txtChapters = new ArrayList<>();
    /**
     * Chapter index from the first slot of the saved reading progress, fixed at construction; rows
     * whose chapter index equals it get the select color.
     */
    private        int     selectIndex;

    private        OnChapterSelectionListener onChapterSelectionListener;

    private        PageStyle pageStyle;

    public interface OnChapterSelectionListener {
        void onSelection(int position);
    }

    public PageStyleAdapter(Context context, NovelInfo mNovelInfo, OnChapterSelectionListener onChapterSelectionListener) {
        mContext = context;
        this.onChapterSelectionListener = onChapterSelectionListener;
        // This book's data directory; ChapterHolder.refresh looks for downloaded chapter files
        // under it.
        mCurrentDir = StorageManager.getInstance().getDataDirFor(mNovelInfo.getId());
        this.mNovelInfo = mNovelInfo;
        selectIndex = SettingManager.getInstance().getReadProgress(this.mNovelInfo.getId())[0];
        pageStyle = SettingManager.getInstance().getPageStyle();
    }

    @Override
    public int getItemCount() {
        return txtChapters == null ? 0 : txtChapters.size();
    }

    @Override
    public long getItemId(int position) {
        // Uses the chapter's own index as the item id, or 0 for a null entry.
        Chapter chapter = txtChapters.get(position);
        return chapter != null ? chapter.getIndex() : 0;
    }

    @Override
    public void onBindViewHolder(final @NonNull RecyclerView.ViewHolder holder, int position) {
        ((ChapterHolder) holder).refresh(txtChapters.get(position), position);
    }

    @Override
    public @NonNull RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View itemView = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.item_reader_chapter, parent, false);

        return new ChapterHolder(itemView);
    }

    public void refreshItems(List<Chapter> datas) {
        // Replaces the whole list with datas' elements; the current sort order is not reapplied,
        // so rows come in datas' order.
        txtChapters.clear();
        txtChapters.addAll(datas);
        notifyDataSetChanged();
    }

    public void sort(boolean desc) {
        // desc puts higher indexes first: indexes 3, 1, 2 become 3, 2, 1, or 1, 2, 3 when desc is
        // false.
        Collections.sort(txtChapters, (o1, o2) -> desc ? o2.getIndex() - o1.getIndex() : o1.getIndex() - o2.getIndex());
        notifyDataSetChanged();

        // Only an ascending sort reports position 0 to the listener; a descending sort leaves the
        // listener uncalled.
        if (!desc && onChapterSelectionListener != null) {
            onChapterSelectionListener.onSelection(0);
        }
    }

    public void themeChanged(PageStyle pageStyles) {
        // Rebinds only when the style actually differs, so a repeated call with the same style
        // costs no refresh.
        if (pageStyle != pageStyles) {
            pageStyle = pageStyles;
            notifyDataSetChanged();
        }
    }

    private class ChapterHolder extends RecyclerView.ViewHolder {
        public RelativeLayout rl_chapter_layout;
        public TextView       iv_lock;
        public TextView       tv_name;

        public ChapterHolder(View itemView) {
            super(itemView);
            rl_chapter_layout = itemView.findViewById(R.id.rl_chapter_layout);
            iv_lock = itemView.findViewById(R.id.tv_lock);
            tv_name = itemView.findViewById(R.id.tv_name);
        }

        public void refresh(Chapter chapter, int position) {
            File file = null;
            // Ids of length 16 store chapters as "<index>.et" files, e.g. index 5 gives
            // "<dir>/5.et"; other ids use the chapter's own path under the same directory.
            if (mNovelInfo.getId().length() == 16) {
                file = new File(mCurrentDir + File.separator + chapter.getIndex() + ".et");
            } else {
                file = new File(mCurrentDir + File.separator + chapter.getPath());
            }
            // The flag is written onto the Chapter object itself, so it keeps the result of the
            // last bind.
            if (file.exists()) {
                chapter.setDownloaded(true);
            } else {
                chapter.setDownloaded(false);
            }
            tv_name.setText(chapter.getName());
            // In night mode the THEME_NIGHT palette replaces the adapter's page style in every
            // branch below.
            boolean night = PreferenceHelper.getInstance().getBoolean("isNight", false);
            // Selection wins over download state: a downloaded chapter that matches selectIndex
            // still gets the select color.
            if (selectIndex == chapter.getIndex()) {
                if (night) {
                    tv_name.setTextColor(PageStyleKt.color(mContext, PageStyle.THEME_NIGHT.getSelectColor()));
                } else {
                    tv_name.setTextColor(PageStyleKt.color(mContext, pageStyle.getSelectColor()));
                }
            } else if (chapter.getDownloaded()) {
                if (night) {
                    tv_name.setTextColor(PageStyleKt.color(mContext, PageStyle.THEME_NIGHT.getDownloadColor()));
                } else {
                    tv_name.setTextColor(PageStyleKt.color(mContext, pageStyle.getDownloadColor()));
                }
            } else {
                if (night) {
                    tv_name.setTextColor(PageStyleKt.color(mContext, PageStyle.THEME_NIGHT.getNormalColor()));
                } else {
                    tv_name.setTextColor(PageStyleKt.color(mContext, pageStyle.getNormalColor()));
                }
            }
        }
    }
}
