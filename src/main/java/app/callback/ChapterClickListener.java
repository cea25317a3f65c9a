package app.callback;

import com.hk.zalratec.sqlite.entry.Chapter;

/**
 * 目录章节通用点击事件，传递case by case 回调细节
 */
public interface ChapterClickListener {

    void onChapterItemClick(Chapter chapter, int position);
}
