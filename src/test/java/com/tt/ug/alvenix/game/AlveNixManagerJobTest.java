package com.tt.ug.alvenix.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bytedance.ug.sdk.luckycat.api.ILuckyCatService;
import com.bytedance.ug.sdk.luckycat.api.callback.ICheckRewardCallback;
import com.bytedance.ug.sdk.luckycat.api.callback.IGetRewardCallback;
import com.bytedance.ug.sdk.luckycat.api.model.CheckRewardResult;
import com.bytedance.ug.sdk.luckycat.api.model.TaskReward;
import com.bytedance.ug.sdk.luckycat.api.utils.ServiceManager;
import com.hk.zalratec.StartRun;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/**
 * The growth SDK's own entry (AlveNixManager), started the way the app starts it: after the privacy
 * consent GlobalApp starts the reward SDK (IntegralManager.initSdk), whose stand-in hands on to
 * AlveNixManager.init.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class AlveNixManagerJobTest {

    private static void startApp() throws Exception {
        String server = BackendServer.start();
        File dataDir = StartRun.dataDir();
        StartRun.storeServerAddress(dataDir, server);
        StartRun.storePrefs(dataDir, "<boolean name=\"key_privacy_policy\" value=\"true\" />");
        RuntimeEnvironment.getApplication();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("no answer in time", done.getAsBoolean());
    }

    /**
     * The SDK the app starts is ready, its ready sequence run. A task reward got with getRewardWithToast is credited by the growth server once: the first
     * request reaches the task-reward listener registered with the luckycat service and the caller; the second is refused
     * by the server and reaches no listener.
     */
    @Test
    public void taskRewardIsCreditedOnceAndReachesTheListener() throws Exception {
        startApp();
        assertTrue(AlveNixManager.getInstance().isReady());
        // The ready sequence ran (the device id is known at init): what waits for it hears at once.
        boolean[] ready = new boolean[1];
        LifeCycleManager.getInstance().addListener(new LifeCycleManager.LifeCycleListener() {
            @Override
            public void onReady() {
                ready[0] = true;
            }
        });
        assertTrue(ready[0]);

        List<TaskReward> rewards = new ArrayList<>();
        ServiceManager.getInstance().getService(ILuckyCatService.class).registerTaskRewardListener(rewards::add);
        List<String> answers = new ArrayList<>();
        IGetRewardCallback callback = new IGetRewardCallback() {
            @Override
            public void onSuccess(JSONObject data) {
                answers.add("ok");
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                answers.add("failed " + errCode);
            }
        };

        AlveNixManager.getInstance().getRewardWithToast("daily_read", new JSONObject(), true, true, null, callback);
        await(() -> answers.size() == 1);
        AlveNixManager.getInstance().getRewardWithToast("daily_read", new JSONObject(), true, true, null, callback);
        await(() -> answers.size() == 2);

        assertEquals("ok", answers.get(0));
        assertEquals("failed 10009", answers.get(1));
        assertEquals(1, rewards.size());
        assertEquals("daily_read", rewards.get(0).getTaskKey());
        assertEquals("gold", rewards.get(0).getRewardType());
        assertEquals(50, rewards.get(0).getRewardAmount());
    }

    /**
     * The treasure box (TreasureChestEntrance's check, then its goReward on the schema the check gives):
     * open while the server has not credited it, the reward got through intent://get_reward, and closed
     * after.
     */
    @Test
    public void treasureBoxIsOpenedOnceThroughItsSchema() throws Exception {
        startApp();
        List<CheckRewardResult> checks = new ArrayList<>();
        ICheckRewardCallback check = new ICheckRewardCallback() {
            @Override
            public void onSuccess(CheckRewardResult result) {
                checks.add(result);
            }

            @Override
            public void onFail(int errCode, String msg) {
                checks.add(null);
            }
        };
        AlveNixManager.getInstance().checkTaskReward("treasure", check);
        await(() -> checks.size() == 1);
        assertEquals(0, checks.get(0).getTaskStatus());

        List<String> opened = new ArrayList<>();
        AlveNixManager.getInstance().goReward(RuntimeEnvironment.getApplication(),
                new com.bytedance.ug.sdk.luckycat.api.model.SchemaModel.Builder().setUrl(checks.get(0).getSchema()).build(),
                new com.bytedance.ug.sdk.luckycat.api.callback.IGoRewardCallback() {
                    @Override
                    public void onSuccess(JSONObject rewardDataObj, com.bytedance.ug.sdk.luckycat.api.view.IExposeView exposeView) {
                        opened.add("ok");
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        opened.add("failed " + code);
                    }
                });
        await(() -> opened.size() == 1);
        assertEquals("ok", opened.get(0));

        AlveNixManager.getInstance().checkTaskReward("treasure", check);
        await(() -> checks.size() == 2);
        assertEquals(1, checks.get(1).getTaskStatus());
    }
}
