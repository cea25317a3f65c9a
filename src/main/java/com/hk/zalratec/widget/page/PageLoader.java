/*
 * Lays out and paints the pages of one novel for a reader view, tracks which chapter and page are
 * shown, and reports each change to a PageListener. Subclasses supply the text through
 * canLoadChapter, openChapterReader and parseChapterPages, and loadChapterPages turns it into a
 * list of pages. The loader keeps three such lists, for the previous, current and next chapter,
 * and swaps them as pages turn. drawPageOverlay paints header, page number, progress bar, clock
 * and bottom tip onto the view's background bitmap, and drawContent paints title, body and
 * chapter-end entries onto the page bitmap. onSizeChanged must run before drawing, since it sets
 * the size and rectangles both use.
 */
package com.hk.zalratec.widget.page;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.os.SystemClock;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Pair;

import androidx.core.content.ContextCompat;

import app.ad2.FreeChapterPolicy;
import app.chapterend.DelegateRegistry;
import app.common.AppSession;
import app.common.DateUtils;
import app.common.DensityUtils;
import app.common.DisplayUtils;
import app.common.LogUtils;
import app.util.NetworkUtils;
import app.common.PreferenceHelper;
import app.common.RxBus;
import app.common.RxCacheHelper;
import app.common.StorageManager;
import app.common.StringUtils;
import app.common.ThreadUtils;
import config.AdKeys;
import app.daily.LruCache;
import app.database.DatabaseManager2;
import app.feedback.ServerTime;
import app.layout.CharacterBox;
import app.listen.ListenFloatManager;
import app.redpacket.IntegralTaskManager;
import com.hk.draberex.bean.CommentedStatus;
import com.hk.draberex.bean.NovelInfo;
import com.hk.draberex.bean.RoleInfo;
import com.hk.draberex.bean.UrgeMoreInfo;
import com.hk.draberex.bean.rxbus.PageStyleChangeEvent;
import com.hk.zalratec.R;
import com.hk.zalratec.module.read.PageConstant;
import com.hk.zalratec.module.read.SettingManager;
import com.hk.zalratec.module.read.setting.PageStyle;
import com.hk.zalratec.sqlite.entry.BookRecordBean;
import com.hk.zalratec.sqlite.entry.Chapter;
import com.gyf.immersionbar.ImmersionBar;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleObserver;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.disposables.Disposable;

import java.io.BufferedReader;
import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * 页面加载器
 */
public abstract class PageLoader {

    // 页面状态
    private static final int STATUS_LOADING = 1;
    /**
     * STATUS_FINISH is the only state in which drawContent paints page text; every other state
     * makes it draw one centred message chosen from the state instead.
     */
    private static final int STATUS_FINISH = 2;
    private static final int STATUS_ERROR = 3;
    private static final int STATUS_EMPTY = 4;
    /**
     * Both STATUS_PAGINATING and STATUS_LOADING make canTurnPage refuse any turn until the state
     * changes.
     */
    private static final int STATUS_PAGINATING = 5;
    /**
     * STATUS_PAGE_ERROR comes from pageErrorState and STATUS_CATEGORY_EMPTY from displayCurPage
     * when the chapter list is empty; drawContent shows the same retry message for both.
     */
    private static final int STATUS_PAGE_ERROR = 6;
    private static final int STATUS_CATEGORY_EMPTY = 7;

    protected PageListener listener; //页面监听器
    protected Activity activity;
    public PageView pageView;
    public UrgeMoreInfo urgeMoreInfo;
    //书籍信息
    protected NovelInfo novelInfo;
    /**
     * Every chapter index in this class is a position in this list; it starts empty and release
     * sets it to null, after which most methods can no longer be called.
     */
    protected List<Chapter> chapters;
    // 上一章、当前章、下一章的页面列表
    private List<ChapterText> curPages;
    /**
     * prevPages and nextPages hold the laid-out pages of the neighbouring chapters so a turn
     * across a chapter boundary can reuse them; preloadNextChapter fills nextPages in the
     * background, and a font size change, a switch to scroll mode or a payment drops both because
     * their page breaks no longer apply.
     */
    private List<ChapterText> prevPages;
    private List<ChapterText> nextPages;
    /**
     * Underlined link text that drawFreeTimeTip draws after a bottom tip whose template contains
     * "%s".
     */
    private final String freeTimeText;
    protected final int maxWidth = DisplayUtils.dpToPx(400.0F);
    /**
     * Character boxes recorded by drawContent, keyed by PageConstant.encodeChapterPosition of
     * chapter index and page index, so a touch point can be matched to the glyph under it.
     */
    public Map<Integer, List<CharacterBox>> chapterLayoutCache = new LruCache<>(5, 3);
    /**
     * Height kept free at the bottom of the page when PageConstant.configBannerShow() is true;
     * getContentBottom subtracts it.
     */
    protected int bannerHeight;
    /**
     * savedChapterIndex and savedPageIndex are copies of the reading record taken by prepareBook.
     */
    protected int savedChapterIndex;
    protected int savedPageIndex;
    //当前章节索引
    protected int chapterIndex = 0;
    //当前页面索引
    protected int pagePosition = 0;
    /**
     * The chapter that was current before the last chapter switch; restorePrevPage compares it
     * with chapterIndex to tell whether the turn being undone went forward or backward across a
     * chapter boundary.
     */
    private int prevChapterIndex = 0;
    //存储阅读记录类
    private BookRecordBean bookRecord;

    //当前显示的页面状态
    protected int pageState = STATUS_LOADING;

    //当前是否为打开状态
    protected boolean isReady;
    /**
     * False until displayCurPage or skipToChapter first places the reader on a page; while false
     * those methods open the requested or saved page, afterwards displayCurPage opens page zero,
     * and onSizeChanged only re-paginates once it is true.
     */
    private boolean pagePositioned;
    //页面的翻页效果模式
    protected PageTurnMode pageMode;
    /**
     * The day style last chosen; it is kept while night mode is on so setNightMode(false) can
     * return to it.
     */
    private PageStyle pageStyle;
    private boolean nightMode;
    //内容的总大小
    protected int contentWidth;
    protected int contentHeight;
    private int viewWidth;
    private int viewHeight;
    private int leftMargin;
    /**
     * Top of the text area in page-turn modes, a 32dp margin below the status bar allowance;
     * scroll mode draws from zero and adds this back when recording character boxes.
     */
    private int contentTop;
    private int bottomMargin;
    private int statusBarHeight;
    private int fontColor;
    private int titleTextSize;
    private int textSize;
    protected int lineSpace;
    protected int titleSpace;
    protected int paragraphSpace;
    protected int firstLineSpace;
    protected int titleLineHeight;
    //用来保存绘制的Page对象
    public ChapterText curPage;
    /**
     * The page shown before the last turn; restorePrevPage returns to it when a turn is cancelled
     * inside one chapter.
     */
    private ChapterText prevPage;
    /**
     * Stays true until displayCurPage first runs; until then onSizeChanged only refreshes the
     * bitmap and does not ask for the current page itself.
     */
    private boolean firstLoad = true;
    //绘制小说内容 Paint 对象
    protected TextPaint contentPaint;
    //绘制标题 Paint 对象
    protected Paint headerPaint;
    private SettingManager settings;
    /**
     * Theme background stretched over contentRect in page-turn modes; applyPageStyle recycles the
     * old bitmap before replacing it.
     */
    private Bitmap backgroundBitmap;
    /**
     * Small, half-transparent paint shared by the header, page number, clock and bottom tip;
     * drawFreeTimeTip turns its underline on and off again, so the other texts drawn with it stay
     * plain.
     */
    private Paint infoPaint;
    private Paint pageNumPaint;
    private Rect contentRect;
    private Typeface typeface;
    //VIP图片
    private Bitmap vipIconBitmap;
    private Bitmap menuBitmap;
    private Bitmap timeIconBitmap;
    private TextPaint buttonPaint;
    public TextPaint listenHighlightPaint;
    private TextPaint subTitlePaint;
    private TextPaint freeTextPaint;
    private TextPaint strokePaint;
    private RectF headerRect;
    private RectF rechargeRect;
    private RectF rechargeTitleRect;
    private RectF payVideoRect;
    /**
     * Reading progress from 0 to 100 given through setReadProgress; it sets the fill width of the
     * small bar drawn at the bottom left of each page with content.
     */
    private int readPercent;
    /**
     * One-shot request: when true, the next drawContent records character boxes even outside
     * scroll mode, then clears the flag.
     */
    public boolean needCharPositions;
    /**
     * 整体偏移
     */
    private float topOffset;
    /**
     * Title and caption of the recharge button on "recharge_ad_unlock" pages; initRechargeTexts
     * rebuilds them on every chapter load and updateRewardTexts when the reward countdown changes.
     */
    private String rechargeTitle;
    private String rechargeSubTitle;
    /**
     * Preference text with ">" appended; drawRechargeButton shows it below the pay-video area only
     * when vipEnterShown is 1 and the book is not a VIP book.
     */
    private final String rechargeText;
    protected String novelDir;
    /**
     * Countdown shown in the reward-video title; initRechargeTexts replaces the initial 5 with the
     * view's countdown whenever auto-play is on for a non-VIP book.
     */
    public int rewardVideoCount = 5;
    /**
     * A 3dp gap used both to place the header below the top and to lift footer text above the
     * content bottom.
     */
    private final int lineGap = DisplayUtils.dpToPx(3.0F);
    private int vipEnterShown = 0;
    protected int adConfigFirst;
    protected int adConfigSecond;
    //阅读时间
    private long readStartTime = SystemClock.elapsedRealtime();
    private long readTotalTime = 0L;
    //是否VIP书籍
    private boolean isVipBook = false;
    private boolean isRewardVideo;
    private boolean chapterFree;
    private boolean isAdFree;
    protected int readerBuyLimit = AppSession.getInstance().getCacheChapterCount();
    /**
     * Name replacements applied by replaceRoles; setRoleList copies entries into this list rather
     * than keeping the caller's list.
     */
    protected List<RoleInfo> roleList = new ArrayList<>();
    /**
     * Width of one full-width CJK glyph in the body paint; drawContent treats every character as
     * this wide to tell full lines from short ones, and setFontSize measures it again.
     */
    private float chineseCharWidth;
    private float chineseCharWidthSmall;
    /**
     * Handle of the running next-chapter preload; disposing it before a new preload or a jump
     * keeps a late result from landing in nextPages for the wrong chapter.
     */
    private Disposable subscription;
    /**
     * Time of the last accepted call to updateAdPopupTime, -1 until the first one; volatile so a
     * value written on one thread is seen by others.
     */
    private volatile long lastAdPopupTime = -1L;
    private Paint maskPaint;
    private Paint progressFillPaint;
    private Paint progressBorderPaint;


    /**
     * The pageView's context is cast to Activity, so this loader only works in a view hosted by an
     * Activity. The init calls below depend on their order: initSettings sets the font sizes
     * through applyFontSize and initTypeface loads the book font before initPaints builds paints
     * from both, and initPaints ends in setNightMode, which needs settings to exist.
     */
    public PageLoader(PageView pageView, NovelInfo novelInfo) {
        this.pageView = pageView;
        activity = (Activity) pageView.getContext();
        this.novelInfo = novelInfo;
        isVipBook = novelInfo.isVip_book();
        chapters = new ArrayList<>(1);
        freeTimeText = activity.getString(R.string.get_free_time);
        statusBarHeight = ImmersionBar.getStatusBarHeight(activity);
        // Read once here, so a later change of the "key_reader_recharge" preference is only seen
        // by a new loader.
        rechargeText = PreferenceHelper.getInstance().getString("key_reader_recharge", "免广告阅读") + ">";
        novelDir = StorageManager.getInstance().getDataDirFor(this.novelInfo.getId());
        LogUtils.logInfo("ApiBaseUrlManager", this.novelInfo.getId() + "  PageLoader currNovelDir:" + novelDir);
        // This replaces the ImmersionBar value read above; contentTop and topOffset are built from
        // this 3sp figure, not from the real status bar height.
        statusBarHeight = DisplayUtils.spToPx(3.0F);
        bannerHeight = DisplayUtils.dpToPx(70.0F);
        //初始化充值文案
        initRechargeTexts();
        //获取配置管理器
        initSettings();
        initTypeface();
        //初始化画笔
        initPaints();
        prepareBook();
    }

    /**
     * Looks the page up in curPages by position, so the page must belong to the current chapter;
     * an index past the end raises inside the list and comes back as null.
     */
    private ChapterText getNextPageOf(ChapterText page) {
        ChapterText next;
        try {
            next = curPages.get(page.position + 1);
        } catch (Exception ex) {
            ex.printStackTrace();
            next = null;
        }
        return next;
    }

