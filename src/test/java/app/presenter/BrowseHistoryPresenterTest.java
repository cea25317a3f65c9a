/*
 * Opens the databases before each test the way the app does and closes them after. It seeds two
 * browse records and drives BrowseHistoryPresenter with a view that only records each list it is
 * shown. The assertions read shown right after loadBrowseNovels returns, so the list must be
 * delivered synchronously. Each call appends one list: shown.get(0) is the first load and
 * shown.get(1) the load after deleteAll.
 */
package app.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.hk.draberex.mvp.BaseResult;
import com.hk.zalratec.bookshelf.DbManager;
import com.hk.zalratec.sqlite.entry.DbBrowseNovel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.database.DatabaseManager;
import app.database.DatabaseManager2;
import app.mvp.view.BrowseNovelsView;

/**
 * The browse history screen's list: newest read first, and empty after the clear button's
 * deleteAll and reload.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BrowseHistoryPresenterTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final List<List<DbBrowseNovel>> shown = new ArrayList<>();

    @Before
    public void open() {
        DatabaseManager.getInstance().init(context);
        DbManager.getInstance().init(context);
        DatabaseManager2.getInstance().initStores();
    }

    @After
    public void close() {
        DatabaseManager.getInstance().close();
        DbManager.getInstance().close();
    }

    private static DbBrowseNovel novel(String bookId, long readAt) {
        DbBrowseNovel novel = new DbBrowseNovel();
        novel.setBook_id(bookId);
        novel.setRead_datetime(new Date(readAt));
        return novel;
    }

    @Test
    public void listsNewestFirstAndIsEmptyAfterClear() {
        DatabaseManager2.getInstance().getBrowseNovelManager().save(novel("a", 1000));
        // b's read time of 2000 is later than a's 1000, so b is expected first.
        DatabaseManager2.getInstance().getBrowseNovelManager().save(novel("b", 2000));
        BrowseHistoryPresenter presenter = new BrowseHistoryPresenter();
        presenter.attach(new BrowseNovelsView() {
            @Override public void onShowBrowseNovels(List<DbBrowseNovel> list) { shown.add(list); }
            @Override public void showLoading() {}
            @Override public void hideLoading() {}
            @Override public void onError(BaseResult result) {}
            @Override public void onSuccess(BaseResult result) {}
            @Override public void onComplete() {}
        });

        presenter.loadBrowseNovels();
        assertEquals(2, shown.get(0).size());
        assertEquals("b", shown.get(0).get(0).getBook_id());

        // The records are deleted through the manager directly, and the presenter only sees the
        // change on its next load.
        DatabaseManager2.getInstance().getBrowseNovelManager().deleteAll();
        presenter.loadBrowseNovels();
        assertTrue(shown.get(1).isEmpty());
    }
}
