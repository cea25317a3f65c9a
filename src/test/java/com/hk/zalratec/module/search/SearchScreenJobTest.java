package com.hk.zalratec.module.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.hk.draberex.bean.NovelInfo;
import com.hk.zalratec.R;
import com.hk.zalratec.module.Screens;
import com.hk.zalratec.module.novel.rank.TagsNovelActivity;
import com.hk.zalratec.module.read.ReaderActivity;
import com.hk.zalratec.module.search.v2.SearchBookActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * The search page as the shelf's search button opens it: hot tags and hot books from the server,
 * a typed keyword lists the matching novels and is kept in the history, a hot tag opens its list,
 * leaving offers a recommended book.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class SearchScreenJobTest {
    private Application app;

    @Before
    public void startApp() throws Exception {
        app = Screens.app();
    }

    private SearchBookActivity open() throws Exception {
        SearchBookActivity search = Screens.start(SearchBookActivity.class, new Intent(app, SearchBookActivity.class));
        // hot tags and hot books from the server
        Screens.until(() -> {
            Screens.layout(search.getWindow().getDecorView());
            return Screens.texts(search.findViewById(R.id.rv_search)).contains("推理");
        });
        return search;
    }

    @Test
    public void aKeywordListsItsNovelsAndStaysInTheHistory() throws Exception {
        SearchBookActivity search = open();
        ((EditText) search.findViewById(R.id.et_search)).setText("林子秋");
        search.findViewById(R.id.tv_search).performClick();
        Screens.until(() -> {
            Screens.layout(search.getWindow().getDecorView());
            return !Screens.texts(search.findViewById(R.id.rv_novel)).isEmpty();
        });
        List<String> results = Screens.texts(search.findViewById(R.id.rv_novel));
        assertTrue(results + "", results.contains("晨雾里的修表匠"));

        search.finish();
        SearchBookActivity again = open();
        List<String> page = Screens.texts(again.findViewById(R.id.rv_search));
        assertTrue(page + "", page.contains("林子秋"));
    }

    @Test
    public void aHotTagOpensItsNovelList() throws Exception {
        SearchBookActivity search = open();
        View tags = search.findViewById(R.id.hot_tag_layout);
        Screens.click(tags, "推理");
        Intent next = Screens.next(search);
        assertEquals(TagsNovelActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void leavingOffersARecommendedBookThatOpensInTheReader() throws Exception {
        SearchBookActivity search = open();
        search.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        RecyclerView books = exit.findViewById(R.id.book_list);
        Screens.until(() -> {
            Screens.layout(exit.getWindow().getDecorView());
            return books.getChildCount() > 0;
        });
        String name = Screens.texts(books.getChildAt(0)).get(0);
        books.getChildAt(0).performClick();
        Intent reader = Screens.next(search);
        assertEquals(ReaderActivity.class.getName(), reader.getComponent().getClassName());
        assertEquals(name, ((NovelInfo) reader.getParcelableExtra("extra_coll_book")).getName());
        assertEquals("recommend_search_exit", reader.getStringExtra("extra_coll_book_click_position"));
        assertFalse(exit.isShowing());
    }
}
