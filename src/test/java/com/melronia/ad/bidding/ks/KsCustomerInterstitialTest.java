/*
 * Subclasses KsCustomerInterstitial so each mediation report becomes a string, then drives load
 * and showAd. Between steps it polls the main looper until the expected number of reports arrives.
 * A numeric slot id "1001" loads and then shows and closes. A non-numeric "slot" fails with code
 * -1 and reports no load.
 */
package com.melronia.ad.bidding.ks;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The GroMore custom adapter for Kuaishou interstitials: a load and a show, reported to the mediation. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class KsCustomerInterstitialTest {

    /**
     * The overrides record reports in arrival order, and the assertions compare that exact list.
     */
    private static class Recording extends KsCustomerInterstitial {
        final List<String> events = new ArrayList<>();

        @Override public void callLoadSuccess() { events.add("loaded"); }
        @Override public void callLoadFail(int code, String msg) { events.add("failed " + code); }
        @Override public void callInterstitialShow() { events.add("shown"); }
        @Override public void callInterstitialClosed() { events.add("closed"); }
    }

    /** Runs the main looper until the adapter has reported `count` events (its work hops through a pool thread). */
    private static void awaitEvents(Recording loader, int count) throws InterruptedException {
        // The loop makes at most 200 rounds of 10 ms, about two seconds. It stops early once count
        // is reached and returns silently on timeout, so the next assertEquals shows what was
        // missing.
        for (int i = 0; i < 200 && loader.events.size() < count; i++) {
            Thread.sleep(10);
            // Callbacks the pool thread posts to the main looper run only when the test idles it.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void loadsThroughTheNetworkThenShowsAndCloses() throws InterruptedException {
        Recording loader = new Recording();
        loader.load(RuntimeEnvironment.getApplication(), null, new MediationCustomServiceConfig("1001"));
        awaitEvents(loader, 1);
        assertEquals(List.of("loaded"), loader.events);

        // showAd needs an Activity; a created one is enough here.
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        loader.showAd(activity);
        // The count is cumulative: the load report plus shown and closed.
        awaitEvents(loader, 3);
        assertEquals("shown", loader.events.get(1));
        assertEquals("closed", loader.events.get(2));
    }

    @Test
    public void aSlotIdThatIsNoNumberFailsWithoutLoading() throws InterruptedException {
        Recording loader = new Recording();
        // "slot" cannot be read as a number, so a single failure with code -1 and no load is
        // expected.
        loader.load(RuntimeEnvironment.getApplication(), null, new MediationCustomServiceConfig("slot"));
        awaitEvents(loader, 1);
        assertEquals(List.of("failed -1"), loader.events);
    }
}
