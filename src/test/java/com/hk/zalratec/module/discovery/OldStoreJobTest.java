package com.hk.zalratec.module.discovery;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hk.zalratec.StartRun;
import com.hk.zalratec.module.discovery.novels.NovelMoreActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The old book store's column page (notes/jobs.md D10) against the stand-in server, started by the
 * Intent its callers (the store's column items) build. The user is a returning boy reader.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h1600dp")
public class OldStoreJobTest {
    private Activity host;

    @Before
    public void startApp() throws Exception {
        File dataDir = StartRun.dataDir();
        StartRun.storeServerAddress(dataDir, BackendServer.start());
        StartRun.storePrefs(dataDir, "<int name=\"key_gerden_flag\" value=\"1\" /><boolean name=\"key_privacy_policy\" value=\"true\" />");
        RuntimeEnvironment.getApplication();
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** D10: a store column's "more" page lists that column's novels. */
    @Test
    public void columnPageListsTheColumnsNovels() throws Exception {
        Intent intent = new Intent(host, NovelMoreActivity.class);
        intent.putExtra("columns_id", "11");
        intent.putExtra("columns_name", "都市");
        Activity column = Robolectric.buildActivity(NovelMoreActivity.class, intent).setup().get();
        for (int i = 0; i < 80 && !texts(column).contains("山城小厨神"); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        List<String> shown = texts(column);
        assertTrue(shown.toString(), shown.contains("都市"));
        assertTrue(shown.toString(), shown.contains("山城小厨神"));
        assertTrue(shown.toString(), shown.contains("晨雾里的修表匠"));
        assertFalse(shown.toString(), shown.contains("云海剑歌"));
    }

    private static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        texts(activity.getWindow().getDecorView(), out);
        return out;
    }

    private static void texts(View view, List<String> out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().trim().length() > 0) {
            out.add(((TextView) view).getText().toString().trim());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
