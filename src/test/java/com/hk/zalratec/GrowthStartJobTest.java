package com.hk.zalratec;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.tt.ug.alvenix.game.AlveNixManager;
import com.tt.ug.alvenix.game.ConfigStore;
import com.tt.ug.le.game.AlveNixConfigManager;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import app.refresh.RSManager;
import app.reward2.IntegralManager;
import backend.BackendServer;

/**
 * After the privacy consent the app starts the reward SDK (IntegralManager.initSdk); the start
 * reaches the project's growth side: AlveNixManager is initialized with the task tab on the growth
 * server, and the reward-state refresh has asked the growth server and handed its answer on as settings.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class GrowthStartJobTest {

    @Test
    public void appStartStartsTheGrowthSide() throws Exception {
        // RSManager refreshes once per process; an app started earlier in this JVM stands for
        // another process.
        Field latch = RSManager.class.getDeclaredField("refreshLatch");
        latch.setAccessible(true);
        latch.set(RSManager.INSTANCE, null);
        StartRun.run("growth start", null);
        String server = BackendServer.start();

        assertTrue(IntegralManager.INSTANCE.getInitialized());
        assertTrue(AlveNixManager.getInstance().isInitialized());
        String taskTab = AlveNixConfigManager.getInstance().getTaskTabUrl();
        assertTrue(taskTab, taskTab.startsWith(server + "alvenix/open_fission_falcon/page/task"));

        // A reward URL waits (off the main thread) for the start's refresh; the growth server's
        // answer does not block it, and it came on to the growth side as its settings.
        boolean[] blocked = {true};
        Thread waiter = new Thread(() -> blocked[0] = RSManager.INSTANCE.shouldBlockUrl(server + "alvenix/open/v1/task/done/"));
        waiter.start();
        waiter.join(10_000);
        assertFalse(waiter.isAlive());
        assertFalse(blocked[0]);
        assertTrue(ConfigStore.INSTANCE.getHasSettings());
        assertTrue(ConfigStore.INSTANCE.getSettings().has("gold"));
    }
}
