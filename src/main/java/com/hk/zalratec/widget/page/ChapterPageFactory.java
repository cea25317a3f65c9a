/*
 * Splits a novel's chapters, stored as files under chapterDir, into pages of text, and asks a
 * listener to fetch chapter files that are not yet on disk. loadBook takes the chapter list from
 * novelInfo, reports it through the listener and opens the current page if it is not ready. The
 * loadAndCheckPages, loadNextChapter and loadPrevChapter overrides call PageLoader first and then,
 * depending on status, request a window of chapters around chapterIndex through loadChapterRange.
 * loadChapterRange skips chapters that canLoadChapter finds on disk. openChapterReader opens a
 * chapter file, and parsePages lays it out by height into PageData pages, adding ad, recharge and
 * recommend pages.
 */
package com.hk.zalratec.widget.page;

import android.text.TextUtils;

import com.hk.draberex.bean.NovelInfo;
import com.hk.zalratec.analytics.EventLogger;
import com.hk.zalratec.sqlite.entry.Chapter;

import app.util.AppSession;
import app.common.IoUtils;
import app.util.Logger;
import app.util.ScreenUtils;
import app.util.StackTraces;
import app.util.StringUtils;

import io.reactivex.disposables.Disposable;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class ChapterPageFactory extends PageLoader {
    private static final String TAG = "PageFactory";
    /**
     * Disposed and reset to null in release; null means there is nothing to dispose.
     */
    private Disposable disposable2;

    public ChapterPageFactory(PageView pageView, NovelInfo novelInfo) {
        super(pageView, novelInfo);
        Pattern.compile("<body.*?>([\\s\\S]*)</body>", Pattern.CASE_INSENSITIVE);
        disposable2 = null;
        init();
    }

    private void init() {
    }

    /**
     * Builds a window of preloadCount chapters on each side of chapterIndex, clamped to the list.
     * For example, with chapterIndex 5, preloadCount 2 and 7 chapters, end 7 is clamped to 6 and
     * start is 3, so chapters 3..6 are checked.
     */
    private void loadCurrentChapter() {
        Logger.info("ApiBaseUrlManager", "loadCurrentChapter:");
        if (listener != null) {
            int start = chapterIndex;
            int end = chapterIndex;
            if (chapterIndex < chapters.size()) {
                end = chapterIndex + preloadCount;
                if (end >= chapters.size()) {
                    end = chapters.size() - 1;
                }
            }
            // At index 0 start simply stays 0, which is what the clamp would give anyway.
            if (chapterIndex != 0) {
                start = chapterIndex - preloadCount;
                if (start < 0) {
                    start = 0;
                }
            }
            loadChapterRange(start, end, chapterIndex);
        }
    }

    /**
     * Covers only the chapters after the current one and returns when none remain. For example,
     * with chapterIndex 8, preloadCount 3 and 10 chapters, start is 9 and end 12 becomes 9, so
     * only chapter 9 is checked.
     */
    private void loadNextChapter2() {
        if (listener != null) {
            int start = chapterIndex + 1;
            int end = chapterIndex + 1 + preloadCount;
            if (start >= chapters.size()) {
                return;
            }
            if (end > chapters.size()) {
                end = chapters.size() - 1;
            }
            loadChapterRange(start, end, chapterIndex);
        }
    }

    /**
     * Covers preloadCount chapters before the current one, up to and including it, with start
     * clamped at 0.
     */
    private void loadPrevChapter2() {
        Logger.info("ApiBaseUrlManager", "loadPrevChapter:");
        if (listener != null) {
            int end = chapterIndex;
            int start = chapterIndex - preloadCount;
            if (start < 0) {
                start = 0;
            }
            loadChapterRange(start, end, chapterIndex);
        }
    }

    /**
     * Clamps both bounds again, so callers may pass out-of-range values. It collects only chapters
     * whose file is absent, with the chapter at chapterIndex placed first. The listener is called
     * only when at least one chapter is missing.
     */
    private void loadChapterRange(int minIndex, int maxIndex, int chapterIndex) {
        if (minIndex < 0) minIndex = 0;
        if (maxIndex >= chapters.size()) maxIndex = chapters.size() - 1;
        List<Chapter> filteredChapters = new ArrayList<>();
        Chapter chapter;
        for (int i = minIndex; i <= maxIndex; i++) {
            chapter = chapters.get(i);
            // true means a non-empty file already exists, so that chapter needs no request.
            if (canLoadChapter(chapter)) continue;

            if (i == chapterIndex) {
                // Putting the current chapter at the front of the list gets it requested ahead of
                // the preload neighbours.
                filteredChapters.add(0, chapter);
            } else {
                filteredChapters.add(chapter);
            }
        }
        String curChapterId = null;
        if (getCurChapter() != null) {
            curChapterId = getCurChapter().chapter_id;
        }
        if (!filteredChapters.isEmpty()) {
            listener.requestChapters(filteredChapters, curChapterId);
        }
    }

    /**
     * Does nothing until novelInfo has a chapter list. It sets prepared before the listener
     * callback and the first page load, which rely on chapters being set.
     */
    @Override
    public void loadBook() {
        if (novelInfo.getChapters() == null) {
            return;
        }
        List<Chapter> chapters = novelInfo.getChapters();
        this.chapters = chapters;
        prepared = true;
        if (listener != null) {
            listener.onCategoryFinish(chapters);
        }
        //如果章节未打开
        if (!isCurPageReady()) {
            loadCurrentPage();
        }
    }

    @Override
    public void saveReadRecord() {
        super.saveReadRecord();
    }

    /**
     * A zero-length file is deleted and reported as absent, so the chapter gets requested again
     * instead of being paginated as empty.
     */
    @Override
    protected boolean canLoadChapter(Chapter chapter) {
        File chapterFile = new File(chapterDir, chapter.getPath());
        Logger.info("ApiBaseUrlManager", "hasChapterData:" + chapterFile.getAbsolutePath() + " exists " + chapterFile.exists() + " length:" + chapterFile.length());
        if (chapterFile.exists() && chapterFile.length() == 0) {
            chapterFile.delete();
            return false;
        }
        return chapterFile.exists();
    }

    /**
     * Returns null when the file is missing or its path contains ".et". Any exception while
     * opening is sent to EventLogger with the user id and stack trace, and null is returned.
     */
    @Override
    protected BufferedReader openChapterReader(Chapter chapter) {
        File chapterFile = new File(chapterDir, chapter.getPath());
        Logger.info("ApiBaseUrlManager", "getChapterReader:" + chapterFile.getAbsolutePath() + " exists " + chapterFile.exists() + " length:" + chapterFile.length());
        if (!chapterFile.exists()) {
            return null;
        }
        Logger.info(TAG, "name:" + chapter.getName() + ";index:" + chapter.getIndex());
        Logger.info(TAG, chapterFile.getAbsolutePath());
        FileReader chapterReader = null;
        try {
            if (!chapter.getPath().contains(".et")) {
                if (!chapterFile.exists()) return null;
                chapterReader = new FileReader(chapterFile);
                return new BufferedReader(chapterReader);
            }
        } catch (Exception e) {
            EventLogger.logError(AppSession.getInstance().getUid(), novelInfo.getName(), "解压出错", chapter.getName(), AppSession.getInstance().getUid(), StackTraces.getStackTrace(e));
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Lays out a null-safe reader line by line, title first, subtracting each line's height from
     * rHeight and closing a page when the height runs out. Each page records its position, title,
     * lines and chapter index. Ad, lock and recommend rules decide page types.
     */
    @Override
    protected List<PageData> parsePages(Chapter chapter, BufferedReader reader) {
        if (reader == null) return null;
        List<PageData> pageDataList = new ArrayList<>();
        List<String> lines = new ArrayList<>();
        String paragraph = chapter.getName();//第一段落为标题

        // freqCount is the number of pages between ad slots; 0 turns off the modulo checks.
        // nativeStartPage is compared against the chapter index, not a page number.
        int freqCount = pageView.getInnerViewManager().getInsertAdConfig().adFrequencyPage();
        boolean isShowInterAds = pageView.getInnerViewManager().getInsertAdConfig().isAdEnabled();

        int nativeStartPage = pageView.getInnerViewManager().getInsertAdConfig().nativeStartPage();


        boolean isTitle = true;
        // Pixel height still free on the page being filled; it starts at the full content height.
        int rHeight = contentHeight;
        boolean hasAd = false;
        boolean readPage = false;
        // Alternates between 0 and 1 at each ad page when full-page ads are enabled, so half and
        // full ads take turns.
        int isSingle = 0;
        boolean isReadReward = pageView.isShowReadRewardAd2();
        int readRewardAdStartIndex = pageView.getReadRewardStartIndex();
        boolean showSmallPage = pageView.getInnerViewManager().getFullPageAdConfig().isAdEnabled();
        // 听书不走看完免费看广告
        if (!pageView.isListening()) {
            int currentChapterIndex = chapter.getIndex();
            // && binds tighter than ||, so the chapter counts as unlocked when: an ad reward
            // exists for this chapter with a non-zero page; or the reward feature is off; or the
            // chapter comes before readRewardAdStartIndex.
            boolean isCurrentChapterUnlock = adChapterIndex == currentChapterIndex
                    && adPageIndex != 0 || !isReadReward
                    || currentChapterIndex < readRewardAdStartIndex;
            readPage = !isCurrentChapterUnlock && !isChapterFree();
            Logger.info(TAG, chapter.getName() + ":" + isReadReward + ";" + readRewardAdStartIndex + ";" + currentChapterIndex + ";" + isCurrentChapterUnlock + ";" + readPage);
        } else {
            int currentChapterIndex = chapter.getIndex();
            boolean isCurrentChapterUnlock = AppSession.getInstance().isReadable();
            readPage = isReadReward && currentChapterIndex >= readRewardAdStartIndex && !isCurrentChapterUnlock;
            Logger.info(TAG, "听书：" + chapter.getName() + ":" + isReadReward + ";" + readRewardAdStartIndex + ";" + currentChapterIndex + ";" + isCurrentChapterUnlock + ";" + readPage);
        }
        // The lock result is written back onto the chapter so other code can read it.
        chapter.setLocked(readPage);
        // A locked chapter keeps 310dp free below its text, and only its first page is produced.
        if (readPage)
            rHeight = contentHeight - ScreenUtils.dpToPxWithContext(activity, 310.0F);

        // Counts title lines on the current page; it resets to 0 at each new page and is stored as
        // PageData.index.
        int line = 0;
        //对于文章内容
        try {
            while (true) {
                if (!isTitle) {
                    paragraph = reader.readLine();
                    if (paragraph == null) {//判断是最后一行，则结束
                        // 剩余的行组成最后一页
                        if (lines.size() != 0) {
                            PageData pageData = new PageData();
                            pageData.chapterId = pageDataList.size();
                            pageData.title = chapter.getName();
                            pageData.lines = new ArrayList<>(lines);
                            pageData.chapterIndex = chapter.getIndex();
                            pageData.index = line;
                            // isAdPage is evaluated before the last page is added, so for example
                            // with freqCount 3 and three earlier pages it is true.
                            boolean isAdPage = freqCount != 0 && pageDataList.size() % freqCount == 0;
                            boolean isAfterContent = !pageDataList.isEmpty()
                                    && TextUtils.equals(pageDataList.get(pageDataList.size() - 1).type, "content");
                            pageDataList.add(pageData);
                            // The last page can become a half ad only after a content page, when
                            // chapter index exceeds nativeStartPage, inserts are enabled, free
                            // time is still running and no reward matches this page.
                            if (isAfterContent && (isAdPage ? rHeight + adHeight : rHeight) > adHeight
                                    && chapter.getIndex() > nativeStartPage && isShowInterAds) {
                                int lastPageIndex = pageDataList.size() - 1;
                                boolean isNowTimeIsFree = !checkFreeTimeExpired();
                                boolean isAdReward = adChapterIndex == chapter.getIndex() && lastPageIndex != 0
                                        && adPageIndex == lastPageIndex;
                                if (!isAdReward && isNowTimeIsFree) {
                                    pageData.isExtraPage = true;
                                    pageData.type = "half_ad";
                                }
                            }
                            lines.clear();
                        }
                        //添加推荐内容
                        if (!pageDataList.isEmpty() && TextUtils.equals(pageDataList.get(pageDataList.size() - 1).type, "content")) {
                            boolean hasRecommend = (listener != null && listener.hasRecommendNovel());
                            // Adds a blank recommend page only for multi-page chapters while not
                            // listening. For example, with recommendStartIndex 5 and
                            // recommendInterval 5, chapters 5, 10, 15 and so on get one when the
                            // listener has a recommendation.
                            if (pageDataList.size() > 1 && chapter.getIndex() >= recommendStartIndex && recommendInterval > 0
                                    && chapter.getIndex() % recommendInterval == 0 && !pageView.isListening() && hasRecommend) {
                                PageData pageData = new PageData();
                                pageData.chapterId = pageDataList.size();
                                pageData.title = chapter.getName();
                                pageData.lines = new ArrayList<>();
                                pageData.chapterIndex = chapter.getIndex();
                                pageData.index = line;
                                pageData.isExtraPage = true;
                                pageData.type = "recommend";
                                pageDataList.add(pageData);
                            }
                        }
                        break;
                    }
                    paragraph = paragraph.replaceAll("\\s", "");//去除所有空白字符
                    // Lines that were only whitespace are dropped entirely.
                    if ("".equals(paragraph)) continue;
                    paragraph = StringUtils.toFullWidth("  " + paragraph + "\n");//段落前加两个空格，末尾加换行
                } else {
                    // Charges the title's top and bottom spacing once before the title's lines are
                    // measured.
                    rHeight -= titleTopSpacing;
                    rHeight -= titleBottomSpacing;
                }
                // 自动换行，分行排版
                while (paragraph.length() > 0) {
                    int nSize = 0;
                    if (isTitle) {
                        rHeight -= titlePaint.getTextSize();
                    } else {
                        rHeight -= contentPaint.getTextSize();
                    }
                    // The height check comes before the line is cut, so the line that did not fit
                    // starts the next page.
                    if (rHeight <= 0) {// 当前页已放不下，生成新页
                        PageData pageData = new PageData();
                        pageData.chapterId = pageDataList.size();
                        pageData.title = chapter.getName();
                        pageData.lines = new ArrayList<>(lines);
                        pageData.chapterIndex = chapter.getIndex();
                        pageData.index = line;
                        if (readPage) {
                            pageData.isExtraPage = false;
                            pageData.type = "recharge";
                        }

                        // The ad type is chosen when the page is closed, using the isSingle value
                        // that sized its height.
                        if (hasAd) {
                            pageData.isExtraPage = true;
                            if (showSmallPage && isSingle != 0) {
                                pageData.type = "full_ad";
                            } else {
                                pageData.type = "half_ad";
                            }
                            if (showSmallPage) isSingle = (isSingle + 1) % 2;
                            Logger.info("isShowAd", freqCount + "," + pageData.lines.size());
                        }
                        pageDataList.add(pageData);
                        // A locked chapter stops after its first page; finally still closes the
                        // reader.
                        if (readPage) {
                            return pageDataList;
                        }
                        lines.clear();
                        int curChapterPageCount = pageDataList.size();
                        // A reward for this chapter at exactly this page count cancels the ad that
                        // would follow this page.
                        boolean isAdReward = adChapterIndex == chapter.getIndex()
                                && curChapterPageCount != 0 && adPageIndex == curChapterPageCount && freqCount > 0
                                && curChapterPageCount % freqCount == 0;

                        if (isAdReward) {
                            hasAd = false;
                        } else {
                            boolean isNowTimeIsFree = !checkFreeTimeExpired();
                            // For example, with freqCount 3 the pages after pages 3, 6, 9 carry an
                            // ad, provided the chapter index is at least nativeStartPage, inserts
                            // are on and free time has not expired.
                            hasAd = nativeStartPage <= chapter.getIndex() && curChapterPageCount != 0 && freqCount > 0
                                    && curChapterPageCount % freqCount == 0 && isShowInterAds && isNowTimeIsFree;
                        }
                        // 新页从完整高度开始
                        rHeight = contentHeight;
                        if (hasAd) {
                            if (showSmallPage && isSingle != 0) {
                                // With zero height the next line check fails at once, so the page
                                // closes with no lines and becomes a full ad.
                                rHeight = 0;
                            } else {
                                rHeight -= adHeight;
                            }
                        }
                        line = 0;
                    } else {
                        // 按可用宽度截取一行
                        if (isTitle) {
                            // breakText returns how many leading characters fit within
                            // contentWidth.
                            nSize = titlePaint.breakText(paragraph, true, contentWidth, null);
                        } else {
                            nSize = contentPaint.breakText(paragraph, true, contentWidth, null);
                            // When countVisibleChars reports more than zero, one character fewer
                            // is taken from the body text line.
                            int visibleSize = countVisibleChars(paragraph, nSize);
                            if (visibleSize > 0)
                                nSize--;
                        }
                        String line1 = paragraph.substring(0, nSize);
                        // A line holding only the trailing newline takes no page height and is not
                        // stored.
                        if (!TextUtils.equals("\n", line1)) {
                            lines.add(line1);
                            if (isTitle) {
                                line++;
                                rHeight -= titleSpacing;
                            } else {
                                rHeight -= lineSpacingTop;
                            }
                        }
                        //把已经显示过的最后一个字，砍掉，只剩下剩余的字
                        paragraph = paragraph.substring(nSize);
                    }
                }
                // Swaps the last line's lineSpacingTop for paragraphSpacing between paragraphs.
                if (!isTitle && lines.size() != 0) {
                    rHeight -= paragraphSpacing;
                    rHeight += lineSpacingTop;
                }
                // Undoes the last title line's titleSpacing, charges titleTopSpacing again, and
                // switches to body text for the following reads.
                if (isTitle) {
                    rHeight -= titleTopSpacing;
                    rHeight += titleSpacing;
                    isTitle = false;
                }
            }
        } catch (Exception e) {
            // An exception ends the layout early; the pages built so far are still returned.
            e.printStackTrace();
        } finally {
            IoUtils.closeQuietly(reader);
        }
        return pageDataList;
    }

    @Override
    public void release() {
        super.release();
        if (disposable2 != null) {
            disposable2.dispose();
            disposable2 = null;
        }
    }

    /**
     * Delegates first, then requests the window around the current chapter when status is 1.
     */
    @Override
    boolean loadAndCheckPages() {
        Logger.info("ApiBaseUrlManager", "parseCurChapter:");
        boolean ok = super.loadAndCheckPages();
        if (status == 1) {
            loadCurrentChapter();
        }
        return ok;
    }

    /**
     * When status is 2 only the following chapters are requested, and when status is 1 the window
     * around the current chapter is requested.
     */
    @Override
    boolean loadNextChapter() {
        Logger.info("ApiBaseUrlManager", "parseNextChapter:");
        boolean ok = super.loadNextChapter();
        if (status == 2) {
            loadNextChapter2();
        } else if (status == 1) {
            loadCurrentChapter();
        }
        return ok;
    }

    /**
     * When status is 2 the preceding chapters up to the current one are requested, and when status
     * is 1 the window around the current chapter is requested.
     */
    @Override
    boolean loadPrevChapter() {
        boolean ok = super.loadPrevChapter();
        Logger.info("ApiBaseUrlManager", "parsePrevChapter:");
        if (status == 2) {
            loadPrevChapter2();
        } else if (status == 1) {
            loadCurrentChapter();
        }
        return ok;
    }
}
