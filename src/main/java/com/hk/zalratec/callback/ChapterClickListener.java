/*
 * Tells a listener which chapter was tapped and its index in the list.
 */
package com.hk.zalratec.callback;

import com.hk.zalratec.sqlite.entry.Chapter;

public interface ChapterClickListener {

    void onChapterItemClick(Chapter chapter, int index);

}
