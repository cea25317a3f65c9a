package com.hk.zalratec.module.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.hk.draberex.bean.NovelInfo;
import com.hk.zalratec.R;
import com.hk.zalratec.module.JobScreens;
import com.hk.zalratec.module.novel.rank.TagsNovelActivity;
import com.hk.zalratec.module.read.ReaderActivity;
import com.hk.zalratec.module.search.v2.SearchBookActivity;
import com.hk.zalratec.ui.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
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
        app = JobScreens.app();
    }

    private SearchBookActivity open() throws Exception {
        SearchBookActivity search = JobScreens.start(SearchBookActivity.class, new Intent(app, SearchBookActivity.class));
        // hot tags and hot books from the server
        JobScreens.until(() -> {
            JobScreens.idle(2);
            return JobScreens.texts(search.findViewById(R.id.rv_search)).contains("推理");
        });
        return search;
    }

    /** Types the keyword, taps search and returns the texts of the result list once it shows. */
    private static List<String> search(SearchBookActivity search, String keyword) throws Exception {
        ((EditText) search.findViewById(R.id.et_search)).setText(keyword);
        // as a user, tap search once the typed word's suggestions have come (their panel is then in place): a later answer covers the results
        JobScreens.until(() -> ((ViewGroup) search.findViewById(R.id.fl_container)).getChildCount() > 0);
        com.hk.zalratec.Screens.tap(search.findViewById(R.id.tv_search));
        JobScreens.until(() -> {
            JobScreens.idle(2);
            return JobScreens.texts(search.findViewById(R.id.rv_novel)).size() > 2;
        });
        return JobScreens.texts(search.findViewById(R.id.rv_novel));
    }

    @Test
    public void aKeywordListsItsNovelsAndStaysInTheHistory() throws Exception {
        SearchBookActivity search = open();
        List<String> results = search(search, "林子秋");
        assertTrue(results + "", results.contains("晨雾里的修表匠"));
        // the search box stays above the results: a second word is searched from there
        ((EditText) search.findViewById(R.id.et_search)).setText("白石川");
        // (its suggestions take the results' place first)
        JobScreens.until(() -> search.findViewById(R.id.ptr_novel_list).getVisibility() != View.VISIBLE
                && JobScreens.texts(search.findViewById(R.id.rv_suggest)).contains("云海剑歌"));
        JobScreens.idle(6);
        // a finger comes back to 搜索 no sooner than its 500 ms debounce, counted on the wall clock (which idling does not advance)
        Thread.sleep(500);
        com.hk.zalratec.Screens.tap(search.findViewById(R.id.tv_search));
        JobScreens.until(() -> JobScreens.texts(search.findViewById(R.id.rv_novel)).indexOf("云海剑歌") == 0);
        results = JobScreens.texts(search.findViewById(R.id.rv_novel));
        assertEquals(results + "", "云海剑歌", results.get(0));

        search.finish();
        SearchBookActivity again = open();
        List<String> page = JobScreens.texts(again.findViewById(R.id.rv_search));
        assertTrue(page + "", page.contains("林子秋"));
    }

    @Test
    public void aKeywordThatMatchesNothingShowsWhatOthersRead() throws Exception {
        List<String> results = search(open(), "无此书名");
        assertEquals("搜无此书名的人都在看", results.get(0));
        assertTrue(results + "", results.contains("晨雾里的修表匠"));
    }

    @Test
    public void aWordInManyTitlesListsEveryNovelItFinds() throws Exception {
        SearchBookActivity search = open();
        // 的 is in five titles; 梧桐巷的夏天 is the third, where the recommendations row goes
        List<String> results = new ArrayList<>(search(search, "的"));
        RecyclerView novels = search.findViewById(R.id.rv_novel);
        for (int i = 0; i < 10 && novels.canScrollVertically(1); i++) {
            novels.scrollBy(0, novels.getHeight() / 2);
            JobScreens.idle(2);
            results.addAll(JobScreens.texts(novels));
        }
        assertTrue(results + "", results.containsAll(List.of("晨雾里的修表匠", "星河尽头的灯塔", "梧桐巷的夏天", "总裁的契约花匠", "毕业那年的风")));
    }

    /**
     * A word that names a tag ranks the novels of its category (each row with its place and its category's words); their
     * category opens the tag page, where 100-200万字 keeps the books of that length and 连载中 the ongoing ones.
     */
    @Test
    public void aTagWordOpensItsCategorysTagPage() throws Exception {
        MainActivity main = JobScreens.start(MainActivity.class, new Intent(app, MainActivity.class));
        com.hk.zalratec.Screens.tap(main.getSupportFragmentManager().findFragmentByTag("书架").getView().findViewById(R.id.tv_search));
        SearchBookActivity search = JobScreens.start(SearchBookActivity.class, JobScreens.next(main));
        search(search, "种田");
        JobScreens.until(() -> {
            JobScreens.idle(2);
            return JobScreens.texts(search.findViewById(R.id.rv_novel)).contains("都市类人气第1名");
        });
        List<String> results = JobScreens.texts(search.findViewById(R.id.rv_novel));
        assertTrue(results + "", results.contains("都市类人气第1名"));
        assertTrue(results + "", results.contains("都市分类·逆袭·种田"));
        // scrolled to the category block, as a user would
        RecyclerView novels = search.findViewById(R.id.rv_novel);
        for (int i = 0; i < 10 && !search.findViewById(R.id.ll_novel_category).getGlobalVisibleRect(new Rect()); i++) {
            novels.scrollBy(0, novels.getHeight() / 2);
            JobScreens.idle(2);
        }
        com.hk.zalratec.Screens.tap(search.findViewById(R.id.ll_novel_category));
        TagActivity tag = JobScreens.start(TagActivity.class, JobScreens.next(search));
        JobScreens.until(() -> tagTexts(tag).contains("山城小厨神"));
        assertTrue(tagTexts(tag) + "", tagTexts(tag).containsAll(List.of("晨雾里的修表匠", "山城小厨神")));

        // 100-200万字 keeps the book of that length (山城小厨神, 152万), not 晨雾里的修表匠 (86万)
        assertTrue(JobScreens.click(tag.findViewById(R.id.tag_fonts), "100-200万字"));
        // (the list hides under a skeleton until the answer comes)
        JobScreens.until(() -> tagTexts(tag).contains("山城小厨神") && !tagTexts(tag).contains("晨雾里的修表匠"));
        assertTrue(tagTexts(tag) + "", tagTexts(tag).contains("山城小厨神"));
        assertFalse(tagTexts(tag).contains("晨雾里的修表匠"));
        // 50-100万字 keeps 晨雾里的修表匠, not 山城小厨神
        assertTrue(JobScreens.click(tag.findViewById(R.id.tag_fonts), "50-100万字"));
        JobScreens.until(() -> tagTexts(tag).contains("晨雾里的修表匠") && !tagTexts(tag).contains("山城小厨神"));
        assertFalse(tagTexts(tag).contains("山城小厨神"));
        assertTrue(JobScreens.click(tag.findViewById(R.id.tag_fonts), "全部字数"));
        JobScreens.until(() -> tagTexts(tag).contains("晨雾里的修表匠") && tagTexts(tag).contains("山城小厨神"));
        JobScreens.click(tag.findViewById(R.id.tag_status), "连载中");
        // (the list hides under a skeleton until the answer comes)
        JobScreens.until(() -> tagTexts(tag).contains("山城小厨神") && !tagTexts(tag).contains("晨雾里的修表匠"));
        assertTrue(tagTexts(tag) + "", tagTexts(tag).contains("山城小厨神"));
        assertFalse(tagTexts(tag).contains("晨雾里的修表匠"));
    }

    /** The texts the tag page's list shows at once, as a user sees it. */
    private static List<String> tagTexts(TagActivity tag) throws InterruptedException {
        JobScreens.idle(2);
        return JobScreens.texts(tag.findViewById(R.id.rv_novels));
    }

    @Test
    public void aHotTagOpensItsNovelList() throws Exception {
        SearchBookActivity search = open();
        View tags = search.findViewById(R.id.hot_tag_layout);
        JobScreens.click(tags, "推理");
        Intent next = JobScreens.next(search);
        assertEquals(TagsNovelActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void leavingOffersARecommendedBookThatOpensInTheReader() throws Exception {
        SearchBookActivity search = open();
        search.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        RecyclerView books = exit.findViewById(R.id.book_list);
        JobScreens.until(() -> {
            JobScreens.idle(2);
            return books.getChildCount() > 0;
        });
        String name = JobScreens.texts(books.getChildAt(0)).get(0);
        com.hk.zalratec.Screens.tap(books.getChildAt(0));
        Intent reader = JobScreens.next(search);
        assertEquals(ReaderActivity.class.getName(), reader.getComponent().getClassName());
        assertEquals(name, ((NovelInfo) reader.getParcelableExtra("extra_coll_book")).getName());
        assertEquals("recommend_search_exit", reader.getStringExtra("extra_coll_book_click_position"));
        assertFalse(exit.isShowing());
    }
}
