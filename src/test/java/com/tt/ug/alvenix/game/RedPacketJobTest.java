package com.tt.ug.alvenix.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.bytedance.pangrowth.reward.api.RewardSDK;
import com.bytedance.ug.sdk.luckycat.api.redpacket.DialogType;
import com.bytedance.ug.sdk.luckycat.api.redpacket.EndStatus;
import com.bytedance.ug.sdk.luckycat.api.redpacket.IRedCallback;
import com.bytedance.ug.sdk.luckycat.impl.browser.AlveNixBrowserActivity;
import com.bytedance.ug.sdk.luckycat.impl.privacy.PrivacyDialogActivity;
import com.bytedance.ug.sdk.luckycat.impl.red.view.RedPacketDialogActivity;
import com.bytedance.ug.sdk.luckycat.impl.red.view.RedPacketDoneDialogActivity;
import com.hk.zalratec.R;
import com.hk.zalratec.Screens;
import com.hk.zalratec.module.JobScreens;
import com.hk.zalratec.ui.MainActivity;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;

import app.redpacket.IntegralTaskManager;
import app.reward2.IntegralManager;
import kotlin.Unit;

/**
 * The growth SDK's new-user red packet, offered where the app offers it
 * (IntegralManager.showRedPacket from an activity, once the growth SDK has started), against the
 * stand-in growth server: closed, it asks once more and stays unopened; shown again with the server's words and amount, "开" credits it and shows the done
 * dialog, whose button withdraws, and the server keeps it opened, so the next try ends without a packet. The user has
 * logged in, as the server's packet asks before it opens.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class RedPacketJobTest {

    @Test
    public void newUserRedPacketOpensOnceWithTheServersAmount() throws Exception {
        Application app = Screens.app();
        Activity main = Screens.start(MainActivity.class);
        assertTrue(Screens.until(IntegralManager.instance::getInitialized));
        // The server's packet asks for a login before it opens (is_post_login false).
        Screens.login("13800138000");
        shadowOf(app).clearNextStartedActivities();

        // Closing the packet asks once more (the server's packet is retained); leaving ends it unopened.
        IntegralManager.instance.showRedPacket(main);
        View left = shown(app, RedPacketDialogActivity.class, BigRedPacketDialog.class);
        Screens.tap(left.findViewById(R.id.pangrowth_dialog_redpacket_close));
        assertTrue(Screens.until(() -> left.findViewById(R.id.retain_dialog).isShown()));
        assertTrue(JobScreens.click(left, "残忍离开"));
        assertTrue(Screens.until(() -> closed(left)));

        IntegralManager.instance.showRedPacket(main);
        View packet = shown(app, RedPacketDialogActivity.class, BigRedPacketDialog.class);
        assertTrue(Screens.texts(packet).containsAll(Arrays.asList("新人红包", "元", "开")));
        // The server offers 8 yuan: the reels stop on 8 and 0, with the dot between.
        assertEquals("8", text(packet, R.id.pangrowth_dialog_redpacket_money_text1));
        assertEquals("0", text(packet, R.id.pangrowth_dialog_redpacket_money_text2));

        Screens.tap(packet.findViewById(R.id.fl_pangrowth_alvenix_open));
        View done = shown(app, RedPacketDoneDialogActivity.class, RedDoneDialog.class);
        assertEquals("8", text(done, R.id.pangrowth_dialog_redpacket_done_money_text));
        assertEquals("立即提现", text(done, R.id.pangrowth_dialog_redpacket_done_btn)); // the server's withdraw word
        // The packet's withdraw options make the button withdraw (WithdrawProcessor: Alipay, then WeChat);
        // neither can authorise here, so the refused withdraw opens the growth page. Before WeChat the growth privacy
        // consent shows (the server's settings turn it on); the user declines, a tap outside its card.
        Screens.tap(done.findViewById(R.id.pangrowth_dialog_redpacket_done_btn));
        assertTrue(Screens.until(() -> shadowOf(app).peekNextStartedActivity() != null));
        Intent consent = shadowOf(app).getNextStartedActivity();
        assertEquals(PrivacyDialogActivity.class.getName(), consent.getComponent().getClassName());
        ActivityController<PrivacyDialogActivity> privacy = Robolectric.buildActivity(PrivacyDialogActivity.class, consent).setup();
        Screens.tap(privacy.get().findViewById(R.id.root_view));
        privacy.pause().stop().destroy();
        assertTrue(Screens.until(() -> shadowOf(app).peekNextStartedActivity() != null));
        assertEquals(AlveNixBrowserActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        EndStatus[] end = new EndStatus[1];
        RewardSDK.tryShowRedPacket(main, new IRedCallback() {
            @Override
            public void onShow(DialogType type) {
            }

            @Override
            public void onClick(DialogType type, String action) {
            }

            @Override
            public void onCloseClick(DialogType type) {
            }

            @Override
            public void onOpenClick() {
            }

            @Override
            public void onDismiss(DialogType type) {
            }

            @Override
            public void onEnd(EndStatus status) {
                end[0] = status;
            }
        });
        assertTrue(Screens.until(() -> end[0] != null));
        assertEquals(EndStatus.STATUS_NOT_SHOW, end[0]);
        assertNull(shadowOf(app).peekNextStartedActivity());
    }

    /** A done dialog with nothing to withdraw shows the plain reward state, with the reward's display tag. */
    @Test
    public void doneDialogShowsTheDisplayTag() throws Exception {
        Application app = Screens.app();
        RedPacketDoneModel model = new RedPacketDoneModel(0, "", "", 0, 800, 0, "", "", "翻倍",
                "红包已开启", "", "", 0, "", 0, 1, 0);
        View done = Screens.start(new Intent(app, RedPacketDoneDialogActivity.class).putExtra("model", model))
                .getWindow().getDecorView();
        assertEquals("好的", text(done, R.id.pangrowth_dialog_redpacket_done_btn));
        assertTrue(Screens.texts(done).contains("翻倍"));
    }

    /**
     * A reading red packet, rewarded as the reader's envelope ad rewards it (IntegralTaskManager), is
     * credited by the growth server and the reader hears its cash (an eCPM of 250 gives 10 cents).
     */
    @Test
    public void readingRedPacketIsCreditedOnTheGrowthServer() throws Exception {
        Screens.app();
        Screens.start(MainActivity.class);
        assertTrue(Screens.until(IntegralManager.instance::getInitialized));
        Screens.login("13800138003");
        String[] heard = new String[1];
        IntegralTaskManager.INSTANCE.rewardReaderRedPacket(2, 1, 250, (credited, yuan) -> {
            heard[0] = credited + " " + yuan;
            return Unit.INSTANCE;
        });
        assertTrue(Screens.until(() -> heard[0] != null));
        assertEquals("true 0.1", heard[0]);
    }

    /**
     * The window the flow showed next: the activity it started (built from the intent it started)
     * or, in the growth SDK's dialog mode, the dialog over the caller's activity.
     */
    private static View shown(Application app, Class<? extends Activity> activity, Class<? extends Dialog> dialog)
            throws Exception {
        assertTrue(Screens.until(() -> shadowOf(app).peekNextStartedActivity() != null
                || dialog.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing()));
        Intent next = shadowOf(app).getNextStartedActivity();
        if (next == null) {
            return ShadowDialog.getLatestDialog().getWindow().getDecorView();
        }
        assertEquals(activity.getName(), next.getComponent().getClassName());
        return Screens.start(next).getWindow().getDecorView();
    }

    /** True once the window has gone: its dialog dismissed, or its activity finishing. */
    private static boolean closed(View window) {
        Context context = window.findViewById(R.id.root).getContext();
        while (!(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return !window.isShown() || ((Activity) context).isFinishing();
    }

    private static String text(View window, int id) {
        return ((TextView) window.findViewById(id)).getText().toString();
    }
}
