package app.ad2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import ad.init.AdManager;
import ad.listener.SplashEventListener;
import ad.splash.SplashAdModel;
import ad.reward2.AdConfigManager;
import app.common.PreferenceHelper;
import backend.BackendServer;
import com.hk.draberex.bean.AdStrategy;
import com.hk.draberex.bean.AdStrategyUnits;
import com.hk.draberex.bean.AdUnit;
import com.hk.draberex.view.NavigateTabBar;
import com.hk.zalratec.R;
import com.hk.zalratec.Screens;
import com.hk.zalratec.StartRun;
import com.hk.zalratec.module.JobScreens;
import com.hk.zalratec.module.startup.StartActivity;
import com.hk.zalratec.ui.MainActivity;
import com.melronia.ad.AdPlatform;

/**
 * The ad jobs as a returning user meets them at the start, against the stand-in server,
 * whose data holds the ad zones (one GDT unit per scene); the ad SDKs are the plain stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class AdJobTest {
    private final List<ActivityController<?>> started = new ArrayList<>();

    /**
     * The ad layer's state lives in process-wide objects that outlast a test (the zones, the cached
     * ads): the screens are closed and that state is dropped, as a new process would start.
     */
    @After
    public void closeTheApp() {
        for (ActivityController<?> controller : started) {
            controller.pause().stop().destroy();
        }
        AdManager.INSTANCE.releaseResources();
        AdManager.INSTANCE.setEntities(Collections.emptyList());
    }

    /** The start fetches the ad config, keeps its zones, and shows the launch zone's splash ad before home. */
    @Test
    public void theStartKeepsTheServedZonesAndShowsTheSplashAd() throws Exception {
        StartActivity start = startReturningUser().get();
        Intent next = awaitStarted(start);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        ViewGroup container = start.findViewById(R.id.ad_container);
        assertEquals("Ad", ((TextView) container.getChildAt(0)).getText().toString());
        assertEquals("ad_launch_v2", AdManager.INSTANCE.findEntityByCode("AD_LAUNCH_V2").getLevels().get(0).getUnits().get(0).getAd_code());
        assertEquals("ad_read_unlock", AdConfigManager.getInstance().findStrategyByCode("AD_READ_UNLOCK").getLevels().get(0).getUnits().get(0).getAd_code());
        assertTrue(PreferenceHelper.getInstance().getString("key_ad_config_rules").contains("AD_SIGN"));
    }

    /**
     * The main screen the start opens loads and shows the interstitial of the START scene, once, through the
     * GroMore interstitial zone's Kuaishou custom unit (the app's ad report names the unit that loaded).
     */
    @Test
    public void theMainScreenAfterTheStartShowsTheStartInterstitial() throws Exception {
        ActivityController<StartActivity> start = startReturningUser();
        Intent next = awaitStarted(start.get());
        assertEquals(InsertScene.START, InsertAdManager.INSTANCE.getScene());

        started.add(Robolectric.buildActivity(MainActivity.class, next).setup());
        runUntil(() -> PreferenceHelper.getInstance().getInt("key_insert_ad_show_count") > 0, 5000);
        assertEquals(1, PreferenceHelper.getInstance().getInt("key_insert_ad_show_count"));
        assertEquals(InsertScene.UN_KNOW, InsertAdManager.INSTANCE.getScene());
        assertEquals("com.melronia.ad.bidding.ks.KsCustomerInterstitial/1004", lastLoaded("ad_insert"));
    }

    /**
     * The bookshelf of the main screen shows the feed ad of the shelf zone among the books; the server's
     * GroMore zone for the shelf has units, so the mediation loads its first, a Kuaishou custom unit, whose template
     * ad the shelf shows.
     */
    @Test
    public void theShelfShowsTheFeedAdOfTheShelfZoneThroughTheGroMoreCustomUnit() throws Exception {
        Intent next = awaitStarted(startReturningUser().get());
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next).setup();
        started.add(main);
        Fragment shelf = main.get().getSupportFragmentManager().findFragmentByTag("书架");
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < 80 && !texts.contains("Ad"); i++) {
            runUntil(() -> false, 100);
            JobScreens.layout(shelf.getView());
            texts = JobScreens.texts(shelf.getView());
        }
        assertTrue(texts.toString(), texts.contains("Ad"));
        assertTrue(texts.toString(), texts.contains("GroMore广告"));
    }

    /**
     * The shelf zone's Kuaishou unit has no ad for the three requests after its first two (its fill turns in the
     * server's zone), so the waterfall's Pangle unit fills two of them: each return to the shelf tab shows the next cached
     * ad, a large image in the shelf's own picture view, then a video in its video view, with the ad's words and
     * the row's close button, which takes the ad off the shelf. The Pangle unit has none for the third (its own fill
     * turns), so the waterfall's BeiZi custom unit loads the next ad, its template ad, shown on the next return.
     */
    @Test
    public void returningToTheShelfShowsItsSelfRenderedPictureThenVideoAd() throws Exception {
        Intent next = awaitStarted(startReturningUser().get());
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next).setup();
        started.add(main);
        View shelf = main.get().getSupportFragmentManager().findFragmentByTag("书架").getView();
        NavigateTabBar tabs = main.get().findViewById(R.id.navigate_tab_bar);
        runUntil(() -> texts(shelf).contains("GroMore广告"), 8000);
        for (int view : new int[] {R.id.iv_pic_1, R.id.iv_video}) {
            // The start asked twice (on resume and after the shelf's recommendations): the next ads may still be the
            // Kuaishou unit's.
            for (int i = 0; i < 3 && !shows(shelf, view); i++) {
                com.hk.zalratec.Screens.tap(tabs.getChildAt(1));
                runUntil(() -> false, 300);
                com.hk.zalratec.Screens.tap(tabs.getChildAt(0));
                runUntil(() -> shows(shelf, view), 2000);
            }
            assertTrue(shows(shelf, view));
            assertTrue(texts(shelf).toString(), texts(shelf).containsAll(List.of("Ad", "广告")));
        }
        com.hk.zalratec.Screens.tap(shelf.findViewById(R.id.im_close));
        runUntil(() -> shelf.findViewById(R.id.iv_video) == null, 3000);
        assertNull(shelf.findViewById(R.id.iv_video));

        String beiZi = "com.melronia.ad.bidding.beizi.BeiZiCustomerNative/2002";
        runUntil(() -> beiZi.equals(lastLoaded("ad_shelf_native")), 3000);
        assertEquals(beiZi, lastLoaded("ad_shelf_native"));
        Screens.tap(tabs.getChildAt(1));
        runUntil(() -> false, 300);
        Screens.tap(tabs.getChildAt(0));
        runUntil(() -> texts(shelf).contains("GroMore广告"), 2000);
        assertTrue(texts(shelf).toString(), texts(shelf).contains("Ad"));
    }

    /** A launch zone whose only unit fails (it has no code) closes the splash, and the loader starts again. */
    @Test
    public void aSplashWhoseUnitsAllFailClosesAndStartsAgain() throws Exception {
        Screens.app();
        AdUnit unit = new AdUnit();
        unit.setSource(AdPlatform.TT.getId());
        AdStrategyUnits level = new AdStrategyUnits();
        level.setUnits(Collections.singletonList(unit));
        AdStrategy rule = new AdStrategy();
        rule.setCode("AD_LAUNCH_V2_G");
        rule.setLevels(Collections.singletonList(level));
        AdManager.INSTANCE.setEntities(Collections.singletonList(rule));
        AtomicInteger closes = new AtomicInteger();
        SplashAdLoader loader = new SplashAdLoader(null, new SplashEventListener() {
            public void onAdClick() {}
            public void onSplashAdClose(AdPlatform platform, boolean success, boolean userClick) { closes.incrementAndGet(); }
            public void onSplashAdShow(SplashAdModel model) {}
            public void onSplashError(String message) {}
            public void onSplashExposure(AdPlatform platform) {}
        });
        loader.startAd();
        runUntil(() -> closes.get() == 1, 2000);
        loader.startAd();
        runUntil(() -> closes.get() == 2, 2000);
        loader.release();
        assertEquals(2, closes.get());
    }

    /** The unit of the last GroMore ad the app reported loaded for this zone (its UMeng "ad_load" event), or null. */
    private static String lastLoaded(String zone) {
        String loaded = "event ad_load " + zone + "-GROMORE-ad_successed-";
        String unit = null;
        for (ShadowLog.LogItem log : ShadowLog.getLogsForTag("UMengStandIn")) {
            if (log.msg.startsWith(loaded)) unit = log.msg.substring(loaded.length(), log.msg.indexOf('-', loaded.length()));
        }
        return unit;
    }

    private static boolean shows(View shelf, int id) {
        texts(shelf);
        return shelf.findViewById(id) != null && shelf.findViewById(id).isShown();
    }

    /** The shown texts of the shelf laid out in its window. */
    private static List<String> texts(View view) {
        View window = view.getRootView();
        window.measure(View.MeasureSpec.makeMeasureSpec(window.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(window.getHeight(), View.MeasureSpec.EXACTLY));
        window.layout(0, 0, window.getWidth(), window.getHeight());
        return JobScreens.texts(view);
    }

    /** The stand-in server and a returning user's app (privacy accepted, gender chosen), started from the launcher. */
    private ActivityController<StartActivity> startReturningUser() throws Exception {
        StartRun.storeServerAddress(StartRun.dataDir(), BackendServer.start());
        StartRun.storePrefs(StartRun.dataDir(), "<boolean name=\"key_privacy_policy\" value=\"true\" />"
                + "<string name=\"key_gerden\">1</string>");
        android.app.Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<StartActivity> start = Robolectric.buildActivity(StartActivity.class, launch).setup();
        started.add(start);
        return start;
    }

    private static Intent awaitStarted(StartActivity activity) throws InterruptedException {
        Intent[] next = new Intent[1];
        runUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null, 8000);
        return next[0];
    }

    /** Lets main-thread work, timers and the server's answers run until the condition holds. */
    private static void runUntil(BooleanSupplier done, long ms) throws InterruptedException {
        for (long t = 0; t < ms && !done.getAsBoolean(); t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }
}
