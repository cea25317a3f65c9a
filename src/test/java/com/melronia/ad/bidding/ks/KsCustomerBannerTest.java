package com.melronia.ad.bidding.ks;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The GroMore custom adapter for Kuaishou banners (N7): a template banner slot loads the network's feed ad as its view. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class KsCustomerBannerTest {

    private static class Recording extends KsCustomerBanner {
        final List<String> events = new ArrayList<>();

        @Override public void callLoadSuccess() { events.add("loaded"); }
        @Override public void callLoadFail(int code, String msg) { events.add("failed " + code); }
        @Override public void callBannerAdShow() { events.add("shown"); }
    }

    @Test
    public void aTemplateBannerSlotLoadsTheNetworksFeedAdAsItsView() throws InterruptedException {
        Recording loader = new Recording();
        // A banner slot (sub type 4) in the template style (1).
        loader.load(RuntimeEnvironment.getApplication(), null, new MediationCustomServiceConfig("1002", 4, 1));
        for (int i = 0; i < 200 && loader.events.size() < 2; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The network reports the show once its view is taken.
        assertEquals(List.of("loaded", "shown"), loader.events);
        assertEquals("Ad", ((TextView) loader.getAdView()).getText().toString());
    }
}
