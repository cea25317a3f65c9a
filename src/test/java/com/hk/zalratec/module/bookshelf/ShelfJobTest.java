package com.hk.zalratec.module.bookshelf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;
import android.widget.EditText;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.hk.draberex.bean.NovelInfo;
import com.hk.zalratec.R;
import com.hk.zalratec.Screens;
import com.hk.zalratec.module.JobScreens;
import com.hk.zalratec.module.novel.NovelInfoActivity;
import com.hk.zalratec.module.read.ReadExitRecListDialog;
import com.hk.zalratec.module.read.ReaderActivity;
import com.hk.zalratec.module.read.setting.JoinBookshelfDialog;
import com.hk.zalratec.ui.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.common.RxBus;
import com.hk.draberex.bean.rxbus.BookShelfChangeEvent;

import app.database.DatabaseManager2;
import com.hk.zalratec.sqlite.entry.DbBookshelf;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Date;
import java.util.List;

import com.hk.zalratec.module.bookshelf.local.FileSystemActivity;
import com.hk.zalratec.module.mine.record.BookRecordActivity;
import com.hk.zalratec.module.recommend.daily.DailyRecommendActivity;
import com.hk.zalratec.widget.page.PageLoader;
import com.hk.zalratec.widget.page.PageView;

/**
 * The bookshelf tab of the home screen: a new boy reader's shelf is filled with the server's
 * recommendations, a tap opens the reader (not on a book the server no longer has), edit mode
 * deletes and groups books, a local TXT joins the shelf and opens at its first chapter, a book read stays on the shelf, the daily card opens the daily page.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ShelfJobTest {
    private Application app;
    private MainActivity main;
    private Fragment shelf;

    @Before
    public void openHome() throws Exception {
        app = JobScreens.app();
        main = JobScreens.start(MainActivity.class, new Intent(app, MainActivity.class));
        shelf = main.getSupportFragmentManager().findFragmentByTag("书架");
        // the server's recommendations fill a new reader's shelf
        JobScreens.until(() -> cell("雨夜来客") != null);
    }

    private List<String> shelfTexts() throws InterruptedException {
        JobScreens.layout(shelf.getView());
        return JobScreens.texts(shelf.getView());
    }

    /** The book cell that shows this text (not the top banner or the daily card, which may name a shelf book too), scrolled into the window as a user does. */
    private View cell(String text) throws InterruptedException {
        RecyclerView list = shelf.getView().findViewById(R.id.bookshelf_rcy);
        list.scrollToPosition(0);
        for (int scroll = 0; scroll < 4; scroll++, list.scrollBy(0, list.getHeight() / 2)) {
            shelf.getView().requestLayout();
            JobScreens.idle(1);
            for (int i = 0; i < list.getChildCount(); i++) {
                View child = list.getChildAt(i);
                if (child.getBottom() <= list.getHeight() && JobScreens.texts(child).contains(text) && isBookCell(child)) {
                    return child;
                }
            }
        }
        return null;
    }

    /** A shelf row other than the top banner and the daily card. */
    private static boolean isBookCell(View child) {
        return child.findViewById(R.id.bv) == null && !(child.findViewById(R.id.fl_image) instanceof DailyRecBookCover);
    }

    /** The name on the shelf's first book cell (past the top banner and the daily card). */
    private String firstBook() throws InterruptedException {
        RecyclerView list = shelf.getView().findViewById(R.id.bookshelf_rcy);
        list.scrollToPosition(0);
        JobScreens.layout(shelf.getView());
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (isBookCell(child)) {
                return JobScreens.texts(child.findViewById(R.id.tv_book_name)).get(0);
            }
        }
        return null;
    }

    /** Reads on past the reader's 2 s shelf step and leaves by back (and the day's first exit list's 退出阅读), without the join prompt. */
    private static void readAndLeave(ReaderActivity reader) throws InterruptedException {
        JobScreens.idle(60);
        reader.onBackPressed();
        JobScreens.idle(5);
        Dialog shown = ShadowDialog.getLatestDialog();
        if (shown instanceof ReadExitRecListDialog && shown.isShowing()) {
            Screens.tap(shown.findViewById(R.id.tv_exit));
        }
        assertFalse(ShadowDialog.getLatestDialog() instanceof JoinBookshelfDialog);
        assertTrue(reader.isFinishing());
    }

    @Test
    public void shelfListsTheRecommendedBooksAndTheAddTile() throws Exception {
        List<String> texts = shelfTexts();
        for (String name : new String[] {"晨雾里的修表匠", "云海剑歌", "第七号档案", "山城小厨神", "星河尽头的灯塔", "雨夜来客"}) {
            assertTrue(name + " in " + texts, texts.contains(name));
        }
        assertTrue(texts.contains("发现更多好书"));
    }

    @Test
    public void tappingABookOpensTheReaderOnIt() throws Exception {
        Screens.tap(cell("第七号档案"));
        Intent reader = JobScreens.next(main);
        assertEquals(ReaderActivity.class.getName(), reader.getComponent().getClassName());
        NovelInfo book = reader.getParcelableExtra("extra_coll_book");
        assertEquals("1003", book.getId());
        assertEquals("bookshelf_recommend", reader.getStringExtra("extra_coll_book_click_position"));
    }

    /** A book put on the shelf from its detail page stays there once read from its cell, first as the book read last. */
    @Test
    public void aBookReadFromItsShelfCellStaysOnTheShelfFirst() throws Exception {
        // the day's first two exits from the reader skip the shelf check (exit list, then straight out)
        for (int exit = 0; exit < 2; exit++) {
            Screens.tap(cell("雨夜来客"));
            readAndLeave(JobScreens.start(ReaderActivity.class, JobScreens.next(main)));
        }
        NovelInfo novel = new NovelInfo();
        novel.setId("1008");
        NovelInfoActivity.startActivity(main, novel);
        NovelInfoActivity detail = JobScreens.start(NovelInfoActivity.class, JobScreens.next(main));
        Screens.tap(detail.findViewById(R.id.ll_join_bookshelf));
        JobScreens.until(() -> cell("长安月下") != null);
        detail.onBackPressed();

        Screens.tap(cell("长安月下"));
        readAndLeave(JobScreens.start(ReaderActivity.class, JobScreens.next(main)));
        assertTrue(DatabaseManager2.getInstance().getBookshelfManager().isInBookshelf("1008"));
        assertEquals("长安月下", firstBook());
    }

    /** The shelf's stored row of this book, of any kind, or null. */
    private static DbBookshelf stored(String bookId) {
        for (DbBookshelf book : DatabaseManager2.getInstance().getBookshelfManager().queryAll()) {
            if (bookId.equals(book.getBook_id())) {
                return book;
            }
        }
        return null;
    }

    /** The row of the newest dialog's list that shows this text. */
    private static View dialogRow(int listId, String text) throws InterruptedException {
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView list = dialog.findViewById(listId);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (JobScreens.texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void aBookTheServerNoLongerHasShowsAsTakenDownAndDoesNotOpen() throws Exception {
        DbBookshelf gone = new DbBookshelf();
        gone.setBook_id("2001");
        gone.setName("旧梦");
        gone.setType(0);
        gone.setRead_datetime(new Date());
        DatabaseManager2.getInstance().getBookshelfManager().insert(gone);
        // as a screen that puts a book on the shelf tells it; the shelf is drawn again (the main thread runs) once the server's check of the book has come
        RxBus.getInstance().post(new BookShelfChangeEvent());
        for (int i = 0; i < 200 && stored("2001").getRead_type() != 1; i++) {
            Thread.sleep(100);
        }
        JobScreens.until(() -> cell("旧梦") != null && JobScreens.texts(cell("旧梦")).contains("本书已下架"));
        assertTrue(JobScreens.texts(cell("旧梦")).contains("本书已下架"));
        assertFalse(JobScreens.texts(cell("云海剑歌")).contains("本书已下架"));

        Screens.tap(cell("旧梦"));
        assertNull(JobScreens.next(main));
        assertEquals("应版权方要求，本书已下架", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void editModeDeletesTheSelectedBook() throws Exception {
        assertNotNull(stored("1006"));
        cell("雨夜来客").performLongClick();
        JobScreens.idle(3);
        Screens.tap(main.findViewById(R.id.tv_shelf_delete));
        Screens.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        JobScreens.idle(5);
        assertNull(stored("1006"));
        List<String> texts = shelfTexts();
        assertFalse(texts.contains("雨夜来客"));
        assertTrue(texts.contains("云海剑歌"));
    }

    @Test
    public void editModeMovesTheSelectedBookToANewGroup() throws Exception {
        cell("雨夜来客").performLongClick();
        JobScreens.idle(3);
        Screens.tap(main.findViewById(R.id.tv_move_to));
        JobScreens.idle(2);
        Screens.tap(dialogRow(R.id.rv_folder, "新建分组"));
        JobScreens.idle(2);
        Dialog name = ShadowDialog.getLatestDialog();
        ((EditText) name.findViewById(R.id.et_name)).setText("周末读");
        Screens.tap(name.findViewById(R.id.tv_confirm));
        JobScreens.idle(5);
        DbBookshelf moved = stored("1006");
        assertNotEquals(0L, moved.getGroup_id());
        List<String> texts = shelfTexts();
        assertTrue(texts + "", texts.contains("周末读"));
        assertFalse(texts.contains("雨夜来客"));

        // the group folder opens its books, and its pencil renames it
        Screens.tap(cell("周末读"));
        JobScreens.idle(2);
        Dialog folder = ShadowDialog.getLatestDialog();
        Screens.tap(folder.findViewById(R.id.im_edit_name));
        JobScreens.idle(2);
        Dialog rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.et_name)).setText("睡前读");
        Screens.tap(rename.findViewById(R.id.tv_complete));
        JobScreens.idle(2);
        assertEquals("睡前读", ((android.widget.TextView) folder.findViewById(R.id.name_text)).getText().toString());
    }

    /** The shelf's top words: 阅读记录 opens the reading record; the "more" popup opens local import and, by 管理, edit mode, whose bar shows only then. */
    @Test
    public void theMorePopupOpensLocalImportAndEditMode() throws Exception {
        Screens.tap(main.findViewById(R.id.tv_browser));
        assertEquals(BookRecordActivity.class.getName(), JobScreens.next(main).getComponent().getClassName());
        View complete = shelf.getView().findViewById(R.id.tv_complete);
        assertFalse(complete.isShown());

        Shadows.shadowOf(app).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        Screens.tap(main.findViewById(R.id.tv_more));
        Screens.tap(Shadows.shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_local_import));
        assertEquals(FileSystemActivity.class.getName(), JobScreens.next(main).getComponent().getClassName());

        Thread.sleep(600); // the button takes one tap per half second of real time
        Screens.tap(main.findViewById(R.id.tv_more));
        Screens.tap(Shadows.shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_manager));
        JobScreens.idle(3);
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_shelf_delete).getVisibility());
        Screens.tap(complete);
        JobScreens.idle(3);
        assertFalse(complete.isShown());
    }

    /** The system's document picker side: serves the files of the app's storage by name. */
    public static class PickedFiles extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(new String[] {OpenableColumns.DISPLAY_NAME});
            cursor.addRow(new Object[] {uri.getLastPathSegment()});
            return cursor;
        }
        @Override public ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
            return ParcelFileDescriptor.open(new File(getContext().getFilesDir(), uri.getLastPathSegment()), ParcelFileDescriptor.MODE_READ_ONLY);
        }
        @Override public String getType(Uri uri) { return "text/plain"; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /** A picked TXT joins the shelf, and its tap opens the reader at its first chapter, then pages to the next; once read it stays on the shelf. */
    @Test
    public void aPickedLocalTxtJoinsTheShelfAndOpensAtItsFirstChapter() throws Exception {
        Files.write(new File(app.getFilesDir(), "雪夜行.txt").toPath(), "第一章 雪夜\n风雪满山。\n第二章 归途\n天明路远。\n".getBytes(StandardCharsets.UTF_8));
        Robolectric.setupContentProvider(PickedFiles.class, "com.hk.zalratec.test.documents");
        FileSystemActivity files = JobScreens.start(FileSystemActivity.class, new Intent(main, FileSystemActivity.class));
        Intent picker = JobScreens.next(files);
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.getAction());
        Uri picked = Uri.parse("content://com.hk.zalratec.test.documents/" + Uri.encode("雪夜行.txt"));
        Shadows.shadowOf(files).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(picked));
        JobScreens.until(() -> shelfTexts().contains("雪夜行"));

        assertTrue(files.isFinishing());
        DbBookshelf local = null;
        for (DbBookshelf book : DatabaseManager2.getInstance().getBookshelfManager().queryAll()) {
            if ("雪夜行".equals(book.getName())) {
                local = book;
            }
        }
        assertNotNull(local);
        assertEquals(picked.toString(), local.getDefault_url());
        assertEquals(1, local.getType());
        assertTrue(shelfTexts().contains("雪夜行"));

        Screens.tap(cell("雪夜行"));
        ReaderActivity reader = JobScreens.start(ReaderActivity.class, JobScreens.next(main));
        Field f = ReaderActivity.class.getDeclaredField("mPageLoader");
        f.setAccessible(true);
        PageLoader loader = (PageLoader) f.get(reader);
        JobScreens.until(() -> loader.curPage != null);
        assertEquals("第一章 雪夜", loader.curPage.text);
        assertTrue(loader.curPage.paragraphs + "", loader.curPage.paragraphs.get(1).contains("风雪满山"));
        ((PageView) reader.findViewById(R.id.read_pv_page)).turnToNext(false);
        JobScreens.idle(5);
        assertEquals("第二章 归途", loader.curPage.text);

        readAndLeave(reader);
        assertEquals(1, stored(local.getBook_id()).getType());
        assertTrue(shelfTexts().contains("雪夜行"));
    }

    /** The day's recommendations show as a card on the shelf, whose tap opens the daily page. */
    @Test
    public void theDailyRecommendationCardOpensTheDailyPage() throws Exception {
        JobScreens.until(() -> shelfTexts().stream().anyMatch(t -> t.matches("共[1-9]\\d*本")));
        JobScreens.click(shelf.getView(), shelfTexts().stream().filter(t -> t.matches("共[1-9]\\d*本")).findFirst().get());
        assertEquals(DailyRecommendActivity.class.getName(), JobScreens.next(main).getComponent().getClassName());
    }
}
