package com.hk.zalratec.module.mine;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.hk.draberex.bean.NovelInfo;
import com.hk.zalratec.R;
import com.hk.zalratec.Screens;
import com.hk.zalratec.module.JobScreens;
import com.hk.zalratec.module.novel.NovelInfoActivity;
import com.hk.zalratec.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.List;

/**
 * The old browse-history page: a novel whose detail page was opened is listed,
 * and the page's clear button empties the list. It is started by the Intent the old shelf builds.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class BrowseHistoryJobTest {

    /** The detail page records the visit; the history lists it, and clearing removes it. */
    @Test
    public void openedNovelIsListedAndClearEmptiesTheHistory() throws Exception {
        Application app = JobScreens.app();
        MainActivity main = JobScreens.start(MainActivity.class, new Intent(app, MainActivity.class));
        NovelInfo novel = new NovelInfo();
        novel.setId("1008");
        NovelInfoActivity.startActivity(main, novel);
        NovelInfoActivity detail = JobScreens.start(NovelInfoActivity.class, JobScreens.next(main));
        JobScreens.until(() -> JobScreens.texts(detail.getWindow().getDecorView()).contains("长安月下"));

        BrowseNovelActivity history = JobScreens.start(BrowseNovelActivity.class, new Intent(main, BrowseNovelActivity.class));
        JobScreens.idle(1);
        List<String> shown = JobScreens.texts(history.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("长安月下"));

        Screens.tap(history.findViewById(R.id.tv_clear_browse));
        JobScreens.idle(5);
        JobScreens.idle(1);
        assertFalse(JobScreens.texts(history.getWindow().getDecorView()).contains("长安月下"));
    }
}
