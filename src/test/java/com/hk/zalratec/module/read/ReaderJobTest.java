package com.hk.zalratec.module.read;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.hk.draberex.bean.NovelInfo;
import com.hk.draberex.net.req.BaseQueryReq;
import com.hk.draberex.download.DownloadService;
import com.hk.zalratec.R;
import com.hk.zalratec.Screens;
import com.hk.zalratec.StartRun;
import com.hk.zalratec.module.mine.record.BookRecordActivity;
import com.hk.zalratec.module.read.setting.JoinBookshelfDialog;
import com.hk.zalratec.module.read.setting.PageStyle;
import com.hk.zalratec.module.share.ShareChapterDialog;
import com.hk.zalratec.sqlite.entry.Chapter;
import com.hk.zalratec.widget.BatchDownloadDialog;
import com.hk.zalratec.widget.ReaderGuideDialog;
import com.hk.zalratec.ui.MainActivity;
import com.hk.zalratec.widget.page.PageLoader;
import com.hk.zalratec.widget.page.PageView;
import com.hk.zalratec.widget.page.PageViewCover;
import com.hk.zalratec.widget.page.PlaybackService;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.hk.zalratec.module.novel.NovelRecActivity;
import com.hk.zalratec.module.search.TagActivity;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import ad.init.AdManager;
import ad.reward2.AdConfigManager;
import analytics.PageLogRecorder;
import app.autoread.PageAnimation;
import app.autoread.PageScrollView;
import app.common.NovelHelper;
import app.common.PreferenceHelper;
import app.common.StorageManager;
import app.database.DatabaseManager2;
import app.dialog.AutoReadDialog;
import app.listen.ListenFloatManager;
import backend.BackendServer;

