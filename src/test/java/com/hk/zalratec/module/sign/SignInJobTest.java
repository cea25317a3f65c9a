package com.hk.zalratec.module.sign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.widget.TextView;

import com.hk.draberex.bean.ActivityRes;
import com.hk.zalratec.R;
import com.hk.zalratec.Screens;
import com.hk.zalratec.StartRun;
import com.hk.zalratec.module.JobScreens;
import com.hk.zalratec.ui.MainActivity;
import com.hk.draberex.net.req.BaseReq;
import com.hk.zalratec.service.req.ActivityReq;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;

/**
 * The daily sign-in page against the stand-in server, which keeps one sign-in a day.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class SignInJobTest {

    private static ActivityRes info() {
        return Screens.api().getActivityInfo(new ActivityReq("sign", 0, 0, 1)).blockingFirst().getData();
    }

    /** Opening the sign-in page signs today once; opening it again the same day signs no more. */
    @Test
    public void signingAdvancesTheDayOnceAndASecondSignTheSameDayDoesNot() throws Exception {
        Screens.app();
        int before = info().signDays;
        Activity sign = Screens.start(SignActivity.class);
        TextView days = sign.findViewById(R.id.tv_sign_days);
        String expected = String.valueOf(before + 1);
        assertTrue(Screens.until(() -> expected.contentEquals(days.getText())));
        assertEquals(before + 1, info().signDays);
        // each day of the grid shows its reward under its gold icon and its label under the line
        androidx.recyclerview.widget.RecyclerView grid = sign.findViewById(R.id.rcy_content);
        Screens.idle(100);
        ActivityRes.TasksDTO first = info().tasks.get(0);
        TextView label = grid.getChildAt(0).findViewById(R.id.tv_day);
        TextView reward = grid.getChildAt(0).findViewById(R.id.tv_minute);
        assertEquals(first.title, label.getText().toString());
        assertEquals(String.valueOf(first.sign_reward_read_time), reward.getText().toString());
        assertTrue(label.isShown() && label.getHeight() > 0 && reward.getHeight() > 0 && reward.getBottom() <= label.getTop());

        Activity again = Screens.start(SignActivity.class);
        TextView daysAgain = again.findViewById(R.id.tv_sign_days);
        assertTrue(Screens.until(() -> daysAgain.getText().length() > 0));
        Screens.tap(again.findViewById(R.id.rl_sign));
        Screens.idle(500);
        assertEquals(expected, daysAgain.getText().toString());
        assertEquals(before + 1, info().signDays);
        assertFalse(Screens.api().signIn(new ActivityReq("sign", before + 2, 0, null)).blockingFirst().isFlag());
    }

    /**
     * From the launcher, the mine tab's daily sign-in signs today; its dialog shows the minutes the server's
     * task rewards, and the server's user has that much more member time.
     */
    @Test
    public void signInFromTheMineTabCreditsTheTasksMemberTime() throws Exception {
        Application app = Screens.app();
        Activity main = StartRun.start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        for (int i = 0; i < 4 && !(main instanceof MainActivity); i++) {
            main = StartRun.start(StartRun.follow(main));
        }
        ActivityRes before = info();
        int minutes = before.tasks.get(before.signDays).sign_reward_read_time;
        long from = Math.max(System.currentTimeMillis(), Screens.api().getVipInfo(new BaseReq()).blockingFirst().getData().getVip_end_time());
        assertTrue(JobScreens.click(main.getWindow().getDecorView(), "我的"));
        Screens.idle(500);
        Screens.tap(main.findViewById(R.id.rl_daily_sign));
        StartRun.start(shadowOf(main).getNextStartedActivity());
        assertTrue(Screens.until(() -> ShadowDialog.getLatestDialog() instanceof SignSuccessDialog));
        TextView reward = ShadowDialog.getLatestDialog().findViewById(R.id.free_time_text);
        assertEquals("恭喜获得时长+" + minutes + "分钟", reward.getText().toString());
        assertTrue(minutes > 0);
        long end = Screens.api().getVipInfo(new BaseReq()).blockingFirst().getData().getVip_end_time();
        assertTrue(end >= from + minutes * 60000L);
    }

    /**
     * A user of an earlier install day starts the app from the launcher (the start keeps the served ad
     * zones), signs in, then watches the sign video: its reward shows the SignRewardDialog, and the server's user has
     * the task's member time once more.
     */
    @Test
    public void theSignVideoShowsTheRewardDialog() throws Exception {
        StartRun.storeServerAddress(StartRun.dataDir(), BackendServer.start());
        StartRun.storePrefs(StartRun.dataDir(), "<boolean name=\"key_privacy_policy\" value=\"true\" />"
                + "<string name=\"key_gerden\">1</string>"
                + "<long name=\"key_intersitital\" value=\"" + (System.currentTimeMillis() - 2 * 86400000L) + "\" />");
        Application app = RuntimeEnvironment.getApplication();
        Activity start = Screens.start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        assertTrue(Screens.until(() -> shadowOf(start).getNextStartedActivity() != null));
        Activity sign = Screens.start(SignActivity.class);
        TextView bottom = sign.findViewById(R.id.tv_bottom);
        assertTrue(Screens.until(() -> "看视频时长最高翻".contentEquals(bottom.getText())));
        ActivityRes signed = info();
        int minutes = signed.tasks.get(signed.signDays - 1).sign_reward_read_time;
        long from = Screens.api().getVipInfo(new BaseReq()).blockingFirst().getData().getVip_end_time();
        Screens.tap(sign.findViewById(R.id.rl_sign));
        assertTrue(Screens.until(() -> ShadowDialog.getLatestDialog() instanceof SignRewardDialog));
        // the server credits the task's member time once more (the dialog's multiplier is the phone's own)
        assertTrue(Screens.api().getVipInfo(new BaseReq()).blockingFirst().getData().getVip_end_time() >= from + minutes * 60000L);
    }
}
