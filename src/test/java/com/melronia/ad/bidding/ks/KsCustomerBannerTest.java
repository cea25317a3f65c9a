package com.melronia.ad.bidding.ks;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The GroMore custom adapter for Kuaishou banners (N7): a template banner slot loads the network's feed ad as its
 * view, a self-rendered one the network's native ad laid out in the app's own layout.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class KsCustomerBannerTest {

    private static class Recording extends KsCustomerBanner {
        final List<String> events = new ArrayList<>();

        @Override public void callLoadSuccess() { events.add("loaded"); }
        @Override public void callLoadFail(int code, String msg) { events.add("failed " + code); }
        @Override public void callBannerAdShow() { events.add("shown"); }
    }

    private static Recording load(android.content.Context context, int style) throws InterruptedException {
        Recording loader = new Recording();
        // A banner slot (sub type 4) in the given style.
        loader.load(context, null, new MediationCustomServiceConfig("1002", 4, style));
        for (int i = 0; i < 200 && loader.events.size() < 2; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return loader;
    }

    @Test
    public void aTemplateBannerSlotLoadsTheNetworksFeedAdAsItsView() throws InterruptedException {
        Recording loader = load(RuntimeEnvironment.getApplication(), 1);
        // The network reports the show once its view is taken.
        assertEquals(List.of("loaded", "shown"), loader.events);
        assertEquals("Ad", ((TextView) loader.getAdView()).getText().toString());
    }

    /** The self-rendered style (2) on a screen: the single-image layout holds the ad's words and is shown. */
    @Test
    public void aSelfRenderedBannerSlotLaysTheNativeAdOutAndShowsIt() throws InterruptedException {
        Recording loader = load(Robolectric.setupActivity(Activity.class), 2);
        assertEquals(List.of("loaded", "shown"), loader.events);
        ViewGroup view = (ViewGroup) ((ViewGroup) loader.getAdView()).getChildAt(0);
        assertEquals("Ad", ((TextView) view.findViewById(com.melronia.ad.R.id.app_title)).getText().toString());
        assertEquals("Ad", ((TextView) view.findViewById(com.melronia.ad.R.id.app_download_btn)).getText().toString());
    }
}
