package com.hk.zalratec.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.hk.draberex.bean.NovelInfo;
import com.hk.draberex.net.req.BaseReq;
import com.hk.zalratec.R;
import com.hk.zalratec.MoreJobsTest;
import com.hk.zalratec.Screens;
import com.hk.zalratec.module.login.LoginActivity;
import com.hk.zalratec.module.login.OneKeyLoginActivity;
import com.hk.zalratec.module.mine.OnlineServiceActivity;
import com.hk.zalratec.module.mine.PrivacySetActivity;
import com.hk.zalratec.module.mine.record.BookRecordActivity;
import com.hk.zalratec.module.novel.NovelInfoActivity;
import com.hk.zalratec.module.startup.StartActivity;
import com.hk.zalratec.ui.MainActivity;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTNotificationMessage;
import com.velnodex.push.gt.GTPushIntentService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import ad.init.AdManager;
import app.common.AppSession;
import app.common.NovelHelper;
import app.common.PreferenceHelper;
import app.database.DatabaseManager2;
import app.dialog.GetVipDaysDialog;
import app.dialog.LimitCouponDialog;
import push.core.PushRouteParams;

/**
 * Account, offer and push jobs through the screens and
 * entry points that open them, against the stand-in server. The user is a returning one (privacy
 * accepted on an earlier start).
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class AccountMoreJobTest {

    /**
     * Runs after every test and empties AdManager's entity list, so a later test in the same JVM
     * does not start with entities an earlier one left.
     */
    @After
    public void dropTheRules() {
        AdManager.INSTANCE.setEntities(Collections.emptyList());
    }

    /**
     * Depth-first search that checks the view itself before its children and returns the first
     * TextView whose whole text equals the given string. It returns null when nothing matches, and
     * unlike StartRun.texts it does not skip hidden views.
     */
    private static View withText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = withText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Goes through every dialog Robolectric recorded as shown, in that list's order, and returns
     * the first one of the class that is still showing; dismissed ones are passed over, and null
     * means none is showing.
     */
    private static <T extends Dialog> T showing(Class<T> cls) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (cls.isInstance(dialog) && dialog.isShowing()) {
                return cls.cast(dialog);
            }
        }
        return null;
    }

    /** Novels whose pages were opened are in the reading record; the ones picked in edit mode are deleted. */
    @Test
    public void readingRecordDeletesTheBooksPickedInEditMode() throws Exception {
        Application app = Screens.app();
        // A plain Activity serves only as the context NovelInfoActivity.startActivity needs, so
        // shadowOf(host) can hand back the intent it started.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Two novels are opened one after the other, so the reading record holds two entries
        // before edit mode.
        for (String id : new String[] {"1002", "1008"}) {
            NovelInfo novel = new NovelInfo();
            novel.setId(id);
            NovelInfoActivity.startActivity(host, novel);
            NovelInfoActivity detail = Screens.start(shadowOf(host).getNextStartedActivity());
            // Waits until the newest browse entry (index 0) is this novel's id, so the second
            // detail page is opened only after the first one's record exists.
            Screens.until(() -> DatabaseManager2.getInstance().getBrowseNovelManager().getAll().size() > 0
                    && id.equals(DatabaseManager2.getInstance().getBrowseNovelManager().getAll().get(0).getBook_id()));
            // Finishing the detail page lets the next novel open on a fresh screen.
            detail.finish();
        }

        Activity record = Screens.start(new Intent(app, BookRecordActivity.class));
        View root = record.getWindow().getDecorView();
        // The record list loads asynchronously, so the test waits for the title before going into
        // edit mode.
        assertTrue(Screens.until(() -> withText(root, "长安月下") != null));
        assertTrue(Screens.texts(record).contains("编辑"));
        Screens.tap(record.findViewById(R.id.tv_edit));
        View row = withText(root, "长安月下");
        // Climbs from the title TextView to the RecyclerView's direct child, the whole row, so
        // that ll_item is looked up in this row and not in another one.
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            row = (View) row.getParent();
        }
        Screens.tap(row.findViewById(R.id.ll_item));
        Screens.idle(200);
        // One picked row makes the delete button read "删除(1)".
        assertEquals("删除(1)", ((TextView) record.findViewById(R.id.tv_delete)).getText().toString());
        Screens.tap(record.findViewById(R.id.tv_delete));
        // The delete asks for confirmation in a dialog; tapping tv_confirm there is what removes
        // the record.
        Screens.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        assertTrue(Screens.until(() -> withText(root, "长安月下") == null && withText(root, "云海剑歌") != null));
        // Two records minus the one picked leaves one, and it is novel 1002, so the row tapped was
        // the other novel's.
        assertEquals(1, DatabaseManager2.getInstance().getBrowseNovelManager().getAll().size());
        assertEquals("1002", DatabaseManager2.getInstance().getBrowseNovelManager().getAll().get(0).getBook_id());
        // After the delete the screen leaves edit mode and the button reads "编辑" again.
        assertEquals("编辑", ((TextView) record.findViewById(R.id.tv_edit)).getText().toString());
    }

    /** "copy and open WeChat" puts the service keyword on the clipboard; without WeChat the user is told so. */
    @Test
    public void onlineServiceCopiesTheKeywordAndSaysWhenWeChatIsMissing() throws Exception {
        Application app = Screens.app();
        Activity service = Screens.start(new Intent(app, OnlineServiceActivity.class));
        Screens.tap(service.findViewById(R.id.tv_copy));
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(app.getString(R.string.online_service_key), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("您还未安装微信", ShadowToast.getTextOfLatestToast());
        // Screens.next returning null means the screen started no activity, as no WeChat app is
        // installed.
        assertEquals(null, Screens.next(service));
    }

    /** Switching personal recommendations off on the privacy screen drops the recommend tab's "推荐" page. */
    @Test
    public void personalRecommendationsOffDropsTheRecommendTopTab() throws Exception {
        Application app = Screens.app();
        // The flag is set before the main screen is built, so the discover tab's indicator starts
        // with its "推荐" page.
        PreferenceHelper.getInstance().putBoolean("key_show_recommend_other_top_tab", true);
        Activity main = Screens.start(MainActivity.class);
        JobScreens.click(main.getWindow().getDecorView(), main.getString(R.string.tab_discover));
        Screens.idle(500);
        // The tabs come from an asynchronous load, so the test waits until the indicator exists
        // and shows "男生".
        assertTrue(Screens.until(() -> main.findViewById(R.id.magic_indicator) != null
                && Screens.texts(main.findViewById(R.id.magic_indicator)).contains("男生")));
        assertEquals("[推荐, 男生, 女生, 完结, 新书]", Screens.texts(main.findViewById(R.id.magic_indicator)).toString());

        Activity privacy = Screens.start(new Intent(app, PrivacySetActivity.class));
        CompoundButton recommend = privacy.findViewById(R.id.personal_recommend_toggle);
        assertTrue(recommend.isChecked());
        // The main screen stays alive while the toggle is switched; the next check shows its
        // indicator dropping "推荐" without a restart.
        Screens.tap(recommend);
        Screens.idle(500);
        assertEquals("[男生, 女生, 完结, 新书]", Screens.texts(main.findViewById(R.id.magic_indicator)).toString());

        Screens.tap(privacy.findViewById(R.id.back_icon));
        // The back icon finishes the privacy screen.
        assertTrue(privacy.isFinishing());
    }

    /** The exit welfare's reward video, watched on the first back press, grants the VIP minutes the server's ad zone names. */
    @Test
    public void exitWelfareVideoGrantsVipTime() throws Exception {
        MainActivity main = MoreJobsTest.startToMain(Screens.app());
        // Before the video the server reports the user as not VIP.
        assertFalse(Screens.api().getVipInfo(new BaseReq()).blockingFirst().getData().getVip());

        // The back press returns true, so the main screen consumes it and shows the exit dialog
        // rather than closing.
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(JobScreens.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "看视频领会员时长"));
        assertTrue(Screens.until(() -> showing(GetVipDaysDialog.class) != null));
        // The dialog's text carries the server ad zone's grant, here 30 minutes.
        assertEquals("30 分钟会员领取成功",
                ((TextView) showing(GetVipDaysDialog.class).findViewById(R.id.days_text)).getText().toString());
        com.hk.draberex.bean.UserEntity vip = Screens.api().getVipInfo(new BaseReq()).blockingFirst().getData();
        // The VIP end may be at most 30 * 60000 = 1,800,000 ms after now, which bounds the grant
        // to the 30 minutes shown.
        assertTrue(vip.getVip() && vip.getVip_end_time() - System.currentTimeMillis() <= 30 * 60000L);
        assertFalse(main.isFinishing());
    }

    /** The carrier sign-in is not made, so the one-key screen says so and hands over to SMS login, keeping the start flag. */
    @Test
    public void oneKeyLoginNotMadeHandsOverToSmsLogin() throws Exception {
        Application app = Screens.app();
        // The start flag goes in here; the next intent must carry it on to the SMS login.
        Intent intent = new Intent(app, OneKeyLoginActivity.class).putExtra(LoginActivity.INTENT_FROM_START, true);
        Activity oneKey = Screens.start(intent);
        Intent next = shadowOf(oneKey).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra(LoginActivity.INTENT_FROM_START, false));
        // String.valueOf turns a missing toast into "null", so the assertion fails plainly instead
        // of throwing.
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("获取手机号码失败"));
        assertTrue(oneKey.isFinishing());
        assertFalse(AppSession.getInstance().isBindMobile());
    }

    /**
     * On an install the server tracked to a Douyin ad (the click came from a DY-2026 phone), with
     * pushes among the config's coupon scenes, a "get_coupons" push link kept through the start makes
     * home show the server's limited coupon.
     */
    @Test
    public void couponPushShowsTheServersLimitedCoupon() throws Exception {
        // The device model is set before the app starts, so the install-tracking request made
        // during the start carries it.
        org.robolectric.shadows.ShadowBuild.setModel("DY-2026");
        Application app = Screens.app();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("hkreader://app/open?route=get_coupons&taskId=t2"));
        // The push link is stored in AppSession before the start, as a link that opened the app
        // would be, so the start flow keeps it until home.
        AppSession.getInstance().setCallback(new PushRouteParams(link));
        MoreJobsTest.startToMain(app);
        assertTrue(Screens.until(() -> showing(LimitCouponDialog.class) != null));
        // The dialog shows the server's limited coupon with the price 5.
        assertEquals("5", ((TextView) showing(LimitCouponDialog.class).findViewById(R.id.price_text)).getText().toString());
        // The install's tracked novel opens a second after its answer, off the main thread: let it end here, not in the next test.
        assertTrue(Screens.until(() -> NovelHelper.INSTANCE.getFlag("OPEN_track_novel")));
    }

    /** A tapped Getui notification handed to the app's push service opens the app on the pushed link's route. */
    @Test
    public void tappedGetuiNotificationOpensTheAppOnItsRoute() throws Exception {
        Application app = Screens.app();
        Intent pushed = new Intent(Intent.ACTION_VIEW, Uri.parse("hkreader://app/open?route=reader&novel_id=1002&taskId=t3"))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        GTNotificationMessage message = new GTNotificationMessage();
        message.setTitle("云海剑歌 更新了");
        // URI_INTENT_SCHEME puts the link's action, data and flags into one string, which the push
        // service turns back into an intent.
        message.setIntentUri(pushed.toUri(Intent.URI_INTENT_SCHEME));
        Intent clicked = new Intent(app, GTPushIntentService.class)
                .setAction(GTIntentService.ACTION_NOTIFICATION_CLICKED)
                .putExtra(GTIntentService.EXTRA_MESSAGE, message);
        // Create and then startCommand with flags 0 and start id 1 deliver the click intent to the
        // service as the system would.
        Robolectric.buildService(GTPushIntentService.class, clicked).create().startCommand(0, 1);

        Intent opened = shadowOf(app).getNextStartedActivity();
        // The opened intent names a link and no class, so the package manager resolves it; the
        // test checks it lands on StartActivity.
        assertEquals(StartActivity.class.getName(),
                app.getPackageManager().resolveActivity(opened, 0).activityInfo.name);
        // PushRouteParams reads route, novel id and task id back from the opened intent's link.
        PushRouteParams route = new PushRouteParams(opened);
        assertEquals("reader", route.getRoute());
        assertEquals("1002", route.getNovelId());
        assertEquals("t3", route.getTaskId());
    }

    /** A tapped Getui notification whose link carries no new-task flag still opens the app on its route. */
    @Test
    public void tappedGetuiNotificationWithoutNewTaskFlagOpensTheApp() throws Exception {
        Application app = Screens.app();
        // The same link without FLAG_ACTIVITY_NEW_TASK: the service must still start the app from
        // its non-activity context.
        Intent pushed = new Intent(Intent.ACTION_VIEW, Uri.parse("hkreader://app/open?route=reader&novel_id=1002&taskId=t4"));
        GTNotificationMessage message = new GTNotificationMessage();
        message.setIntentUri(pushed.toUri(Intent.URI_INTENT_SCHEME));
        Intent clicked = new Intent(app, GTPushIntentService.class)
                .setAction(GTIntentService.ACTION_NOTIFICATION_CLICKED)
                .putExtra(GTIntentService.EXTRA_MESSAGE, message);
        Robolectric.buildService(GTPushIntentService.class, clicked).create().startCommand(0, 1);

        Intent opened = shadowOf(app).getNextStartedActivity();
        // Only the task id is checked, which is enough to show the opened intent carries this
        // push's link.
        assertEquals("t4", new PushRouteParams(opened).getTaskId());
    }
}
