/*
 * Backs a chapter ListView in which each row shows a chapter name. The current chapter gets a
 * highlight color; other rows are colored by whether their cached file exists in the book's data
 * directory. The constructor records the starting position, and sortChapters reorders the list in
 * place and moves the highlight to match. getView works out each chapter's downloaded flag again
 * every time it draws a row.
 */
package com.hk.zalratec.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.databinding.DataBindingUtil;

import com.hk.draberex.bean.NovelInfo;
import com.hk.zalratec.databinding.ChapterItemBinding;
import com.hk.zalratec.module.read.setting.PageStyle;
import com.hk.zalratec.sqlite.entry.Chapter;

import app.util.FileUtils;

import java.io.File;
import java.util.Collections;
import java.util.List;

public class ChapterListAdapter2 extends BaseAdapter {
    private List<Chapter> chapters;
    private NovelInfo novel;
    private Context context;
    private String bookDir;
    /**
     * A list position, not a chapter index value. It stays 0 when novel is null.
     */
    private int currentIndex = 0;
    private int initialIndex;

    public ChapterListAdapter2(Context context,List<Chapter> list, NovelInfo novel,int chapterIndex) {
        this.chapters = list;
        this.novel = novel;
        this.context = context;
        if (novel != null) {
            bookDir = FileUtils.getInstance().getDataPath(novel.getId());
            initialIndex = chapterIndex;
            currentIndex = chapterIndex;
        }

    }

    @Override
    public Chapter getItem(int position) {
        return chapters.get(position);
    }

    public int getCurrentIndex(){
        return currentIndex;
    }

    /**
     * Assumes the list started in ascending order with initialIndex as a position there. In
     * descending order that position is mirrored: with 100 chapters and initialIndex 10,
     * currentIndex becomes 89. Every call works from initialIndex, not from the current order.
     */
    public void sortChapters(boolean isAsc){
        if(isAsc){
            currentIndex = initialIndex;
        }else {
            currentIndex = chapters.size()-1-initialIndex;
        }
        Collections.sort(chapters, (o1, o2) -> {
            return isAsc?(o1.getIndex()-o2.getIndex()):(o2.getIndex()-o1.getIndex());
        });
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return (chapters == null || chapters.isEmpty()) ? 0 : chapters.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChapterItemBinding mBinding;
        if (convertView == null) {
            mBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), 2131493123, parent, false);
            convertView = mBinding.getRoot();
        } else {
            // Reuses the binding stored as the view tag below.
            mBinding = (ChapterItemBinding) convertView.getTag();
        }

        final Chapter chapter = chapters.get(position);
        mBinding.chapterName.setText(chapter.getName());


        // 16 位书籍 id 的章节按序号存为 .et 文件，其余按章节路径存储
        boolean isEt = novel != null && novel.getId().length() == 16;
        File cacheFile;
        if (isEt) {
            cacheFile = new File(bookDir + File.separator + chapter.getIndex() + ".et");

        } else {
            cacheFile = new File(bookDir + File.separator + chapter.getPath());

        }
        // The downloaded flag is written back to the Chapter on every draw, so it matches the
        // files present when the row was drawn.
        if (cacheFile.exists()) {
            chapter.setDownloaded(true);
        } else {
            chapter.setDownloaded(false);
        }

        // The current row gets the highlight color whatever its download state. Other rows show
        // whether they are downloaded.
        if (currentIndex == position) {
            mBinding.chapterName.setTextColor(PageStyle.color(context, 2131099768));
        } else {
            if(chapter.getDownloaded()){
                mBinding.chapterName.setTextColor(PageStyle.color(context, 2131099771));
            }else {
                mBinding.chapterName.setTextColor(PageStyle.color(context, 2131099807));
            }

        }
        // The tag is set on every call, including for reused views, so the next reuse finds the
        // binding.
        convertView.setTag(mBinding);
        return convertView;

    }
}
