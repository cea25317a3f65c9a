package com.tt.ug.alvenix.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.bytedance.pangrowth.reward.api.RewardSDK;
import com.bytedance.ug.sdk.luckycat.api.redpacket.DialogType;
import com.bytedance.ug.sdk.luckycat.api.redpacket.EndStatus;
import com.bytedance.ug.sdk.luckycat.api.redpacket.IRedCallback;
import com.bytedance.ug.sdk.luckycat.impl.red.view.RedPacketDialogActivity;
import com.bytedance.ug.sdk.luckycat.impl.red.view.RedPacketDoneDialogActivity;
import com.hk.zalratec.R;
import com.hk.zalratec.Screens;
import com.hk.zalratec.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;

import app.reward2.IntegralManager;

/**
 * I5: the growth SDK's new-user red packet, offered where the app offers it
 * (IntegralManager.showRedPacket from an activity, once the growth SDK has started), against the
 * stand-in growth server: it shows the server's amount, "open" credits it and shows the done
 * dialog, and the server keeps it opened, so the next try ends without a packet. The user has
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

        IntegralManager.instance.showRedPacket(main);
        View packet = shown(app, RedPacketDialogActivity.class, BigRedPacketDialog.class);
        assertTrue(Screens.texts(packet).contains("new user red packet"));
        // The server offers 8 yuan: the reels stop on 8 and 0, with the dot between.
        assertEquals("8", text(packet, R.id.pangrowth_dialog_redpacket_money_text1));
        assertEquals("0", text(packet, R.id.pangrowth_dialog_redpacket_money_text2));

        packet.findViewById(R.id.fl_pangrowth_alvenix_open).performClick();
        View done = shown(app, RedPacketDoneDialogActivity.class, RedDoneDialog.class);
        assertEquals("8", text(done, R.id.pangrowth_dialog_redpacket_done_money_text));
        done.findViewById(R.id.pangrowth_dialog_redpacket_done_btn).performClick();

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

    /**
     * The window the flow showed next: the activity it started (built from the intent it started)
     * or, in the growth SDK's dialog mode, the dialog over the caller's activity.
     */
    private static View shown(Application app, Class<? extends Activity> activity, Class<? extends Dialog> dialog)
            throws Exception {
        assertTrue(Screens.until(() -> shadowOf(app).peekNextStartedActivity() != null
                || dialog.isInstance(ShadowDialog.getLatestDialog())));
        Intent next = shadowOf(app).getNextStartedActivity();
        if (next == null) {
            return ShadowDialog.getLatestDialog().getWindow().getDecorView();
        }
        assertEquals(activity.getName(), next.getComponent().getClassName());
        return Screens.start(next).getWindow().getDecorView();
    }

    private static String text(View window, int id) {
        return ((TextView) window.findViewById(id)).getText().toString();
    }
}
