/*
 * Shows a chapter list for picking a chapter, highlighting one row and coloring the rest by
 * whether the chapter's file exists in the novel's cache directory. The adapter works on the very
 * list passed in, so sorting reorders the caller's list too. The highlighted row is tracked as a
 * list position and recalculated when the sort order changes.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.databinding.DataBindingUtil;

import app.common.StorageManager;

import com.hk.draberex.bean.NovelInfo;
import com.hk.zalratec.R;
import com.hk.zalratec.databinding.ItemNovelChapterBinding;
import com.hk.zalratec.module.read.setting.PageStyleKt;
import com.hk.zalratec.sqlite.entry.Chapter;

import java.io.File;
import java.util.Collections;
import java.util.List;

public class ChapterOrderAdapter extends BaseAdapter {


    private NovelInfo novelInfo;
    private List<Chapter> chapters;

    /**
     * A row position, compared with getView's position; initialIndex keeps the starting position
     * for ascending order.
     */
    private int selectedIndex = 0;
    private Context context;
    private String cachePath;
    private int initialIndex = 0;


    public ChapterOrderAdapter(Context context, List<Chapter> chapters, NovelInfo novelInfo, int index) {
        this.chapters = chapters;
        this.novelInfo = novelInfo;
        this.context = context;

        // Without a novel, no cache path or index is set, so every row shows as not downloaded and
        // row 0 is highlighted.
        if (novelInfo != null) {
            cachePath = StorageManager.getInstance().getDataDirFor(novelInfo.getId());
            initialIndex = index;
            selectedIndex = index;
        }
    }

    public void sortChapters(boolean asc) {
        if (asc) {
            selectedIndex = initialIndex;
        } else {
            // Descending order mirrors the position, e.g. with 100 chapters and a starting
            // position of 10 the highlight moves to 89. This assumes list positions match
            // ascending chapter order.
            selectedIndex = chapters.size() - 1 - initialIndex;
        }
        // Sorts by chapter index by subtraction; ascending puts index 1 before 2, descending the
        // reverse.
        Collections.sort(chapters, (o1, o2) -> asc ? o1.getIndex() - o2.getIndex() : o2.getIndex() - o1.getIndex());
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        if (chapters == null || chapters.isEmpty()) {
            return 0;
        }

        return chapters.size();
    }

    @Override
    public Chapter getItem(int i) {
        return this.chapters.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {

        View view;

        ItemNovelChapterBinding binding;

        if (convertView == null) {
            binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_novel_chapter, parent, false);
            view = binding.getRoot();
        } else {
            binding = (ItemNovelChapterBinding) convertView.getTag();
            view = convertView;
        }

        final Chapter item = chapters.get(i);

        binding.tocText.setText(item.getName());

        File chapterFile;

        // 16-character ids keep chapters as "<index>.et" files
        if (novelInfo == null) {
            chapterFile = null;
        } else if (novelInfo.getId().length() == 16) {
            chapterFile = new File(cachePath + File.separator + item.getIndex() + ".et");
        } else {
            chapterFile = new File(cachePath + File.separator + item.getPath());
        }

        // Unlike the reader chapter list, only existence is checked here, so a zero-length file
        // still counts as downloaded and is not deleted.
        if (chapterFile == null || !chapterFile.exists()) {
            item.setDownloaded(false);
        } else {
            item.setDownloaded(true);
        }

        // The selected row takes priority; the other rows use a darker color for downloaded
        // chapters and a lighter one for the rest.
        if (selectedIndex == i) {
            binding.tocText.setTextColor(PageStyleKt.color(context, com.hk.ixvetec.R.color.color_639FF7));
        } else if (item.getDownloaded()) {
            binding.tocText.setTextColor(PageStyleKt.color(context, com.hk.ixvetec.R.color.color_666666));
        } else {
            binding.tocText.setTextColor(PageStyleKt.color(context, com.hk.ixvetec.R.color.color_bdbcc8));
        }

        view.setTag(binding);

        return view;
    }
}
