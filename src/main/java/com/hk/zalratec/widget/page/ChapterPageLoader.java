/*
 * Splits a chapter's text into pages that fit the reader's content area, marks locked, full-ad and
 * chapter-end pages, and supplies the base PageLoader with chapter files and download requests.
 * parseChapterPages takes the reader built by openChapterReader, which reads the chapter file
 * under novelDir and swaps role names when roles are set. The load methods pick a window of
 * chapters around chapterIndex. loadChapterRange uses canLoadChapter to find the chapters in that
 * window with no file and asks the listener to fetch them. For a local TXT without a chapter list,
 * onInitialize first splits the file at its title lines into chapter files.
 */
package com.hk.zalratec.widget.page;

import android.net.Uri;
import android.text.TextUtils;
import android.text.format.DateUtils;

import com.hk.draberex.bean.CommentedStatus;
import com.hk.draberex.bean.NovelInfo;
import com.hk.draberex.bean.RoleInfo;
import com.hk.zalratec.module.bookshelf.local.FileIOUtils;
import com.hk.zalratec.module.read.PageConstant;
import com.hk.zalratec.sqlite.entry.Chapter;

import app.ad2.FreeChapterPolicy;
import app.analytics2.AnalyticsHelper;
import app.database.DatabaseManager2;
import app.common.AppSession;
import app.common.DisplayUtils;
import app.common.IoUtils;
import app.common.LogUtils;
import app.common.PreferenceHelper;
import app.common.StackTraceUtils;
import app.common.StringUtils;
import app.redpacket.IntegralTaskManager;
import reader.recharge.RechargeUnlockHelper;

