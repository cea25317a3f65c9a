/*
 * Drives the novel pages under Robolectric from a freshly opened home screen: each test calls the
 * page's real start method, takes the intent that call produced with JobScreens.next, and builds
 * that activity from it, so the extras under test are the ones the callers set. Results are read
 * from the visible text of a window's decor view, from the bookshelf and book-record stores in
 * DatabaseManager2, from dialogs reached through ShadowDialog.getLatestDialog, and from the
 * clipboard. openHome runs before every test, so main is the screen that does the launching, and
 * openDetail and rateFourStars both depend on it.
 */
package com.hk.zalratec.module.novel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.hk.draberex.bean.NovelInfo;
import com.hk.zalratec.R;
import com.hk.zalratec.Screens;
import com.hk.zalratec.module.JobScreens;
import com.hk.zalratec.StartRun;
import com.hk.zalratec.module.read.ReaderActivity;
import com.hk.zalratec.module.recharge.RechargePayActivity;
import com.hk.zalratec.module.recharge.experience.ExperienceVipDialog;
import com.hk.zalratec.module.startup.StartActivity;
import com.hk.zalratec.sqlite.entry.Chapter;
import com.hk.zalratec.ui.MainActivity;
import com.hk.zalratec.widget.BatchDownloadDialog;
import com.hk.zalratec.widget.page.MoreNovelCommentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import app.database.DatabaseManager2;

