package com.tt.ug.alvenix.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Rect;
import android.view.ViewGroup;

import com.bytedance.ug.luckycat_pangle_sdk.R;
import com.bytedance.ug.sdk.luckycat.api.callback.ICheckRewardCallback;
import com.bytedance.ug.sdk.luckycat.api.callback.IGoRewardCallback;
import com.bytedance.ug.sdk.luckycat.api.model.CheckRewardResult;
import com.bytedance.ug.sdk.luckycat.api.model.SchemaModel;
import com.bytedance.ug.sdk.luckycat.api.view.IExposeView;
import com.hk.zalratec.Screens;
import com.hk.zalratec.ui.MainActivity;
import com.tt.ug.le.game.AlveNixConfigManager;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import backend.GrowthDays;

/**
 * The growth SDK's sign-in calendar, asked for the way the task page asks for it
 * (AlveNixManager.checkTaskReward("sign_in"), then goReward with the schema it gives, from the
 * running home screen), against the stand-in growth server, which keeps one sign-in a day and a
 * streak that goes on from one day to the next.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class GrowthSigninJobTest {

    /** What the SDK answered, in order. */
    private final List<String> answers = new ArrayList<>();

    private void check() {
        AlveNixManager.getInstance().checkTaskReward("sign_in", new ICheckRewardCallback() {
            @Override
            public void onSuccess(CheckRewardResult result) {
                answers.add("status " + result.getTaskStatus() + " " + result.getSchema());
            }

            @Override
            public void onFail(int errCode, String msg) {
                answers.add("check failed " + errCode);
            }
        });
    }

    private void goReward(Activity activity, String schema) {
        AlveNixManager.getInstance().goReward(activity, new SchemaModel.Builder().setUrl(schema).build(),
                new IGoRewardCallback() {
                    @Override
                    public void onSuccess(JSONObject rewardDataObj, IExposeView exposeView) {
                        answers.add("shown");
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        answers.add("fail " + code);
                    }
                });
    }

    /** The newest dialog when it is the sign-in calendar and showing, else null. */
    private static SigninDoneDialog calendar() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog instanceof SigninDoneDialog && dialog.isShowing() ? (SigninDoneDialog) dialog : null;
    }

    /** The gold the growth server has credited to this user, read with the SDK's own client. */
    private static int serverGold() throws Exception {
        AlveNixConfigManager config = AlveNixConfigManager.getInstance();
        String url = config.getHost() + "/reward/customer/tasks/detail?task_keys=sign_in";
        FutureTask<String> get = new FutureTask<>(() -> config.executeGetDefault(20480, url).getContent());
        new Thread(get).start();
        return new JSONObject(get.get(10, TimeUnit.SECONDS)).getJSONObject("data").getInt("gold");
    }

    @Test
    public void signInCalendarSignsOnceADayAndThenShowsTheSignedDay() throws Exception {
        // Two days on: nobody has signed in today or yesterday (the server is shared by the run's tests).
        GrowthDays.next();
        GrowthDays.next();
        Screens.app();
        Activity home = Screens.start(MainActivity.class);
        assertTrue(Screens.until(() -> AlveNixManager.getInstance().isInitialized()));
        int gold = serverGold();

        check();
        assertTrue(Screens.until(() -> answers.size() == 1));
        String schema = "intent://get_reward?task_key=sign_in";
        assertEquals("status 0 " + schema, answers.remove(0));
        goReward(home, schema);
        assertTrue(Screens.until(() -> calendar() != null));
        SigninDoneDialog first = calendar();
        List<String> texts = Screens.texts(first.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("恭喜你获得 100金币"));
        assertTrue(texts.toString(), texts.contains("已连续签到1天"));
        assertTrue(texts.toString(), texts.contains("今日已签"));
        assertTrue(texts.toString(), texts.contains("2天"));
        assertTrue(texts.toString(), texts.contains("600"));
        // All seven days show whole inside the window.
        int days = 0;
        for (int row : new int[] {R.id.pangrowth_alvenix_signin_ll_1, R.id.pangrowth_alvenix_signin_ll_2}) {
            ViewGroup items = first.findViewById(row);
            for (int i = 0; i < items.getChildCount(); i++, days++) {
                Rect shown = new Rect();
                assertTrue("day " + days, items.getChildAt(i).getLocalVisibleRect(shown)
                        && shown.width() == items.getChildAt(i).getWidth() && shown.height() == items.getChildAt(i).getHeight());
            }
        }
        assertEquals(7, days);
        assertEquals(gold + 100, serverGold());
        Screens.tap(first.findViewById(R.id.pangrowth_tv_dialog_signin_done_btn));
        assertFalse(first.isShowing());

        // The same day again: the task shows as done, and the calendar shows today signed without
        // signing or crediting again.
        check();
        assertTrue(Screens.until(() -> answers.size() == 2));
        assertEquals("status 1 " + schema, answers.get(1));
        goReward(home, schema);
        assertTrue(Screens.until(() -> calendar() != null));
        SigninDoneDialog second = calendar();
        assertNotSame(first, second);
        texts = Screens.texts(second.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("已连续签到1天"));
        assertTrue(texts.toString(), texts.contains("今日已签"));
        assertEquals(gold + 100, serverGold());
        assertEquals("[shown, status 1 " + schema + ", shown]", answers.toString());
        Screens.tap(second.findViewById(R.id.pangrowth_dialog_signin_close));
        assertFalse(second.isShowing());

        // The next day the streak goes on: day 2 is signed and credited.
        GrowthDays.next();
        goReward(home, schema);
        assertTrue(Screens.until(() -> calendar() != null));
        texts = Screens.texts(calendar().getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("恭喜你获得 150金币"));
        assertTrue(texts.toString(), texts.contains("已连续签到2天"));
        assertTrue(texts.toString(), texts.contains("1天"));
        assertEquals(gold + 250, serverGold());
    }
}
