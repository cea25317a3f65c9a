package com.hk.zalratec.module.discovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.hk.zalratec.module.JobScreens;
import com.hk.zalratec.module.discovery.novels.NovelMoreActivity;
import com.hk.zalratec.module.novel.NovelInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.List;

/**
 * The old book store's column page, opened with the intent its callers build (column id and
 * name): its item_novel rows show the server's novels of that column, and a row opens the novel.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ColumnPageJobTest {

    /**
     * Lays the whole window out at 720x1280 before collecting texts, so the filled rows are
     * measured and visible.
     */
    private static List<String> texts(Activity screen) throws InterruptedException {
        JobScreens.layout(screen.getWindow().getDecorView());
        return JobScreens.texts(screen.getWindow().getDecorView());
    }

    @Test
    public void theColumnListsItsNovelsAndARowOpensTheNovel() throws Exception {
        Application app = JobScreens.app();
        Intent intent = new Intent(app, NovelMoreActivity.class).putExtra("columns_id", "13").putExtra("columns_name", "悬疑");
        NovelMoreActivity column = JobScreens.start(NovelMoreActivity.class, intent);
        // until gives up silently after about 20 s, so the assertions below are what fail if the
        // rows never come.
        JobScreens.until(() -> texts(column).contains("雨夜来客"));
        List<String> texts = texts(column);
        assertTrue(texts + "", texts.contains("第七号档案"));
        assertTrue(texts.contains("雨夜来客"));
        assertTrue(texts.contains("陆一鸣"));
        assertFalse(texts.contains("云海剑歌"));

        // Taps the innermost visible TextView whose trimmed text matches exactly, or its nearest
        // clickable parent.
        assertTrue(JobScreens.click(column.getWindow().getDecorView(), "雨夜来客"));
        Intent next = JobScreens.next(column);
        assertEquals(NovelInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1006", next.getStringExtra("novel_id"));
    }
}
