package com.hk.zalratec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.dalreto.base.BaseAppManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.common.PreferenceHelper;

/** GlobalApp as Android starts it: the application class named in the manifest. */
@RunWith(RobolectricTestRunner.class)
public class GlobalAppTest {

    @Test
    public void startsFromTheManifestAndHandsItselfToTheAppCode() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof GlobalApp);
        assertSame(app, GlobalApp.getInstance());
        assertSame(app, GlobalApp.getContext());
        assertSame(app, BaseAppManager.getInstance().getApplication());

        PreferenceHelper.getInstance().putString("key_gerden", "boy");
        assertEquals("boy", app.getSharedPreferences("app_prefs", Context.MODE_PRIVATE).getString("key_gerden", null));
    }

    @Test
    public void activityStackFindsTheNewestOpenActivityOfAClass() {
        GlobalApp app = (GlobalApp) RuntimeEnvironment.getApplication();
        Activity first = Robolectric.buildActivity(Activity.class).create().get();
        Activity second = Robolectric.buildActivity(Activity.class).create().get();
        app.addActivity(first, Activity.class);
        app.addActivity(second, Activity.class);
        assertSame(second, GlobalApp.getActivityManager().getActivity(Activity.class));

        app.removeActivity(second);
        assertSame(first, GlobalApp.getActivityManager().getActivity(Activity.class));
        app.removeActivity(first);
        assertNull(GlobalApp.getActivityManager().getActivity(Activity.class));
    }
}