/**
 * The reader's jobs against the stand-in server: a book opened through NovelHelper (as the shelf
 * opens it) loads its catalogue and chapters, pages turn by taps, the catalogue drawer
 * jumps to a chapter, a font size set in the settings dialog is kept, a locked chapter
 * opens after a reward video, leaving offers to join the shelf, its words readable on its card in every page style, where a book added stays when read again, and the reading
 * position comes back on the next open; the cover page shows the book's details, and
 * the whole book downloads from the reader, auto-read scrolls the page and a long
 * press selects text to copy or to share on a card that names the author; the listen button opens the listen screen (up to its panel).
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ReaderJobTest {
    private ActivityController<ReaderActivity> controller;
    private boolean started;

    @Test
    public void openingABookLoadsItsCatalogueAndShowsItsCoverThenTheFirstChapter() throws Exception {
        ReaderActivity reader = open();
        ListView catalogue = reader.findViewById(R.id.read_iv_category);
        assertEquals(7, catalogue.getAdapter().getCount());
        assertTrue(text(catalogue.getAdapter().getView(1, null, catalogue)).contains("第1章 初见"));
        assertEquals("cover", loader(reader).curPage.type);
        assertEquals(6, DatabaseManager2.getInstance().getBookStore().countChapters("1001"));

        readerPage(reader).turnToNext(false);
        idle(20);
        assertEquals(1, loader(reader).getChapterIndex());
        assertTrue(loader(reader).curPage.paragraphs.get(1).contains("清晨的街道还带着露水的气味"));
    }

    @Test
    public void tapsOnTheRightAndLeftOfThePageTurnForwardAndBack() throws Exception {
        ReaderActivity reader = open();
        putMenuAway(reader);
        PageView page = readerPage(reader);
        tap(page, page.getWidth() * 9 / 10);
        tap(page, page.getWidth() * 9 / 10);
        assertEquals(2, loader(reader).getChapterIndex());
        assertEquals("第2章 约定", loader(reader).curPage.text);
        tap(page, page.getWidth() / 10);
        assertEquals(1, loader(reader).getChapterIndex());
        assertEquals("第1章 初见", loader(reader).curPage.text);

        // A tap on the page's middle brings up the top bar and the bottom menu, wholly inside the window; the
        // menu's 下一章 and 上一章 move a chapter on and back, and another middle tap puts the menu away.
        tapInMenu(reader, R.id.read_tv_next_chapter);
        idle(20);
        assertEquals(2, loader(reader).getChapterIndex());
        Screens.tap(reader.findViewById(R.id.read_tv_pre_chapter));
        idle(20);
        assertEquals(1, loader(reader).getChapterIndex());
        for (int id : new int[] {R.id.iv_back, R.id.tv_join_book_shelf, R.id.tv_download, R.id.tv_share, R.id.tv_advice,
                R.id.ll_to_book_detail, R.id.read_sb_chapter_progress, R.id.read_tv_category, R.id.read_tv_setting,
                R.id.read_tv_brightness, R.id.read_tv_night_mode}) {
            View control = reader.findViewById(id);
            android.graphics.Rect shown = new android.graphics.Rect();
            assertTrue(control.getResources().getResourceEntryName(id), control.isShown()
                    && control.getGlobalVisibleRect(shown) && shown.width() == control.getWidth() && shown.height() == control.getHeight());
        }
        tap(page, page.getWidth() / 2, page.getHeight() / 2);
        assertFalse(reader.findViewById(R.id.read_abl_top_menu).isShown());
        assertFalse(reader.findViewById(R.id.readLlBottomMenu).isShown());
    }

    @Test
    public void aChapterPickedInTheCatalogueDrawerIsShown() throws Exception {
        ReaderActivity reader = open();
        pickInCatalogue(reader, "第3章 风起");
        assertEquals(3, loader(reader).getChapterIndex());
        assertTrue(loader(reader).curPage.paragraphs.get(1).contains("傍晚时分，风吹过屋檐"));
    }

    @Test
    public void aLargerFontSetInTheSettingsDialogIsKeptForTheNextOpen() throws Exception {
        ReaderActivity reader = open();
        tapInMenu(reader, R.id.read_tv_setting);
        Dialog settings = ShadowDialog.getLatestDialog();
        TextView size = settings.findViewById(R.id.tv_font_size);
        int before = Integer.parseInt(size.getText().toString());
        Screens.tap(settings.findViewById(R.id.tv_font_increase));
        assertEquals(String.valueOf(before + 2), size.getText().toString());
        assertEquals(before + 2, fontSize(reader));

        controller.pause().stop().destroy();
        assertEquals(before + 2, fontSize(open()));
    }

    @Test
    public void aPageModeAndALineSpacingTappedInTheSettingsDialogChangeThePages() throws Exception {
        ReaderActivity reader = open();
        tapInMenu(reader, R.id.read_tv_setting);
        View settings = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        int spacing = loaderInt(reader, "paragraphSpace");

        View simulation = settings.findViewById(R.id.rv_simulation);
        tap(simulation, simulation.getWidth() / 2);
        assertEquals("SimulationAnimation", readerPage(reader).pageAnimation.getClass().getSimpleName());
        View close = settings.findViewById(R.id.rb_close);
        tap(close, close.getWidth() / 2);
        assertTrue(loaderInt(reader, "paragraphSpace") < spacing);
    }

    @Test
    public void theNightModeButtonSwitchesTheReaderToNight() throws Exception {
        ReaderActivity reader = open();
        TextView night = reader.findViewById(R.id.read_tv_night_mode);
        tapInMenu(reader, R.id.read_tv_night_mode);
        idle(40);
        assertEquals(reader.getString(R.string.reader_mode_day), night.getText().toString());
        assertFalse(reader.isFinishing());
    }

    @Test
    public void aFontDownloadedInTheFontDialogIsUsedForTheText() throws Exception {
        Screens.bindDownloadService(start());
        ReaderActivity reader = open();
        tapInMenu(reader, R.id.read_tv_setting);
        Screens.tap(ShadowDialog.getLatestDialog().findViewById(R.id.curr_tv_font));
        RecyclerView fonts = ShadowDialog.getLatestDialog().findViewById(R.id.recycle_font_list);
        for (int i = 0; i < 100 && fonts.getAdapter().getItemCount() < 2; i++) {
            idle(1);
        }
        fonts.scrollToPosition(1);
        idle(1);
        View row = null;
        for (int i = 0; i < fonts.getChildCount(); i++) {
            if (text(fonts.getChildAt(i)).contains("楷体|")) {
                row = fonts.getChildAt(i);
            }
        }
        assertNotNull(row);
        Screens.tap(row.findViewById(R.id.tv_font_download));
        for (int i = 0; i < 300 && row.findViewById(R.id.fl_font_download_progress).isShown(); i++) {
            idle(1);
        }
        Screens.tap(row.findViewById(R.id.tv_font_use));
        assertTrue(new File(SettingManager.getInstance().getFontPath()).length() > 10000);
        Field paint = PageLoader.class.getDeclaredField("contentPaint");
        paint.setAccessible(true);
        assertNotNull(((android.graphics.Paint) paint.get(loader(reader))).getTypeface());
    }

    @Test
    public void leavingTheReaderOffersTheShelfAndABookAddedStaysOnItWhenReadAgain() throws Exception {
        ReaderActivity reader = open();
        // The exit recommendations and the exit offer have had their turn today.
        NovelHelper.INSTANCE.recordToday("key_sp_read_exit_rec");
        NovelHelper.INSTANCE.recordTodayFor("key_no_reader_ad_show");
        assertFalse(DatabaseManager2.getInstance().getBookshelfManager().isInBookshelf("1001"));

        reader.onBackPressed();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt instanceof JoinBookshelfDialog);
        assertTrue(prompt.isShowing());
        // Its title, question and both buttons show their words.
        assertEquals("加入书架", ((TextView) prompt.findViewById(R.id.tv_title)).getText().toString());
        for (int id : new int[] {R.id.tv_sub_title, R.id.tv_cancel, R.id.tv_sure}) {
            assertFalse(((TextView) prompt.findViewById(id)).getText().toString().isEmpty());
        }
        Screens.tap(prompt.findViewById(R.id.tv_cancel));
        idle(5);
        assertFalse(DatabaseManager2.getInstance().getBookshelfManager().isInBookshelf("1001"));
        assertTrue(reader.isFinishing());
        controller.pause().stop().destroy();

        reader = open();
        reader.onBackPressed();
        prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt instanceof JoinBookshelfDialog && prompt.isShowing());
        Screens.tap(prompt.findViewById(R.id.tv_sure));
        idle(5);
        assertTrue(DatabaseManager2.getInstance().getBookshelfManager().isInBookshelf("1001"));
        assertTrue(reader.isFinishing());
        controller.pause().stop().destroy();

        // Read again for more than 5 s, the book stays on the shelf and back leaves without the prompt.
        reader = open();
        idle(120);
        assertTrue(DatabaseManager2.getInstance().getBookshelfManager().isInBookshelf("1001"));
        reader.onBackPressed();
        idle(5);
        assertFalse(ShadowDialog.getLatestDialog() instanceof JoinBookshelfDialog);
        assertTrue(reader.isFinishing());
    }

    /** The prompt's title, question, 取消 and 确认 stand out from its card by day, in blue (picked in the settings) and at night. */
    @Test
    public void theJoinPromptsWordsStandOutFromItsCardInEveryPageStyle() throws Exception {
        for (String style : new String[] {"day", "blue", "night"}) {
            ReaderActivity reader = open();
            NovelHelper.INSTANCE.recordToday("key_sp_read_exit_rec");
            NovelHelper.INSTANCE.recordTodayFor("key_no_reader_ad_show");
            pickPageStyle(reader, style);
            reader.onBackPressed();
            Dialog prompt = ShadowDialog.getLatestDialog();
            assertTrue(prompt instanceof JoinBookshelfDialog && prompt.isShowing());
            int card = ((GradientDrawable) prompt.findViewById(R.id.fl_join_layout).getBackground()).getColor().getDefaultColor();
            for (int id : new int[] {R.id.tv_title, R.id.tv_sub_title, R.id.tv_cancel, R.id.tv_sure}) {
                double ratio = ColorUtils.calculateContrast(((TextView) prompt.findViewById(id)).getCurrentTextColor(), card);
                assertTrue(style + " " + prompt.getContext().getResources().getResourceEntryName(id) + " " + ratio, ratio >= 2.0);
            }
            Screens.tap(prompt.findViewById(R.id.tv_cancel));
            idle(5);
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void theReadingPositionIsSavedAndTheNextOpenStartsThere() throws Exception {
        ReaderActivity reader = open();
        readerPage(reader).turnToNext(false);
        idle(20);
        readerPage(reader).turnToNext(false);
        idle(20);
        assertEquals(2, loader(reader).getChapterIndex());
        controller.pause().stop().destroy();

        ReaderActivity again = open();
        assertEquals(2, loader(again).getChapterIndex());
        assertEquals("第2章 约定", loader(again).curPage.text);
    }

    @Test
    public void aLockedChapterIsUnlockedByWatchingARewardVideo() throws Exception {
        // The app's start stores the server's ad and app config: reading unlocks by reward video (the
        // GDT stand-in serves it) and the recharge page offers the video.
        ReaderActivity reader = openAfterTheStart();

        // The book's first 4 chapters are free; chapter 4 opens on its unlock page.
        pickInCatalogue(reader, "第4章 转机");
        idle(20);
        assertEquals("recharge_unlock", loader(reader).curPage.type);
        assertFalse(loader(reader).isCurChapterUnlocked());

        Screens.tap(reader.findViewById(R.id.btn_ad_unlock));
        idle(60);
        // The toast names the minutes the unlock strategy's show_duration granted.
        assertEquals("恭喜获得30分钟免视频广告时长", ShadowToast.getTextOfLatestToast());
        assertEquals(30, PreferenceHelper.getInstance().getLong("key_free_time", 0));
        assertTrue(loader(reader).isCurChapterUnlocked());
        assertEquals("content", loader(reader).curPage.type);
        assertTrue(loader(reader).curPage.paragraphs.get(1).contains("人群散去之后"));
    }

    /** On the locked page, as on the others, a middle tap brings up the menu and another puts it away; 立即充值 still orders. */
    @Test
    public void aMiddleTapOnALockedPageShowsTheMenuAndItsRechargeButtonOrders() throws Exception {
        ReaderActivity reader = openAfterTheStart();
        pickInCatalogue(reader, "第4章 转机");
        assertEquals("recharge_unlock", loader(reader).curPage.type);
        // The panel lies in the 350dp the loader leaves under the chapter's text, above the page's foot.
        int foot = loader(reader).getContentTop() + loaderInt(reader, "contentHeight");
        View agreement = reader.findViewById(R.id.tv_policy);
        int[] combo = new int[2], at = new int[2];
        reader.findViewById(R.id.rv_combo).getLocationInWindow(combo);
        agreement.getLocationInWindow(at);
        assertTrue(combo[1] >= foot - 350 * reader.getResources().getDisplayMetrics().density && at[1] + agreement.getHeight() <= foot);
        PageView page = readerPage(reader);
        tap(page, page.getWidth() / 2, page.getHeight() / 2);
        assertTrue(reader.findViewById(R.id.read_abl_top_menu).isShown());
        putMenuAway(reader);
        Screens.tap(reader.findViewById(R.id.btn_recharge));
        assertTrue(Screens.until(() -> !Screens.api().queryRechargeOrders(new BaseQueryReq(1, 20)).blockingFirst().getData().isEmpty()));
    }

    /** Past the cover the read task's gold shows at the page's top, above its text; its tap opens the growth SDK's task page. */
    @Test
    public void theReadersRedPacketShowsItsGoldAndOpensTheTaskPage() throws Exception {
        ReaderActivity reader = openAfterTheStart();
        pickInCatalogue(reader, "第1章 初见");
        View redPacket = reader.findViewById(R.id.read_red_packet);
        for (int i = 0; i < 100 && !redPacket.isShown(); i++) {
            idle(1);
        }
        assertTrue(text(redPacket).replace("|", "").matches("\\d+金币"));
        // It stands above the page's first text line, which starts at the loader's content top.
        android.graphics.Rect pill = new android.graphics.Rect();
        redPacket.getGlobalVisibleRect(pill);
        assertTrue(pill.toShortString(), pill.bottom <= loader(reader).getContentTop());
        shadowOf(reader.getApplication()).clearNextStartedActivities();
        Screens.tap(redPacket);
        Intent task = shadowOf(reader.getApplication()).getNextStartedActivity();
        assertTrue(task.getComponent().getClassName().endsWith("AlveNixBrowserActivity"));
        assertTrue(task.getDataString().endsWith("page/task"));
    }

    /** The day's first exit lists books to read, their rows above 退出阅读, whose tap leaves the reader. */
    @Test
    public void theFirstExitOfTheDayListsBooksAboveExitReading() throws Exception {
        ReaderActivity reader = open();
        reader.onBackPressed();
        idle(20);
        Dialog list = ShadowDialog.getLatestDialog();
        assertTrue(list instanceof ReadExitRecListDialog);
        RecyclerView books = list.findViewById(R.id.rv_book);
        assertTrue(books.getChildCount() > 0 && books.getChildAt(0).getHeight() > 0);
        Screens.tap(list.findViewById(R.id.tv_exit));
        idle(5);
        assertTrue(reader.isFinishing());
    }

    /** The end-of-book page of a finished book: its rank link and 去看看同类好书>> open the book's category. */
    @Test
    public void theEndOfBookPageLeadsToTheBooksCategory() throws Exception {
        Application app = start();
        Intent intent = new Intent(app, NovelRecActivity.class).putExtra("novel_id", "1001").putExtra("novel_complete", true);
        NovelRecActivity end = Robolectric.buildActivity(NovelRecActivity.class, intent).setup().get();
        idle(20);
        Screens.tap(end.findViewById(R.id.k));
        assertEquals(TagActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        Screens.tap(end.findViewById(R.id.t));
        Intent category = shadowOf(app).getNextStartedActivity();
        assertEquals("11", category.getStringExtra("parentId"));
        assertTrue(end.isFinishing());
    }

    /**
     * The end-of-book page offers another book of the finished book's category (都市), 换一换 loads a different one
     * (reported seen once more), 开始阅读 opens that in the reader and back leaves.
     */
    @Test
    public void theEndOfBookPagesExchangeReadAndBackAct() throws Exception {
        Application app = start();
        PageLogRecorder.getInstance().clear(); // MainActivity's onResume starts the page log that the page appends to
        Intent intent = new Intent(app, NovelRecActivity.class).putExtra("novel_id", "1001").putExtra("novel_complete", true);
        NovelRecActivity end = Robolectric.buildActivity(NovelRecActivity.class, intent).setup().get();
        idle(20);
        String offered = ((TextView) end.findViewById(R.id.q)).getText().toString();
        assertTrue(offered, !offered.isEmpty() && !offered.equals("晨雾里的修表匠") && ((TextView) end.findViewById(R.id.j)).getText().toString().equals("都市"));
        Screens.tap(end.findViewById(R.id.tv_exchange));
        idle(20);
        String next = ((TextView) end.findViewById(R.id.q)).getText().toString();
        assertTrue(next, !next.isEmpty() && !next.equals(offered) && !next.equals("晨雾里的修表匠"));
        assertEquals(2, ShadowLog.getLogsForTag("UMengStandIn").stream().filter(log -> log.msg.startsWith("event novel_expose_book_end_recommend")).count());
        Screens.tap(end.findViewById(R.id.tv_read));
        Intent read = shadowOf(app).getNextStartedActivity();
        assertEquals(ReaderActivity.class.getName(), read.getComponent().getClassName());
        assertEquals(next, ((NovelInfo) read.getParcelableExtra("extra_coll_book")).getName());
        Screens.tap(end.findViewById(R.id.iv_back));
        assertTrue(end.isFinishing());
    }

    @Test
    public void theCoverPageShowsTheBooksDetailsFromTheServer() throws Exception {
        PageView page = readerPage(open());
        assertEquals("晨雾里的修表匠", ((TextView) page.findViewById(R.id.tv_name)).getText().toString());
        assertTrue(((TextView) page.findViewById(R.id.tv_profile)).getText().toString().contains("林子秋"));
        assertEquals("8.6", ((TextView) page.findViewById(R.id.tv_score)).getText().toString());
        assertTrue(((TextView) page.findViewById(R.id.tv_desc)).getText().toString().contains("一段关于逆袭的旅程"));
    }

    /** The cover page's 听书, 退出阅读 and 查看更多评论 stand out from the page by day, in blue (picked in the settings) and at night, where 听书 still opens listening. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theCoverPagesListenExitAndMoreCommentsStandOutInEveryPageStyle() throws Exception {
        for (String style : new String[] {"day", "blue", "night"}) {
            ReaderActivity reader = open("1010", "凤栖梧");
            pickPageStyle(reader, style);
            PageView page = readerPage(reader);
            assertEquals("凤栖梧", ((TextView) page.findViewById(R.id.tv_name)).getText().toString());
            int background = pageBackground(page.findViewById(R.id.tv_listen));
            for (int id : new int[] {R.id.tv_listen, R.id.tv_exit, R.id.tv_more_comment}) {
                TextView words = page.findViewById(id);
                double ratio = ColorUtils.calculateContrast(words.getCurrentTextColor(), background);
                assertTrue(style + " " + words.getResources().getResourceEntryName(id) + " " + ratio, ratio >= 3.0);
            }
            if (style.equals("night")) {
                // 听书 still opens listening (the voice data is on the device).
                putVoicesOnTheDevice();
                // The reading guide of an early open covers the page until tapped through.
                Dialog guide = ShadowDialog.getLatestDialog();
                for (int step : guide instanceof ReaderGuideDialog && guide.isShowing() ? new int[] {R.id.guide_overlay, R.id.guide_hint, R.id.menu_container} : new int[0]) {
                    Screens.tap(guide.findViewById(step));
                }
                assertFalse(guide.isShowing());
                putMenuAway(reader);
                shadowOf(reader.getApplication()).clearNextStartedActivities();
                Screens.tap(page.findViewById(R.id.tv_listen));
                idle(5);
                Intent listen = shadowOf(reader.getApplication()).getNextStartedActivity();
                assertEquals(ListenReaderActivity.class.getName(), listen.getComponent().getClassName());
                assertEquals("1010", ((NovelInfo) listen.getParcelableExtra("extra_coll_book")).getId());
            }
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void downloadingTheWholeBookFromTheReaderStoresItsChapters() throws Exception {
        bindBookDownloadService(start());
        ReaderActivity reader = open();
        File chapter4 = chapterFile("第4章 转机");
        assertFalse(chapter4.exists());

        tapInMenu(reader, R.id.tv_download);
        idle(10);
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(offer instanceof BatchDownloadDialog);
        assertTrue(text(offer.getWindow().getDecorView()).contains("下载全本"));
        Screens.tap(offer.findViewById(R.id.ll_ad_download));
        idle(40);
        assertEquals("批量下载任务已完成", ShadowToast.getTextOfLatestToast());
        assertTrue(new String(Files.readAllBytes(chapter4.toPath()), StandardCharsets.UTF_8).contains("人群散去之后"));
    }

    /** After the app's start (downloads are ad-gated), 看视频下载 shows the reward video and its close downloads the book. */
    @Test
    public void theDownloadVideoFromTheReaderDownloadsTheBook() throws Exception {
        bindBookDownloadService(start());
        ReaderActivity reader = openAfterTheStart();
        File chapter4 = chapterFile("第4章 转机");

        tapInMenu(reader, R.id.tv_download);
        idle(10);
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(text(offer.getWindow().getDecorView()).contains("看视频下载"));
        Screens.tap(offer.findViewById(R.id.ll_ad_download));
        idle(60);
        assertEquals("批量下载任务已完成", ShadowToast.getTextOfLatestToast());
        assertTrue(new String(Files.readAllBytes(chapter4.toPath()), StandardCharsets.UTF_8).contains("人群散去之后"));
        // The whole-downloaded book is listed on the reading record's 下载 tab.
        BookRecordActivity record = Screens.start(new Intent(reader, BookRecordActivity.class));
        Screens.tap(record.findViewById(R.id.rb_download));
        assertTrue(Screens.until(() -> Screens.texts(record).contains("晨雾里的修表匠")));
    }

    @Test
    public void autoReadFromTheSettingsScrollsThePageByItself() throws Exception {
        ReaderActivity reader = open();
        readerPage(reader).turnToNext(false);
        idle(20);
        tapInMenu(reader, R.id.read_tv_setting);
        idle(1);
        // The settings' other list shows its switches, 自动阅读 among them.
        RecyclerView other = ShadowDialog.getLatestDialog().findViewById(R.id.rv_other);
        View autoRead = null;
        for (int i = 0; i < other.getChildCount(); i++) {
            if (text(other.getChildAt(i)).startsWith("自动阅读")) {
                autoRead = other.getChildAt(i);
            }
        }
        assertNotNull(text(other), autoRead);
        Screens.tap(autoRead);
        idle(5);
        assertTrue(ShadowDialog.getLatestDialog() instanceof AutoReadDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        float before = scrollOffset(reader);
        idle(50);
        assertTrue(scrollOffset(reader) < before - 20);
    }

    /** Drawn with real text metrics, as on a phone: five eighths of the way down the first chapter's page is a paragraph. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aLongPressSelectsAParagraphAndItsPopupCopiesIt() throws Exception {
        ReaderActivity reader = open("1004", "山城小厨神");
        PageViewCover cover = select(reader);

        // The popup's first item is 复制.
        RectF popup = cover.getPopRect();
        tap(cover, (int) (popup.left + popup.width() / 4), (int) popup.centerY());
        ClipboardManager clipboard = (ClipboardManager) reader.getSystemService(Context.CLIPBOARD_SERVICE);
        String copied = clipboard.getPrimaryClip().getItemAt(0).getText().toString().trim();
        assertTrue(copied, copied.length() > 20 && String.join("", loader(reader).curPage.paragraphs).contains(copied));
        assertEquals(View.GONE, cover.getVisibility());
    }

    /** A tap beside a selection closes it, and the next swipe to the left turns to the next page. */
    @Test
    public void aSwipeAfterASelectionIsClosedTurnsThePage() throws Exception {
        ReaderActivity reader = open("1004", "山城小厨神");
        PageViewCover cover = select(reader);
        tap(cover, cover.getWidth() / 2, 5);
        assertEquals(View.GONE, cover.getVisibility());
        PageView page = readerPage(reader);
        int before = loader(reader).curPage.position;
        ReaderAdJobTest.swipe(page, 600, 100);
        assertEquals(before + 1, loader(reader).curPage.position);
    }

    /** The popup's last item, 分享, shows the excerpt card, which names the book's author from the server. */
    @Test
    public void theShareCardOfASelectionNamesTheAuthor() throws Exception {
        PageViewCover cover = select(open("1004", "山城小厨神"));
        RectF popup = cover.getPopRect();
        tap(cover, (int) (popup.right - popup.width() / 8), (int) popup.centerY());
        Dialog card = ShadowDialog.getLatestDialog();
        assertTrue(card instanceof ShareChapterDialog);
        assertEquals("林子秋著", ((TextView) card.findViewById(R.id.tv_author)).getText().toString());
    }

    /** Taps the cover on to the first chapter and holds a finger on its first paragraph until the long press selects it. */
    private static PageViewCover select(ReaderActivity reader) throws InterruptedException {
        PageView page = readerPage(reader);
        putMenuAway(reader);
        tap(page, page.getWidth() * 9 / 10);
        // A finger held on the first paragraph until the long press fires.
        long t = SystemClock.uptimeMillis();
        int x = page.getWidth() / 2;
        int y = page.getHeight() * 5 / 8;
        page.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        idle(20);
        page.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        PageViewCover cover = null;
        ViewGroup parent = (ViewGroup) page.getParent();
        for (int i = 0; i < parent.getChildCount(); i++) {
            if (parent.getChildAt(i) instanceof PageViewCover) {
                cover = (PageViewCover) parent.getChildAt(i);
            }
        }
        assertEquals(View.VISIBLE, cover.getVisibility());
        return cover;
    }

    @Test
    public void theListenButtonOpensTheListenScreenWithTheBooksPanel() throws Exception {
        Application app = start();
        // Android binds the listen screen to the app's playback service; the voice data is on the
        // device and the listener came from the main screen.
        Service playback = Robolectric.buildService(PlaybackService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, PlaybackService.class),
                playback.onBind(new Intent()));
        putVoicesOnTheDevice();
        Robolectric.buildActivity(MainActivity.class).setup();
        idle(20);
        shadowOf(app).clearNextStartedActivities();
        ReaderActivity reader = open();
        readerPage(reader).turnToNext(false);
        idle(20);

        Screens.tap(reader.findViewById(R.id.btn_listen));
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(ListenReaderActivity.class.getName(), intent.getComponent().getClassName());
        ListenReaderActivity listen = Robolectric.buildActivity(ListenReaderActivity.class, intent).setup().get();
        idle(20);
        // The voice starts 300 ms after the screen's book-info and user calls come back from the
        // server on their own threads, which takes longer while other test classes ran before.
        for (int i = 0; i < 150 && !readerPage(listen).isListening(); i++) {
            idle(1);
        }
        assertFalse(listen.isFinishing());
        assertTrue(readerPage(listen).isListening());
        View panel = listen.getWindow().getDecorView();
        assertEquals("晨雾里的修表匠", ((TextView) panel.findViewById(R.id.tv_book_name)).getText().toString());
        assertEquals("第1章 初见", ((TextView) panel.findViewById(R.id.tv_book_chapter)).getText().toString());
    }

    private ReaderActivity open() throws Exception {
        return open("1001", "晨雾里的修表匠");
    }

    /** Opens the book the way the shelf does and waits until its first page is laid out. */
    private ReaderActivity open(String id, String name) throws Exception {
        Application app = start();
        // MainActivity's onResume starts the page log that the reader's screens append to.
        PageLogRecorder.getInstance().clear();
        NovelInfo novel = new NovelInfo();
        novel.setId(id);
        novel.setName(name);
        novel.setFree_chapter_count(4);
        NovelHelper.INSTANCE.openReader(novel, app, "bookshelf", 0);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(ReaderActivity.class.getName(), intent.getComponent().getClassName());
        controller = Robolectric.buildActivity(ReaderActivity.class, intent).setup();
        ReaderActivity reader = controller.get();
        for (int i = 0; i < 150 && (loader(reader).curPage == null || loader(reader).getPageState() != 2); i++) {
            idle(1);
        }
        idle(10);
        return reader;
    }

    /** Starts the stand-in server and the app as a returning user. */
    private Application start() throws Exception {
        if (!started) {
            started = true;
            StartRun.storeServerAddress(StartRun.dataDir(), BackendServer.start());
            // Consent was given on an earlier run, so GlobalApp starts the SDKs.
            StartRun.storePrefs(StartRun.dataDir(), "<boolean name=\"key_privacy_policy\" value=\"true\" />");
        }
        Application app = RuntimeEnvironment.getApplication();
        // The ad rules and the listen state live in process-wide singletons that outlast a test:
        // reload the rules from this test's own app data, drop the zones an earlier start kept and
        // close any listening left open.
        AdConfigManager.getInstance().updateAdConfigRules(null);
        AdManager.INSTANCE.setEntities(java.util.Collections.emptyList());
        ListenFloatManager.INSTANCE.reset();
        return app;
    }

    private static void idle(int steps) throws InterruptedException {
        for (int i = 0; i < steps; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** Opens book 1001 after the app's start from its launcher on to the main screen, which lets the free-chapter policy follow the resumed screen. */
    private ReaderActivity openAfterTheStart() throws Exception {
        Application app = start();
        StartRun.start(StartRun.follow(StartRun.start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()))));
        return open();
    }

    /** Taps 目录 in the reader's menu and, once the catalogue drawer has slid open, the row of this chapter. */
    private static void pickInCatalogue(ReaderActivity reader, String chapter) throws InterruptedException {
        tapInMenu(reader, R.id.read_tv_category);
        // The drawer's slide runs from its drawing (computeScroll), which Robolectric doesn't do: each frame runs it.
        DrawerLayout drawer = reader.findViewById(R.id.read_dl_slide);
        for (int i = 0; i < 100 && !drawer.isDrawerOpen(Gravity.START); i++) {
            drawer.computeScroll();
            idle(1);
        }
        ListView catalogue = reader.findViewById(R.id.read_iv_category);
        for (int i = 0; i < catalogue.getChildCount(); i++) {
            if (text(catalogue.getChildAt(i)).contains(chapter)) {
                Screens.tap(catalogue.getChildAt(i));
                idle(20);
                return;
            }
        }
        throw new AssertionError(chapter + " not in " + text(catalogue));
    }

    /** Taps a control of the reader's menu; where the menu is hidden, a tap on the page's middle brings it up first. */
    private static void tapInMenu(ReaderActivity reader, int id) throws InterruptedException {
        if (!reader.findViewById(R.id.readLlBottomMenu).isShown()) {
            PageView page = readerPage(reader);
            tap(page, page.getWidth() / 2, page.getHeight() / 2);
            assertTrue(reader.findViewById(R.id.read_abl_top_menu).isShown());
        }
        Screens.tap(reader.findViewById(id));
    }

    /** Sets "blue" or "night" through the reader's menu as a user does; "day" leaves the page style as it is. */
    private static void pickPageStyle(ReaderActivity reader, String style) throws InterruptedException {
        if (style.equals("blue")) {
            // The settings' background row: its fifth swatch is the blue page style.
            tapInMenu(reader, R.id.read_tv_setting);
            idle(1);
            Dialog settings = ShadowDialog.getLatestDialog();
            Screens.tap(((RecyclerView) settings.findViewById(R.id.gv_theme)).getChildAt(4));
            assertEquals(PageStyle.THEME_BLUE, SettingManager.getInstance().getPageStyle());
            settings.onBackPressed();
        } else if (style.equals("night")) {
            tapInMenu(reader, R.id.read_tv_night_mode);
            idle(40);
        }
    }

    /** The day's first open shows the menu: a tap on the page puts it away, as a user does before reading on. */
    private static void putMenuAway(ReaderActivity reader) throws InterruptedException {
        if (reader.findViewById(R.id.read_abl_top_menu).isShown()) {
            PageView page = readerPage(reader);
            tap(page, page.getWidth() / 2, page.getHeight() / 2);
        }
        assertFalse(reader.findViewById(R.id.read_abl_top_menu).isShown());
    }

    private static void tap(View view, int x) throws InterruptedException {
        tap(view, x, view.getHeight() / 2);
    }

    private static void tap(View view, int x, int y) throws InterruptedException {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Robolectric draws no frames: each frame's computeScroll runs the page's turn, as drawing does.
        for (int i = 0; i < 20; i++) {
            view.computeScroll();
            idle(1);
        }
    }

    private static String text(View view) {
        StringBuilder b = new StringBuilder();
        if (view instanceof TextView) {
            b.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                b.append(text(((ViewGroup) view).getChildAt(i)));
            }
        }
        return b.toString();
    }

    /** Android binds the reader to the app's download service; here it is created when bound. */
    private static void bindBookDownloadService(Application app) {
        Service service = Robolectric.buildService(DownloadService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DownloadService.class),
                service.onBind(new Intent()));
    }

    private static File chapterFile(String name) {
        for (Chapter chapter : DatabaseManager2.getInstance().getBookStore().getChapters("1001", 0, 7)) {
            if (chapter != null && name.equals(chapter.getName())) {
                return new File(StorageManager.getInstance().getDataDirFor("1001"), chapter.getPath());
            }
        }
        throw new AssertionError("no chapter " + name);
    }

    /** The colour a view's page draws under it: the first background among its parents, its middle pixel where it is a picture. */
    private static int pageBackground(View view) {
        for (View parent = (View) view.getParent(); ; parent = (View) parent.getParent()) {
            if (parent.getBackground() instanceof BitmapDrawable) {
                Bitmap picture = ((BitmapDrawable) parent.getBackground()).getBitmap();
                return picture.getPixel(picture.getWidth() / 2, picture.getHeight() / 2);
            } else if (parent.getBackground() instanceof ColorDrawable) {
                return ((ColorDrawable) parent.getBackground()).getColor();
            }
        }
    }

    /** The listen voices' data files, as the app's voice download leaves them on the device. */
    private static void putVoicesOnTheDevice() throws Exception {
        File voices = new File(StorageManager.getInstance().getTtsDir());
        voices.mkdirs();
        for (String name : new String[]{"bd_etts_text.dat", "bd_etts_female.dat", "bd_etts_male.dat",
                "bd_etts_duxy.dat", "bd_etts_duyy.dat"}) {
            Files.write(new File(voices, name).toPath(), new byte[]{1});
        }
    }

    private static PageView readerPage(ReaderActivity reader) {
        return reader.findViewById(R.id.read_pv_page);
    }

    private static PageLoader loader(ReaderActivity reader) throws Exception {
        Field f = ReaderActivity.class.getDeclaredField("mPageLoader");
        f.setAccessible(true);
        return (PageLoader) f.get(reader);
    }

    private static float scrollOffset(ReaderActivity reader) throws Exception {
        PageAnimation animation = readerPage(reader).pageAnimation;
        assertTrue(animation instanceof PageScrollView);
        Field f = PageAnimation.class.getDeclaredField("offset");
        f.setAccessible(true);
        return (float) f.get(animation);
    }

    private static int fontSize(ReaderActivity reader) throws Exception {
        return loaderInt(reader, "textSize");
    }

    private static int loaderInt(ReaderActivity reader, String name) throws Exception {
        Field f = PageLoader.class.getDeclaredField(name);
        f.setAccessible(true);
        return (int) f.get(loader(reader));
    }
}
