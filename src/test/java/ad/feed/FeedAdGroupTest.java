package ad.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ad.item.AdScene;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.hk.zalratec.Screens;
import com.melronia.ad.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import java.lang.reflect.Constructor;
import java.util.List;

/**
 * A GroMore answer of three self-rendered feed ads to a request for several (the app asks for two at most, so no
 * screen reaches it): createGroup lays them out in the three-slot layouts.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class FeedAdGroupTest {

    /**
     * A horizontal group fills layout_multi_hhh in the answer's order; a group holding a vertical ad puts that ad first
     * (its vertical picture layout in fl_1) in layout_multi_vhh. Each slot shows its ad's words and close button, and
     * each close reaches the group's close listener.
     */
    @Test
    public void threeAdsShowInTheThreeSlotLayouts() throws Exception {
        Screens.app();
        Activity activity = Robolectric.setupActivity(Activity.class);
        int[] closes = {0};
        for (int third : new int[] {TTAdConstant.IMAGE_MODE_GROUP_IMG, TTAdConstant.IMAGE_MODE_VERTICAL_IMG}) {
            List<TTFeedAd> ads = List.of(ad(activity, TTAdConstant.IMAGE_MODE_VIDEO),
                    ad(activity, TTAdConstant.IMAGE_MODE_LARGE_IMG), ad(activity, third));
            FeedAdView group = FeedAdFactoryKt.createGroup(activity, AdScene.READER_PAGE, ads, (code, message) -> { })
                    .getAdStyle();
            assertEquals(third == TTAdConstant.IMAGE_MODE_VERTICAL_IMG, group instanceof MultiVhhAdapter);
            group.setOnCloseClickListener(v -> closes[0]++);
            activity.setContentView(group.getContainer());
            ViewGroup root = group.getContainer();
            for (int slot : new int[] {R.id.fl_1, R.id.fl_2, R.id.fl_3}) {
                View holder = root.findViewById(slot);
                TextView words = holder.findViewById(R.id.tv_ad_desc);
                TextView close = holder.findViewById(R.id.tv_close_ad);
                assertTrue(words.isShown() && "Ad".contentEquals(words.getText()));
                assertTrue(close.isShown() && "关闭广告".contentEquals(close.getText()));
                Screens.tap(close);
            }
            View first = root.findViewById(R.id.fl_1);
            if (third == TTAdConstant.IMAGE_MODE_VERTICAL_IMG) {
                assertEquals(R.id.ll_images, ((View) first.findViewById(R.id.iv_pic_1).getParent()).getId());
            } else {
                assertTrue(first.findViewById(R.id.iv_video) != null);
                assertNotEquals(R.id.ll_images, ((View) root.findViewById(R.id.fl_2).findViewById(R.id.iv_pic_1).getParent()).getId());
            }
        }
        assertEquals(6, closes[0]);
    }

    /** A feed ad in the given image mode, made as the GroMore stand-in makes the ads it answers. */
    private static TTFeedAd ad(Context context, int imageMode) throws Exception {
        Constructor<TTFeedAd> make = TTFeedAd.class.getDeclaredConstructor(Context.class, AdSlot.class, int.class);
        make.setAccessible(true);
        return make.newInstance(context, new AdSlot.Builder().setAdCount(3).build(), imageMode);
    }
}
