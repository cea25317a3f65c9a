package com.hk.zalratec.module.bookshelf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.widget.EditText;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.hk.draberex.bean.NovelInfo;
import com.hk.zalratec.R;
import com.hk.zalratec.module.Screens;
import com.hk.zalratec.module.read.ReaderActivity;
import com.hk.zalratec.ui.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;

import app.database.DatabaseManager2;
import com.hk.zalratec.sqlite.entry.DbBookshelf;

import java.util.List;

/**
 * The bookshelf tab of the home screen: a new boy reader's shelf is filled with the server's
 * recommendations, a tap opens the reader, edit mode deletes and groups books, a local TXT joins
 * the shelf.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ShelfJobTest {
    private Application app;
    private MainActivity main;
    private Fragment shelf;

    @Before
    public void openHome() throws Exception {
        app = Screens.app();
        main = Screens.start(MainActivity.class, new Intent(app, MainActivity.class));
        shelf = main.getSupportFragmentManager().findFragmentByTag("书架");
        Screens.layout(shelf.getView());
    }

    private List<String> shelfTexts() throws InterruptedException {
        Screens.layout(shelf.getView());
        return Screens.texts(shelf.getView());
    }

    /** The shelf cell that shows this text. */
    private View cell(String text) throws InterruptedException {
        Screens.layout(shelf.getView());
        RecyclerView list = shelf.getView().findViewById(R.id.bookshelf_rcy);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Screens.texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void shelfListsTheRecommendedBooksAndTheAddTile() throws Exception {
        List<String> texts = shelfTexts();
        for (String name : new String[] {"晨雾里的修表匠", "云海剑歌", "第七号档案", "山城小厨神", "星河尽头的灯塔", "雨夜来客"}) {
            assertTrue(name + " in " + texts, texts.contains(name));
        }
        assertTrue(texts.contains("发现更多好书"));
        System.out.println(texts);
    }

    @Test
    public void tappingABookOpensTheReaderOnIt() throws Exception {
        cell("第七号档案").performClick();
        Intent reader = Screens.next(main);
        assertEquals(ReaderActivity.class.getName(), reader.getComponent().getClassName());
        NovelInfo book = reader.getParcelableExtra("extra_coll_book");
        assertEquals("1003", book.getId());
        assertEquals("bookshelf_recommend", reader.getStringExtra("extra_coll_book_click_position"));
    }

    /** The newest dialog, laid out, and the row of its list that shows this text. */
    private static View dialogRow(int listId, String text) throws InterruptedException {
        Dialog dialog = ShadowDialog.getLatestDialog();
        Screens.layout(dialog.getWindow().getDecorView());
        RecyclerView list = dialog.findViewById(listId);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Screens.texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void editModeDeletesTheSelectedBook() throws Exception {
        cell("雨夜来客").performLongClick();
        Screens.idle(3);
        main.findViewById(R.id.tv_shelf_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        Screens.idle(5);
        assertNull(DatabaseManager2.getInstance().getChapterSettings().findByBookId("1006"));
        List<String> texts = shelfTexts();
        assertFalse(texts.contains("雨夜来客"));
        assertTrue(texts.contains("云海剑歌"));
    }

    @Test
    public void editModeMovesTheSelectedBookToANewGroup() throws Exception {
        cell("雨夜来客").performLongClick();
        Screens.idle(3);
        main.findViewById(R.id.tv_move_to).performClick();
        Screens.idle(2);
        dialogRow(R.id.rv_folder, "新建分组").performClick();
        Screens.idle(2);
        Dialog name = ShadowDialog.getLatestDialog();
        ((EditText) name.findViewById(R.id.et_name)).setText("周末读");
        name.findViewById(R.id.tv_confirm).performClick();
        Screens.idle(5);
        DbBookshelf moved = DatabaseManager2.getInstance().getChapterSettings().findByBookId("1006");
        assertNotEquals(0L, moved.getGroup_id());
        List<String> texts = shelfTexts();
        assertTrue(texts + "", texts.contains("周末读"));
        assertFalse(texts.contains("雨夜来客"));
    }
}
