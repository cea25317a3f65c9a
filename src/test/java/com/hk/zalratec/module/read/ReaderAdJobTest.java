package com.hk.zalratec.module.read;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hk.draberex.bean.NovelInfo;
import com.hk.zalratec.R;
import com.hk.zalratec.Screens;
import com.hk.zalratec.StartRun;
import com.hk.zalratec.module.startup.StartActivity;
import com.hk.zalratec.widget.page.PageLoader;
import com.hk.zalratec.widget.page.PageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import app.common.NovelHelper;
import app.database.DatabaseManager2;
import app.listen.ListenFloatManager;
import app.redpacket.RedPacketTask;
import app.reward2.IntegralManager;
import backend.BackendServer;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import kotlin.Unit;

/**
 * Ads inside the reader with the zones the stand-in server serves: a chapter longer than the
 * reader's page spacing gets a full-page ad page between its pages, and the read banner
 * zone's ad shows below the page; a chapter from the config's recommendation start ends with the
 * recommendation page, and reading time from the pages credits the read task's step.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ReaderAdJobTest {

    /** Turning the pages of a long chapter reaches the full-page ad between its text pages. */
    @Test
    public void aFullPageAdShowsBetweenThePagesOfALongChapter() throws Exception {
        // A returning user starts the app from the launcher; the start keeps the served ad zones.
        ReaderActivity reader = openFromLauncher("1004", "山城小厨神", false);
        PageLoader loader = loader(reader);
        PageView page = reader.findViewById(R.id.read_pv_page);

        // Opening a book stores 0 as the first-seen day (ReaderActivity.initData), so the reader's user is past
        // the install day and the spacing is 4 pages (ReaderPageAdLoader); chapter 1 runs past it (six pages of
        // text on the phone's screen): its fifth page is the ad.
        List<String> types = new ArrayList<>();
        String adPage = null;
        for (int i = 0; i < 6; i++) {
            page.turnToNext(false);
            idle(20);
            assertEquals(1, loader.getChapterIndex());
            types.add(loader.curPage.type);
            if ("full_ad".equals(loader.curPage.type)) {
                adPage = text(page);
            }
        }
        assertEquals("[content, content, content, content, full_ad, content]", types.toString());
        assertTrue(adPage, adPage.startsWith("Ad|"));
        // The read banner zone's ad stands at the foot of the page.
        View banner = reader.findViewById(R.id.ad_banner);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertTrue(text(banner).startsWith("Ad|"));
    }

    /**
     * A chapter from the config's recommendation start on ends with the recommendation page and its books: the
     * gender's, neither the book being read nor one the reader added to the shelf (the server's picks that fill a new
     * reader's shelf are not on it).
     */
    @Test
    public void aChapterFromTheConfigsStartEndsWithTheRecommendationPage() throws Exception {
        // A new reader is on the home screen first, where the server's picks fill the shelf.
        ReaderActivity reader = openFromLauncher("1004", "山城小厨神", false, true);
        String shown = recommendation(reader);
        assertTrue(shown, shown.contains("读过《山城小厨神》的人还喜欢|"));
        // its title starts where the page's text does, below the chapter's name and the red packet pill
        Rect title = new Rect();
        reader.<PageView>findViewById(R.id.read_pv_page).getInnerViewManager().getContainer().findViewById(com.hk.ixvetec.R.id.tv_title).getGlobalVisibleRect(title);
        assertTrue(title.toShortString(), title.top >= loader(reader).getContentTop());
        // a row's status is its category and keyword, its popularity the book's (a made-up one is a million or more)
        assertTrue(shown, java.util.regex.Pattern.compile("\\|(都市|玄幻|悬疑) \\p{IsHan}+\\|\\d\\.\\d万人气\\|").matcher(shown).find());
        // the book being read is not recommended to its reader; a pick of the shelf is, to join it
        assertFalse(shown, shown.contains("|山城小厨神|"));
        assertTrue(shown, shown.contains("|云海剑歌|加入书架|"));
        // joined here, it stays on the shelf when read for more than 5 s, and is not recommended when the book is opened again
        ViewGroup list = (ViewGroup) shown(reader.getWindow().getDecorView(), R.id.recycler_view_books);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (text(list.getChildAt(i)).startsWith("云海剑歌|")) {
                Screens.tap(list.getChildAt(i).findViewById(R.id.tv_join_bookshelf));
            }
        }
        read("1002", "云海剑歌");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertTrue(DatabaseManager2.getInstance().getBookshelfManager().isInBookshelf("1002"));
        shown = recommendation(read("1004", "山城小厨神"));
        assertTrue(shown, !shown.contains("|云海剑歌|") && shown.contains("|晨雾里的修表匠|加入书架|"));
    }

    /**
     * Chapter 1 is the config's start (reader_rec_novel_start 1, every 3rd chapter on); a chapter of more than one
     * page (山城小厨神's first runs to several) ends with the recommendation page: what the reader shows there.
     */
    private static String recommendation(ReaderActivity reader) throws Exception {
        PageView page = reader.findViewById(R.id.read_pv_page);
        PageLoader loader = loader(reader);
        for (int i = 0; i < 12 && !"recommend".equals(loader.curPage.type); i++) {
            page.turnToNext(false);
            idle(20);
        }
        assertEquals(1, loader.getChapterIndex());
        assertEquals("recommend", loader.curPage.type);
        return text(reader.getWindow().getDecorView());
    }

    /**
     * A logged-in reader who spends a minute on each page of a long chapter passes the read task's first
     * step (300 s) after six pages, and the growth server credits that step.
     */
    @Test
    public void readingPastTheFirstStepCreditsTheReadTask() throws Exception {
        ReaderActivity reader = openFromLauncher("1004", "山城小厨神", true);
        PageView page = reader.findViewById(R.id.read_pv_page);
        // The first turn leaves the cover for chapter 1; each turn after it counts the minute spent on the page.
        for (int i = 0; i < 7; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
            page.turnToNext(false);
            idle(20);
        }
        assertEquals(1, loader(reader).getChapterIndex());
        int[] firstStep = {-1};
        for (int i = 0; i < 100 && firstStep[0] != 1; i++) {
            IntegralManager.instance.queryTaskProgress(RedPacketTask.READ_GOLD.getTaskName(), progress -> {
                firstStep[0] = progress.getDetailTaskSteps().get(0).getRewardStatus();
                return Unit.INSTANCE;
            });
            idle(5);
        }
        assertEquals(1, firstStep[0]);
    }

    /**
     * The reader zone's GroMore unit answers self-rendered feed ads, a group image first (the image modes
     * of its settings in the server's ad zones): the full-page ad shows the app's group-image view with its three
     * pictures, the ad's words and the close-by-video offer; the offer's reward video clears the reader's ads for
     * the clear-ads zone's time.
     */
    @Test
    public void theFullPageGroupImageAdShowsItsWordsAndItsCloseByVideoOfferClearsTheAds() throws Exception {
        ReaderActivity reader = openFromLauncher("1004", "山城小厨神", false);
        PageLoader loader = loader(reader);
        PageView page = reader.findViewById(R.id.read_pv_page);
        for (int i = 0; i < 5 && !"full_ad".equals(loader.curPage.type); i++) {
            page.turnToNext(false);
            idle(20);
        }
        assertTrue(page.findViewById(R.id.iv_pic_3).isShown());
        assertTrue(text(page), text(page).contains("Ad|Ad|Ad|广告|看视频免广告|"));
        // The offer plays the clear-ads zone's reward video; its reward clears the ads, and the rest of the chapter
        // (an ad every fourth page before) turns without one.
        Screens.tap(shown(page, R.id.tv_close_by_ad));
        idle(20);
        assertEquals("已领取30分钟免图片广告时长", ShadowToast.getTextOfLatestToast());
        List<String> types = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            page.turnToNext(false);
            idle(20);
            types.add(loader.getChapterIndex() + loader.curPage.type);
        }
        assertEquals("[1content, 1content, 1recommend]", types.toString());
    }

    /** A tap turning the cover to the first text page slides the banner up into the window, at the page's foot. */
    @Test
    public void aTurnToATextPageSlidesTheBannerIntoTheWindow() throws Exception {
        ReaderActivity reader = openFromLauncher("1004", "山城小厨神", false);
        PageView page = reader.findViewById(R.id.read_pv_page);
        View banner = reader.findViewById(R.id.ad_banner);
        putMenuAway(reader, page);
        swipe(page, 700, 700);
        assertEquals("content", loader(reader).curPage.type);
        Rect shown = new Rect();
        assertTrue(banner.getGlobalVisibleRect(shown) && shown.height() == banner.getHeight());
    }

    /** Once the read banner shows what it loaded, its word for no ad (暂无广告) is gone from it. */
    @Test
    public void theReadBannersLoadTakesItsNoAdWordAway() throws Exception {
        ReaderActivity reader = openFromLauncher("1004", "山城小厨神", false);
        View banner = reader.findViewById(R.id.ad_banner);
        ViewGroup ads = banner.findViewById(R.id.ad_container);
        assertTrue(Screens.until(() -> ads.getChildCount() > 0));
        String words = text(banner);
        assertFalse(words, words.contains(reader.getString(R.string.ad_normal)));
    }

    /** A swipe to the left over the recommendation page's books leaves it for the next chapter. */
    @Test
    public void aSwipeLeavesTheChapterEndRecommendation() throws Exception {
        ReaderActivity reader = openFromLauncher("1004", "山城小厨神", false);
        PageView page = reader.findViewById(R.id.read_pv_page);
        PageLoader loader = loader(reader);
        putMenuAway(reader, page);
        for (int i = 0; i < 12 && !"recommend".equals(loader.curPage.type); i++) {
            swipe(page, 700, 700);
        }
        assertEquals("recommend", loader.curPage.type);
        swipe(page, 600, 100);
        assertEquals(2, loader.getChapterIndex());
    }

    /** The day's first open shows the menu: a tap on the page's middle puts it away, as a user does before reading on. */
    private static void putMenuAway(ReaderActivity reader, PageView page) throws InterruptedException {
        if (reader.findViewById(R.id.read_abl_top_menu).isShown()) {
            swipe(page, 360, 360);
        }
    }

    /**
     * A finger down at x across the page's middle, moved to toX and lifted (a tap where they are the same); Robolectric
     * draws no frames, so each frame's computeScroll runs the turn, as drawing does.
     */
    static void swipe(PageView page, int x, int toX) throws InterruptedException {
        long t = SystemClock.uptimeMillis();
        page.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 640, 0));
        for (int i = 1; x != toX && i <= 10; i++) {
            page.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, x + (toX - x) * i / 10, 640, 0));
        }
        page.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, toX, 640, 0));
        for (int i = 0; i < 20; i++) {
            page.computeScroll();
            idle(1);
        }
    }

    private static ReaderActivity openFromLauncher(String id, String name, boolean login) throws Exception {
        return openFromLauncher(id, name, login, false);
    }

    /**
     * Starts the app from the launcher as a returning user (logged in through the login screen if asked; on the home
     * screen the start opens, if asked, where the server's picks fill the new install's shelf) and opens a book.
     */
    private static ReaderActivity openFromLauncher(String id, String name, boolean login, boolean home) throws Exception {
        StartRun.storeServerAddress(StartRun.dataDir(), BackendServer.start());
        StartRun.storePrefs(StartRun.dataDir(), "<boolean name=\"key_privacy_policy\" value=\"true\" />"
                + "<string name=\"key_gerden\">1</string>");
        Application app = RuntimeEnvironment.getApplication();
        ListenFloatManager.INSTANCE.reset();
        StartActivity start = Robolectric.buildActivity(StartActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
        Intent next = null;
        for (int i = 0; i < 400 && (next = shadowOf(start).getNextStartedActivity()) == null; i++) {
            idle(1);
        }
        if (home) {
            Screens.start(next);
            Screens.until(() -> !DatabaseManager2.getInstance().getBookshelfManager().queryAll().isEmpty());
        }
        if (login) {
            // The growth token (IntegralTaskManager.requestRewardToken) is given to a logged-in user.
            Screens.login("13800138031");
        }
        shadowOf(app).clearNextStartedActivities();
        return read(id, name);
    }

    /** Opens a book as the shelf does. */
    private static ReaderActivity read(String id, String name) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        NovelInfo novel = new NovelInfo();
        novel.setId(id);
        novel.setName(name);
        novel.setFree_chapter_count(4);
        NovelHelper.INSTANCE.openReader(novel, app, "bookshelf", 0);
        ReaderActivity reader = Robolectric.buildActivity(ReaderActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        PageLoader loader = loader(reader);
        for (int i = 0; i < 150 && (loader.curPage == null || loader.getPageState() != 2); i++) {
            idle(1);
        }
        idle(10);
        return reader;
    }

    private static PageLoader loader(ReaderActivity reader) throws Exception {
        Field f = ReaderActivity.class.getDeclaredField("mPageLoader");
        f.setAccessible(true);
        return (PageLoader) f.get(reader);
    }

    private static View shown(View view, int id) {
        if (view.getId() == id && view.isShown()) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = shown(((ViewGroup) view).getChildAt(i), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static String text(View view) {
        StringBuilder b = new StringBuilder();
        if (view instanceof TextView && view.isShown()) {
            b.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                b.append(text(((ViewGroup) view).getChildAt(i)));
            }
        }
        return b.toString();
    }

    private static void idle(int steps) throws InterruptedException {
        for (int i = 0; i < steps; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /**
     * The read banner zone's Pangle unit has an ad for one request in five and the Kuaishou custom banner
     * after it for two in four (fill turns in the server's zone). Each half-minute refresh shows the ad the banner
     * fetched ahead, or asks the zone anew: the Kuaishou self-rendered ad in the layout of its material type (one
     * image, three images, video, or the app's plain view for a type it doesn't lay out), and, when no unit has an
     * ad, the banner's own offer (member or video) in its place.
     */
    @Test
    public void theBannersHalfMinuteRefreshesShowEachKuaishouLayoutAndTheNoAdOffer() throws Exception {
        // The banner's timer runs on RxJava's computation clock, driven here half a minute a refresh.
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        try {
            ReaderActivity reader = openFromLauncher("1004", "山城小厨神", false);
            View banner = reader.findViewById(R.id.ad_banner);
            assertEquals(null, shown(banner, com.melronia.ad.R.id.app_title));
            ViewGroup ads = banner.findViewById(R.id.ad_container);
            Set<String> layouts = new HashSet<>();
            for (int i = 0; i < 12 && layouts.size() < 5; i++) {
                // each refresh's answer comes from the server on another thread: read the ad that replaces the last
                View before = ads.getChildAt(0);
                clock.advanceTimeBy(30, TimeUnit.SECONDS);
                Screens.until(() -> ads.getChildAt(0) != before);
                String words = text(banner);
                if (shown(banner, com.melronia.ad.R.id.app_title) != null) {
                    assertTrue(words, words.contains("|云上书院|名师直播课，零基础也能学|立即报名|"));
                    layouts.add(shown(banner, com.melronia.ad.R.id.ad_image) != null ? "one image"
                            : shown(banner, com.melronia.ad.R.id.ad_image_right) != null ? "three images"
                            : shown(banner, com.melronia.ad.R.id.video_container) != null ? "video" : words);
                } else if (words.startsWith("暂未获取到广告|")) {
                    layouts.add("plain");
                } else if (words.startsWith("会员免广告阅读|会员全场免费看、免广告|立即开通|")
                        || words.startsWith("看视频去图文广告|看视频去30分钟图文广告|立即领取|")) {
                    layouts.add("offer");
                }
            }
            assertEquals(Set.of("one image", "three images", "video", "plain", "offer"), layouts);
        } finally {
            RxJavaPlugins.reset();
        }
    }

    /**
     * On an install the server tracked to a Douyin ad (its click came from a DY-2026 phone), a reader past the
     * config's minute of reading today (start_dynamic_feeds_page_ad_time) asks the reader zone for two ads, and the
     * full-page ad shows both side by side (layout_multi_hh), each with its words, label and close button.
     */
    @Test
    public void aDouyinReaderPastTheConfiguredMinuteGetsTwoAdsOnTheFullPage() throws Exception {
        org.robolectric.shadows.ShadowBuild.setModel("DY-2026");
        // A new process's session: an earlier test's user (uid) goes, so the server meets this install anew.
        Screens.app();
        ReaderActivity reader = openFromLauncher("1004", "山城小厨神", false);
        PageLoader loader = loader(reader);
        PageView page = reader.findViewById(R.id.read_pv_page);
        // A minute on each page: the first turn leaves the cover for chapter 1.
        for (int i = 0; i < 6 && !"full_ad".equals(loader.curPage.type); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
            page.turnToNext(false);
            idle(20);
        }
        assertEquals("full_ad", loader.curPage.type);
        for (int slot : new int[]{R.id.fl_1, R.id.fl_2}) {
            String shown = text(shown(page, slot));
            assertTrue(shown, shown.startsWith("Ad|") && shown.endsWith("|广告|关闭广告|"));
        }
        // Reading on passes the ad page to the chapter's end; back to the page before the ad page and on again, the
        // ad page shows the zone's next two ads, a vertical picture and a vertical video (layout_multi_vv).
        for (int i = 0; i < 3; i++) {
            page.turnToNext(false);
            idle(20);
        }
        assertEquals("recommend", loader.curPage.type);
        for (int i = 0; i < 4; i++) {
            page.turnToPre(false);
            idle(20);
        }
        page.turnToNext(false);
        idle(20);
        assertEquals("full_ad", loader.curPage.type);
        assertEquals(R.id.ll_images, ((View) shown(shown(page, R.id.fl_1), R.id.iv_pic_1).getParent()).getId());
        assertTrue(shown(shown(page, R.id.fl_2), R.id.iv_video) != null);
    }
}