    /**
     * Besides returning the last page it reports it as current through notifyPageChange, so it
     * should be called only when that page will really be shown; an empty list gives null and no
     * report.
     */
    private ChapterText getLastPage() {
        int pos = curPages.size() - 1;
        if (pos < 0) {
            return null;
        }
        ChapterText page = curPages.get(pos);
        notifyPageChange(pos, page);
        return page;
    }

    /**
     * Null on the first page of the chapter, which is what makes goToPrevPage cross into the
     * previous chapter.
     */
    private ChapterText getPrevPage() {
        int pos = curPage.position - 1;
        if (pos >= 0 && pos < curPages.size()) {
            ChapterText page = curPages.get(pos);
            notifyPageChange(pos, page);
            return page;
        }
        return null;
    }


    /**
     * Places the default button rectangle from the bottom of the view. Example with 3 px per dp,
     * viewHeight 2000 and paragraphSpace 40: top = 2000 - 1050 + 40 = 990, padding 60, so the
     * rectangle runs from 900 to 1030 and spans the width between the side margins.
     */
    private void updateRechargeRect() {
        float top = viewHeight - DisplayUtils.dpToPx(350.0F) + paragraphSpace;
        float paddingHeight = DisplayUtils.dpToPx(20.0F);
        rechargeRect = new RectF(leftMargin, top - paddingHeight - paddingHeight / 2, viewWidth - leftMargin, top + paddingHeight * 2 / 3);
        pageView.setRechargeRect(new RectFWrapper(rechargeRect, PageOverlayType.NONE));
    }

    /**
     * A null chapter list counts as having a next chapter. Example: with 10 chapters, index 8
     * gives true and index 9 gives false.
     */
    private boolean hasNextChapter() {
        return chapters == null || chapterIndex + 1 < chapters.size();
    }

    /**
     * True when there are no pages at all or the current page is not the last; with no current
     * page it asks whether page 0 exists.
     */
    private boolean hasNextPage() {
        int pos = curPage == null ? 0 : curPage.position + 1;
        return (curPages == null || pos < curPages.size());
    }


    private boolean hasPrevChapter() {
        int pos = chapterIndex - 1;
        return pos >= 0;
    }

