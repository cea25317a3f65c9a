package com.hk.zalratec.module.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hk.draberex.bean.RecommendItem;
import com.hk.draberex.bean.rxbus.BookShelfRecommendBookChangeEvent;
import com.hk.zalratec.R;
import com.hk.zalratec.StartRun;
import com.hk.zalratec.module.guide.ReaderGuideActivity;
import com.hk.zalratec.module.novel.rank.RankListActivity;
import com.hk.zalratec.module.novel.rank.TagsNovelActivity;
import com.hk.zalratec.module.read.ReaderActivity;
import com.hk.zalratec.module.rank.RankActivity;
import com.hk.zalratec.module.recommend.daily.DailyRecommendActivity;
import com.hk.zalratec.module.recommend.more.RecommendModuleMoreActivity;
import com.hk.zalratec.module.recommend.tab.widget.RecommendBookExposureManager;
import com.hk.zalratec.module.search.TagActivity;
import com.hk.zalratec.module.search.v2.SearchBookActivity;
import com.hk.zalratec.ui.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import app.codes.Gender;
import app.common.AppSession;
import app.common.RxBus;
import backend.BackendServer;
import backend.ServerLog;

/**
 * The store's jobs through their screens against the stand-in server.
 * The user is a returning boy reader (privacy accepted, gender chosen); the library and recommend tabs
 * are reached by a tap on MainActivity's tab bar, the other pages by the Intent their caller builds.
 * On the phone's screen a list shows its first rows; the tests scroll to the others as a user does.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class StoreJobTest {
    /** The screen that starts the one under test, as its caller would. */
    private static Activity host;

    @Before
    public void startApp() throws Exception {
        File dataDir = StartRun.dataDir();
        StartRun.storeServerAddress(dataDir, BackendServer.start());
        // a returning boy reader: the privacy policy was accepted and the gender chosen on an earlier start
        StartRun.storePrefs(dataDir, "<int name=\"key_gerden_flag\" value=\"1\" /><boolean name=\"key_privacy_policy\" value=\"true\" />");
        RuntimeEnvironment.getApplication();
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** The library tab lists the gender's tags; a tag opens its novels, a sort orders them and a filter narrows them. */
    @Test
    public void libraryTagOpensItsNovelsAndAFilterNarrowsThem() throws Exception {
        Activity tag = openLibraryTag();
        assertTrue(texts(tag).contains("总裁的契约花匠"));
        // the newest listed book first (sort_type 6)
        click(tag, "最新上架");
        waitUntil(() -> texts(tag).indexOf("总裁的契约花匠") < texts(tag).indexOf("晨雾里的修表匠"), 50);
        assertTrue(texts(tag).indexOf("总裁的契约花匠") < texts(tag).indexOf("晨雾里的修表匠"));
        click(tag, "连载");
        waitUntil(() -> !texts(tag).contains("晨雾里的修表匠"), 50);
        assertFalse(texts(tag).contains("晨雾里的修表匠"));
        assertTrue(texts(tag).contains("总裁的契约花匠"));
    }

    /** A tag page's rows, once shown, hand their books to the server's viewed set. */
    @Test
    public void shownRowsReachTheServersViewedSet() throws Exception {
        // Each book is reported once a process; the record outlives a test in this JVM.
        Field record = RecommendBookExposureManager.class.getDeclaredField("bookRecord");
        record.setAccessible(true);
        ((List<?>) record.get(RecommendBookExposureManager.INSTANCE)).clear();
        openLibraryTag();
        String device = AppSession.getInstance().getDeviceId();
        for (int i = 0; i < 50 && !ServerLog.viewed(device).contains("1001"); i++) {
            waitUntil(() -> false, 1);
        }
        assertTrue(ServerLog.viewed(device).contains("1001"));
    }

    /** The library tab, then its tag 逆袭, whose page shows its novels. */
    private static Activity openLibraryTag() throws Exception {
        Activity main = open(new Intent(host, MainActivity.class));
        click(main, main.getString(R.string.tab_stack));
        waitFor(main, "逆袭");
        waitUntil(() -> find(main.getWindow().getDecorView(), "逆袭") != null, 20); // the frame that lays the row out
        click(main, "逆袭");
        Activity tag = show(main);
        waitFor(tag, "晨雾里的修表匠");
        return tag;
    }

    /** The recommend tab shows the server's modules (aggregation, rankings, recommendations) for the user's gender. */
    @Test
    public void recommendTabShowsTheServersModules() throws Exception {
        Activity main = open(new Intent(host, MainActivity.class));
        click(main, main.getString(R.string.tab_discover));
        waitFor(main, "人气榜");
        // the rank module, authors, new books, book lists, hot tags and the modules of the boy page, scrolled to in turn
        waitFor(main, "晨雾里的修表匠"); // the module's rows may bind a frame after its title
        waitFor(main, "云海剑歌");
        assertTrue(texts(main).containsAll(Arrays.asList("人气榜", "晨雾里的修表匠", "云海剑歌")));
        for (String shown : Arrays.asList("林子秋", "潜力新书", "雨天适合读的推理", "逆袭", "热门推荐")) {
            scrollTo(main, shown);
        }
        // a row shows its book's cover, the image the server's answer names (a placeholder is a shape)
        ImageView cover = main.findViewById(R.id.im_book_cover);
        waitUntil(() -> cover.getDrawable() instanceof BitmapDrawable, 50);
        assertTrue(cover.isShown() && cover.getDrawable() instanceof BitmapDrawable);
    }

    /** On a first view of the recommend tab, the rank module's 完整榜单 opens the rankings on its first rank. */
    @Test
    public void fullRankOpensTheRankingsOnTheFirstRank() throws Exception {
        Activity main = open(new Intent(host, MainActivity.class));
        click(main, main.getString(R.string.tab_discover));
        waitFor(main, "完整榜单");
        click(main, "完整榜单");
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(RankActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("rank_id", 0));
    }

    /** Under the rank module's last category tab (全部), a tapped book opens the reader. */
    @Test
    public void aRankBookUnderTheLastCategoryTabOpensTheReader() throws Exception {
        Activity main = open(new Intent(host, MainActivity.class));
        click(main, main.getString(R.string.tab_discover));
        waitFor(main, "完整榜单");
        click(find(shownIn(main.getWindow().getDecorView(), R.id.slide_tab_layout), "全部"));
        waitUntil(() -> false, 10);
        click(shownIn(shownIn(main.getWindow().getDecorView(), R.id.rv_novel), R.id.tv_name));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertNotNull("no screen started", next);
        assertEquals(ReaderActivity.class.getName(), next.getComponent().getClassName());
    }

    /** 书库's and 发现's search icons open the search page. */
    @Test
    public void libraryAndDiscoverSearchIconsOpenSearch() throws Exception {
        Activity main = open(new Intent(host, MainActivity.class));
        for (int tab : new int[]{R.string.tab_stack, R.string.tab_discover}) {
            click(main, main.getString(tab));
            View search = shownIn(main.getWindow().getDecorView(), R.id.im_search);
            com.hk.zalratec.Screens.tap(search);
            assertEquals(SearchBookActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    /** Started from the launcher, the discover tab's 完结 top tab shows the server's finished-books module. */
    @Test
    public void finishedTopTabShowsTheServersModule() throws Exception {
        Activity main = com.hk.zalratec.MoreJobsTest.startToMain(RuntimeEnvironment.getApplication());
        click(main, main.getString(R.string.tab_discover));
        waitFor(main, "完结");
        click(main, "完结");
        waitFor(main, "完结精选");
        assertTrue(texts(main).contains("完结精选"));
    }

    /** A module of show type 1 shows its first book wide: author, then its state before its category, as the module's own list does. */
    @Test
    public void aModulesWideBookShowsItsStateBeforeItsCategory() throws Exception {
        Activity main = open(new Intent(host, MainActivity.class));
        click(main, main.getString(R.string.tab_discover));
        Predicate<String> wide = t -> t.matches("[^·]+·(连载中|已完结) · [^·]+ · [^·]+字");
        waitUntil(() -> texts(main).stream().anyMatch(wide), 80);
        assertTrue(texts(main) + "", texts(main).stream().anyMatch(wide));
    }

    /** From the recommend tab an author opens the author's page and a book list its page; a module's "more" page lists the module's books; each page's back arrow leaves it. */
    @Test
    public void authorBookListAndModulePagesListTheirBooks() throws Exception {
        Activity main = open(new Intent(host, MainActivity.class));
        click(main, main.getString(R.string.tab_discover));
        scrollTo(main, "林子秋");
        click(main, "林子秋");
        Activity author = show(main);
        waitFor(author, "山城小厨神");
        assertTrue(texts(author).contains("晨雾里的修表匠"));
        assertFalse(texts(author).contains("云海剑歌"));
        com.hk.zalratec.Screens.tap(author.findViewById(R.id.im_back));
        assertTrue(author.isFinishing());

        scrollTo(main, "雨天适合读的推理");
        click(main, "雨天适合读的推理");
        Activity group = show(main);
        waitFor(group, "雨夜来客");
        assertTrue(texts(group).contains("第七号档案"));
        com.hk.zalratec.Screens.tap(com.hk.zalratec.Screens.find(group.findViewById(R.id.toolbar), android.widget.ImageButton.class));
        assertTrue(group.isFinishing());

        RecommendModuleMoreActivity.Companion.startMethod(host, new RecommendItem("完结精选", new ArrayList<>(), "end", "library_complete", 1, false));
        Activity more = show(host);
        // which finished books come first depends on what this user was shown before (the server outlives a test)
        waitFor(more, "第1名");
        assertTrue(texts(more).contains("完结精选"));
        assertTrue(texts(more).stream().anyMatch(t -> t.startsWith("已完结")));
        assertFalse(texts(more).stream().anyMatch(t -> t.startsWith("连载")));
        assertFalse(texts(more).contains("云海剑歌"));
        com.hk.zalratec.Screens.tap(more.findViewById(R.id.im_back));
        assertTrue(more.isFinishing());
    }

    /** The rankings show the rank labels and the chosen rank's books in rank order. */
    @Test
    public void rankingsListTheChosenRanksBooks() throws Exception {
        RankActivity.Companion.startMethod(host, 1, Gender.BOY.getCode());
        Activity rank = show(host);
        waitFor(rank, "晨雾里的修表匠");
        // The 都市 page next to 全部 lists it too and may come back first; 云海剑歌 is on 全部 alone.
        waitFor(rank, "云海剑歌");
        List<String> shown = texts(rank);
        assertTrue(shown.containsAll(Arrays.asList("全部", "都市", "玄幻", "人气榜", "好评榜", "完结榜")));
        assertTrue(shown.indexOf("晨雾里的修表匠") < shown.indexOf("云海剑歌"));
        click(rank, "完结榜");
        waitFor(rank, "星河尽头的灯塔");
        // each gender page reloads on its own request; wait until 全部's has come back too
        waitUntil(() -> !texts(rank).contains("云海剑歌"), 80);
        assertFalse(texts(rank).contains("云海剑歌"));
    }

    /** The rankings open on the rank and gender their caller asked for (RankFragment used to drop both). */
    @Test
    public void rankingsOpenOnTheRankAndGenderAskedFor() throws Exception {
        RankActivity.Companion.startMethod(host, 3, Gender.GIRL.getCode());
        Activity rank = show(host);
        waitFor(rank, "凤栖梧");
        List<String> shown = texts(rank);
        assertTrue(shown.containsAll(Arrays.asList("言情", "古言", "春风十里不如你", "梧桐巷的夏天")));
        assertFalse(shown.contains("长安月下"));
        // the gender switch above the list turns to the boys' rank
        click(rank, "男生");
        waitUntil(() -> find(rank.getWindow().getDecorView(), "晨雾里的修表匠") != null, 80);
        assertTrue(find(rank.getWindow().getDecorView(), "晨雾里的修表匠") != null);
        assertTrue(find(rank.getWindow().getDecorView(), "凤栖梧") == null);
    }

    /** A tag's novel list and a category's rank list show their novels. */
    @Test
    public void tagAndCategoryListsShowTheirNovels() throws Exception {
        Intent intent = new Intent(host, RankListActivity.class);
        intent.putExtra("columns_id", "11");
        intent.putExtra("columns_name", "都市");
        host.startActivity(intent);
        Activity ranks = show(host);
        waitFor(ranks, "山城小厨神");
        assertTrue(texts(ranks).contains("晨雾里的修表匠"));
        assertFalse(texts(ranks).contains("云海剑歌"));
        // the error page is hidden once the list has come
        assertFalse(texts(ranks).contains(ranks.getString(R.string.str_empty_page_net_error)));

        TagsNovelActivity.startMethod(host, "甜宠");
        Activity tags = show(host);
        waitFor(tags, "春风十里不如你");
        scrollTo(tags, "梧桐巷的夏天");
        scrollTo(tags, "总裁的契约花匠");
        assertFalse(texts(tags).contains("凤栖梧"));
        assertFalse(texts(tags).contains(tags.getString(R.string.str_empty_page_net_error)));
    }

    /** The shelf fetches the day's recommendations; the daily page lists them, each with its shelf button. */
    @Test
    public void dailyRecommendationListsTheDaysBooks() throws Exception {
        List<BookShelfRecommendBookChangeEvent> fetched = new ArrayList<>();
        RxBus.getInstance().toObservable(BookShelfRecommendBookChangeEvent.class).subscribe(fetched::add);
        open(new Intent(host, MainActivity.class));
        waitUntil(() -> !fetched.isEmpty(), 80);
        host.startActivity(new Intent(host, DailyRecommendActivity.class));
        Activity daily = show(host);
        waitUntil(() -> !texts(daily).isEmpty() && !texts(daily).contains("空空如也～"), 50);
        List<String> shown = texts(daily);
        assertTrue(shown.toString(), shown.contains(fetched.get(0).getList().get(0).getName()));
        assertTrue(shown.toString(), shown.contains("加入书架") || shown.contains("已在书架"));
    }

    /** A book the daily page added to the shelf shows 已在书架, whose tap adds it no more. */
    @Test
    public void aDailyBookAddedToTheShelfIsNotAddedAgain() throws Exception {
        List<BookShelfRecommendBookChangeEvent> fetched = new ArrayList<>();
        RxBus.getInstance().toObservable(BookShelfRecommendBookChangeEvent.class).subscribe(fetched::add);
        open(new Intent(host, MainActivity.class));
        waitUntil(() -> !fetched.isEmpty(), 80);
        host.startActivity(new Intent(host, DailyRecommendActivity.class));
        Activity daily = show(host);
        waitFor(daily, "加入书架");
        TextView add = (TextView) find(daily.getWindow().getDecorView(), "加入书架");
        halfASecondAndMore(); // the button takes one tap per half second; the test's clock starts near 0
        click(add);
        waitUntil(() -> "已在书架".equals(add.getText().toString()), 50);
        assertEquals("已在书架", add.getText().toString());
        assertEquals("加入书架成功", ShadowToast.getTextOfLatestToast());
        int toasts = ShadowToast.shownToastCount();
        halfASecondAndMore();
        click(add);
        waitUntil(() -> false, 5);
        assertEquals(toasts, ShadowToast.shownToastCount());
    }

    /** The reader guide page (nothing in the app starts it) shows the server's guide recommendations. */
    @Test
    public void readerGuidePageShowsTheGuideRecommendations() throws Exception {
        host.startActivity(new Intent(host, ReaderGuideActivity.class));
        Activity guide = show(host);
        // the boy's books, those the server has not shown this user yet first (the server outlives a test)
        List<String> boys = Arrays.asList("晨雾里的修表匠", "云海剑歌", "第七号档案", "山城小厨神", "星河尽头的灯塔", "雨夜来客");
        waitUntil(() -> texts(guide).stream().anyMatch(boys::contains), 80);
        assertTrue(texts(guide).toString(), texts(guide).stream().anyMatch(boys::contains));
        assertFalse(texts(guide).contains("春风十里不如你"));
    }

    /** A category opened from a search result lists its books with the category's first tag on the tag page, with their covers. */
    @Test
    public void theTagPageListsTheCategorysBooks() throws Exception {
        // started from the launcher, so the app has the server's config (its cdn_url builds the covers' addresses)
        Activity main = com.hk.zalratec.MoreJobsTest.startToMain(RuntimeEnvironment.getApplication());
        Activity tag = open(new Intent(main, TagActivity.class).putExtra("parentId", "11").putExtra("parentName", "都市")
                .putExtra("mColumnsTags", "逆袭,种田").putExtra("matchTag", ""));
        waitFor(tag, "晨雾里的修表匠");
        assertFalse(texts(tag).contains("总裁的契约花匠"));
        // a row shows its book's cover from the server, not the placeholder
        ImageView cover = tag.findViewById(R.id.iv_novel_img);
        waitUntil(() -> cover.getDrawable() instanceof BitmapDrawable, 50);
        assertTrue(cover.isShown() && cover.getDrawable() instanceof BitmapDrawable);
    }

    /** Swipes the list shown in the window up, half its height at a time, until the text shows, as a user scrolls to a row. */
    static void scrollTo(Activity activity, String text) throws InterruptedException {
        for (int i = 0; i < 40 && find(activity.getWindow().getDecorView(), text) == null; i++) {
            View list = scrollable(activity.getWindow().getDecorView());
            if (list instanceof AbsListView) {
                ((AbsListView) list).scrollListBy(list.getHeight() / 2);
            } else if (list != null) {
                list.scrollBy(0, list.getHeight() / 2);
            }
            waitUntil(() -> false, 2);
        }
        assertTrue("\"" + text + "\" not reached: " + texts(activity), find(activity.getWindow().getDecorView(), text) != null);
    }

    /** The list in the window that scrolls further down. */
    static View scrollable(View view) {
        return inWindow(view, v -> (v instanceof RecyclerView || v instanceof AbsListView) && v.canScrollVertically(1));
    }

    /** The view of that id that shows in the window. */
    static View shownIn(View view, int id) {
        return inWindow(view, v -> v.getId() == id);
    }

    static Activity show(Activity from) throws Exception {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started", next);
        return open(next);
    }

    static void waitFor(Activity activity, String text) throws InterruptedException {
        waitUntil(() -> texts(activity).contains(text), 80);
        assertTrue("\"" + text + "\" not shown: " + texts(activity), texts(activity).contains(text));
    }

    static Activity open(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    static void waitUntil(BooleanSupplier done, int steps) throws InterruptedException {
        for (int i = 0; i < steps && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        texts(activity.getWindow().getDecorView(), out);
        return out;
    }

    static void texts(View view, List<String> out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().trim().length() > 0) {
            out.add(((TextView) view).getText().toString().trim());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Clicks the shown text (or the clickable view that holds it), as a user's tap would. */
    static void click(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        assertTrue("no \"" + text + "\" shown", view != null);
        click(view);
    }

    /** Lets more than half a second pass, on the real clock and on the main looper's. */
    static void halfASecondAndMore() throws InterruptedException {
        Thread.sleep(600);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    /** Clicks the view (or the clickable view that holds it), as a user's tap would. */
    static void click(View view) {
        assertNotNull("not shown", view);
        while (!view.isClickable() && !view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        com.hk.zalratec.Screens.tap(view);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static View find(View view, String text) {
        return inWindow(view, v -> v instanceof TextView && ((TextView) v).getText().toString().trim().equals(text));
    }

    /** The first view under this one, in layout order, that shows in the window and is the one wanted. */
    static View inWindow(View view, Predicate<View> wanted) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return null;
        }
        if (wanted.test(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = inWindow(((ViewGroup) view).getChildAt(i), wanted);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
