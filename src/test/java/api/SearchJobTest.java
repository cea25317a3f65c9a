/*
 * Runs the search request against a locally started BackendServer: before each test the server's
 * address is stored through StartRun, the application is loaded, and a ReaderApi is built from
 * ApiClient. The test blocks on the first response of each search, then checks that an author
 * keyword matches only that author's novels and that an unknown word reports no match.
 */
package api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.hk.draberex.bean.NovelInfo;
import com.hk.draberex.bean.SearchModel;
import com.hk.zalratec.StartRun;
import com.hk.zalratec.service.req.SearchReq;
import com.hk.zalratec.service.resp.SearchPageResp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;

import app.network.ApiClient;
import backend.BackendServer;

/**
 * Search (the search page's request): the app's API client, started by GlobalApp on the stored
 * server address, asks the stand-in server for a keyword and reads the matching novels.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class SearchJobTest {
    private ReaderApi api;

    @Before
    public void startApp() throws Exception {
        StartRun.storeServerAddress(StartRun.dataDir(), BackendServer.start());
        // With LazyApplication on, the application is created at this call, so the address stored
        // on the line before is already in place when it starts.
        RuntimeEnvironment.getApplication();
        api = ApiClient.getInstance().create(ReaderApi.class);
    }

    @Test
    public void searchByAuthorListsTheirNovelsAndAnUnknownWordMatchesNone() {
        SearchPageResp<SearchModel> found = api.search(new SearchReq(1, "林子秋", 1, 0)).blockingFirst();
        assertTrue(found.isFlag());
        assertTrue(found.getData().isMatched());
        assertFalse(found.getData().getNovel_list().isEmpty());
        // Every returned novel must carry the searched author, so a result that also held other
        // authors' books would fail here.
        for (NovelInfo novel : found.getData().getNovel_list()) {
            assertEquals("林子秋", novel.getAuthor());
        }

        SearchPageResp<SearchModel> none = api.search(new SearchReq(1, "不存在的书名", 1, 0)).blockingFirst();
        assertFalse(none.getData().isMatched());
    }
}
