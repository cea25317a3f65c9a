package com.hk.zalratec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.hk.draberex.bean.AB;
import com.hk.draberex.bean.NovelInfo;
import com.hk.draberex.bean.RecNovelInfo;
import com.hk.draberex.cache.RechargeNewUserActDialog;
import com.hk.draberex.download.DownloadService;
import com.hk.draberex.view.NavigateTabBar;
import com.hk.zalratec.module.bookshelf.DailyRecBookCover;
import com.hk.zalratec.module.JobScreens;
import com.hk.zalratec.module.guide.ReaderGuideDialog;
import com.hk.zalratec.module.read.ReaderActivity;
import com.hk.zalratec.module.startup.GenderActivity;
import com.hk.zalratec.service.req.BookShelfRecommendReq;
import com.hk.zalratec.service.req.SaveAdviceReq;
import com.hk.zalratec.ui.MainActivity;
import com.hk.zalratec.widget.PraiseGuideDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.common.AppSession;
import app.dialog.ExitReaderRedPacketDialog;
import app.dialog.RedPacketOldUserDialog;
import app.update2.LoadingDialog;
import app.common.NovelHelper;
import app.common.PreferenceHelper;
import app.common.StorageManager;
import app.feedback.ServerTime;
import app.database.DatabaseManager2;
import backend.BackendServer;
import backend.ServerLog;
import backend.Staff;
import bookshelf.BookshelfActivityManager;
import com.hk.zalratec.sqlite.entry.DbBookshelf;

