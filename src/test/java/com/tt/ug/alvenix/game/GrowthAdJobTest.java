package com.tt.ug.alvenix.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;

import com.hk.zalratec.Screens;
import com.hk.zalratec.ui.MainActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The growth side's reward videos. The app starts the growth SDK (GlobalApp → IntegralManager),
 * whose ad config (alvenix/config/RewardAdConfig) plays a video through the openad reward ads on
 * the ad SDK stand-in (a show fires shown, the reward, the close).
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class GrowthAdJobTest {

    /** What the caller's AdCallback heard, in order. */
    private static AdCallback recording(List<String> heard) {
        return new AdCallback() {
            @Override
            public void onRewardSuccess(boolean awardAgain) {
                heard.add("reward");
            }

            @Override
            public void onVideoWatched(boolean videoWatched) {
                heard.add("closed, watched " + videoWatched);
            }

            @Override
            public void onTaskSuccess(boolean awardAgain) {
                heard.add("task credited");
            }

            @Override
            public void onTaskFail(boolean awardAgain) {
                heard.add("task failed");
            }

            @Override
            public void onError(int errorCode, String errorMsg, int errorType) {
                heard.add("error " + errorCode + " " + errorMsg);
            }
        };
    }

    /**
     * The red-packet done dialog's "watch a video for more": the video reaches the caller's
     * reward and close, and the growth server credits the ad task.
     */
    @Test
    public void redPacketDoneVideoReachesRewardCloseAndCreditsTheTask() throws Exception {
        Screens.app();
        MainActivity activity = Screens.start(MainActivity.class);
        JSONObject scene = new JSONObject().put("task_key", "newbie_redpack_ad").put("amount", 100)
                .put("ad_rit", "redpack-rit").put("ad_alias_position", "box");
        List<String> heard = new ArrayList<>();
        CommonAdLoader.INSTANCE.startExcitingVideoAdWithTask(activity,
                new CommonAdLoader.ExcitingVideoAdRequest("redpack-rit", scene, "newbie_redpack"),
                "newbie_redpack_ad", new HashMap<>(), false, recording(heard));
        assertTrue(heard.toString(), Screens.until(() -> heard.contains("task credited")));
        assertEquals("[reward, closed, watched true, task credited]", heard.toString());
    }

    /**
     * The sign-in dialog asks with its own context (a wrapper of the activity): the video still
     * plays on the activity and reaches the caller (the context was cast to an Activity).
     */
    @Test
    public void videoAskedFromADialogContextPlaysOnItsActivity() throws Exception {
        Screens.app();
        MainActivity activity = Screens.start(MainActivity.class);
        List<String> heard = new ArrayList<>();
        CommonAdLoader.INSTANCE.startExcitingVideoAd(new ContextThemeWrapper(activity, 0),
                new CommonAdLoader.ExcitingVideoAdRequest("signin-rit", new JSONObject().put("ad_rit", "signin-rit"),
                        "sign_in"), recording(heard));
        assertTrue(heard.toString(), Screens.until(() -> heard.contains("closed, watched true")));
        assertEquals("[reward, closed, watched true]", heard.toString());
    }
}
