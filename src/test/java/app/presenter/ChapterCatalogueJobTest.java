/*
 * Drives ChapterListPresenter against the test backend through a view that records what it is
 * given, and checks the result for two novel ids. load attaches a fresh presenter to a view that
 * appends each list it receives to the shared shown list and counts errors. It then sets the novel
 * id, starts loadChapters and waits until the view has answered. The test loads two ids in turn,
 * so the first answer sits at index 0 of shown and the second at index 1.
 */
package app.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.hk.draberex.bean.NovelInfo;
import com.hk.draberex.mvp.BaseResult;
import com.hk.zalratec.StartRun;
import com.hk.zalratec.sqlite.entry.Chapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.mvp.view.ChapterListView;
import backend.BackendServer;

/**
 * The chapter catalogue (ChapterActivity's presenter): a novel's chapters come from the server in
 * order, each tied to its book; a novel the server lacks shows as an empty catalogue.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ChapterCatalogueJobTest {
    /**
     * Shared by every load of the test and never cleared, so each answered load adds one entry
     * here or one error.
     */
    private final List<List<Chapter>> shown = new ArrayList<>();
    private int errors;

    private void load(String novelId) throws Exception {
        ChapterListPresenter presenter = new ChapterListPresenter();
        presenter.attach(new ChapterListView() {
            @Override public void setList(List<Chapter> list) { shown.add(list); }
            @Override public void onError() { errors++; }
            @Override public void showLoading() {}
            @Override public void hideLoading() {}
            @Override public void onError(BaseResult result) { errors++; }
            @Override public void onSuccess(BaseResult result) {}
            @Override public void onComplete() {}
        });
        NovelInfo novel = new NovelInfo();
        novel.setId(novelId);
        presenter.setNovelInfo(novel);
        // The number of answers before this load; the wait below ends once this sum grows, so a
        // second load cannot be satisfied by the first load's list.
        int before = shown.size() + errors;
        presenter.loadChapters();
        // Waits at most 200 rounds of 20 ms, about 4 seconds of sleeping, and each round also
        // advances the main looper's clock by 20 ms so results posted there reach the view; if
        // nothing arrives, the loop ends quietly and the asserts fail instead.
        for (int i = 0; i < 200 && shown.size() + errors == before; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    @Test
    public void catalogueListsTheNovelsChaptersInOrderAndAnUnknownNovelShowsEmpty() throws Exception {
        // The server address is stored before getApplication creates the lazily loaded
        // application, so the app starts with this backend.
        StartRun.storeServerAddress(StartRun.dataDir(), BackendServer.start());
        RuntimeEnvironment.getApplication();

        load("1001");
        assertEquals(0, errors);
        List<Chapter> chapters = shown.get(0);
        assertFalse(chapters.isEmpty());
        assertEquals("第1章 初见", chapters.get(0).getName());
        for (Chapter chapter : chapters) {
            assertEquals("1001", chapter.getBook_id());
        }

        load("9999");
        assertEquals(0, shown.get(1).size());
    }
}