import io.reactivex.disposables.Disposable;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class ChapterPageLoader extends PageLoader {
  /**
   * Matches a whole line that starts, after optional whitespace, with 第, then a run of Arabic or
   * Chinese numerals, then 章, 回 or 节. For example "第十二章 开始" matches, and splitLocalTxt starts a
   * new chapter at such a line.
   */
  private static final Pattern TXT_CHAPTER_TITLE = Pattern.compile("\\s*第[0-9零一二两三四五六七八九十百千万]+[章回节].*");
  /**
   * Disposed and cleared by release().
   */
  private Disposable loadingDisposable = null;

  public ChapterPageLoader(PageView pageView, NovelInfo novelInfo) {
    super(pageView, novelInfo);
    Pattern.compile("<body.*?>([\\s\\S]*)</body>", Pattern.CASE_INSENSITIVE);
    init();
  }

  private void init() {

  }

  /**
   * 将章节内容分页
   */
  @Override
  protected List<ChapterText> parseChapterPages(Chapter chapter, BufferedReader chapterReader) {
    // A missing reader gives null, not an empty list.
    if (chapterReader == null) {
      return null;
    }
    // A cover chapter becomes one completed "cover" page with empty text, and the reader is closed
    // here because this return skips the finally block below.
    if (chapter.isCoverPage) {
      ChapterText chapterText = new ChapterText();
      chapterText.position = 0;
      chapterText.completed = true;
      chapterText.text = "";
      chapterText.lineCount = 1;
      chapterText.type = "cover";
      List<ChapterText> pages = new ArrayList<>();
      pages.add(chapterText);
      IoUtils.closeQuietly(chapterReader);
      return pages;
    }
    List<ChapterText> chapterTexts = new ArrayList<>();
    //一个临时量,用于保存当前页的行
    List<String> lines = new ArrayList<>();
    String line;
    // The title is handled as the first line. isTitle is true on the first pass, so no readLine
    // happens until the title has been split.
    line = replaceRoles(chapter.getName());

    int adFrequencyPage = pageView.getInnerViewManager().getAdManager().getAdFrequencyPage();

    // False when interstitials are shown and their interval is at most the stored pref in minutes.
    // For example, a pref of 5 gives 300000 ms, and an interval of 200000 ms then turns off
    // isAdEnable for this chapter.
    boolean hasIntervial = !(AppSession.getInstance().shouldShowInterstitial() && AppSession.getInstance().getInterstitialInterval() <= PreferenceHelper.getInstance().getInt("key_new_user_clear_banner_feeds_time") * DateUtils.MINUTE_IN_MILLIS);
    boolean isAdEnable = pageView.getInnerViewManager().getAdManager().isAdEnable() && hasIntervial;
    //全屏广告的起始章节
    int nativifStartPage = pageView.getInnerViewManager().getAdManager().nativeStartPage();
    //剩余的可显示空间高度
    int remainingHeight = contentHeight;
    // The same banner deduction is repeated whenever a new page starts.
    if (PageConstant.configBannerShow()) {
      remainingHeight -= bannerHeight;
    }

    boolean freeReadEnable = FreeChapterPolicy.INSTANCE.isEnabled();
    int startReadPage = pageView.startReadPage();
    boolean vip = pageView.getInnerViewManager().getAdManager().isAdEnable();
    int chapterIndex = chapter.getIndex();
    // Readable when resuming inside the saved chapter past page 0, when free reading is off, when
    // the chapter comes before startReadPage, when the user is VIP, or when the chapter is bought.
    // Otherwise the chapter is locked unless isFreeChapterTime() holds.
    boolean isFreeReadable2 = savedChapterIndex == chapterIndex && savedPageIndex != 0 ? true : (!freeReadEnable || chapterIndex < startReadPage || AppSession.getInstance().isVip() || chapter.is_buy ? true : false);
    boolean isLocked = isFreeReadable2 ? false : !isFreeChapterTime();
    LogUtils.logDebug("PageFactory", chapter.getName() + ":" + freeReadEnable + ";" + startReadPage + ";" + chapterIndex + ";" + isFreeReadable2 + ";" + isLocked);
    chapter.setLocked(isLocked);
    // Space is reserved for the unlock window: 350dp by default, 230dp for "recharge_by_sp", or
    // the whole contentHeight for "recharge_unlock_full". In the last case the height is already
    // ≤0 at the first title line, so the chapter ends as one locked page with no text.
    if (isLocked) {
      int windowHeight = DisplayUtils.contextDpToPx(activity, 350.0F);
      if (TextUtils.equals(RechargeUnlockHelper.INSTANCE.getUnlockType(novelInfo.getId()), "recharge_by_sp")) {
        windowHeight = DisplayUtils.contextDpToPx(activity, 230.0F);
      } else if (TextUtils.equals(RechargeUnlockHelper.INSTANCE.getUnlockType(novelInfo.getId()), "recharge_unlock_full")) {
        windowHeight = contentHeight;
      }
      remainingHeight -= windowHeight;
    }
    //下一页是否展示全屏广告
    boolean hasChapterContent2 = false;
    // Counts the title lines on the page being built, is stored as lineCount, and resets to 0
    // after each page break.
    int titleLines = 0;
    boolean isTitle = true;
    try {
      while (true) {
        if (!isTitle) {
          line = chapterReader.readLine();
          // At end of stream the pending lines are flushed as the last page, then chapter-end
          // overlays or extra pages may be added.
          if (line == null) {
            //处理最后一页
            if (lines.size() != 0) {
              ChapterText page = new ChapterText();
              page.position = chapterTexts.size();
              page.text = chapter.getName();
              page.paragraphs = new ArrayList<>(lines);
              page.chapterNum = chapter.getIndex();
              page.setChapterId(chapter.chapter_id);
              page.lineCount = titleLines;
              // True when the number of pages already built is a multiple of adFrequencyPage. A
              // frequency of 0 turns this off.
              boolean shouldFillAd = adFrequencyPage != 0 && chapterTexts.size() % adFrequencyPage == 0;
              boolean chapterLastIgnoreLastPage = !chapterTexts.isEmpty() && TextUtils.equals(chapterTexts.get(chapterTexts.size() - 1).type, "content");
              chapterTexts.add(page);

              if (chapterLastIgnoreLastPage) {
                if (shouldFillAd) {
                  remainingHeight += maxWidth;
                }
                if (remainingHeight > maxWidth && chapter.getIndex() > nativifStartPage && isAdEnable) {
                  int availableSize = chapterTexts.size();
                }
              }
              // The end-of-chapter prompt is a video red packet when allowed. Otherwise it is a
              // comment prompt, unless the novel's comment status is FINISH. addPageOrAttachButton
              // puts the prompt on this last page if remainingHeight can hold it, or else appends
              // a separate page.
              if (IntegralTaskManager.INSTANCE.canShowVideoRedPacket(chapter.index)) {
                if (remainingHeight >= IntegralTaskManager.INSTANCE.getWideBannerRect().height() + IntegralTaskManager.INSTANCE.getPagePadding() * 2) {
                  addPageOrAttachButton(chapter, chapterTexts, true, page, PageOverlayType.VIDEO_FOR_GOLD);
                }
              } else if (listener == null || listener.novelCommentedStatus() != CommentedStatus.FINISH) {
                boolean show = remainingHeight >= ChapterEndPainter.getRectArea().height() + ChapterEndPainter.getPaddingValue() * 2;
                addPageOrAttachButton(chapter, chapterTexts, show, page, PageOverlayType.CHAPTER_END_COMMENT);
              }
              // The last chapter of an unfinished novel also gets a CALL_UPDATE prompt, placed the
              // same way.
              if (isChapterLast(chapter) && !novelInfo.completed()) {
                boolean show = remainingHeight >= ChapterEndPainter.getPaddingDp() + ChapterEndPainter.getPaddingValue() * 2;
                addPageOrAttachButton(chapter, chapterTexts, show, page, PageOverlayType.CALL_UPDATE);
              }

              lines.clear();
            }
            // When the final page's type is "content" and the chapter has at least two pages, one
            // more full page is added: a red packet page, or else a recommend page.
            boolean chapterLastIgnoreLastPage = !chapterTexts.isEmpty() && TextUtils.equals(chapterTexts.get(chapterTexts.size() - 1).type, "content");
            if (chapterLastIgnoreLastPage && chapterTexts.size() > 1) {
              if (IntegralTaskManager.INSTANCE.canShowReaderRedPacket(chapter.index)) {
                ChapterText page = new ChapterText();
                page.position = chapterTexts.size();
                page.text = chapter.getName();
                page.paragraphs = new ArrayList<>();
                page.chapterNum = chapter.getIndex();
                page.lineCount = titleLines;
                page.setChapterId(chapter.chapter_id);
                page.completed = true;
                page.type = "chapter_end_red_package";
                chapterTexts.add(page);
              } else {
                // Recommend pages come every adConfigFirst chapters, starting at adConfigSecond.
                // For example, second 3 and first 5 give chapters 3, 8, 13 and so on, and none are
                // added while pageView is listening.
                if (chapter.getIndex() >= adConfigSecond && adConfigFirst > 0 && (chapter.getIndex() - adConfigSecond) % adConfigFirst == 0) {
                  if (!pageView.isListening()) {
                    ChapterText page = new ChapterText();
                    page.position = chapterTexts.size();
                    page.text = chapter.getName();
                    page.paragraphs = new ArrayList<>();
                    page.chapterNum = chapter.getIndex();
                    page.lineCount = titleLines;
                    page.setChapterId(chapter.chapter_id);
                    page.completed = true;
                    page.type = "recommend";
                    chapterTexts.add(page);
                  }
                }
              }
            }
            break;
          }
          // All whitespace is removed and blank lines are skipped. Kept lines get two leading
          // spaces and a trailing "\n" before toFullWidth, and the check further down drops a
          // piece that is exactly "\n".
          line = line.replaceAll("\\s", "");
          if ("".equals(line)) continue;
          line = StringUtils.toFullWidth("  " + line + "\n");
        } else {
          // The title reserves firstLineSpace and one titleLineHeight once, before it is split.
          remainingHeight = remainingHeight - firstLineSpace - titleLineHeight;
        }

        int availableCount;
        int count;
        //当一个段落未遍历完，继续分行
        while (line.length() > 0) {
          // Each line costs its paint's text size before it is measured. When the height drops to
          // ≤0, the pending lines become a page, and the same unconsumed text is retried on the
          // fresh page.
          remainingHeight -= isTitle ? headerPaint.getTextSize() : contentPaint.getTextSize();
          if (remainingHeight <= 0) {
            //创建Page
            ChapterText page = new ChapterText();
            page.position = chapterTexts.size();
            page.text = chapter.getName();
            page.paragraphs = new ArrayList<>(lines);
            page.chapterNum = chapter.getIndex();
            page.lineCount = titleLines;
            page.setChapterId(chapter.chapter_id);
            // On a locked chapter the first page is left incomplete and typed with the unlock
            // type, and parsing returns right after it, so a locked chapter has exactly one page.
            if (isLocked) {
              page.completed = false;
              page.type = RechargeUnlockHelper.INSTANCE.getUnlockType(novelInfo.getId());
            }
            // hasChapterContent2 was decided at the previous page break and turns this page into a
            // completed "full_ad" cover page.
            if (hasChapterContent2) {
              //填充遮盖图
              page.completed = true;
              page.type = "full_ad";
              LogUtils.logDebug("isShowAd", adFrequencyPage + "," + page.paragraphs.size());
            }
            chapterTexts.add(page);
            if (isLocked) {
              return chapterTexts;
            }
            lines.clear();
            availableCount = chapterTexts.size();
            // The next page is never an ad when resuming exactly at the saved page of the saved,
            // unbought chapter on an ad boundary. Otherwise it is an ad when the chapter is
            // unbought and at or past nativifStartPage, the page count is a multiple of
            // adFrequencyPage, ads are enabled, and canReadFree() is false. With a frequency of 4,
            // the page after the 4th page is an ad.
            if (chapter.is_buy || savedChapterIndex != chapter.getIndex() || availableCount == 0 || savedPageIndex != availableCount || adFrequencyPage <= 0 || availableCount % adFrequencyPage != 0) {
              boolean notReadFree = !canReadFree();
              hasChapterContent2 = !chapter.is_buy && nativifStartPage <= chapter.getIndex() && availableCount != 0 && adFrequencyPage > 0 && availableCount % adFrequencyPage == 0 && isAdEnable && notReadFree;
            } else {
              hasChapterContent2 = false;
            }

            // The next page starts with the full height again. An ad page loses maxWidth of it, or
            // all of it when vip (the ad manager's isAdEnable) is true, so the next line breaks at
            // once and the ad page holds no text.
            remainingHeight = contentHeight;
            if (PageConstant.configBannerShow()) {
              remainingHeight -= bannerHeight;
            }
            if (hasChapterContent2) {
              if (vip) {
                remainingHeight = 0;
              } else {
                remainingHeight -= maxWidth;
              }
            }
            titleLines = 0;
          } else {
            //测量一行可容纳的字符数
            if (isTitle) {
              // breakText returns how many leading characters fit within contentWidth.
              count = headerPaint.breakText(line, true, contentWidth, null);
            } else {
              count = contentPaint.breakText(line, true, contentWidth, null);
              // If countPlainChars finds any within the measured span, the line takes one
              // character fewer.
              int plain = countPlainChars(line, count);
              if (plain > 0) {
                count -= 1;
              }
            }
            String lineStr = line.substring(0, count);
            // Title lines add titleSpace and body lines add lineSpace.
            if (!TextUtils.equals("\n", lineStr)) {
              lines.add(lineStr);
              if (isTitle) {
                titleLines += 1;
                remainingHeight -= titleSpace;
              } else {
                remainingHeight -= lineSpace;
              }
            }

            // The rest of the paragraph continues on the next line.
            line = line.substring(count);
          }
        }

        //增加段落的间距
        if (!isTitle && lines.size() != 0) {
          // The paragraph gap uses paragraphSpace in place of the last line's lineSpace.
          remainingHeight = remainingHeight - paragraphSpace + lineSpace;
        }
        // After the title, its last titleSpace is replaced by the firstLineSpace gap before the
        // body.
        if (isTitle) {
          remainingHeight = remainingHeight - firstLineSpace + titleSpace;
          isTitle = false;
        }
      }
    } catch (Exception e) {
      // A read error ends parsing, and the pages built so far are still returned.
      e.printStackTrace();
    } finally {
      IoUtils.closeQuietly(chapterReader);
    }
    return chapterTexts;
  }

  @Override
  protected boolean canLoadChapter(Chapter chapter) {
    // A zero-length file is deleted and reported as absent, so loadChapterRange asks for it again.
    File chapterFile = new File(novelDir, chapter.getPath());
    LogUtils.logDebug("ApiBaseUrlManager", "hasChapterData:" + chapterFile.getAbsolutePath() + " exists " + chapterFile.exists() + " length:" + chapterFile.length());
    if (chapterFile.exists() && chapterFile.length() == 0) {
      chapterFile.delete();
      return false;
    }
    return chapterFile.exists();
  }

  /**
   * With before true, the prompt is attached to the given page. Otherwise a new empty page
   * carrying only the prompt is appended at the end of the list.
   */
  private void addPageOrAttachButton(Chapter chapter, List<ChapterText> chapterTexts, boolean before, ChapterText page, PageOverlayType overlayType) {
    if (before) {
      page.overlayType = overlayType;
    } else {
      ChapterText chapterText = new ChapterText();
      chapterText.position = chapterTexts.size();
      chapterText.text = chapter.getName();
      chapterText.paragraphs = new ArrayList<>();
      chapterText.chapterNum = chapter.getIndex();
      chapterText.setChapterId(chapter.chapter_id);
      chapterText.lineCount = 0;
      chapterText.overlayType = overlayType;
      chapterTexts.add(chapterText);
    }
  }

  @Override
  public void onInitialize() {
    // A local TXT gets its chapter list by splitting the file at its chapter titles.
    if (novelInfo.getChapters() == null && isValidNovel(novelInfo)) {
      novelInfo.setChapters(splitLocalTxt());
    }
    // Still null when the novel is not valid or the TXT could not be read, and the loader then
    // stays not ready.
    if (novelInfo.getChapters() == null) {
      return;
    }
    chapters = novelInfo.getChapters();
    isReady = true;
    if (listener != null) {
      listener.onCategoryFinish(chapters);
    }

    // The current page is shown only if no position has been applied yet.
    if (!isPagePositioned()) {
      displayCurPage();
    }
  }

  /**
   * Writes each chapter of the local TXT (default_url: a path or a picked document's uri) to a
   * chapter file under novelDir, which the reader then pages like a downloaded chapter. Text
   * before the first title, if any, is a chapter named after the book; null when unreadable.
   */
  private List<Chapter> splitLocalTxt() {
    String url = novelInfo.getDefault_url();
    List<Chapter> list = new ArrayList<>();
    String name = novelInfo.getName();
    StringBuilder text = new StringBuilder();
    // A default_url starting with "/" is opened as a file uri, and anything else is parsed as a
    // uri. Both are read as UTF-8.
    try (BufferedReader reader = new BufferedReader(new InputStreamReader(activity.getContentResolver().openInputStream(
        url.startsWith("/") ? Uri.fromFile(new File(url)) : Uri.parse(url)), StandardCharsets.UTF_8))) {
      // Only a null line ends the loop, and that final null also flushes the last chapter.
      for (String line = reader.readLine(); ; line = reader.readLine()) {
        if (line == null || TXT_CHAPTER_TITLE.matcher(line).matches()) {
          // Whitespace-only sections are skipped, so two titles in a row give one chapter named
          // after the second title.
          if (text.toString().trim().length() > 0) {
            int i = list.size();
            // Id, path and index all come from the list position; for example, the third chapter
            // gets "2". The size is the section's length in chars.
            list.add(new Chapter(null, novelInfo.getId(), String.valueOf(i), i, name, text.length(), true, true, true, "", String.valueOf(i), false, 0, 0));
            DatabaseManager2.getInstance().getBookStore().writeChapterFile(novelInfo.getId(), String.valueOf(i), text.toString());
          }
          if (line == null) {
            return list;
          }
          name = line.trim();
          text.setLength(0);
        } else {
          text.append(line).append('\n');
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
      // Any failure gives null, which leaves the novel without chapters in onInitialize.
      return null;
    }
  }

  @Override
  public void saveReadTimeAsync() {
    super.saveReadTimeAsync();
  }

  /**
   * 加载前一章
   */
  @Override
  boolean loadPrevChapter() {
    boolean loadSuccess = super.loadPrevChapter();
    LogUtils.logDebug("ApiBaseUrlManager", "parsePrevChapter:");
    // In pageState 2 only the chapters before the current one are fetched. In pageState 1 the
    // whole window around it is fetched.
    if (pageState == 2) {
      loadPrevChapter2();
    } else if (pageState == 1) {
      loadCurrentChapter();
    }
    return loadSuccess;
  }

  private void loadPrevChapter2() {
    LogUtils.logDebug("ApiBaseUrlManager", "loadPrevChapter:");
    if (listener != null) {

      int end = chapterIndex;

      // For example, index 5 with readerBuyLimit 3 requests chapters 2 to 5.
      int begin = end - readerBuyLimit;
      if (begin < 0) {
        begin = 0;
      }
      loadChapterRange(begin, end, chapterIndex);
    }
  }

  @Override
  boolean loadCurChapter() {
    LogUtils.logDebug("ApiBaseUrlManager", "parseCurChapter:");
    boolean loadSuccess = super.loadCurChapter();
    // Only pageState 1 triggers a fetch here.
    if (pageState == 1) {
      loadCurrentChapter();
    }
    return loadSuccess;
  }

  /**
   * 加载当前章节前后 readerBuyLimit 范围内的章节
   */
  private void loadCurrentChapter() {
    LogUtils.logDebug("ApiBaseUrlManager", "loadCurrentChapter:");
    if (listener != null) {
      // For example, 10 chapters, index 8 and limit 3 give end 9 (clamped) and begin 5.
      int i = chapterIndex;

      int end = i;
      if (end < chapters.size()) {
        end = end + readerBuyLimit;
        if (end >= chapters.size()) {
          end = chapters.size() - 1;
        }
      }
      int begin = i;
      if (begin != 0) {
        begin = begin - readerBuyLimit;
        if (begin < 0) {
          begin = 0;
        }
      }
      loadChapterRange(begin, end, i);
    }
  }

  /**
   * 装载接下来的章节
   */
  @Override
  boolean loadNextChapter() {
    LogUtils.logDebug("ApiBaseUrlManager", "parseNextChapter:");
    boolean loadSuccess = super.loadNextChapter();
    if (pageState == 2) {
      loadNextChapter2();
    } else if (pageState == 1) {
      loadCurrentChapter();
    }
    return loadSuccess;
  }

  private void loadNextChapter2() {
    if (listener != null) {
      // For example, index 8, limit 3 and 10 chapters give 9 to 9. When end equals the size
      // exactly, loadChapterRange does the clamping, and past the last chapter nothing is
      // requested.
      int begin = chapterIndex + 1;

      int end = begin + readerBuyLimit;
      if (begin < chapters.size()) {
        if (end > chapters.size()) {
          end = chapters.size() - 1;
        }
      } else {
        return;
      }

      loadChapterRange(begin, end, chapterIndex);
    }
  }

  //当前chapterIndex +- readerBuyLimit范围内，未下载的章节批量请求下载，当前章节排在最前
  private void loadChapterRange(int start, int end, int curIndex) {
    // Both bounds are clamped to the list. Only chapters without a usable file are collected, with
    // the current index put first.
    if (start < 0) {
      start = 0;
    }
    if (end >= chapters.size()) {
      end = chapters.size() - 1;
    }
    List<Chapter> list = new ArrayList<>();
    for (int i = start; i <= end; ++i) {
      Chapter chapterRead = chapters.get(i);
      if (!canLoadChapter(chapterRead)) {
        if (i == curIndex) {
          list.add(0, chapterRead);
        } else {
          list.add(chapterRead);
        }
      }
    }
    String curId = null;
    if (getCurChapter() != null) {
      curId = getCurChapter().chapter_id;
    }
    if (!list.isEmpty()) {
      // When the current id is "0", the second missing chapter's id is used. If there are fewer
      // than two, the exception is logged and curId stays "0".
      if (TextUtils.equals(curId, "0")) {
        try {
          curId = list.get(1).chapter_id;
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
      // The listener is called only when some chapter is missing.
      listener.requestChapters(list, curId);
    }
  }

  @Override
  protected BufferedReader openChapterReader(Chapter chapter) {
    //获取文件相关信息
    File chapterFile = new File(novelDir, chapter.getPath());
    // Returns null when the file is absent or the path contains ".et".
    LogUtils.logDebug("ApiBaseUrlManager", "getChapterReader:" + chapterFile.getAbsolutePath() + " exists " + chapterFile.exists() + " length:" + chapterFile.length());
    if (!chapterFile.exists()) return null;
    LogUtils.logDebug("PageFactory", "name:" + chapter.getName() + ";index:" + chapter.getIndex());
    LogUtils.logDebug("PageFactory", chapterFile.getAbsolutePath());
    try {
      // .et 文件不在此读取
      if (!chapter.getPath().contains(".et")) {
        // 判断文件是否存在
        if (!chapterFile.exists()) return null;
        Reader reader = null;
        // With roles set, the whole file is read as a string. Each valid role's old name is
        // replaced in the text and in chapter.name; replaceAll reads the old name as a regex. The
        // in-memory text is used only if an old name was found, and otherwise the file is opened
        // again.
        if (roleList.size() != 0) {
          // 替换主角名
          String text = FileIOUtils.readFile2String(chapterFile);
          boolean has = false;
          for (RoleInfo roleInfo : roleList) {
            if (roleInfo.isValid()) {
              if (text.contains(roleInfo.getOld_role())) {
                has = true;
              }
              text = text.replaceAll(roleInfo.getOld_role(), roleInfo.getNew_role());
              if (!TextUtils.isEmpty(chapter.name)) {
                chapter.name = chapter.name.replaceAll(roleInfo.getOld_role(), roleInfo.getNew_role());
              }
            }
          }
          if (has) {
            reader = new BufferedReader(new StringReader(text));
          }
        }
        if (reader == null) {
          reader = new FileReader(chapterFile);
        }
        return new BufferedReader(reader);
      }
    } catch (Exception e) {
      // Read failures are reported to analytics with the user id and the book and chapter names,
      // and null is returned.
      AnalyticsHelper.reportError(
          AppSession.getInstance().getUid(),
          novelInfo.getName(),
          "解压出错",
          chapter.getName(),
          AppSession.getInstance().getUid()
          , StackTraceUtils.getStackTraceString(e));
      e.printStackTrace();
    }
    return null;
  }

  @Override
  public void release() {
    // The base loader is released first, then the loading subscription is disposed.
    super.release();
    if (loadingDisposable != null) {
      loadingDisposable.dispose();
      loadingDisposable = null;
    }
  }

}
