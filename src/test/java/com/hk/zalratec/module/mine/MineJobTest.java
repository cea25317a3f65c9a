/*
 * Drives the mine tab and the account screens it opens under Robolectric, checking both what the
 * views show and what the server returns through Screens.api(). The @Before hook sets the app up
 * before every test, and most tests then log in their own phone number, open a screen, tap views
 * found by id or by visible text, and poll with Screens.until while the UI and server calls
 * settle. The private helpers walk the view tree: withText finds a TextView by its exact text, tap
 * climbs to an ancestor that takes clicks, dialog returns the newest dialog, and simple cuts a
 * class name down to its simple name.
 */
package com.hk.zalratec.module.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hk.draberex.bean.AnswerMessageRes;
import com.hk.draberex.net.req.BaseReq;
import com.hk.zalratec.R;
import com.hk.zalratec.Screens;
import com.hk.zalratec.module.JobScreens;
import com.hk.zalratec.module.info.UserInfoActivity;
import com.hk.zalratec.module.mine.message.MessageActivity;
import com.hk.zalratec.ui.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import app.common.AppSession;
import app.common.PreferenceHelper;
import app.common.StorageManager;
import backend.Staff;

/**
 * The mine tab and the account screens it opens, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class MineJobTest {

    /**
     * Runs before each test, so every test begins with the app set up by Screens.app().
     */
    @Before
    public void startApp() throws Exception {
        Screens.app();
    }

    /** Clicks the view, or the nearest ancestor that takes clicks. */
    private static void tap(View view) {
        // The loop stops at the first view with a click listener, or at the top of the tree when
        // the parent is no longer a View; in that second case the topmost view is tapped even if
        // it has no listener.
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        Screens.tap(view);
    }

    /**
     * Searches depth first in pre-order and returns the first match or null; buttons are TextViews
     * too, and contentEquals compares only the characters, so styled text still matches. For
     * example, the "我的" label inside a tab layout is found through the child loop.
     */
    private static View withText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Only the most recently shown dialog is returned, so callers must tap the view that opens a
     * dialog before using it.
     */
    private static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The home screen with its mine tab selected. */
    private static Activity mineTab() throws Exception {
        Activity main = Screens.start(MainActivity.class);
        // The tab label may not take clicks itself, which is why the climbing tap is used instead
        // of Screens.tap.
        tap(withText(main.getWindow().getDecorView(), "我的"));
        // The user-info row exists only once the mine fragment is shown; the 500 idle after it
        // lets the fragment's loading finish.
        Screens.until(() -> main.findViewById(R.id.rl_user_info) != null);
        Screens.idle(500);
        return main;
    }

    /** The mine tab shows the logged-in user from the server, and its entries open their screens. */
    @Test
    public void mineTabShowsTheUserAndItsEntriesOpenTheirScreens() throws Exception {
        // Each test logs in a different number, so its account and server data stay separate from
        // the other tests.
        Screens.login("13800000101");
        Activity main = mineTab();
        TextView name = main.findViewById(R.id.tv_user_name);
        // The expected nickname is read from the server instead of being written into the test.
        String nick = Screens.api().getVipInfo(new BaseReq()).blockingFirst().getData().getNick();
        assertTrue(Screens.until(() -> nick.contentEquals(name.getText())));
        assertEquals("ID: " + AppSession.getInstance().getUid(), ((TextView) main.findViewById(R.id.tv_user_id)).getText().toString());

        // entries[i] must open screens[i], so both arrays keep the same order; for example,
        // tv_about_us is expected to open SettingActivity and ll_book_record
        // OnlineServiceActivity.
        int[] entries = {R.id.rl_user_info, R.id.rl_daily_sign, R.id.rl_mine, R.id.tv_feedback,
                R.id.tv_about_us, R.id.tv_teenagers, R.id.rl_browse_history, R.id.ll_book_record};
        String[] screens = {"UserInfoActivity", "SignActivity", "MessageActivity", "FeedbackActivity",
                "SettingActivity", "TeenagersActivity", "BookRecordActivity", "OnlineServiceActivity"};
        for (int i = 0; i < entries.length; i++) {
            Screens.tap(main.findViewById(entries[i]));
            String next = Screens.next(main);
            // A null from Screens.next is kept as null, so the assertion fails with a message
            // instead of a NullPointerException.
            assertEquals(screens[i], next == null ? null : next.substring(next.lastIndexOf('.') + 1));
        }
    }

    /** A new nickname entered on the profile screen is saved on the server. */
    @Test
    public void editedNicknameIsSavedOnTheServer() throws Exception {
        Screens.login("13800000102");
        Activity info = Screens.start(UserInfoActivity.class);
        TextView nick = info.findViewById(R.id.tv_nick_name);
        // Waiting for the first nickname keeps the edit from racing the profile's initial load.
        assertTrue(Screens.until(() -> nick.getText().length() > 0));

        Screens.tap(info.findViewById(R.id.ll_nick_name));
        ((EditText) dialog().findViewById(R.id.name_edit_text)).setText("夜读人");
        Screens.tap(dialog().findViewById(R.id.tv_confirm));
        assertTrue(Screens.until(() -> "夜读人".contentEquals(nick.getText())));
        // Reads the value back through getUserInfo, so the check covers the server and not just
        // the label.
        assertEquals("夜读人", Screens.api().getUserInfo(new BaseReq()).blockingFirst().getData().getNick());
    }

    /** The gender chosen on the profile screen is saved on the server. */
    @Test
    public void editedGenderIsSavedOnTheServer() throws Exception {
        Screens.login("13800000103");
        Activity info = Screens.start(UserInfoActivity.class);
        assertTrue(Screens.until(() -> ((TextView) info.findViewById(R.id.tv_nick_name)).getText().length() > 0));
        Screens.tap(info.findViewById(R.id.ll_gender));
        Screens.tap(dialog().findViewById(R.id.tv_girl));
        // Integer.valueOf(2).equals is safe against a null gender, and polling covers the save
        // finishing later.
        assertTrue(Screens.until(() -> Integer.valueOf(2).equals(Screens.api().getUserInfo(new BaseReq()).blockingFirst().getData().getGender())));
    }

    /** The mine tab's reading preference opens the gender choice; choosing girls' novels is saved. */
    @Test
    public void readingPreferenceIsSavedOnTheServer() throws Exception {
        // There is no login here, so this runs with the session that Screens.app() leaves.
        Activity main = mineTab();
        Screens.tap(main.findViewById(R.id.ll_user_gender));
        // The shadow returns the Intent the tab recorded, and the gender screen is started from it
        // by hand.
        Intent genderIntent = org.robolectric.Shadows.shadowOf(main).getNextStartedActivity();
        Activity gender = Screens.start(genderIntent);
        Screens.tap(gender.findViewById(R.id.im_girl));
        assertTrue(Screens.until(() -> "CategorySelectActivity".equals(simple(Screens.next(gender)))));
        // Compares the stored preference under the app's own key spelling with the label of
        // Gender.GIRL.
        assertEquals(app.codes.Gender.GIRL.getLabel(), PreferenceHelper.getInstance().getString("key_gerden", ""));
        assertEquals(2, (int) Screens.api().getUserInfo(new BaseReq()).blockingFirst().getData().getGender());
    }

    /**
     * For example "x.y.AnswerDetailActivity" becomes "AnswerDetailActivity"; without a dot
     * lastIndexOf gives -1 and the whole name is kept; null stays null.
     */
    private static String simple(String name) {
        return name == null ? null : name.substring(name.lastIndexOf('.') + 1);
    }

    /** Feedback written on the feedback screen reaches the server. */
    @Test
    public void submittedFeedbackReachesTheServer() throws Exception {
        Activity feedback = submitFeedback("章节加载很慢，请看看");
        assertTrue(feedback.isFinishing());
        List<AnswerMessageRes> mine = Screens.api().queryAnswerList(new BaseReq()).blockingFirst().getData();
        // Only the first entry of the returned list is compared with the submitted text.
        assertEquals("章节加载很慢，请看看", mine.get(0).getAdvice_content());
    }

    private static Activity submitFeedback(String text) throws Exception {
        // Builds the Intent with the extras FeedbackActivity reads when it is opened from the mine
        // tab.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FeedbackActivity.class)
                .putExtra("from_intent", MineFragment.class.getSimpleName())
                .putExtra("submit_from", 1)
                .putExtra("novel_id", "0");
        Activity feedback = Screens.start(intent);
        ((EditText) feedback.findViewById(R.id.et_feedback_content)).setText(text);
        Screens.tap(feedback.findViewById(R.id.tv_commit));
        // The screen finishing is taken as the sign that the submission went through.
        Screens.until(feedback::isFinishing);
        return feedback;
    }

    /** The messages screen lists the notices; opening an unread reply marks it read and clears its red dot. */
    @Test
    public void messagesListNoticesAndAReadReplyClearsTheRedDot() throws Exception {
        submitFeedback("书架同步不了");
        // Answers the feedback just submitted; the test expects exactly one entry to be answered.
        assertEquals(1, Staff.reply("书架同步不了", "已修复，请更新"));
        assertTrue(Screens.api().checkUnreadReply(new BaseReq()).blockingFirst().getData());

        Activity messages = Screens.start(MessageActivity.class);
        // Waits until both the notices tab label and the "新书上架" notice are on screen.
        assertTrue(Screens.until(() -> withText(messages.getWindow().getDecorView(), "通知") != null
                && Screens.texts(messages).stream().anyMatch(t -> t.equals("新书上架"))));

        assertTrue(JobScreens.click(messages.getWindow().getDecorView(), "回复")); // the tab itself, which takes the tap
        // The pager's slide to the replies runs from its drawing (computeScroll), which Robolectric doesn't do: each frame runs it.
        View pager = messages.findViewById(R.id.view_pager);
        // Calls computeScroll on each poll until the reply text is actually inside the visible
        // area, since getGlobalVisibleRect is false for a view off screen.
        assertTrue(Screens.until(() -> {
            pager.computeScroll();
            View reply = withText(messages.getWindow().getDecorView(), "已修复，请更新");
            return reply != null && reply.getGlobalVisibleRect(new Rect());
        }));
        View row = withText(messages.getWindow().getDecorView(), "已修复，请更新");
        // Climbs to the RecyclerView's direct child, the row, so the red-dot lookup searches only
        // that row.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_message_red_point).getVisibility());
        tap(row);
        assertEquals("AnswerDetailActivity", simple(Screens.next(messages)));
        // Opening the reply detail should mark it read on the server, which this poll waits for.
        assertTrue(Screens.until(() -> !Screens.api().checkUnreadReply(new BaseReq()).blockingFirst().getData()));
        // Gives the list time to rebind after the read state changes.
        Screens.idle(1000);
        // Finds the row again, because the list may have rebound it and the earlier reference can
        // be stale.
        View reply = withText(messages.getWindow().getDecorView(), "已修复，请更新");
        while (!(reply.getParent() instanceof RecyclerView)) {
            reply = (View) reply.getParent();
        }
        assertEquals(View.GONE, reply.findViewById(R.id.tv_message_red_point).getVisibility());
        Screens.tap(messages.findViewById(R.id.iv_back));
        assertTrue(messages.isFinishing());
    }

    /** Settings clear the download cache, log out a logged-in user, and go back. */
    @Test
    public void settingsClearTheCacheAndLogOut() throws Exception {
        Screens.login("13800000108");
        // Writes 4096 zero bytes, so the shown size should be 4096 / 1024 = "4.00KB".
        File cached = new File(StorageManager.getInstance().getDataDir(), "1001/1.txt");
        cached.getParentFile().mkdirs();
        Files.write(cached.toPath(), new byte[4096]);

        Activity settings = Screens.start(SettingActivity.class);
        TextView size = settings.findViewById(R.id.tv_cache_size);
        assertTrue(Screens.until(() -> "4.00KB".contentEquals(size.getText())));
        Screens.tap(settings.findViewById(R.id.ll_clean_cache));
        Screens.tap(dialog().findViewById(R.id.tv_sure));
        // After clearing, the screen shows "0MB" and the file itself must be gone.
        assertTrue(Screens.until(() -> "0MB".contentEquals(size.getText())));
        assertFalse(cached.exists());
        Screens.tap(settings.findViewById(R.id.tv_close_account));
        // Opens the close-account screen and backs out of it without deleting anything, leaving
        // settings in place for the logout steps.
        Activity closeAccount = Screens.start(org.robolectric.Shadows.shadowOf(settings).getNextStartedActivity());
        Screens.tap(closeAccount.findViewById(R.id.iv_back));
        assertTrue(closeAccount.isFinishing());

        View logout = settings.findViewById(R.id.tv_log_out);
        // The logout button is visible only while logged in, and it is expected to be hidden again
        // once the session loses its number.
        assertEquals(View.VISIBLE, logout.getVisibility());
        Screens.tap(logout);
        Screens.tap(dialog().findViewById(R.id.tv_sure));
        assertTrue(Screens.until(() -> !AppSession.getInstance().isBindMobile()));
        assertEquals(View.GONE, logout.getVisibility());
        Screens.tap(settings.findViewById(R.id.iv_back));
        assertTrue(settings.isFinishing());
    }

    /** Deleting the account removes it from the server and clears the session. */
    @Test
    public void deletedAccountIsGoneFromTheServerAndTheSession() throws Exception {
        Screens.login("13800000109");
        Activity logout = Screens.start(LogoutActivity.class);
        Screens.tap(logout.findViewById(R.id.tv_close_account));
        // The dialog's confirm button uses the same id as the screen's button, so this tap
        // confirms the deletion.
        Screens.tap(dialog().findViewById(R.id.tv_close_account));
        assertTrue(Screens.until(logout::isFinishing));
        // After deletion the session has no user entity at all, and the server returns an empty
        // mobile.
        assertNull(AppSession.getInstance().getUserEntity());
        assertEquals("", Screens.api().getVipInfo(new BaseReq()).blockingFirst().getData().getMobile());
    }

    /** Youth mode is switched on through its confirm dialog and off again. */
    @Test
    public void youthModeTogglesOnAndOff() throws Exception {
        // Needs no login, because youth mode is stored in the session.
        Activity teen = Screens.start(TeenagersActivity.class);
        TextView button = teen.findViewById(R.id.open_teenagers_mode);
        Screens.tap(button);
        Screens.tap(dialog().findViewById(R.id.tv_open));
        // Idles so the switch takes effect before the session and the button text are checked.
        Screens.idle(200);
        assertTrue(AppSession.getInstance().isTeenagersMode());
        assertEquals(teen.getString(R.string.btn_close_teenagers_mode), button.getText().toString());

        // Switching off takes one tap with no confirm dialog, unlike switching on.
        Screens.tap(button);
        Screens.idle(200);
        assertFalse(AppSession.getInstance().isTeenagersMode());
        assertEquals(teen.getString(R.string.open_teenagers_mode), button.getText().toString());
    }
}
