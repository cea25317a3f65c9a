/*
 * Keeps a list of local files and the set the user has ticked for import. A file counts as already
 * imported when the MD5 of its absolute path is found on the shelf, and such files are never
 * ticked. The tick map is shared with every row holder the adapter creates, so rows read the same
 * state that the toggle methods write. The list can be re-sorted newest-first or by name group,
 * and removing items also drops their ticks.
 */
package com.hk.zalratec.module.bookshelf.local;

import com.hk.draberex.bean.FilePinyinBean;
import com.hk.zalratec.bookshelf.BookRecordManager;
import com.hk.zalratec.holder.ItemDelegate;
import com.hk.zalratec.holder.adapter.BaseListAdapter;

import app.util.Md5Util;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FileSystemAdapter extends BaseListAdapter<FilePinyinBean> {

    //记录选择状态
    private ConcurrentHashMap<FilePinyinBean, Boolean> mCheckMap = new ConcurrentHashMap<>();
    /**
     * Last state passed to setCheckedAll, cleared by importCheckNovelComplete; not the state of
     * any single row.
     */
    private boolean isChecked;

    @Override
    protected ItemDelegate<FilePinyinBean> createViewHolder(int viewType) {
        // Every holder gets the same map instance, so row check marks follow changes made here
        // with no extra wiring; the map must be changed in place, never replaced.
        return new FileHolder(mCheckMap);
    }

    public ConcurrentHashMap<FilePinyinBean, Boolean> getCheckMap() {
        return mCheckMap;
    }

    public void setCheckedItem(int position) {
        FilePinyinBean item = getItem(position);
        String path = item.getFile().getAbsolutePath();
        // Files already on the shelf ignore taps, so they stay unticked.
        boolean isAdded = isFileLoaded(path);
        if (isAdded) {
            return;
        }

        // A second tap removes the entry rather than storing false, so map size equals the number
        // of ticked rows.
        if (mCheckMap.containsKey(item)) {
            mCheckMap.remove(item);
        } else {
            mCheckMap.put(item, true);
        }
        notifyDataSetChanged();
    }

    /**
     * Does nothing unless the requested state differs from the last one. Select-all adds every
     * regular file that is not already on the shelf.
     */
    public void setCheckedAll(boolean checked) {
        // isChecked changes only here and in importCheckNovelComplete, so single taps through
        // setCheckedItem leave the select-all flag as it was.
        if (isChecked != checked) {
            if (!checked) {
                mCheckMap.clear();
            } else {
                for (FilePinyinBean item : mList) {
                    // Directories are skipped, and each item costs one shelf lookup.
                    if (item.getFile().isFile() && !isFileLoaded(item.getFile().getAbsolutePath())) {
                        mCheckMap.put(item, true);
                    }
                }
            }
            notifyDataSetChanged();
            isChecked = checked;
        }
    }

    /**
     * 是否为全选
     */
    public boolean isChecked() {
        return isChecked;
    }

    public boolean getItemIsChecked(int position) {
        FilePinyinBean item = getItem(position);
        return mCheckMap.containsKey(item);
    }

    public int getCheckedCount() {
        return mCheckMap.size();
    }

    /**
     * 返回可以选择的文件总数
     */
    public int getCheckableCount() {
        int count = 0;
        // Uses the same rule as select-all: a regular file that is not yet on the shelf.
        for (FilePinyinBean item : getItems()) {
            String path = item.getFile().getAbsolutePath();
            boolean isAdded = isFileLoaded(path);
            if (!isAdded && item.getFile().isFile()) {
                count++;
            }
        }
        return count;
    }

    public List<FilePinyinBean> getCheckedFiles() {
        List<FilePinyinBean> checkedFiles = new ArrayList<>();
        for (Map.Entry<FilePinyinBean, Boolean> entry : mCheckMap.entrySet()) {
            // Values are only ever stored as true, so every key is returned; the order follows map
            // iteration, not list order.
            if (entry.getValue()) {
                checkedFiles.add(entry.getKey());
            }
        }
        return checkedFiles;
    }

    /**
     * 按修改时间排序
     */
    public void sortDate() {
        Comparator<FilePinyinBean> comparator = new Comparator<FilePinyinBean>() {

            @Override
            public int compare(FilePinyinBean o1, FilePinyinBean o2) {
                Date t1 = new Date(o1.getFile().lastModified());
                Date t2 = new Date(o2.getFile().lastModified());
                // Reversed order puts the most recently modified file first: with lastModified
                // 2000 against 1000, the 2000 file gets -1 and sorts ahead.
                if (t1.before(t2)) {
                    return 1;
                }
                if (t2.before(t1)) {
                    return -1;
                }
                return 0;
            }
        };

        Collections.sort(mList, comparator);

        notifyDataSetChanged();
    }

    /**
     * 按文件名排序
     */
    public void sortName() {
        Comparator<FilePinyinBean> comparator = new Comparator<FilePinyinBean>() {

            @Override
            public int compare(FilePinyinBean o1, FilePinyinBean o2) {
                String s1 = o1.getFile().getName();
                String s2 = o2.getFile().getName();

                //record Character type, one char one type
                // 1 Chinese, 2 EnglishLetter, 3 Digit, 4 Others
                int[] type = new int[2];//record char type

                char[] c = {s1.toLowerCase().charAt(0), s2.toLowerCase().charAt(0)};//record char

                String[] s = {s1.substring(0, 1), s2.substring(0, 1)};//record String
                // Only the first character is classified: U+4E00 to U+9FBB is Chinese, letters are
                // tested after lowercasing, and only '1' to '9' count as digits, so a leading '0'
                // falls into type 4.
                for (int i = 0; i < 2; i++) {
                    //Regular checking whether String is Chinese
                    if (s[i].matches("[\\u4E00-\\u9FBB]+")) {
                        type[i] = 1;
                    } else if (c[i] >= 'a' && c[i] <= 'z') {
                        type[i] = 2;
                    } else if (c[i] >= '1' && c[i] <= '9') {
                        type[i] = 3;
                    } else {
                        type[i] = 4;
                    }
                }

                // Groups sort as Chinese, letters, digits, others. For "abc.txt" (2) against
                // "1.txt" (3), 2 - 3 = -1, so the letter name comes first. Two Chinese names use a
                // Chinese collator, and names of any other same group use compareTo on their
                // original case.
                if (type[0] == 1 && type[1] == 1)
                    return Collator.getInstance(Locale.CHINESE).compare(s1, s2);//compare String
                else if (type[0] == type[1])
                    return s1.compareTo(s2);//compare String
                return type[0] - type[1];
            }
        };

        Collections.sort(mList, comparator);

        notifyDataSetChanged();
    }

    public void importCheckNovelComplete() {
        // Resets both the ticks and the select-all flag, so the next setCheckedAll(true) is not
        // skipped as unchanged.
        mCheckMap.clear();
        isChecked = false;
        notifyDataSetChanged();
    }

    @Override
    public void removeItems(List<FilePinyinBean> items) {
        // Ticks are dropped before the rows go, so getCheckedFiles and getCheckedCount never
        // report files that are no longer listed.
        for (FilePinyinBean item : items) {
            mCheckMap.remove(item);
        }
        super.removeItems(items);
    }

    @Override
    public void removeItem(FilePinyinBean item) {
        mCheckMap.remove(item);
        super.removeItem(item);
    }

    @Override
    public void addItem(FilePinyinBean item) {
        super.addItem(item);
    }

    @Override
    public void addItem(int position, FilePinyinBean item) {
        super.addItem(position, item);
    }

    @Override
    public void addItems(List<FilePinyinBean> items) {
        super.addItems(items);
    }

    @Override
    public void refreshItems(List<FilePinyinBean> items) {
        super.refreshItems(items);
    }

    /**
     * 检查文件是否已经加入书架
     */
    private boolean isFileLoaded(String absolutePath) {
        // The shelf id is the MD5 of the absolute path, so the same file reached by another path
        // is looked up under a different id.
        String mBookId = Md5Util.md5(absolutePath);
        return BookRecordManager.getInstance().getShelfDao().isInBookshelf(mBookId);
    }
}
