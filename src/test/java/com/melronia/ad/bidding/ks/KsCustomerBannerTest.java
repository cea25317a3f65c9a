package com.melronia.ad.bidding.ks;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.BackendServer;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;
import com.melronia.ad.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The GroMore custom adapter for Kuaishou banners: a template banner slot loads the network's feed ad as its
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

    /**
     * The self-rendered style (2) on a screen, loaded three times: the slot's unit in the server's data lists three
     * material types, each laid out in its own layout (one image, three images, video) with the ad's words and shown.
     */
    @Test
    public void aSelfRenderedBannerSlotLaysEachMaterialTypeOutInItsLayoutAndShowsIt() throws InterruptedException {
        BackendServer.start();
        Activity activity = Robolectric.setupActivity(Activity.class);
        Set<Integer> layouts = new HashSet<>();
        for (int i = 0; i < 3; i++) {
            Recording loader = load(activity, 2);
            assertEquals(List.of("loaded", "shown"), loader.events);
            ViewGroup view = (ViewGroup) ((ViewGroup) loader.getAdView()).getChildAt(0);
            assertEquals("山野茶园", ((TextView) view.findViewById(R.id.app_title)).getText().toString());
            assertEquals("明前新茶，山泉冲泡，一口回甘", ((TextView) view.findViewById(R.id.ad_desc)).getText().toString());
            assertEquals("查看详情", ((TextView) view.findViewById(R.id.app_download_btn)).getText().toString());
            for (int id : new int[] {R.id.ad_image, R.id.ad_image_right, R.id.video_container}) {
                if (view.findViewById(id) != null) layouts.add(id);
            }
            ViewGroup video = view.findViewById(R.id.video_container);
            if (video != null) assertEquals(1, video.getChildCount());
        }
        assertEquals(Set.of(R.id.ad_image, R.id.ad_image_right, R.id.video_container), layouts);
    }
}