    /**
     * Reads page mode, style and margins; chapterFree and isAdFree come from the view's new-user
     * flags and later make isFreeChapterTime and canReadFree return true at once. The pay button
     * icon is the VIP badge for VIP books and the video icon otherwise.
     */
    private void initSettings() {
        settings = SettingManager.getInstance();
        pageMode = settings.getPageMode();
        pageStyle = settings.getPageStyle();
        leftMargin = DisplayUtils.dpToPx(24.0F);
        bottomMargin = DisplayUtils.dpToPx(32.0F);
        contentTop = statusBarHeight + DisplayUtils.dpToPx(32.0F);
        chapterFree = pageView.isNewUserShowAd();
        isAdFree = pageView.isNativeNewUserShowAd();
        if (isVipBook) {
            vipIconBitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.icon_vip_book);
        } else {
            vipIconBitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.icon_video);
        }
        BitmapFactory.decodeResource(activity.getResources(), R.mipmap.tip_lock_chapter);
        vipEnterShown = PreferenceHelper.getInstance().getInt("key_show_vip_enter", 0);
        adConfigFirst = PreferenceHelper.getInstance().getInt(AdKeys.KEY_READER_REC_NOVEL_INTERVAL, -1);
        adConfigSecond = PreferenceHelper.getInstance().getInt(AdKeys.KEY_READER_REC_NOVEL_START, -1);
        menuBitmap = BitmapFactory.decodeResource(activity.getResources(), pageStyle.getMenu());
        // Must run here, before initPaints, which sizes the body and title paints from the values
        // this sets.
        applyFontSize(settings.getReadFontSize());
    }

    /**
     * fontColor is still zero when these paints are made, so the colours set here are
     * placeholders; setNightMode at the end calls applyPageStyle, which sets every theme colour
     * and then puts back the alphas that setColor overwrote.
     */
    private void initPaints() {
        maskPaint = new Paint();
        maskPaint.setColor(Color.parseColor("#33000000"));
        int buttonTextSize = DensityUtils.spToPx(17);
        pageNumPaint = new Paint();
        pageNumPaint.setColor(fontColor);
        pageNumPaint.setTextAlign(Paint.Align.LEFT);
        pageNumPaint.setTextSize(DisplayUtils.spToPx(12.0F));
        pageNumPaint.setAntiAlias(true);
        pageNumPaint.setSubpixelText(true);
        pageNumPaint.setTypeface(typeface);
        pageNumPaint.setAlpha(200);
        infoPaint = new Paint();
        infoPaint.setColor(fontColor);
        infoPaint.setTextAlign(Paint.Align.LEFT);
        infoPaint.setTextSize(DisplayUtils.spToPx(12.0F));
        infoPaint.setAntiAlias(true);
        infoPaint.setSubpixelText(true);
        infoPaint.setTypeface(typeface);
        infoPaint.setAlpha(128);
        contentPaint = new TextPaint();
        contentPaint.setColor(fontColor);
        contentPaint.setTextSize(textSize);
        contentPaint.setAntiAlias(true);
        contentPaint.setTypeface(typeface);
        listenHighlightPaint = new TextPaint();
        buttonPaint = new TextPaint();
        buttonPaint.setColor(fontColor);
        buttonPaint.setTextSize(buttonTextSize);
        buttonPaint.setAntiAlias(true);
        buttonPaint.setTypeface(typeface);
        buttonPaint.setAlpha(200);
        subTitlePaint = new TextPaint();
        subTitlePaint.setColor(fontColor);
        subTitlePaint.setTextSize(buttonTextSize - 6);
        subTitlePaint.setAntiAlias(true);
        subTitlePaint.setTypeface(typeface);
        subTitlePaint.setAlpha(200);
        // isRewardVideo was already set by initRechargeTexts earlier in the constructor, so the
        // caption starts underlined only when the reward video plays on its own.
        subTitlePaint.setUnderlineText(isRewardVideo);
        freeTextPaint = new TextPaint();
        freeTextPaint.setColor(fontColor);
        freeTextPaint.setTextSize(buttonTextSize - 4);
        freeTextPaint.setAntiAlias(true);
        freeTextPaint.setTypeface(typeface);
        freeTextPaint.setAlpha(200);
        strokePaint = new TextPaint();
        strokePaint.setColor(fontColor);
        strokePaint.setTextSize(textSize);
        strokePaint.setAntiAlias(true);
        strokePaint.setTypeface(typeface);
        strokePaint.setStrokeWidth(5.0F);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setAlpha(200);
        headerPaint = new TextPaint();
        headerPaint.setColor(fontColor);
        headerPaint.setTextSize(titleTextSize);
        // The title paint ends up with the book typeface set two lines later; its heavier look
        // comes from FILL_AND_STROKE.
        headerPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        headerPaint.setTypeface(Typeface.DEFAULT_BOLD);
        headerPaint.setAntiAlias(true);
        headerPaint.setTypeface(typeface);
        progressFillPaint = new Paint();
        progressFillPaint.setAntiAlias(true);
        progressFillPaint.setDither(true);
        progressFillPaint.setAlpha(128);
        progressBorderPaint = new Paint();
        progressBorderPaint.setAntiAlias(true);
        progressBorderPaint.setDither(true);
        progressBorderPaint.setAlpha(128);
        // Every CJK glyph is taken to be as wide as this sample; the small width feeds the header
        // truncation in drawPageOverlay.
        chineseCharWidth = contentPaint.measureText("一");
        chineseCharWidthSmall = infoPaint.measureText("一");
        setNightMode(settings.isNightMode());
    }

    /**
     * Runs from onSizeChanged once the view size is known. The pay-video area sits 10px under the
     * recharge button and is 40dp tall, a third of the width in from each side, so with a width of
     * 1080 it spans x from 360 to 720; the recharge title area lies 60px lower, and the header
     * strip is 20dp tall starting at topOffset.
     */
    private void layoutRects() {
        topOffset = lineGap + statusBarHeight;
        updateRechargeRect();
        payVideoRect = new RectF(viewWidth / 3, 10.0F + rechargeRect.bottom, viewWidth - viewWidth / 3, rechargeRect.bottom + DisplayUtils.dpToPx(40.0F));
        rechargeTitleRect = new RectF(viewWidth / 3, 60.0F + payVideoRect.bottom, viewWidth - viewWidth / 3, payVideoRect.bottom + 40.0F + DisplayUtils.dpToPx(50.0F));
        headerRect = new RectF(leftMargin, topOffset, viewWidth - leftMargin, DisplayUtils.dpToPx(20.0F) + topOffset);
        PageOverlayType none = PageOverlayType.NONE;
        pageView.setRechargeF(new RectFWrapper(rechargeTitleRect, none));
        pageView.setPayViewSubRectF(new RectFWrapper(payVideoRect, none));
    }

    /**
     * Derives all line spacing from the body size and the factor pair from PageConstant. Example
     * with textSize 48, factors 0.5 and 0.4, and 8sp = 24px: lineSpace 24, paragraphSpace =
     * (int)(24 + 19.2) = 43, titleTextSize 72, titleSpace 36, firstLineSpace 48.
     */
    private void applyFontSize(int fontSize) {
        textSize = fontSize;
        titleTextSize = fontSize + DisplayUtils.spToPx(8.0F);
        Pair lineExtra = PageConstant.getLineExtra();
        lineSpace = (int) (textSize * (Float) lineExtra.first);
        titleSpace = titleTextSize / 2;
        paragraphSpace = (int) (lineSpace + textSize * (Float) lineExtra.second);
        firstLineSpace = textSize;
        titleLineHeight = titleTextSize;
    }

    /**
     * An empty path means the system default font (null); a path to a missing file leaves the
     * typeface as it was, and a file that fails to load is logged and ignored.
     */
    private void initTypeface() {
        try {
            String fontPath = SettingManager.getInstance().getFontPath();
            if (!TextUtils.isEmpty(fontPath)) {
                File file = new File(fontPath);
                if (!TextUtils.isEmpty(fontPath) && file.exists()) {
                    typeface = Typeface.createFromFile(fontPath);
                }
            } else {
                typeface = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 跳转到上一章
     */
    private void switchToPrevChapter() {
        // Used by restorePrevPage to undo a forward turn into the next chapter: chapterIndex and
        // prevChapterIndex swap so the earlier chapter is current again, the pages just left move
        // to nextPages, and the earlier chapter's last page is shown.
        initRechargeTexts();
        int lastChapter = prevChapterIndex;
        prevChapterIndex = chapterIndex;
        chapterIndex = lastChapter;
        nextPages = curPages;
        curPages = prevPages;
        prevPages = null;
        notifyChapterChange();
        curPage = getLastPage();
        prevPage = null;
    }

    /**
     * 跳转到下一章
     */
    private void switchToNextChapter() {
        // Mirror of switchToPrevChapter for undoing a backward turn: prevChapterIndex then holds
        // the later chapter, so swapping the two indices moves forward, and page zero is shown.
        initRechargeTexts();
        int lastChapter = prevChapterIndex;
        prevChapterIndex = chapterIndex;
        chapterIndex = lastChapter;
        prevPages = curPages;
        curPages = nextPages;
        nextPages = null;
        notifyChapterChange();
        curPage = getPageAt(0);
        prevPage = null;
    }


    /**
     * Reports even when chapterIndex is out of range, then with a null chapter and id, an empty
     * name and locked set to true; the page count is 0 when no pages are loaded.
     */
    private void notifyChapterChange() {
        if (listener != null) {
            Chapter chapter = null;
            String id = null;
            String name = "";
            boolean islock = true;
            if (chapters != null && chapterIndex < chapters.size()) {
                chapter = chapters.get(chapterIndex);
                id = chapter.getChapter_id();
                name = chapter.getName();
                islock = chapter.isLocked;
            }
            boolean last = false;
            if (chapters != null) {
                last = chapterIndex == (chapters.size() - 1);
            }
            long free = AppSession.getInstance().getFreeTimeRemaining();
            listener.onChapterChange(chapter, id, chapterIndex, name, islock, last, free);
            listener.onPageCountChange(curPages != null ? curPages.size() : 0);
        }
    }


    /**
     * Only a non-null book whose id is exactly 32 characters long passes.
     */
    public static boolean isValidNovel(NovelInfo info) {
        if (info == null) {
            return false;
        }
        if (info.getId().length() != 32) {
            return false;
        }
        return true;
    }

    private void clearList(List<?> list) {
        if (list != null) {
            list.clear();
        }
    }

    /**
     * 开始读取章节
     *
     * @param index
     */
    private void loadChapterPages(int index) {
        // A null result means the subclass cannot load the chapter yet and leaves the loading
        // state; an empty result gets a blank placeholder page so later lookups never index an
        // empty list; any exception clears the pages and sets the error state. initRechargeTexts
        // runs first so the unlock button matches the current countdown.
        try {
            initRechargeTexts();
            curPages = buildChapterPages(index);
            if (curPages != null) {
                if (curPages.isEmpty()) {
                    pageState = STATUS_EMPTY;
                    // 添加一个空页
                    ChapterText page = new ChapterText();
                    page.paragraphs = new ArrayList<String>(1);
                    curPages.add(page);
                } else {
                    pageState = STATUS_FINISH;
                }
            } else {
                pageState = STATUS_LOADING;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            curPages = null;
            pageState = STATUS_ERROR;
        }
        // 解析章节失败也要通知回调
        notifyChapterChange();
    }

    /**
     * 保存阅读记录
     */
    private void saveReadRecord() {
        // Runs on a worker thread through saveReadTimeAsync, which drawPageOverlay calls after
        // each finished page draw, so the stored record follows the page on screen.
        if (chapters == null || chapters.isEmpty()) {
            return;
        }
        if (bookRecord == null) {
            bookRecord = new BookRecordBean();
        }
        // chapterIndex must be a valid position here; the empty check above only covers a list
        // with no chapters.
        Chapter chapter = chapters.get(chapterIndex);
        bookRecord.setBookId(novelInfo.getId());
        bookRecord.setChapterId(chapter.getChapter_id());
        bookRecord.setChapterName(chapter.getName());
        bookRecord.setIndex(chapterIndex);
        bookRecord.setPage(curPage == null ? 0 : curPage.position);
        //保存起来
        DatabaseManager2.getInstance().getBookStore().saveBookRecord(bookRecord);

        // Example: a span started at 10,000 ms of elapsed time and saved at 25,000 ms adds 15,000
        // ms, and the log shows the running total in whole seconds.
        readTotalTime += (SystemClock.elapsedRealtime() - readStartTime);
        readStartTime = SystemClock.elapsedRealtime();
        LogUtils.logInfo("PageLoader", "阅读时长：" + (readTotalTime / 1000L));
    }

    /**
     * With isPrepare false it repaints the whole background, header, page number and footer; with
     * isPrepare true it only clears the footer strip and the top right area. Both paths then draw
     * the progress bar, clock and tip for a page with content.
     */
    private void drawPageOverlay(Bitmap bitmap, boolean isPrepare) {
        Canvas canvas = new Canvas(bitmap);
        if (!isPrepare) {
            if (pageMode != PageTurnMode.SCROLL) {
                // Pages whose type DelegateRegistry.isCommonType accepts get a cleared,
                // transparent background instead of the theme bitmap or plain white.
                if (curPage == null || !DelegateRegistry.isCommonType(curPage.type)) {
                    if (backgroundBitmap != null) {
                        canvas.drawBitmap(backgroundBitmap, null, contentRect, null);
                    } else {
                        canvas.drawColor(Color.WHITE);
                    }

                } else {
                    canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                }
            } else {
                //滚动模式下，清除头部布局, 防止重影
                canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            }
            if (!chapters.isEmpty() && curPage != null) {
                // Until a chapter finishes loading, the header shows only the chapter name, and
                // only once the loader is ready.
                if (pageState != STATUS_FINISH) {
                    if (isReady) {
                        Paint.FontMetrics fm = infoPaint.getFontMetrics();
                        float y = headerRect.centerY() - (fm.bottom - fm.top) / 2 - fm.top;
                        canvas.drawText(chapters.get(chapterIndex).getName(), leftMargin, y, infoPaint);
                    }
                } else {
                    // The menu icon sits 20px from the left and the header text starts 30px after
                    // it; cover chapters draw the text without the icon.
                    float menuWidth = menuBitmap.getWidth();
                    float menuHeight = menuBitmap.getHeight();
                    float textLeftMargin = menuWidth + 20.0F + 10.0F;
                    Paint.FontMetrics fm = infoPaint.getFontMetrics();
                    float y = headerRect.centerY() - (fm.bottom - fm.top) / 2 - fm.top;
                    if (getCurChapter() != null && !getCurChapter().isCoverPage) {
                        canvas.drawBitmap(menuBitmap, 20.0F, y - menuHeight * 3 / 4, pageNumPaint);
                    }
                    //保证小于contentWidth
                    String text = curPage.text;
                    // Cuts the header to what fits beside the icon. Example: contentWidth 936,
                    // icon 60 and small glyph width 36 allow (936 - 60) / 36 = 24 characters, so a
                    // 30-character title becomes its first 24 plus "...".
                    int count = (int) ((contentWidth - menuWidth) / chineseCharWidthSmall);
                    if (text.length() > count) {
                        text = text.substring(0, count) + "...";
                    }
                    canvas.drawText(text, textLeftMargin, y, infoPaint);
                }
                //绘制页码
                float pageY = getContentBottom() - infoPaint.getFontMetrics().bottom - lineGap;
                if (pageState == STATUS_FINISH) {
                    // 只有正文页显示页码
                    if (curPage == null || TextUtils.equals(curPage.type, "content")) {
                        // Example: the third of 12 pages shows "3/12", right-aligned against the
                        // right margin.
                        String percent = (curPage.position + 1) + "/" + curPages.size();
                        float percentWidth = infoPaint.measureText(percent);
                        canvas.drawText(percent, viewWidth - percentWidth - leftMargin, pageY, infoPaint);
                    }
                    // Saves the reading record on every finished draw, so the record always names
                    // the page just painted.
                    saveReadTimeAsync();
                }
            }
        } else {
            // Each clear runs between save and restore so its clip does not limit the drawing that
            // follows.
            canvas.save();
            canvas.clipRect(leftMargin, viewHeight - bottomMargin + DensityUtils.dpToPx(2), viewWidth - 80 - leftMargin, viewHeight);
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            canvas.restore();
            canvas.save();
            canvas.clipRect(viewWidth / 2, DensityUtils.dpToPx(2), viewWidth, getContentTop());
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            canvas.restore();
        }

        // Draws the small progress bar beside the clock. With 3 px per dp and readPercent 50: the
        // body runs from x 72 to 132, its inner width is 60 - 8 = 52, so the fill is 26px starting
        // at x 76, and the 1dp nub sits just right of the body.
        if (curPage != null && curPage.hasContent()) {
            //绘制阅读进度条和时间，无内容的页不显示
            int barTop = getContentBottom() - lineGap;
            int progressWidth = DisplayUtils.dpToPx(20.0F);
            int progressHeight = (int) infoPaint.getTextSize();
            int progressHeight2 = DisplayUtils.dpToPx(6.0F);
            int progressStrokeWidth = DisplayUtils.dpToPx(1.0F);
            int progressStartLeft = leftMargin + progressWidth;
            int stokeRight = progressStrokeWidth + progressStartLeft;
            int stokeTop = barTop - (progressHeight + progressHeight2) / 2;
            float headLeft = progressStartLeft;
            RectF stokeRect = new RectF(headLeft, stokeTop, stokeRight, stokeTop + progressHeight2 - DisplayUtils.dpToPx(2.0F));
            progressBorderPaint.setStyle(Paint.Style.FILL);
            canvas.drawRoundRect(stokeRect, 4.0F, 4.0F, progressBorderPaint);
            int bodyLeft = leftMargin;
            int bodyTop = barTop - progressHeight;
            int bodyBottom = barTop - DisplayUtils.dpToPx(2.0F);
            RectF bodyRect = new RectF(bodyLeft, bodyTop, headLeft, bodyBottom);
            progressBorderPaint.setStyle(Paint.Style.STROKE);
            progressBorderPaint.setStrokeWidth(2);
            canvas.drawRoundRect(bodyRect, 4.0F, 4.0F, progressBorderPaint);
            float fillWidth = (bodyRect.width() - 4.0F - 4.0F) * (readPercent / 100.0F);
            float fillLeft = bodyLeft + 2 + 2;
            RectF roundRect2 = new RectF(fillLeft, bodyTop + 2 + 2, fillWidth + fillLeft, bodyBottom - 2 - 2);
            progressFillPaint.setStyle(Paint.Style.FILL);
            canvas.drawRoundRect(roundRect2, 4.0F, 4.0F, progressFillPaint);
            float top = getContentBottom() - infoPaint.getFontMetrics().bottom - lineGap;
            // The clock starts 5dp to the right of the progress bar's nub and is formatted as
            // hours and minutes.
            canvas.drawText(DateUtils.formatDate(System.currentTimeMillis(), "HH:mm"), stokeRight + DisplayUtils.dpToPx(5.0F), top, infoPaint);
            // drawFreeTimeTip draws onto the view's background bitmap with its own canvas, so it
            // runs for both the full and the prepare path.
            drawFreeTimeTip();
        }
    }

    /**
     * chapterPosition must be a valid index. The subclass is asked first whether the chapter can
     * load; only then is its reader opened and parsed.
     */
    private List<ChapterText> buildChapterPages(int chapterPosition) {
        Chapter chapter = chapters.get(chapterPosition);
        if (!canLoadChapter(chapter)) {
            return null;
        }
        List<ChapterText> rs = parseChapterPages(chapter, openChapterReader(chapter));
        int pageIndex = 0;
        // A page's position is its index in the list (the turns read it so); content pages are
        // set again through setPosition, which also marks the page being listened to.
        for (ChapterText textPage : rs) {
            if (textPage.hasContent()) {
                textPage.setPosition(pageIndex);
            }
            pageIndex++;
        }
        return rs;
    }

    /**
     * Expects pageState and curPage to agree: in the finished state curPage and its type must be
     * set, since the type is switched on directly.
     */
    private void drawContent(Canvas canvas, Bitmap canvasBitmap) {
        if (pageMode == PageTurnMode.SCROLL) {
            canvas.save();
            canvas.clipRect(0, 0, viewWidth, viewHeight);
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            canvas.restore();
        }
        if (pageState == STATUS_FINISH) {
            float y;
            if (pageMode == PageTurnMode.SCROLL) {
                // Starting at minus the font's top puts the top of the first glyph at the top of
                // the area: zero in scroll mode, contentTop otherwise.
                y = -contentPaint.getFontMetrics().top;
            } else {
                y = contentTop - contentPaint.getFontMetrics().top;
            }
            // 按页面类型绘制
            switch (curPage.type) {
                // Unlock and ad page types hand their inner view to the listener and then still
                // draw any text lines; "cover" and "recommend" return before any text is drawn or
                // character boxes are cached.
                case "recharge_ad_unlock":
                    drawRechargeButton(canvasBitmap, rechargeTitle);
                    break;
                case "recharge_unlock":
                case "recharge_unlock_full":
                case "chapter_end_red_package":
                    listener.drawInnerPage(pageView.getInnerViewManager(), getCurChapter(), curPage);
                    break;
                case "full_ad":
                    listener.drawFullAdPage(pageView.getInnerViewManager(), getCurChapter(), curPage.adPosition, curPage.position, curPage.type);
                    break;
                case "cover":
                case "recommend":
                    listener.drawInnerPage(pageView.getInnerViewManager(), getCurChapter(), curPage);
                    return;
                case "recharge_by_sp":
                    // A zero rectangle removes the tap target that an earlier recharge page may
                    // have left on the view.
                    pageView.setRechargeRect(new RectFWrapper(new RectF(0.0F, 0.0F, 0.0F, 0.0F), PageOverlayType.NONE));
                    listener.drawInnerPage(pageView.getInnerViewManager(), getCurChapter(), curPage);
                    break;
                default:
                    // Ordinary pages tell the view that no cover is showing.
                    pageView.onCoverHidden();
                    break;
            }
            int lineSpacing = lineSpace + (int) contentPaint.getTextSize();
            int paragraphLineHeight = paragraphSpace + (int) contentPaint.getTextSize();
            int titleMarginHeight = titleSpace + (int) headerPaint.getTextSize();
            int distributeHeight = firstLineSpace + (int) contentPaint.getTextSize();

            List<CharacterBox> cacheBoxList = new ArrayList<>();
            //绘制标题
            for (int i = 0; i < curPage.lineCount; ++i) {
                String drawText = curPage.paragraphs.get(i);
                if (i == 0) {
                    y += firstLineSpace;
                }
                canvas.drawText(drawText, leftMargin, y, headerPaint);
                if (i == curPage.lineCount - 1) {
                    //画最后一行的时候再加上段首的间距
                    y += distributeHeight;
                    y += titleLineHeight;
                } else {
                    y += titleMarginHeight;
                }

            }
            //绘制内容
            int maxCount = (int) (contentWidth / chineseCharWidth);
            int size = curPage.paragraphs.size();
            for (int i = curPage.lineCount; i < size; ++i) {
                String originText = curPage.paragraphs.get(i);
                boolean drawWhiteSpace = false;
                String drawText = originText.replace("\n", "").trim();

                int len = drawText.length();
                float width = chineseCharWidth * len;
                if (len + 1 == maxCount || len + 2 == maxCount || len == maxCount) {
                    //满行绘制
                    drawWhiteSpace = true;
                }
                // The listen position packs three numbers into one int. Example: 30503 gives
                // chapter 3, end paragraph 5 and length 3, so paragraphs 2 to 5 are highlighted
                // while listening, if the page's chapterNum is 3.
                int encodePos = curPage.encodedPosition;
                if (encodePos >= 0) {
                    int cindex = encodePos / 10000;
                    int alength = (encodePos - cindex * 10000) / 100;
                    int tlength = encodePos % 100;
                    if (ListenFloatManager.INSTANCE.isStarted() && (i <= alength) && (i >= (alength - tlength)) && cindex == curPage.chapterNum) {
                        //听书中的段落加背景色
                        float startx = leftMargin;
                        // A line starting with an ideographic space is indented, so the highlight
                        // starts two glyph widths in.
                        if (drawText.startsWith(StringUtils.IDEOGRAPHIC_SPACE)) {
                            startx = leftMargin + chineseCharWidth * 2.0F;
                        }
                        RectF highlightRead = new RectF(startx, contentPaint.getFontMetrics().ascent + y,
                                leftMargin + (drawWhiteSpace ? contentWidth : width),
                                contentPaint.getFontMetrics().descent + y);
                        canvas.drawRect(highlightRead, listenHighlightPaint);
                    }
                }
                contentPaint.setAlpha(255);
                Shader shader;
                // On locked chapters the last two lines fade out: the second last uses 153 colours
                // with alpha 103 to 255, the last 102 colours with alpha 1 to 102, each over 60px
                // and mirrored beyond that.
                if (getCurChapter() != null && getCurChapter().isLocked) {
                    // 锁定章节的最后两行做渐隐
                    if (i == size - 2) {
                        int[] alphas = new int[153];
                        int index = 0;
                        for (int alpha = 103; alpha <= 255; alpha++) {
                            contentPaint.setAlpha(alpha);
                            alphas[index++] = contentPaint.getColor();
                        }
                        shader = new LinearGradient(0.0F, y, 0.0F, y + 60.0F, alphas, null, Shader.TileMode.MIRROR);
                        contentPaint.setShader(shader);
                    } else if (i == size - 1) {
                        int[] alphas = new int[102];
                        for (int j = 0; j < 102; j++) {
                            contentPaint.setAlpha(j + 1);
                            alphas[j] = contentPaint.getColor();
                        }
                        shader = new LinearGradient(0.0F, y, 0.0F, y + 60.0F, alphas, null, Shader.TileMode.MIRROR);
                    } else {
                        contentPaint.setAlpha(255);
                        shader = null;
                    }
                } else {
                    contentPaint.setAlpha(255);
                    shader = null;
                }
                // The gradient colours already carry their own alpha, so the paint alpha can go
                // back to full before drawing.
                contentPaint.setAlpha(255);
                if (drawWhiteSpace) {
                    /**
                     * 绘制两端对齐
                     */
                    float space = (contentWidth - width) / (len - 1);
                    float x = leftMargin;
                    for (int j = 0; j < len; j++) {
                        char ch = drawText.charAt(j);
                        // Setting the shader for every line, null included, clears a gradient left
                        // from a faded line.
                        contentPaint.setShader(shader);

                        canvas.drawText(String.valueOf(ch), x, y, contentPaint);

                        // 下一个的位置
                        float right = chineseCharWidth + x + space;
                        // Boxes are kept only when something will look them up: always in scroll
                        // mode, otherwise only when needCharPositions asked for them; ideographic
                        // spaces get none.
                        if ((pageMode == PageTurnMode.SCROLL || needCharPositions) && ch != '\u3000') {
                            //记录文本块
                            CharacterBox chact = new CharacterBox();
                            chact.character = ch;
                            float yPosition = y;
                            // Scroll mode draws from zero, so contentTop is added to give boxes in
                            // view coordinates.
                            if (pageMode == PageTurnMode.SCROLL) {
                                yPosition = getContentTop() + y;
                            }
                            chact.bounds = new RectF(x, contentPaint.getFontMetrics().ascent + yPosition,
                                    right, yPosition + contentPaint.getFontMetrics().descent);
                            // The last character of a line that ends a paragraph is flagged as
                            // selected.
                            if (j == len - 1 && originText.endsWith("\n")) {
                                chact.selected = true;
                            }
                            cacheBoxList.add(chact);
                        }
                        x = right;
                    }

                } else {
                    /**
                     * 绘制自然换行
                     */
                    contentPaint.setShader(shader);
                    // Short lines are drawn as one string, and each box is measured glyph by glyph
                    // so it matches the natural spacing.
                    canvas.drawText(drawText, leftMargin, y, contentPaint);
                    //记录每个字的位置
                    float left = leftMargin;
                    for (int j = 0; j < len; j++) {
                        char ch = drawText.charAt(j);
                        float right = contentPaint.measureText(String.valueOf(ch)) + left;
                        if ((pageMode == PageTurnMode.SCROLL || needCharPositions) && ch != '\u3000') {
                            //记录文本块
                            CharacterBox chact = new CharacterBox();
                            chact.character = ch;
                            float yPosition = y;
                            if (pageMode == PageTurnMode.SCROLL) {
                                yPosition = getContentTop() + y;
                            }
                            chact.bounds = new RectF(left, contentPaint.getFontMetrics().ascent + yPosition,
                                    right, yPosition + contentPaint.getFontMetrics().descent);
                            if (j == len - 1 && originText.endsWith("\n")) {
                                chact.selected = true;
                            }
                            cacheBoxList.add(chact);
                        }

                        left = right;
                    }
                }
                //分段空行越过
                if (originText.endsWith("\n")) {
                    y += paragraphLineHeight;
                } else {
                    y += lineSpacing;
                }
            }

            // The cache key is the drawn page's own index, as the selection looks it up.
            final int index = PageConstant.encodeChapterPosition(chapterIndex, getCurPageIndex());
            chapterLayoutCache.put(index, cacheBoxList);

            // Clears the one-shot request made through needCharPositions.
            needCharPositions = false;

            if (curPage != null && curPage.overlayType != null) {
                if (curPage.paragraphs.size() != 0) {
                    // y has already moved past the last line, so one line step is taken back
                    // before placing an entry below the text.
                    y -= lineSpacing;
                }
                PageOverlayType overlayType = curPage.overlayType;
                // The comment entry shows unless the listener reports that the book is already
                // commented; when it is not shown, the tap area returns to its default place.
                if (overlayType == PageOverlayType.CHAPTER_END_COMMENT) {
                    boolean shouldShow = listener == null || listener.novelCommentedStatus() != CommentedStatus.FINISH;
                    if (shouldShow) {
                        RectF rect = ChapterEndPainter.getRectArea();
                        float _y = y + ChapterEndPainter.getPaddingValue();
                        rechargeRect = new RectF(rect.left, _y, rect.right, rect.bottom + _y);
                        this.pageView.setRechargeRect(new RectFWrapper(rechargeRect, curPage.overlayType));
                        ChapterEndPainter.drawCommentEntry(canvas, rechargeRect, getCurChapter(), this.contentPaint, listener.novelCommentedStatus());
                    } else {
                        updateRechargeRect();
                    }
                } else if (overlayType == PageOverlayType.RED_PACKAGE) {
                    IntegralTaskManager manager = IntegralTaskManager.INSTANCE;
                    // The red packet entry shows only when IntegralTaskManager allows it for this
                    // chapter, placed its page padding below the text.
                    if (manager.canShowReaderRedPacket(getChapterIndex())) {
                        RectF rect = manager.getBannerRect();
                        float _y = y + manager.getPagePadding();
                        rechargeRect = new RectF(rect.left, _y, rect.right, rect.bottom + _y);
                        pageView.setRechargeRect(new RectFWrapper(rechargeRect, curPage.overlayType));
                        ChapterEndPainter.drawRedPacket(canvas, rechargeRect, this.contentPaint);
                    } else {
                        updateRechargeRect();
                    }
                } else if (overlayType == PageOverlayType.VIDEO_FOR_GOLD) {
                    IntegralTaskManager manager = IntegralTaskManager.INSTANCE;
                    if (manager.canShowVideoRedPacket(getChapterIndex())) {
                        RectF rect = manager.getWideBannerRect();
                        float _y = y + manager.getPagePadding();
                        rechargeRect = new RectF(rect.left, _y, rect.right, rect.bottom + _y);
                        pageView.setRechargeRect(new RectFWrapper(rechargeRect, curPage.overlayType));
                        ChapterEndPainter.drawWelfareEntry(canvas, rechargeRect, this.contentPaint);
                    } else {
                        updateRechargeRect();
                    }
                } else if (overlayType == PageOverlayType.CALL_UPDATE) {
                    // The urge-update entry shows only on the last chapter and only when
                    // urgeMoreInfo is set.
                    boolean shouldShow = !hasNextChapter() && urgeMoreInfo != null;
                    if (shouldShow) {
                        int entrySize = ChapterEndPainter.getPaddingDp();
                        float _y = y + ChapterEndPainter.getPaddingValue();
                        // The entry is a square centred horizontally. Example: viewWidth 1080 and
                        // a size of 300 give x from 390 to 690.
                        rechargeRect = new RectF((viewWidth - entrySize) / 2.0F, _y, (viewWidth + entrySize) / 2.0F, entrySize + _y);
                        this.pageView.setRechargeRect(new RectFWrapper(rechargeRect, curPage.overlayType));
                        ChapterEndPainter.drawUrgeEntry(canvas, rechargeRect, urgeMoreInfo);
                    } else {
                        updateRechargeRect();
                    }
                }
            }
            return;
        }

        //根据状态不同绘制页面
        String tip = "";
        switch (pageState) {
            case STATUS_LOADING:
                tip = "正在拼命加载中...";
                break;
            case STATUS_ERROR:
                tip = "网络质量差，点击重试";
                break;
            case STATUS_EMPTY:
                tip = "正文内容为空";
                break;
            case STATUS_PAGINATING:
                tip = "正在排版请等待...";
                break;
            case STATUS_PAGE_ERROR:
            case STATUS_CATEGORY_EMPTY:
                tip = "网络不稳定，点击重试";
                break;
        }
        // fm.top is negative, so fontHeight is negative and subtracting it moves the baseline down
        // by half the font height. Example: viewHeight 2000, top -50, bottom 12 and
        // statusBarHeight 9 give (2000 + 62 - 9) / 2 = 1026.5.
        Paint.FontMetrics fm = contentPaint.getFontMetrics();
        float fontHeight = fm.top - fm.bottom;
        float textWidth = contentPaint.measureText(tip);
        float pivotX = (viewWidth - textWidth) / 2;
        float pivotY = (viewHeight - fontHeight - statusBarHeight) / 2;
        contentPaint.setAlpha(255);
        // A fade gradient from a locked chapter may still be on the paint, so it is cleared before
        // the message is drawn.
        contentPaint.setShader(null);
        canvas.drawText(tip, pivotX, pivotY, contentPaint);
    }

    /**
     * 初始化充值信息
     */
    private void initRechargeTexts() {
        // VIP books always show the recharge texts; other books show a reward-video offer whose
        // title includes the reading duration, plus the countdown when auto-play is on.
        if (isVipBook) {
            rechargeTitle = activity.getString(R.string.reader_recharge_title);
            rechargeSubTitle = activity.getString(R.string.reader_recharge_sub_title);
        } else {
            isRewardVideo = pageView.isAutoPlay();
            if (isRewardVideo) {
                rewardVideoCount = pageView.getCountdown();
                rechargeTitle = activity.getString(R.string.btn_read_pay_video_time, pageView.readPageDuration(), rewardVideoCount);
                rechargeSubTitle = activity.getString(R.string.cancel_reward_play);
            } else {
                rechargeTitle = activity.getString(R.string.btn_read_pay_video, pageView.readPageDuration());
                rechargeSubTitle = activity.getString(R.string.btn_read_pay_video_desc, pageView.readPageDuration());
            }
        }
    }

    /**
     * Chooses the bottom tip: a fixed warning when the next page is a full ad, otherwise one entry
     * of PAGE_BOTTOM_TIPS picked by the clock. An empty tip draws nothing.
     */
    private void drawFreeTimeTip() {
        ChapterText page = getNextPage(false);

        String content = "";
        String tip;
        if (page != null && TextUtils.equals(page.type, "full_ad")) {
            tip = "下一页将展示广告";
        } else {
            // Example: with the free time shown the index is the clock modulo 3, so a clock ending
            // in 1234567 picks entry 1; otherwise only entries 0 and 1 can appear.
            int mod = isPageViewVisible() ? 3 : 2;
            int index = (int) (System.currentTimeMillis() % mod);
            tip = PageConstant.PAGE_BOTTOM_TIPS[index];
            if (tip.contains("%s")) {
                content = freeTimeText;
                tip = String.format(tip, AppSession.getInstance().getFreeTimeRemaining());
            }
        }
        if (TextUtils.isEmpty(tip)) {
            return;
        }
        Canvas canvas = new Canvas(pageView.getBgBitmap());
        float top = getContentBottom() - infoPaint.getFontMetrics().bottom - lineGap;
        float tipWidth = infoPaint.measureText(tip);
        float freeWidth = infoPaint.measureText(content);
        float w = 0;
        if (!TextUtils.isEmpty(content)) {
            w = timeIconBitmap.getWidth();
        }
        // Centres icon, tip and link together. Example: viewWidth 1080, tipWidth 300, link 120 and
        // icon 40 give base 310, tip x 355 and link x 665. The local leftMargin here is an x
        // position, not the page margin.
        float base = viewWidth / 2 - tipWidth / 2 - freeWidth / 2 - w / 2;
        float leftMargin = w + base + 5;
        float rightMargin = tipWidth + leftMargin + 10;

        if (!TextUtils.isEmpty(content)) {
            canvas.drawBitmap(timeIconBitmap, base, top - DisplayUtils.dpToPx(12.0F), pageNumPaint);
        }
        canvas.drawText(tip, leftMargin, top, infoPaint);
        infoPaint.setUnderlineText(true);
        canvas.drawText(content, rightMargin, top, infoPaint);

        // The tap area covers the link from just above its baseline down to the content bottom.
        RectF rectF = new RectF(rightMargin, top - DisplayUtils.dpToPx(12.0F), (freeWidth + rightMargin), getContentBottom());
        pageView.setFreeTimeRect(rectF);
        infoPaint.setUnderlineText(false);
    }

    /**
     * 通知回调
     *
     * @param index
     */
    private void notifyPageChange(int index, ChapterText page) {
        // Records the new position first, then tells the listener the type of the page after it,
        // so the screen can get ready for, say, a full ad one page early.
        this.pagePosition = index;
        if (listener != null) {
            ChapterText next = getNextPageOf(page);
            boolean fullAd = next != null && DelegateRegistry.isFullAd(next.type);
            String pageType = next != null ? next.type : "content";
            listener.onPageChange(pageView.getInnerViewManager(), pageType, chapterIndex, index, fullAd, true);

        }
    }

    /**
     * Draws the recharge button on the page bitmap: a rounded rectangle filled in the theme's pay
     * colour, since strokePaint keeps the default FILL style, with icon and title centred inside
     * and the caption below.
     */
    private void drawRechargeButton(Bitmap bitmap, String content) {
        updateRechargeRect();
        Canvas canvas = new Canvas(bitmap);
        //测量字体大小
        Rect bounds = new Rect();
        subTitlePaint.getTextBounds(rechargeSubTitle, 0, rechargeSubTitle.length(), bounds);

        bounds = new Rect();
        buttonPaint.getTextBounds(content, 0, content.length(), bounds);
        int fontWidth = bounds.width();
        float w = vipIconBitmap.getWidth();
        float h = vipIconBitmap.getHeight();
        float base = viewWidth / 2 - fontWidth / 2 - w / 2;
        canvas.drawRoundRect(rechargeRect, 5, 5, strokePaint);

        // Centres the text vertically. Example: centerY 965, top -40, bottom 10 give 965 + 25 - 10
        // = 980; the icon is lifted three quarters of its height above that baseline.
        float baseLine = rechargeRect.centerY() + (buttonPaint.getFontMetrics().bottom - buttonPaint.getFontMetrics().top) / 2 - buttonPaint.getFontMetrics().bottom;
        canvas.drawBitmap(vipIconBitmap, base, baseLine - h * 3 / 4, buttonPaint);
        canvas.drawText(content, base + w + 10, baseLine, buttonPaint);
        if (isRewardVideo) {
            subTitlePaint.setUnderlineText(true);
        } else {
            subTitlePaint.setUnderlineText(false);
        }
        // The caption wraps within the page width less both margins and is centred, 25dp below the
        // button.
        StaticLayout layout = new StaticLayout(rechargeSubTitle, subTitlePaint, viewWidth - 2 * leftMargin, Layout.Alignment.ALIGN_CENTER, 1.2f, 0, true);
        canvas.save();
        canvas.translate(leftMargin, rechargeRect.bottom + DisplayUtils.dpToPx(25.0F));
        layout.draw(canvas);
        canvas.restore();
        if (vipEnterShown == 1 && !this.isVipBook) {
            bounds = new Rect();
            freeTextPaint.getTextBounds(rechargeText, 0, rechargeText.length(), bounds);
            fontWidth = bounds.width();
            float freeX = (viewWidth / 2) - (fontWidth / 2);
            canvas.drawText(rechargeText, freeX, payVideoRect.bottom + DisplayUtils.dpToPx(35.0F), freeTextPaint);
        }
    }

    /**
     * 获取指定的页
     *
     * @param pos
     * @return
     */
    private ChapterText getPageAt(int pos) {
        // Clamps the index into range, then reports the page as current. Example: asking for page
        // 15 of 12 gives page 11, and -3 gives page 0.
        if (curPages == null) {
            return null;
        }
        if (pos < 0) {
            pos = 0;
        }
        if (pos >= curPages.size()) {
            pos = curPages.size() - 1;
        }
        ChapterText page = curPages.get(pos);
        notifyPageChange(pos, page);
        return page;
    }

    /**
     * Content ends at the bottom of the view unless a banner is configured, in which case
     * bannerHeight is left free.
     */
    private int getContentBottom() {
        int bottom = viewHeight;
        if (PageConstant.configBannerShow()) {
            bottom = bottom - bannerHeight;
        }
        return bottom;
    }

    /**
     * Returns a view of the last max chapters backed by the chapter list. Example: 10 chapters and
     * max 3 give chapters 7 to 9; max larger than the size gives all of them.
     */
    public List<Chapter> getRecentChapters(int max) {
        if (chapters == null || max < 0) {
            return null;
        }
        int size = chapters.size();

        int index = size - max;

        if (index < 0) {
            index = 0;
        }

        return chapters.subList(index, size);
    }

    /**
     * 下一章的页面
     */
    boolean loadNextChapter() {
        // Moves one chapter forward, reusing preloaded pages when present and laying out the
        // chapter otherwise, then starts preloading the one after. Returns false when the new
        // chapter has no pages or is still loading.
        initRechargeTexts();
        int c = chapterIndex + 1;
        prevChapterIndex = chapterIndex;
        chapterIndex = c;
        prevPages = curPages;
        if (nextPages != null) {
            curPages = nextPages;
            nextPages = null;
            notifyChapterChange();
        } else {
            loadChapterPages(c);
        }
        preloadNextChapter();
        return curPages != null && !curPages.isEmpty();
    }

    /**
     * Returns the position of the first page whose chapterNum matches, or -1 when no page of the
     * current chapter matches.
     */
    public int findPageIndex(int charpterPageStart) {
        for (int i = 0; i < this.curPages.size(); i++) {
            ChapterText textPage = this.curPages.get(i);
            if (textPage.chapterNum == charpterPageStart) {
                return textPage.position;
            }
        }
        return -1;
    }

    /**
     * 上一章的页面
     */
    boolean loadPrevChapter() {
        // Moves one chapter back, reusing prevPages when present. Unlike loadNextChapter it starts
        // no preload and succeeds for any non-null page list.
        initRechargeTexts();
        int c = chapterIndex - 1;
        prevChapterIndex = chapterIndex;
        chapterIndex = c;
        nextPages = curPages;
        if (prevPages != null) {
            curPages = prevPages;
            prevPages = null;
            notifyChapterChange();
        } else {
            loadChapterPages(c);
        }
        return this.curPages != null;
    }

    public int getBottomMargin() {
        return bottomMargin;
    }

    /**
     * Called after a purchase: all cached pages are dropped and the current chapter is laid out
     * again, now unlocked. The old page position is kept, clamped to the new page count; if the
     * chapter still has no pages, the page is positioned again through displayCurPage. Returns
     * false only when an exception was thrown.
     */
    public boolean onPaySuccess() {
        try {
            prevPages = null;
            nextPages = null;
            curPages = null;
            if (this.isReady && pageState == STATUS_FINISH) {
                this.loadChapterPages(chapterIndex);
                if (curPages != null && !curPages.isEmpty()) {
                    if (curPage.position >= curPages.size()) {
                        curPage.position = curPages.size() - 1;
                    }
                    curPage = curPages.get(curPage.position);
                    notifySpeaker(curPage, false, "paySuccess");
                } else {
                    pagePositioned = false;
                    this.displayCurPage();
                }
            }
            pageView.refreshNextBitmap(false);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public int getContentTop() {
        return contentTop;
    }

    /**
     * 预加载下一章的页面列表
     */
    public void preloadNextChapter() {
        // Runs only when a next chapter exists and the subclass can load it. The previous preload
        // is disposed first so only the latest one delivers pages.
        final int nextChapterIndex = chapterIndex + 1;
        if (hasNextChapter() && canLoadChapter(chapters.get(nextChapterIndex))) {
            if (subscription != null) {
                subscription.dispose();
            }
            Single.create(new SingleOnSubscribe<List<ChapterText>>() {
                @Override
                public void subscribe(SingleEmitter<List<ChapterText>> emitter) {
                    try {
                        // Layout runs inside the Single and its result comes back through
                        // RxCacheHelper.singleOnMain.
                        emitter.onSuccess(buildChapterPages(nextChapterIndex));
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }).compose(RxCacheHelper::singleOnMain)
                    .subscribe(new SingleObserver<List<ChapterText>>() {
                        @Override
                        public void onSuccess(List<ChapterText> pages) {
                            nextPages = pages;
                            // Unless the user turned auto-buy off, a locked next chapter is bought
                            // at once when the gold balance is strictly above its price. Example:
                            // gold 100 and price 100 buy nothing.
                            boolean closed = PreferenceHelper.getInstance().getBoolean("key_cancel_auto_buy_chapter");
                            if (!closed) {
                                Chapter chapter = getChapter(nextChapterIndex);
                                boolean isFree = !chapter.isLocked;
                                final long gold = AppSession.getInstance().getGold();
                                final long price = SettingManager.getInstance().getPrice(chapter.wordCount);
                                final boolean enough = gold > price;
                                if ((!enough && !isFree) || !NetworkUtils.isNetworkAvailable()) {
                                    //网络断开或者余额不足，不自动购买章节
                                    LogUtils.logInfo("PageLoader", "账户余额不足或者网络断开，无法触发自动购买章节 \"" + chapter.name + "\"");
                                }
                                if (!isFree && enough && listener != null) {
                                    LogUtils.logInfo("PageLoader", "账户余额充足，触发自动购买章节 \"" + chapter.name + "\"");
                                    listener.doPurchaseChapter(chapter);
                                }
                            }
                        }

                        @Override
                        public void onSubscribe(Disposable d) {
                            subscription = d;
                        }

                        @Override
                        public void onError(Throwable e) {

                        }
                    });
        }
    }

    public int getLeftMargin() {
        return leftMargin;
    }

    /**
     * The saved record comes from the book database, falling back to the settings' stored
     * progress, whose first entry is the chapter and second the page. prevChapterIndex starts
     * equal to chapterIndex so no chapter switch looks pending.
     */
    public void prepareBook() {
        bookRecord = DatabaseManager2.getInstance().getBookStore().getBookRecord(novelInfo.getId());
        if (bookRecord == null) {
            int[] rp = SettingManager.getInstance().getReadProgress(novelInfo.getId());
            bookRecord = new BookRecordBean();
            bookRecord.setIndex(rp[0]);
            bookRecord.setPage(rp[1]);
        }
        chapterIndex = bookRecord.getIndex();
        int page = pagePosition = bookRecord.getPage();
        int index = chapterIndex;
        prevChapterIndex = index;
        savedChapterIndex = index;
        savedPageIndex = page;
        prevChapterIndex = index;
        LogUtils.logInfo("PageLoader", "=======prepareBook====== " + pagePosition);
    }

    /**
     * 当屏幕大小改变的时候，需要重新设定当前 PageView 的大小，并且对相关参数进行修改
     *
     * @param w:新的宽
     * @param h：新的高
     */
    void onSizeChanged(int w, int h) {
        // Sets all geometry from the new size. Before the first positioning it only refreshes, or
        // opens the current page once displayCurPage has run before; afterwards a finished chapter
        // is laid out again for the new width and the same page index is kept, clamped.
        viewWidth = w;
        viewHeight = h;
        contentRect = new Rect(0, 0, viewWidth, viewHeight);

        contentWidth = viewWidth - 2 * leftMargin;
        contentHeight = viewHeight - bottomMargin - contentTop;

        layoutRects();

        pageView.setPageMode(pageMode);
        if (!pagePositioned) {
            pageView.refreshNextBitmap(false);
            if (!firstLoad) {
                displayCurPage();
            }
        } else {
            // 重新计算当前页的位置
            if (pageState == STATUS_FINISH) {
                loadChapterPages(chapterIndex);
                curPage = getPageAt(curPage.position);
            }
            pageView.refreshNextBitmap(false);
        }

    }

    /**
     * The page after the current one in this chapter, or null at the end; notify decides whether
     * it is also reported as current.
     */
    public ChapterText getNextPage(boolean notify) {
        int pos = curPage == null ? 0 : curPage.position + 1;
        if (curPages == null || pos >= curPages.size()) {
            return null;
        }
        ChapterText page = curPages.get(pos);
        if (notify) {
            notifyPageChange(pos, page);
        }
        return page;
    }

    /**
     * 跳转到上一页
     */
    boolean goToPrevPage() {
        // Steps back inside the chapter when possible; on the first page it loads the previous
        // chapter and shows its last page, or a blank page if that fails. Returns false only when
        // turning is refused or this is the first chapter.
        if (!canTurnPage()) {
            return false;
        }
        if (pageState == STATUS_FINISH) {
            ChapterText page = getPrevPage();
            if (page != null) {
                prevPage = curPage;
                curPage = page;
                pageView.refreshNextPageDefault();
                return true;
            }
        }
        // 从上一章数据上处理
        if (!hasPrevChapter()) {
            return false;
        }
        prevPage = curPage;
        if (loadPrevChapter()) {
            pageState = STATUS_FINISH;
            curPage = getLastPage();
        } else {
            curPage = new ChapterText();
        }
        pageView.refreshNextPageDefault();
        return true;
    }

    /**
     * -2 means the current page is the last of its chapter.
     */
    public int getNextPageChapterId() {
        ChapterText next = getNextPage(false);
        if (next == null) {
            return -2;
        } else {
            return next.chapterNum;
        }
    }

    /**
     * The number of pages of the chapter being shown.
     */
    public int getPageCount() {
        return curPages == null ? 0 : curPages.size();
    }

    public int getCurPageIndex() {
        if (curPage == null) {
            return 0;
        } else {
            return curPage.position;
        }
    }

    public void resetFlags() {
        isReady = false;
        pagePositioned = false;
    }

    public int getPageState() {
        return pageState;
    }

    /**
     * Each old role is used as a regular expression and each new role as a replacement pattern, so
     * characters such as "$" and "\" in them have special meaning.
     */
    public String replaceRoles(String txt) {
        for (RoleInfo info : roleList) {
            if (info.isValid()) {
                txt = txt.replaceAll(info.getOld_role(), info.getNew_role());
            }
        }
        return txt;
    }

    public void resetReadTimer() {
        this.readStartTime = SystemClock.elapsedRealtime();
    }

    public float getTopOffset() {
        return topOffset;
    }

    /**
     * time is in minutes, capped at one day; a value of a full day or more, or zero or less,
     * becomes the minutes left until 23:59:59 server time. Example: at 20:30:00 that is 209
     * minutes.
     */
    public void saveAdClearTime(long time) {
        long chapterClearTag = PreferenceHelper.getInstance().getLong("key_chapter_clear_native", -1L);
        long chapterClearTime = PreferenceHelper.getInstance().getLong("key_chapter_clear_time", 0L);
        time = Math.min(time, 24 * 60);

        if (time >= 24 * 60) {
            time = -1;
        }

        if (time <= 0) {
            long curMillis = ServerTime.getInstance().getServerTimeMillis();
            Date date = ServerTime.getInstance().getServerDate();
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            calendar.set(Calendar.HOUR_OF_DAY, 23);
            calendar.set(Calendar.MINUTE, 59);
            calendar.set(Calendar.SECOND, 59);

            Date endTime = calendar.getTime();
            LogUtils.logInfo("AdNativeManager", "当前时间：" + DateUtils.formatChineseDate(curMillis));
            LogUtils.logInfo("AdNativeManager", "凌晨：" + DateUtils.formatChineseDate(endTime.getTime()));
            time = (endTime.getTime() - curMillis) / (60 * 1000);
            LogUtils.logInfo("AdNativeManager", "去广告时长：" + time);
        }
        // If an earlier ad-free span started within its own length, the whole earlier duration is
        // added and its start kept. Example: a 60-minute span begun 20 minutes ago plus a new 30
        // minutes is stored as 90 minutes from the old start; otherwise the start moves to now.
        if (chapterClearTag != -1) {
            long interval = ServerTime.getInstance().getServerTimeMillis() - chapterClearTag;
            if (interval > 0 && interval < chapterClearTime * 60 * 1000) {
                time += chapterClearTime;
            } else {
                PreferenceHelper.getInstance().putLong("key_chapter_clear_native",
                        ServerTime.getInstance().getServerTimeMillis());
            }
        } else {
            PreferenceHelper.getInstance().putLong("key_chapter_clear_native",
                    ServerTime.getInstance().getServerTimeMillis());
        }

        PreferenceHelper.getInstance().putLong("key_chapter_clear_time", time);
    }

    /**
     * Lists the chapters to fetch around the current one: one before and two after, current first,
     * the neighbours only when auto-buy is on. Locked chapters are added while the running price
     * fits the balance. Example: current 5 gives order 5, 4, 6, 7; with gold 100, chapter 4
     * unlocked and the others costing 40 each, the result is 5 and 6.
     */
    public List<Chapter> getPreloadChapters() {
        if (chapterIndex < 0) {
            return null;
        }
        if (chapterIndex >= chapters.size()) {
            return null;
        }
        final int size = chapters.size();
        int nowIndex = chapterIndex;
        int begin = nowIndex - 1;
        int end = nowIndex + 3;

        if (begin < 0) {
            begin = 0;
        }

        if (end >= size) {
            end = size;
        }
        final boolean autoBuyClosed = PreferenceHelper.getInstance().getBoolean("key_cancel_auto_buy_chapter");
        final List<Chapter> rs2 = new ArrayList<>();

        for (int i = begin; i < end; i++) {
            Chapter subChapter = chapters.get(i);
            if (i == nowIndex) {
                rs2.add(0, subChapter);
            } else {
                if (!autoBuyClosed) {
                    rs2.add(subChapter);
                }
            }
        }
        final long gold = AppSession.getInstance().getGold();
        long required = 0;
        List<Chapter> list = new ArrayList<>();
        for (Chapter chapter : rs2) {
            boolean unLocked = isChapterUnlocked(chapter.getIndex());
            if (unLocked) {
                continue;
            }
            required += SettingManager.getInstance().getPrice(chapter.wordCount);
            if (gold < required) {
                //余额不足跳过
                return list;
            }
            list.add(chapter);
        }

        return list;
    }

    /**
     * Moves the database write and time tally off the drawing thread.
     */
    public void saveReadTimeAsync() {
        ThreadUtils.execute(() -> PageLoader.this.saveReadRecord());
    }

    /**
     * The loop runs at most once, so the result is 0 or 1: 1 when the character at start is none
     * of CJK, letter, digit or skip symbol and does not begin a run of three equal marks.
     */
    protected int countPlainChars(String s, int start) {
        if (TextUtils.isEmpty(s)) {
            return 0;
        }
        int res = 0;
        for (int i = start; i < start + 1 && i < s.length(); ++i) {
            String ch = String.valueOf(s.charAt(i));
            // 连续3个特殊符号,过滤一些和谐后乱七八糟的字符 ...,...,~~~,```,．．．
            if ((s.length() > i + 3) && ((s.substring(i, i + 1).equals(ch) && s.substring(i + 1, i + 2).equals(ch) && s.substring(i + 2, i + 3).equals(ch))
                    || s.substring(i, i + 3).equals("···") || s.substring(i, i + 3).equals("~~~") || s.substring(i, i + 3).equals("```")
                    || s.substring(i, i + 3).equals("．．．"))) {
                break;
            }
            if (StringUtils.containsChinese(ch) || StringUtils.containsAlphanumeric(ch) || StringUtils.isSkipSymbol(ch)) {
                break;
            }
            res++;
        }
        return res;
    }

    /**
     * The choice is saved in settings; night mode paints with the night theme while the saved day
     * style stays untouched for later.
     */
    public void setNightMode(boolean nightMode) {
        this.settings.setNightMode(nightMode);
        this.nightMode = nightMode;
        if (nightMode) {
            applyPageStyle(PageStyle.THEME_NIGHT);
        } else {
            applyPageStyle(pageStyle);
        }
    }

    /**
     * If the chapter list is already loaded, the new listener gets it at once rather than waiting
     * for another load.
     */
    public void setListener(PageListener listener) {
        this.listener = listener;
        if (this.isReady) {
            listener.onCategoryFinish(chapters);
        }
    }

    /**
     * Only scroll mode drops the neighbour pages and lays out the current chapter again, keeping
     * the page index clamped; the listener must be set, as it is called for every mode change.
     */
    public void setPageMode(PageTurnMode pageMode, boolean saveToFile) {
        this.pageMode = pageMode;
        if (saveToFile) {
            settings.setPageMode(pageMode);
        }
        pageView.setPageMode(this.pageMode);
        if (this.pageMode == PageTurnMode.SCROLL) {
            // 清空缓存
            prevPages = null;
            nextPages = null;
            // 刷新当前章
            if (isReady && pageState == STATUS_FINISH) {
                this.loadChapterPages(chapterIndex);
                if (curPages != null) {
                    if (curPage.position >= curPages.size()) {
                        curPage.position = curPages.size() - 1;
                    }
                    curPage = curPages.get(curPage.position);
                } else {
                    curPage = new ChapterText();
                }
            }
        }
        pageView.refreshNextBitmap(false);
        String pageType = curPage != null ? curPage.type : "content";

        listener.onPageChangeEnd(pageView.getInnerViewManager(), pageType, chapterIndex, pagePosition, false, true, curPage);
    }

    /**
     * Any style other than night is saved as the day style; while night mode is on such a style is
     * only saved, not shown. Colours are set first and alphas after, because setColor replaces a
     * paint's alpha with the colour's own.
     */
    public void applyPageStyle(PageStyle style) {
        if (style != PageStyle.THEME_NIGHT) {
            this.pageStyle = style;
            settings.setPageStyle(style);
        }
        if (nightMode && style != PageStyle.THEME_NIGHT) {
            return;
        }
        if (backgroundBitmap != null && !backgroundBitmap.isRecycled()) {
            backgroundBitmap.recycle();
        }
        backgroundBitmap = PageStyle.getThemeDrawableBitmap(style);

        fontColor = ContextCompat.getColor(activity, style.getFontColor());
        int colorAccent = ContextCompat.getColor(activity, style.getPayBtnColor());
        int white = ContextCompat.getColor(activity, R.color.color_ffffff);
        int colorSub = ContextCompat.getColor(activity, style.getRechargeColor());
        int progressBorderColor = ContextCompat.getColor(activity, style.getFontColor());
        int progressFillColor = ContextCompat.getColor(activity, style.getFontColor());
        pageNumPaint.setColor(fontColor);
        infoPaint.setColor(fontColor);
        headerPaint.setColor(fontColor);
        contentPaint.setColor(fontColor);
        listenHighlightPaint.setColor(ContextCompat.getColor(activity, style.getListenFontBgColor()));
        subTitlePaint.setColor(fontColor);
        buttonPaint.setColor(white);
        strokePaint.setColor(colorAccent);
        freeTextPaint.setColor(colorSub);
        progressBorderPaint.setColor(progressBorderColor);
        progressFillPaint.setColor(progressFillColor);
        if (style == PageStyle.THEME_NIGHT) {
            buttonPaint.setAlpha(200);
        } else {
            buttonPaint.setAlpha(255);
        }
        progressFillPaint.setAlpha(128);
        progressBorderPaint.setAlpha(128);
        infoPaint.setAlpha(128);
        subTitlePaint.setAlpha(200);
        pageNumPaint.setAlpha(200);
        pageView.setPageMode(pageMode);
        pageView.setBgBitmap(backgroundBitmap);
        menuBitmap = BitmapFactory.decodeResource(activity.getResources(), style.getMenu());
        timeIconBitmap = BitmapFactory.decodeResource(activity.getResources(), style.getTimeIcon());
        pageView.refreshNextBitmap(false);
        RxBus.getInstance().post(new PageStyleChangeEvent());
    }

    public void setRoleList(List<RoleInfo> roleList) {
        this.roleList.clear();
        if (roleList != null) {
            this.roleList.addAll(roleList);
        }
    }

    /**
     * Changing the size alters every page break, so the neighbour pages are dropped and the
     * current chapter is laid out again, keeping the page index clamped to the new page count.
     */
    public void setFontSize(int fontSize) {
        applyFontSize(fontSize);
        contentPaint.setTextSize(textSize);
        headerPaint.setTextSize(titleTextSize);
        settings.saveFontSize(textSize);
        chineseCharWidth = contentPaint.measureText("一");

        // 清空前后章缓存，重新计算当前章
        prevPages = null;
        nextPages = null;
        if (this.isReady && pageState == STATUS_FINISH) {
            this.loadChapterPages(chapterIndex);
            if (curPages != null) {
                if (curPage.position >= curPages.size()) {
                    curPage.position = curPages.size() - 1;
                }
                curPage = curPages.get(curPage.position);
            } else {
                curPage = new ChapterText();
            }
        }
        pageView.refreshNextBitmap(false);
    }

    /**
     * Same path rules as initTypeface; the new typeface goes onto the paints in use and the page
     * is redrawn.
     */
    public void reloadFont() {
        try {
            final String fontPath = SettingManager.getInstance().getFontPath();
            File f = null;
            if (!TextUtils.isEmpty(fontPath)) {
                f = new File(fontPath);
                if (!TextUtils.isEmpty(fontPath) && f.exists()) {
                    typeface = Typeface.createFromFile(fontPath);
                }
            } else {
                typeface = null;
            }
            pageNumPaint.setTypeface(typeface);
            contentPaint.setTypeface(typeface);
            buttonPaint.setTypeface(typeface);
            subTitlePaint.setTypeface(typeface);
            freeTextPaint.setTypeface(typeface);
            headerPaint.setTypeface(typeface);
            infoPaint.setTypeface(typeface);
            pageView.refreshNextBitmap(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 跳转到下一章
     */
    public boolean skipToNextChapter() {
        // Always lands on page zero of the next chapter; if it cannot be laid out, an error page
        // is shown and reported to the speaker instead.
        if (!hasNextChapter()) {
            return false;
        }
        boolean error = false;
        if (loadNextChapter()) {
            curPage = getPageAt(0);
        } else {
            curPage = new ChapterText();
            curPage.text = "内容加载出错，检查网络重试哦";
            error = true;
        }
        notifySpeaker(curPage, error, "skipNextChapter");
        pageView.refreshNextBitmap(false);
        return true;
    }

    void invalidateView() {
        if (pageView != null) {
            pageView.invalidate();
        }
    }

    /**
     * 跳转到上一章
     */
    public boolean skipToPrevChapter() {
        // Lands on page zero of the previous chapter, not its last page.
        if (!hasPrevChapter()) {
            return false;
        }
        boolean error = false;
        if (loadPrevChapter()) {
            curPage = getPageAt(0);
        } else {
            curPage = new ChapterText();
            curPage.text = "内容加载出错，检查网络重试哦";
            error = true;
        }
        notifySpeaker(curPage, error, "skipPreChapter");
        pageView.refreshNextBitmap(false);
        return true;
    }

    public boolean isPagePositioned() {
        return pagePositioned;
    }


    /**
     * Disposing the preload keeps a late result for the old chapter out of nextPages;
     * displayCurPage then opens the chapter, at page zero once a page has been positioned before.
     */
    public void resetToChapter(int index) {
        chapterIndex = index;
        curPage = null;
        prevPages = null;
        if (subscription != null) {
            subscription.dispose();
        }
        nextPages = null;
        displayCurPage();
    }

    /**
     * Free when offline or flagged ad-free; otherwise free while the minutes since the span
     * started by saveAdClearTime are within its stored length. Example: a 30-minute span is still
     * free at 30 minutes 59 seconds, since the elapsed minutes are truncated to 30, and ends at
     * 31.
     */
    public boolean canReadFree() {
        boolean connected = NetworkUtils.isNetworkAvailable();
        if (!connected) {
            return true;
        }
        if (isAdFree) {
            return true;
        }
        long chapterClearTag = PreferenceHelper.getInstance().getLong("key_chapter_clear_native", -1L);
        long chapterClearTime = PreferenceHelper.getInstance().getLong("key_chapter_clear_time", 0L);
        long curMillis = ServerTime.getInstance().getServerTimeMillis();
        if (chapterClearTag == -1) {
            return false;
        }
        long interval = curMillis - chapterClearTag;
        if (interval <= 0) {
            return false;
        }
        long free = interval / (1000 * 60);
        LogUtils.logInfo("PageLoader", "freeTime:" + chapterClearTime + "," + free);

        if (chapterClearTime < free) {
            return false;
        }
        return true;
    }

    /**
     * 章节跳转
     *
     * @param value 章节的页码
     */
    public void jumpToChapterPage(int chapter, int value) {
        // Moves to a chapter and page in one step, dropping the neighbour pages and any running
        // preload first.
        chapterIndex = chapter;
        prevPages = null;
        if (subscription != null) {
            subscription.dispose();
        }
        nextPages = null;
        skipToChapter(value);
    }

    public boolean isFirstChapter() {
        return this.chapterIndex == 0;
    }

    public boolean isAdReady(boolean isFullAd) {
        return pageView != null && pageView.turnToNext(isFullAd);
    }

    public boolean isCurChapterUnlocked() {
        return isChapterUnlocked(chapterIndex);
    }

    /**
     * 跳转到指定的页
     *
     * @param pos
     * @return
     */
    public boolean jumpToPage(final int pos) {
        // Ignored until the chapter list is loaded; the index is clamped to the current chapter.
        if (isReady) {
            curPage = getPageAt(pos);
            pageView.refreshNextBitmap(false);
            return true;
        }
        return false;
    }

    /**
     * Returns true only for an index below the chapter count whose chapter is not marked locked.
     */
    public boolean isChapterUnlocked(int index) {
        if (chapters == null || index >= chapters.size()) {
            return false;
        }
        if (chapters.get(index).isLocked) {
            return false;
        }
        boolean unlocked = !chapters.get(index).isLocked ||
                AppSession.getInstance().isVip() ||
                chapters.get(index).is_buy ||
                isFreeChapterTime();
        return unlocked;
    }

    public boolean isRewardReady(boolean unlockAll) {
        return pageView != null && pageView.turnToPre(unlockAll);
    }

    /**
     * Offline reading and the new-user flag allow reading at once, and VIP books need a VIP
     * account. Otherwise a free span is counted from its stored start: a reading duration of zero
     * or less means free, and a start in the future means not free.
     */
    protected boolean isFreeChapterTime() {
        if (AppSession.getInstance().isOfflineReadEnabled()) {
            return true;
        }
        if (chapterFree) {
            return true;
        }
        if (isVipBook && !AppSession.getInstance().isVip()) {
            return false;
        }
        long chapterClearTag = PreferenceHelper.getInstance().getLong("key_chapter_locked", -1L);
        long chapterClearTime = PreferenceHelper.getInstance().getLong("key_free_time", 0L);
        long curMillis = ServerTime.getInstance().getServerTimeMillis();

        if (chapterClearTag == -1) {
            return false;
        }
        final long interval = pageView.readPageDuration();
        if (interval <= 0) {
            return true;
        }
        long intervalTime = curMillis - chapterClearTag;
        LogUtils.logInfo("PageLoader", "intervalTime：" + intervalTime);
        if (intervalTime < 0) {
            return false;
        }
        long freeTime = intervalTime / (1000 * 60);
        LogUtils.logInfo("PageLoader", "freeTime:" + chapterClearTime + "," + freeTime);
        if (chapterClearTime >= freeTime) {
            return true;
        } else {
            return false;
        }
    }

    public void setReadProgress(int progress) {
        readPercent = progress;
    }

    /**
     * An error state turns into loading here and the turn is still allowed; since the state is no
     * longer finished, the turn then moves across chapters. Scroll mode blocks on recharge pages,
     * and while listening unless the listener reports a listen page.
     */
    public boolean canTurnPage() {
        if (!isReady) {
            return false;
        }
        if (pageState == STATUS_PAGINATING || pageState == STATUS_LOADING) {
            return false;
        } else if (pageState == STATUS_ERROR) {
            pageState = STATUS_LOADING;
        }
        if (isScrollMode() && curPage != null && DelegateRegistry.isInRechargeUnlockList(curPage.type)) {
            return false;
        }
        if (isScrollMode() && ListenFloatManager.INSTANCE.isStarted() && !listener.isListenPage()) {
            return false;
        }
        // A full-ad page can only be left when feed ads should show or the book is being read
        // aloud.
        if (curPage != null && DelegateRegistry.isFullAd(curPage.type) && !FeedsAdController.INSTANCE.shouldShowFeeds() && !pageView.isListening()) {
            return false;
        }
        return true;
    }

    /**
     * True when the current page carries an overlay, or in scroll mode when either neighbour does;
     * any exception, such as from a missing current page, gives false.
     */
    public boolean hasAdAround() {
        try {
            if (curPage.overlayType != null) {
                return true;
            }
            if (pageMode == PageTurnMode.SCROLL) {
                // peekPageAt clamps at both ends and reports no page change.
                ChapterText next = peekPageAt(curPage.position + 1);
                ChapterText pre = peekPageAt(curPage.position - 1);
                if (next.overlayType != null || pre.overlayType != null) {
                    return true;
                }
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Clamps the index into range like getPageAt but sends no page change.
     */
    private ChapterText peekPageAt(int pos) {
        if (curPages == null) {
            return null;
        }
        pos = Math.max(0, Math.min(pos, curPages.size() - 1));
        return curPages.get(pos);
    }

    public void refreshIfPositioned() {
        if (pagePositioned) {
            pageView.refreshNextBitmap(false);
        }
    }

    /**
     * Whether the reader's exit prompts (exit red packet, recommendation list, no-ad offer) apply.
     * Nothing in the reader turns them off; each prompt keeps its own daily and config checks.
     */
    public boolean isOpenMagicRead() {
        return true;
    }

    /**
     * An empty or missing chapter list also counts as the last chapter.
     */
    public boolean isLastChapter() {
        return chapters == null || chapters.isEmpty() || chapterIndex == chapters.size() - 1;
    }

    /**
     * Records the time only when no page animation is running and more than a minute has passed
     * since the last recorded time.
     */
    public void updateAdPopupTime() {
        long currentTimeMillis = System.currentTimeMillis();
        if (pageView != null && !pageView.isAnimating() && currentTimeMillis - lastAdPopupTime > 60000L) {
            lastAdPopupTime = currentTimeMillis;
        }
    }

    /**
     * Compares by reference with the list's last element, so an equal but different Chapter object
     * gives false.
     */
    public boolean isChapterLast(Chapter chapter) {
        List<Chapter> list = this.chapters;

        if (list != null && (chapter == list.get(list.size() - 1))) {
            return true;
        }
        return false;
    }

    /**
     * 是否接近免费章节的上限
     *
     * @param position
     * @return
     */
    public boolean isNearFreeLimit(int position) {
        // Example: with a free limit of 10, positions from 9 up are near the limit, unless the
        // policy is off or free reading is allowed.
        AppSession.getInstance().updateChapterLock(this.novelInfo.getFree_chapter_count());
        final boolean noLimited = AppSession.getInstance().isFreeReadAllowed();
        FreeChapterPolicy policy = FreeChapterPolicy.INSTANCE;
        final int freeLimit = policy.getFreeChapterLimit(this.novelInfo.getFree_chapter_count(), novelInfo.getId());
        return (policy.isEnabled() && position >= freeLimit - 1 && !noLimited);
    }

    /**
     * Sets the error state and, when reading aloud, reports an error page so the speech stops on a
     * clear message.
     */
    public void onChapterError() {

        pageState = STATUS_ERROR;
        if (pageView != null) {
            pageView.refreshNextBitmap(false);
            ChapterText page = new ChapterText();
            page.text = "内容加载出错，检查网络重试哦";
            notifySpeaker(page, true, "chapterError");
        }
    }

    public boolean isScrollMode() {
        return pageMode == PageTurnMode.SCROLL;
    }

    /**
     * 释放资源
     */
    public void release() {
        // After this the loader cannot draw or turn pages: pageView, the chapter list and the page
        // lists are gone and the icon bitmaps are recycled.
        isReady = false;
        if (subscription != null) {
            subscription.dispose();
        }
        clearList(chapters);
        clearList(curPages);
        clearList(nextPages);
        chapters = null;
        curPages = null;
        nextPages = null;
        pageView = null;
        curPage = null;
        if (vipIconBitmap != null && !vipIconBitmap.isRecycled()) {
            vipIconBitmap.recycle();
        }
        if (menuBitmap != null && !menuBitmap.isRecycled()) {
            menuBitmap.recycle();
        }
        if (timeIconBitmap != null && !timeIconBitmap.isRecycled()) {
            timeIconBitmap.recycle();
        }

        vipIconBitmap = null;
        menuBitmap = null;
        timeIconBitmap = null;
    }

    /**
     * False once release has cleared the view.
     */
    public boolean isPageViewVisible() {
        if (pageView == null) {
            return false;
        }
        return pageView.isShowFreeTime(chapterIndex);
    }

    /**
     * Negative indices are ignored; the upper bound is not checked here.
     */
    public void setChapterIndex(int chapterIndex) {
        if (chapterIndex >= 0) {
            this.chapterIndex = chapterIndex;
        }
    }


    public boolean isVipBook() {
        return isVipBook;
    }

    /**
     * Rebuilds only the reward-video texts with the given countdown and redraws the next page so
     * the button shows it.
     */
    public void updateRewardTexts(int rewardCount) {
        isRewardVideo = pageView.isAutoPlay();
        if (isRewardVideo) {
            rechargeTitle = activity.getString(R.string.btn_read_pay_video_time, pageView.readPageDuration(), rewardCount);
            rechargeSubTitle = activity.getString(R.string.cancel_reward_play);
        } else {
            rechargeTitle = activity.getString(R.string.btn_read_pay_video, pageView.readPageDuration());
            rechargeSubTitle = activity.getString(R.string.btn_read_pay_video_desc, pageView.readPageDuration());
        }
        LogUtils.logInfo("PageLoader", rechargeTitle);
        pageView.refreshNextPage(false);
    }

    /**
     * 跳转到下一页
     */
    boolean goToNextPage() {
        // Moves forward inside the chapter, or to page zero of the next chapter; at the end of the
        // book the listener's onLastPage is called and false returned. Each successful turn is
        // reported to the speaker.
        if (!canTurnPage()) {
            return false;
        }
        boolean error = false;
        if (pageState == STATUS_FINISH) {
            ChapterText page = getNextPage(true);
            if (page != null) {
                prevPage = curPage;
                curPage = page;
                notifySpeaker(page, false, "next");
                pageView.refreshNextPageDefault();
                return true;
            }
        }
        if (!hasNextChapter()) {
            if (listener != null) {
                listener.onLastPage();
            }
            return false;
        }
        prevPage = curPage;
        if (loadNextChapter()) {
            curPage = getPageAt(0);
        } else {
            curPage = new ChapterText();
            curPage.text = "内容加载出错，检查网络重试哦";
            error = true;
        }
        notifySpeaker(curPage, error, "next2");
        pageView.refreshNextPageDefault();
        return true;
    }

    /**
     * The background overlay is always drawn; isUpdate true means only the overlay's prepare path
     * runs and the page bitmap is left as it is. Exceptions are logged so a failed draw never
     * reaches the view.
     */
    void drawPage(Bitmap bitmap, boolean isUpdate) {
        try {
            drawPageOverlay(pageView.getBgBitmap(), isUpdate);
            if (!isUpdate) {
                Canvas canvas = new Canvas(bitmap);
                if (pageMode == PageTurnMode.SCROLL) {
                    canvas.save();
                    canvas.clipRect(0, 0, viewWidth, viewHeight);
                    canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                    canvas.restore();
                }
                drawContent(canvas, bitmap);
            }
            invalidateView();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Tells the listener that a turn has finished, with the current page, or "content" as the type
     * when there is none.
     */
    public void notifyPageEnd() {
        try {
            if (listener != null) {
                if (curPage != null) {
                    DelegateRegistry.isFullAd(curPage.type);
                }
                String pageType = curPage != null ? curPage.type : "content";
                listener.onPageChangeEnd(pageView.getInnerViewManager(), pageType, chapterIndex, pagePosition, false, true, curPage);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Out-of-range indices are clamped into chapterIndex itself, so calling this can change the
     * current chapter.
     */
    public Chapter getCurChapter() {

        if (chapters == null || chapters.isEmpty()) {
            return null;
        }
        if (chapterIndex < 0) {
            chapterIndex = 0;
        }
        if (chapterIndex >= chapters.size()) {
            chapterIndex = chapters.size() - 1;
        }
        return chapters.get(chapterIndex);
    }

    public void reload() {
        if (listener != null) {
            listener.onReload();
        }
    }

    /**
     * Only indices past the end are clamped to the last chapter.
     */
    public Chapter getChapter(int index) {
        if (chapters == null || chapters.isEmpty()) {
            return null;
        }
        if (index >= chapters.size()) {
            index = chapters.size() - 1;
        }
        return chapters.get(index);
    }

    /**
     * Shows the loading or empty state when the book is not ready or has no chapters. The first
     * time, it opens the saved page clamped to the page count; later calls open page zero. The
     * listener must be set, as it is told when the page is shown.
     */
    public void displayCurPage() {
        firstLoad = false;
        if (!pageView.isInitialized()) {
            return;
        }
        if (!isReady) {
            pageState = STATUS_LOADING;
            pageView.refreshNextBitmap(false);
            return;
        }
        if (chapters.isEmpty()) {
            pageState = STATUS_CATEGORY_EMPTY;
            pageView.refreshNextBitmap(false);
            return;
        }
        // 获取章节的文本流
        if (loadCurChapter()) {
            if (!pagePositioned) {
                {
                    int pos = pagePosition;
                    LogUtils.logInfo("PageLoader", "=======mCurPagePos======" + pagePosition);
                    // 防止记录页越界
                    if (pos >= curPages.size()) {
                        pos = curPages.size() - 1;
                    }
                    curPage = getPageAt(pos);
                    prevPage = curPage;
                    pagePositioned = true;
                }
            } else {
                curPage = getPageAt(0);
            }
        } else {
            curPage = new ChapterText();
        }
        String pageType = curPage != null ? curPage.type : "content";
        listener.onPageChangeEnd(pageView.getInnerViewManager(), pageType, chapterIndex, pagePosition, false, true, curPage);

        pageView.refreshNextBitmap(false);
    }

    public int getChapterIndex() {
        return chapterIndex;
    }

    /**
     * 章节跳转
     *
     * @param pagePos 目标页的索引
     */
    public void skipToChapter(int pagePos) {
        // Like displayCurPage but with a given page; a chapter that cannot be laid out gives a
        // blank page reported to the speaker as an error.
        boolean error = false;
        if (loadCurChapter()) {
            if (!pagePositioned) {
                {
                    int pos = pagePos;
                    // 防止记录页越界
                    if (pos >= curPages.size()) {
                        pos = curPages.size() - 1;
                    }
                    curPage = getPageAt(pos);
                    prevPage = curPage;
                    pagePositioned = true;
                }
            } else {
                curPage = getPageAt(pagePos);
            }
        } else {
            error = true;
            curPage = new ChapterText();
        }
        notifySpeaker(curPage, error, "skipToChapter");
        pageView.refreshNextBitmap(false);
    }

    /**
     * 恢复上一页的状态，由于状态的限制可能不能恢复成功
     */
    void restorePrevPage() {
        //连续滚动流退到前一章节时
        int pagePos = curPage.position;
        // Undoes a turn that was cancelled. Being on page zero of a chapter entered by moving
        // forward means that turn crossed into the next chapter, so the earlier chapter is shown
        // again, from cache or by loading it.
        if (pagePos == 0 && chapterIndex > prevChapterIndex) {
            if (prevPages != null) {
                switchToPrevChapter();
            } else if (loadPrevChapter()) {
                curPage = getLastPage();
            } else {
                curPage = new ChapterText();
            }
        } else if ((curPages != null)
                && (pagePos != curPages.size() - 1
                || chapterIndex >= prevChapterIndex
        )) {
            // Inside one chapter the page before the turn is put back as it was.
            curPage = prevPage;
        } else {
            // Otherwise the turn went back into the previous chapter from its first page, so the
            // later chapter is shown again at page zero.
            if (nextPages != null) {
                switchToNextChapter();
            } else if (loadNextChapter()) {
                curPage = curPages.get(0);
            } else {
                curPage = new ChapterText();
            }
        }
    }

    public NovelInfo getNovelInfo() {
        return novelInfo;
    }


    /**
     * Like onChapterError but with the page error state, which drawContent shows with its own
     * retry message.
     */
    public void pageErrorState() {
        pageState = STATUS_PAGE_ERROR;
        if (pageView != null) {
            pageView.refreshNextBitmap(false);
            ChapterText page = new ChapterText();
            page.text = "内容加载出错，检查网络重试哦";
            notifySpeaker(page, true, "pageError");
        }
    }

    /**
     * Only acts while reading aloud. A locked chapter sends a tip page instead of the page text;
     * the arguments after the next page are whether a next chapter exists and whether a next page
     * exists.
     */
    public void notifySpeaker(ChapterText page, boolean hasError, String from) {
        if (listener != null && pageView.isListening()) {
            boolean unlocked = isCurChapterUnlocked();
            boolean nextChapterExist = hasNextChapter();
            boolean nextPageExist = hasNextPage();
            if (!unlocked) {
                ChapterText textPage = new ChapterText();
                textPage.showTip = true;
                textPage.text = "请观看视频或者开通会员解锁本章后、继续听书。";
                listener.onPageSpeaker(textPage, getNextPage(false), nextChapterExist, nextPageExist, false, true);
            } else {
                listener.onPageSpeaker(page, getNextPage(false), nextChapterExist, nextPageExist, hasError, false);
            }
        }
    }

    /**
     * Lays out the current chapter and starts preloading the next; true whenever a page list
     * exists, even a placeholder for empty text.
     */
    boolean loadCurChapter() {
        this.loadChapterPages(chapterIndex);
        preloadNextChapter();
        return curPages != null;
    }


    public abstract void onInitialize();

    /**
     * Returning false makes loadChapterPages leave the loader in the loading state and stops
     * preloadNextChapter for that chapter.
     */
    protected abstract boolean canLoadChapter(Chapter chapter);

    /**
     * Receives the reader returned by openChapterReader; each page's index in the returned list
     * becomes its position.
     */
    protected abstract List<ChapterText> parseChapterPages(Chapter chapter, BufferedReader reader);

    protected abstract BufferedReader openChapterReader(Chapter chapter);

    /**
     * Callbacks from the loader to the reading screen; several of them are called without a null
     * check, so a listener must be set before pages are shown.
     */
    public interface PageListener {


        /**
         * Called from drawContent for page types whose content is a view rather than text.
         */
        void drawInnerPage(WidgetManager innerViewManager, Chapter chapter, ChapterText codePage);

        void requestChapters(List<Chapter> requestChapters, String novelContext);

        void onCategoryFinish(List<Chapter> chapters);

        /**
         * The lock flag is true and the chapter null when the index is out of range.
         */
        void onChapterChange(Chapter chapter, String id, int pos, String name, boolean islock, boolean last, long free);

        void onPageCountChange(int count);

        /**
         * Sent before the turn ends; the type is that of the page after the new one, and the
         * fourth argument tells whether that page is a full ad.
         */
        void onPageChange(WidgetManager innerViewManager, String pageType, int cPos, int pos, boolean hasNext, boolean manual);

        /**
         * The last flag is true only for the tip page sent while a chapter is locked.
         */
        void onPageSpeaker(ChapterText chapterText, ChapterText next, boolean hasNext, boolean hasPrev, boolean error, boolean isTip);

        /**
         * Sent by displayCurPage, setPageMode and notifyPageEnd once a page is in place.
         */
        void onPageChangeEnd(WidgetManager innerViewManager, String pageType, int cPos, int pos, boolean hasNext, boolean manual, ChapterText page);

        void drawFullAdPage(WidgetManager innerViewManager, Chapter chapter, int adPosition, int at, String pageType);

        void onReload();

        /**
         * Asked by preloadNextChapter for a locked next chapter the balance can pay for.
         */
        void doPurchaseChapter(Chapter chapter);

        /**
         * FINISH hides the chapter-end comment entry.
         */
        CommentedStatus novelCommentedStatus();

        /**
         * Called when a forward turn is made on the last page of the last chapter.
         */
        void onLastPage();

        /**
         * While reading aloud in scroll mode, page turns are allowed only when this returns true.
         */
        boolean isListenPage();
    }


}