/**
 * Start and main-screen jobs against the stand-in server: the config fetch at start, the
 * start-up pop-ups, the rating prompt after reading and the
 * start-up side jobs, the welfare float, the shelf recommendations and reply red dot;
 * and two rules they rest on: the next-day retention report, and the audit mode the config sets.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class MoreJobsTest {
    private static final String RETURNING = "<string name=\"key_gerden\">男生</string><int name=\"key_gerden_flag\" value=\"1\" />";

    /** A first start fetches the config, keeps its A/B items and reports them and the activation. */
    @Test
    public void configAtStartKeepsTheAbItemsAndLogsTheActivation() throws Exception {
        Application app = app("");
        int logged = serverLogs().size();
        Activity start = StartRun.start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        Intent next = StartRun.follow(start);
        assertEquals(GenderActivity.class.getName(), next.getComponent().getClassName());
        // the reports go out together, each on its own request
        Screens.until(() -> logsSince(logged).containsAll(Arrays.asList("activation", "event_ab_test", "event_splash_config")));
        List<String> logs = logsSince(logged);
        assertTrue(logs.toString(), logs.contains("activation"));
        assertTrue(logs.toString(), logs.contains("event_ab_test"));
        assertEquals(AB.B, AppSession.getInstance().getAbTest("shelf_style"));
        assertTrue(PreferenceHelper.getInstance().getLong("key_activation_time", 0) > 0);
    }

    /** An install the server tracked to an ad (its click came from a phone of this model) opens the ad's novel in the reader at start; it joins the shelf. */
    @Test
    public void trackedNovelOpensInTheReaderAtStart() throws Exception {
        ShadowBuild.setModel("DY-2026");
        MainActivity main = startToMain(app(RETURNING));
        Screens.until(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent reader = shadowOf(main).getNextStartedActivity();
        assertEquals(ReaderActivity.class.getName(), reader.getComponent().getClassName());
        assertEquals("1003", ((NovelInfo) reader.getParcelableExtra("extra_coll_book")).getId());
        assertTrue(shelfIds().contains("1003"));
    }

    /** A new user with the guide switched on is offered a book; "read" opens it. */
    @Test
    public void newUserReaderGuideOffersABookThatOpensInTheReader() throws Exception {
        Application app = app(RETURNING);
        MainActivity main = startToMain(app);
        Screens.until(() -> guide() != null && ((TextView) guide().findViewById(R.id.tv_name)).getText().length() > 0);
        Dialog guide = guide();
        String name = ((TextView) guide.findViewById(R.id.tv_name)).getText().toString();
        Screens.tap(guide.findViewById(R.id.tv_reader));
        Intent reader = shadowOf(app).getNextStartedActivity();
        assertEquals(ReaderActivity.class.getName(), reader.getComponent().getClassName());
        assertEquals(name, ((NovelInfo) reader.getParcelableExtra("extra_coll_book")).getName());
    }

    /** Back from reading a shelf book, a user the config asks to rate is shown the rating prompt once. */
    @Test
    public void ratingPromptAfterReading() throws Exception {
        long twoDaysAgo = System.currentTimeMillis() - 2 * 86400000L;
        // the shelf book: the novel of the ad the server tracked this install to (DY-2026's click) joins it at start
        ShadowBuild.setModel("DY-2026");
        MainActivity main = startToMain(app(RETURNING + "<long name=\"key_intersitital\" value=\"" + twoDaysAgo + "\" />"));
        assertTrue(Screens.until(() -> shadowOf(main).getNextStartedActivity() != null));
        Fragment shelf = main.getSupportFragmentManager().findFragmentByTag("书架");
        assertTrue(Screens.until(() -> shelfCell(shelf, "第七号档案") != null));
        Screens.tap(shelfCell(shelf, "第七号档案"));
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivity(), Activity.RESULT_OK, null);
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt instanceof PraiseGuideDialog && prompt.isShowing());
        assertTrue(PreferenceHelper.getInstance().getBoolean("key_praise_is_guide", false));
    }

    /** The main screen starts the (registered) download service and unpacks the listen voices from the app's asset. */
    @Test
    public void startStartsTheDownloadServiceAndUnpacksTheVoices() throws Exception {
        Application app = app(RETURNING);
        assertFalse(StorageManager.getInstance().isTtsDataReady());
        Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup();
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(DownloadService.class.getName(), service.getComponent().getClassName());
        assertNotNull(app.getPackageManager().resolveService(service, 0));
        Screens.until(() -> StorageManager.getInstance().isTtsDataReady());
        assertTrue(StorageManager.getInstance().isTtsDataReady());
        assertFalse(new File(StorageManager.getInstance().getTtsArchivePath()).exists());
    }

    /** The day after activation, the main screen reports the next-day retention once. */
    @Test
    public void theDayAfterActivationTheRetentionIsReported() throws Exception {
        long yesterday = System.currentTimeMillis() - 86400000L;
        Application app = app(RETURNING + "<long name=\"key_activation_time\" value=\"" + yesterday + "\" />");
        int logged = serverLogs().size();
        Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup();
        Screens.until(() -> logsSince(logged).contains("retention_1"));
        assertTrue(logsSince(logged).contains("retention_1"));
        assertTrue(PreferenceHelper.getInstance().getBoolean("key_upload_retention_1", false));
    }

    /** A logged-in new user on the Douyin channel gets the welfare float; it opens the recharge offer of the server's shelf activity. */
    @Test
    public void welfareFloatOpensTheNewUserRechargeOffer() throws Exception {
        MainActivity main = mainWithFloat(System.currentTimeMillis() - 86400000L);
        // the float takes the offer's item once the server's shelf activity has come (until then it holds the task centre)
        assertTrue(Screens.until(() -> BookshelfActivityManager.INSTANCE.getVipActivity() != null
                && clickable(main.findViewById(R.id.welfare_button_layout)) != null));
        Screens.tap(clickable(main.findViewById(R.id.welfare_button_layout)));
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(offer instanceof RechargeNewUserActDialog && offer.isShowing());
        List<String> texts = Screens.texts(offer.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("会员月卡") && texts.contains("¥18 立即开通"));
    }

    /** The new-user float is for the first three days after activation only. */
    @Test
    public void theNewUserFloatEndsThreeDaysAfterActivation() throws Exception {
        MainActivity main = mainWithFloat(System.currentTimeMillis() - 4 * 86400000L);
        Screens.until(() -> BookshelfActivityManager.INSTANCE.getVipActivity() != null);
        Screens.idle(500);
        assertNotNull(BookshelfActivityManager.INSTANCE.getVipActivity());
        // the float keeps the task centre only
        Screens.tap(clickable(main.findViewById(R.id.welfare_button_layout)));
        assertFalse(ShadowDialog.getLatestDialog() instanceof RechargeNewUserActDialog);
    }

    /** The head of the shelf shows a book the server recommends to it, and the mine tab a red dot for an unread reply. */
    @Test
    public void shelfRecommendationAndTheReplyRedDot() throws Exception {
        Application app = app(RETURNING);
        Screens.api().saveAdvice(new SaveAdviceReq("", 1, 1, "目录打不开", "0", "", "", "", "")).blockingFirst();
        assertEquals(1, Staff.reply("目录打不开", "已处理"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup().get();
        NavigateTabBar tabs = main.findViewById(R.id.navigate_tab_bar);
        View dot = tabs.getTabHolder(tabs.getChildCount() - 1).newsContent;
        Fragment shelf = main.getSupportFragmentManager().findFragmentByTag("书架");
        assertTrue(Screens.until(() -> dot.getVisibility() == View.VISIBLE && shelfTexts(shelf).contains("发现更多好书")
                && shelf.getView().findViewById(R.id.bv) != null && shelf.getView().findViewById(R.id.bv).findViewById(R.id.tv_book_name) != null));
        // the shelf asked before or after its first books joined it: either answer may head it
        List<String> recommended = new ArrayList<>();
        for (List<String> ids : Arrays.asList(new ArrayList<String>(), shelfIds())) {
            for (RecNovelInfo book : Screens.api().getBookshelfRecommend(new BookShelfRecommendReq(ids, "")).blockingFirst().getData()) {
                recommended.add(book.getName());
            }
        }
        String head = ((TextView) shelf.getView().findViewById(R.id.bv).findViewById(R.id.tv_book_name)).getText().toString();
        assertTrue(head + " in " + recommended, recommended.contains(head));
    }

    /** The reader hides listening in audit mode, which the config keeps under its "verified" flag. */
    @Test
    public void theReaderOfAnAuditedVersionHidesListening() throws Exception {
        Application app = app(RETURNING + "<boolean name=\"key_verified\" value=\"true\" />");
        NovelInfo novel = new NovelInfo();
        novel.setId("1001");
        novel.setName("晨雾里的修表匠");
        NovelHelper.INSTANCE.openReader(novel, app, "bookshelf", 0);
        Activity reader = Robolectric.buildActivity(ReaderActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        Screens.idle(1000);
        assertEquals(View.GONE, reader.findViewById(R.id.btn_listen).getVisibility());
    }

    /**
     * A user the config shows the welfare module to is offered the day's red packet in the reader (领取今日红包), whose tap
     * asks for its video, and on leaving the reader its exit red packet (领完红包再走), whose tap keeps the reader open.
     */
    @Test
    public void theReaderOffersTheDailyRedPacket() throws Exception {
        Application app = app(RETURNING);
        startToMain(app);
        NovelInfo novel = new NovelInfo();
        novel.setId("1001");
        novel.setName("晨雾里的修表匠");
        NovelHelper.INSTANCE.openReader(novel, app, "bookshelf", 0);
        Intent next = shadowOf(app).getNextStartedActivity();
        while (!ReaderActivity.class.getName().equals(next.getComponent().getClassName())) {
            next = shadowOf(app).getNextStartedActivity();
        }
        Activity reader = Robolectric.buildActivity(ReaderActivity.class, next).setup().get();
        assertTrue(Screens.until(() -> ShadowDialog.getLatestDialog() instanceof RedPacketOldUserDialog));
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(JobScreens.click(offer.getWindow().getDecorView(), "领取今日红包"));
        assertFalse(offer.isShowing());
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoadingDialog); // the red packet's video is asked for
        Screens.idle(3000);

        // leaving the reader offers its red packet once more; taking it keeps the reader open for the video
        reader.onBackPressed();
        assertTrue(Screens.until(() -> ShadowDialog.getLatestDialog() instanceof ExitReaderRedPacketDialog));
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(JobScreens.click(exit.getWindow().getDecorView(), "领完红包再走"));
        assertFalse(exit.isShowing());
        assertFalse(reader.isFinishing());
    }

    /** Home for a returning user (activated then) of an install the server tracked to a Douyin ad (DY-2026's click). */
    private MainActivity mainWithFloat(long activated) throws Exception {
        ShadowBuild.setModel("DY-2026");
        MainActivity main = startToMain(app(RETURNING + "<string name=\"key_uuid\">1</string><boolean name=\"key_login_required\" value=\"false\" />"
                + "<long name=\"key_activation_time\" value=\"" + activated + "\" />"));
        // the install's tracked novel opens a second after its answer: here, not in the next test
        assertTrue(Screens.until(() -> NovelHelper.INSTANCE.getFlag("OPEN_track_novel")));
        return main;
    }

    /** The app started from its launcher, on to home (through the onboarding a new user taps through). */
    public static MainActivity startToMain(Application app) throws Exception {
        Activity screen = StartRun.start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // the config answer (real time) is kept before the home screen is created, as on a network that answers before the splash ends
        Screens.until(() -> !android.text.TextUtils.isEmpty(PreferenceHelper.getInstance().getString("track_novel_id")));
        for (int i = 0; i < 4 && !(screen instanceof MainActivity); i++) {
            screen = StartRun.start(StartRun.follow(screen));
        }
        return (MainActivity) screen;
    }

    /** The first view under root that reacts to a tap, laid out on a phone-sized area; null when none. */
    private static View clickable(View root) {
        root.getRootView().measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.getRootView().layout(0, 0, 720, 1280);
        return firstClickable(root);
    }

    private static View firstClickable(View view) {
        if (view.hasOnClickListeners() && view.getVisibility() == View.VISIBLE) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = firstClickable(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The book cell that shows this text (not the daily card, which may name a shelf book too), or null. */
    private static View shelfCell(Fragment shelf, String text) {
        shelfTexts(shelf);
        RecyclerView list = shelf.getView().findViewById(R.id.bookshelf_rcy);
        for (int i = 0; i < list.getChildCount(); i++) {
            // a book's own row: not the daily card, nor the head's recommendation banner (which may show the same book)
            if (Screens.texts(list.getChildAt(i)).contains(text) && !(list.getChildAt(i).findViewById(R.id.fl_image) instanceof DailyRecBookCover)
                    && list.getChildAt(i).findViewById(R.id.bv) == null) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private static List<String> shelfTexts(Fragment shelf) {
        View view = shelf.getView();
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 720, 1280);
        return Screens.texts(view);
    }

    /** The app on the stand-in server, for a user who accepted the privacy policy, with these stored settings. */
    private static Application app(String prefs) throws Exception {
        File dataDir = StartRun.dataDir();
        StartRun.storeServerAddress(dataDir, BackendServer.start());
        StartRun.storePrefs(dataDir, prefs);
        return Screens.app();
    }

    private static Dialog guide() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog instanceof ReaderGuideDialog && dialog.isShowing() ? dialog : null;
    }

    private static List<String> shelfIds() {
        List<String> ids = new ArrayList<>();
        for (DbBookshelf book : DatabaseManager2.getInstance().getBookshelfManager().queryAll()) {
            ids.add(book.getBook_id());
        }
        return ids;
    }

    /** The events of the operation logs the server received. */
    private static List<String> serverLogs() {
        try {
            return ServerLog.events();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static List<String> logsSince(int count) {
        List<String> logs = serverLogs();
        return logs.subList(Math.min(count, logs.size()), logs.size());
    }
}