/**
 * The novel pages, opened from the home screen the way their callers open them: the detail page
 * and its "add to shelf", its catalogue, its same-category list, the end-of-book page, the comments page and its
 * rating dialog.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class NovelPagesJobTest {
    /**
     * Both fields are set again before every test; the VIP test swaps main for the home screen
     * that the launcher start hands on to.
     */
    private Application app;
    private MainActivity main;

    @Before
    public void openHome() throws Exception {
        app = JobScreens.app();
        main = JobScreens.start(MainActivity.class, new Intent(app, MainActivity.class));
    }

    /**
     * Only the id and name are set; openDetail passes a null name, so any title the page shows
     * must come from the loaded info and not from this object.
     */
    private static NovelInfo novel(String id, String name) {
        NovelInfo novel = new NovelInfo();
        novel.setId(id);
        novel.setName(name);
        return novel;
    }

    /** The detail page as a list opens it, once the server's info and same-category row show. */
    private NovelInfoActivity openDetail(String id) throws Exception {
        // The start call only records an intent on main; next takes that intent and start builds
        // the page, so these steps must run in this order.
        NovelInfoActivity.startActivity(main, novel(id, null));
        Intent intent = JobScreens.next(main);
        NovelInfoActivity detail = JobScreens.start(NovelInfoActivity.class, intent);
        // Callers read the page only after this, so their checks see the loaded info and the
        // same-category row instead of an empty layout.
        JobScreens.until(() -> texts(detail).contains("查看更多"));
        return detail;
    }

    private static List<String> texts(Activity screen) throws InterruptedException {
        JobScreens.idle(1); // the window lays the screen out at its own size
        return JobScreens.texts(screen.getWindow().getDecorView());
    }

    @Test
    public void detailShowsTheNovelAndAddsItToTheShelf() throws Exception {
        NovelInfoActivity detail = openDetail("1008");
        List<String> texts = texts(detail);
        assertTrue(texts + "", texts.contains("长安月下") && texts.contains("加入书架"));

        // The tap is expected to reach the home screen's shelf fragment, found on main by its tag
        // "书架".
        Screens.tap(detail.findViewById(R.id.ll_join_bookshelf));
        View shelf = main.getSupportFragmentManager().findFragmentByTag("书架").getView();
        JobScreens.until(() -> {
            // The shelf view is laid out again on each check, so that rows added after the tap are
            // measured before their text is read.
            JobScreens.layout(shelf);
            return JobScreens.texts(shelf).contains("长安月下");
        });
        assertTrue(JobScreens.texts(shelf) + "", JobScreens.texts(shelf).contains("长安月下"));
        // The add is checked in the bookshelf store and in the detail button's label ("已在书架"), not
        // just in the shelf list.
        assertNotNull(DatabaseManager2.getInstance().getBookshelfManager().findByBookId("1008"));
        assertTrue(texts(detail).contains("已在书架"));
    }

    @Test
    public void theCatalogueOpensTheReaderAtTheChapterPicked() throws Exception {
        NovelInfoActivity detail = openDetail("1002");
        Screens.tap(detail.findViewById(R.id.ll_novel_chapters));
        ChapterActivity catalogue = JobScreens.start(ChapterActivity.class, JobScreens.next(detail));
        ListView chapters = catalogue.findViewById(R.id.chapter_list_view);
        // A count above 2 is awaited so that getItem(2) below has a row to return.
        JobScreens.until(() -> chapters.getAdapter() != null && chapters.getAdapter().getCount() > 2);
        // Position 2 is the third row, and its name is checked to start with "第3章".
        Chapter third = (Chapter) chapters.getAdapter().getItem(2);
        assertTrue(third.getName(), third.getName().startsWith("第3章"));

        chapters.performItemClick(null, 2, 2); // a row's tap reaches the ListView as its item click, not the row's own
        Intent reader = JobScreens.next(catalogue);
        assertEquals(ReaderActivity.class.getName(), reader.getComponent().getClassName());
        assertEquals("1002", ((NovelInfo) reader.getParcelableExtra("extra_coll_book")).getId());
        // Picking a row stores that chapter's id as the book's reading record, and the reader
        // intent carries the same book as a NovelInfo extra.
        assertEquals(third.getChapter_id(), DatabaseManager2.getInstance().getBookStore().getBookRecord("1002").getChapterId());
    }

    @Test
    public void theCatalogueInDescendingOrderRecordsTheChapterPicked() throws Exception {
        NovelInfoActivity detail = openDetail("1002");
        Screens.tap(detail.findViewById(R.id.ll_novel_chapters));
        ChapterActivity catalogue = JobScreens.start(ChapterActivity.class, JobScreens.next(detail));
        ListView chapters = catalogue.findViewById(R.id.chapter_list_view);
        JobScreens.until(() -> chapters.getAdapter() != null && chapters.getAdapter().getCount() > 2);
        // After the sort toggle, row 0 is expected to be the last chapter; an index above 0 shows
        // it is not the first.
        Screens.tap(catalogue.findViewById(R.id.cb_sort));
        Chapter last = (Chapter) chapters.getAdapter().getItem(0);
        assertTrue(last.getIndex() > 0);

        chapters.performItemClick(null, 0, 0);
        // The descending case compares the record's index, where the ascending test compares the
        // chapter id.
        assertEquals(last.getIndex(), DatabaseManager2.getInstance().getBookStore().getBookRecord("1002").getIndex());
    }

    @Test
    public void moreOfTheSameCategoryListsItsOtherNovels() throws Exception {
        NovelInfoActivity detail = openDetail("1001");
        // click looks up a view by its text and returns whether it found one, so a missing link
        // fails here instead of at next.
        assertTrue(JobScreens.click(detail.getWindow().getDecorView(), "查看更多"));
        Intent intent = JobScreens.next(detail);
        assertEquals(NovelMoreActivity.class.getName(), intent.getComponent().getClassName());
        NovelMoreActivity more = JobScreens.start(NovelMoreActivity.class, intent);
        JobScreens.until(() -> texts(more).contains("山城小厨神"));
        List<String> texts = texts(more);
        assertTrue(texts.contains("同类热门推荐"));
        assertTrue(texts + "", texts.contains("山城小厨神"));
        // "晨雾里的修表匠" is the name of book 1001, whose detail page opened the list, so the novel
        // itself is expected to be left out.
        assertFalse(texts.contains("晨雾里的修表匠"));
    }

    @Test
    public void endOfACompletedBookSaysSoAndRecommends() throws Exception {
        // as the reader opens it on the last page of a completed novel
        Intent intent = new Intent(main, NovelRecActivity.class).putExtra("novel_id", "1001")
                .putExtra("novel_complete", true).putExtra("guess_update_time", "").putExtra("guess_update_time_detail", "");
        // The extras are the ones the reader sets; with novel_complete true the page is expected
        // to show "全书完".
        NovelRecActivity end = JobScreens.start(NovelRecActivity.class, intent);
        JobScreens.until(() -> texts(end).contains("山城小厨神"));
        List<String> texts = texts(end);
        assertTrue(texts.contains("全书完"));
        // The finished book, 1001, must not appear among its own recommendations.
        assertFalse(texts.contains("晨雾里的修表匠"));
    }

    @Test
    public void aRatingSubmittedOnTheCommentsPageIsListed() throws Exception {
        // The comment appears only after the page is opened again, which rateFourStars does before
        // it returns.
        MoreNovelCommentActivity again = rateFourStars(novel("1002", "云海剑歌"), "剑气纵横，好看");
        JobScreens.until(() -> texts(again).contains("剑气纵横，好看"));
        List<String> texts = texts(again);
        assertTrue(texts + "", texts.contains("剑气纵横，好看"));
    }

    /** A score given without a comment is kept; the comments page shows it when opened again. */
    @Test
    public void aScoreWithoutACommentIsKept() throws Exception {
        MoreNovelCommentActivity again = rateFourStars(novel("1003", "第七号档案"), null);
        // Four stars with no text are expected to show as the score "8.0".
        JobScreens.until(() -> texts(again).contains("8.0"));
        assertTrue(texts(again) + "", texts(again).contains("8.0"));
    }

    /** On the novel's comments page: the fourth of the five stars under "rate this book", the comment if any, commit; then the page opened again. */
    private MoreNovelCommentActivity rateFourStars(NovelInfo book, String comment) throws Exception {
        MoreNovelCommentActivity.Companion.start(main, book);
        MoreNovelCommentActivity comments = JobScreens.start(MoreNovelCommentActivity.class, JobScreens.next(main));
        // The rating view is checked first because the page may not have it in place when it
        // starts.
        JobScreens.until(() -> comments.findViewById(R.id.evaluate_view) != null);
        ViewGroup stars = comments.findViewById(R.id.evaluate_view).findViewById(R.id.rating_bar);
        // Child 3 is zero-based, so this taps the fourth of the five stars.
        Screens.tap(stars.getChildAt(3));
        JobScreens.idle(2);
        // The star tap opens the rating dialog, which is taken here as the most recent dialog once
        // the loop has idled.
        Dialog rating = ShadowDialog.getLatestDialog();
        if (comment != null) {
            ((EditText) rating.findViewById(R.id.et_content)).setText(comment);
        }
        Screens.tap(rating.findViewById(R.id.tv_commit));
        // Waiting for the dialog to close lets the submit finish before the page is left.
        JobScreens.until(() -> !rating.isShowing());
        // Finishing the page and starting it again makes the listing reload, which is how both
        // rating tests see what was kept.
        comments.finish();
        MoreNovelCommentActivity.Companion.start(main, book);
        return JobScreens.start(MoreNovelCommentActivity.class, JobScreens.next(main));
    }

    /** A user on the install day, started from the launcher, taps download on a VIP book's page, then "open VIP": the trial offer shows and opens the pay page. */
    @Test
    public void aVipBooksDownloadOffersTheTrialVipAndItsPayPage() throws Exception {
        // The main built in openHome is finished and replaced by the one the launcher start hands
        // on to, so this user begins as a launch on the install day.
        main.finish();
        StartActivity start = JobScreens.start(StartActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        main = JobScreens.start(MainActivity.class, StartRun.follow(start));
        NovelInfoActivity detail = openDetail("1012");
        Screens.tap(detail.findViewById(R.id.ll_download));
        // The download tap is expected to show BatchDownloadDialog, which offers the
        // open_vip_download text for a VIP book.
        JobScreens.until(() -> ShadowDialog.getLatestDialog() instanceof BatchDownloadDialog);
        Dialog download = ShadowDialog.getLatestDialog();
        assertTrue(JobScreens.texts(download.getWindow().getDecorView()).contains(detail.getString(R.string.open_vip_download)));
        Screens.tap(download.findViewById(R.id.ll_ad_download));
        // The VIP-download entry is expected to lead on to the trial offer dialog.
        JobScreens.until(() -> ShadowDialog.getLatestDialog() instanceof ExperienceVipDialog);
        Dialog trial = ShadowDialog.getLatestDialog();
        Screens.tap(trial.findViewById(R.id.tv_get_scheme));
        // The offer's button starts the pay page from the detail page, so its intent is taken from
        // detail.
        Intent pay = JobScreens.next(detail);
        assertEquals(RechargePayActivity.class.getName(), pay.getComponent().getClassName());
        // the trial package the server offers, at its price
        List<String> texts = texts(JobScreens.start(RechargePayActivity.class, pay));
        // The trial package and its price are both read from the pay page's text.
        assertTrue(texts + "", texts.containsAll(List.of("体验会员", "确认支付 ¥1.00")));
    }

    @Test
    public void theShareDialogCopiesTheBooksLink() throws Exception {
        NovelInfoActivity detail = openDetail("1003");
        Screens.tap(detail.findViewById(R.id.iv_share));
        // The share icon opens the share dialog, taken as the latest dialog.
        Dialog share = ShadowDialog.getLatestDialog();
        Screens.tap(share.findViewById(R.id.tv_copy_link));
        // The copy tap closes the dialog, so the clipboard is read only after that.
        JobScreens.until(() -> !share.isShowing());
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        String link = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        // The copied link is expected to end with "/share/" followed by the book id.
        assertTrue(link, link.endsWith("/share/1003"));
    }
}
