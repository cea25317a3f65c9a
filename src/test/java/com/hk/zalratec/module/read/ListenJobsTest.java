package com.hk.zalratec.module.read;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.tts.client.SpeechSynthesizer;
import com.hk.draberex.bean.NovelInfo;
import com.hk.zalratec.R;
import com.hk.zalratec.Screens;
import com.hk.zalratec.StartRun;
import com.hk.zalratec.module.mine.SettingActivity;
import com.hk.zalratec.ui.MainActivity;
import com.hk.zalratec.widget.TtsDownloadDialog;
import com.hk.zalratec.widget.page.PageLoader;
import com.hk.zalratec.widget.page.PageView;
import com.hk.zalratec.widget.page.PlaybackService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTelephonyManager;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import ad.reward2.AdConfigManager;
import app.common.NovelHelper;
import app.common.StorageManager;
import app.listen.ListenFloatManager;
import backend.BackendServer;

/**
 * Listening as the listen notification's controls drive it: pause, and the next chapter,
 * against the stand-in server and the TTS stand-in that walks the text.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ListenJobsTest {

    /** The voice plays once listening opens; the notification's play/pause pauses and resumes it, and next moves listening to the next chapter; the screen's own play/pause pauses it and its previous goes back a chapter. */
    @Test
    public void notificationControlsPauseAndSkipToTheNextChapter() throws Exception {
        ListenReaderActivity listen = listening();
        Application app = RuntimeEnvironment.getApplication();
        TextView chapter = listen.findViewById(R.id.tv_book_chapter);
        ImageView playPause = listen.findViewById(R.id.im_play_pause);

        ReaderListenMode mode = listen.readerListenMode;
        // the voice still plays once the listen panel has set itself up
        idle(1000);
        assertTrue(mode.isSpeaking());
        // the play/pause button turns to "pause" once the voice is paused, and the voice goes on at the next tap
        app.sendBroadcast(new Intent("com.hk.xiaoshuo.music.ACTION.PLAY_TOGGLE"));
        assertTrue(until(() -> !mode.isSpeaking() && image(playPause) == R.mipmap.ic_listen_pause));
        app.sendBroadcast(new Intent("com.hk.xiaoshuo.music.ACTION.PLAY_TOGGLE"));
        assertTrue(until(mode::isSpeaking));
        app.sendBroadcast(new Intent("com.hk.xiaoshuo.music.ACTION.PLAY_NEXT"));
        assertTrue(until(() -> "第2章 约定".equals(chapter.getText().toString())));
        assertTrue(((PageView) listen.findViewById(R.id.read_pv_page)).isListening());
        // the screen's own controls: play/pause pauses, previous goes back a chapter
        Screens.tap(playPause);
        assertTrue(until(() -> !mode.isSpeaking() && image(playPause) == R.mipmap.ic_listen_pause));
        Screens.tap(listen.findViewById(R.id.im_previous));
        assertTrue(until(() -> "第1章 初见".equals(chapter.getText().toString())));
    }

    /** While listening goes on, the mini player stands over the app's other screens, and its play/pause pauses the voice. */
    @Test
    public void floatOverAnotherScreenPausesTheVoice() throws Exception {
        ListenReaderActivity listen = listening();
        ReaderListenMode mode = listen.readerListenMode;
        assertTrue(until(mode::isSpeaking));
        Activity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        ImageView playPause = settings.findViewById(R.id.im_play_pause);
        Screens.tap(playPause);
        assertTrue(until(() -> !mode.isSpeaking()));
    }

    /** A call that rings and ends while the user has paused the voice leaves the voice paused. */
    @Test
    public void callEndingKeepsAUserPauseOn() throws Exception {
        ReaderListenMode mode = listening().readerListenMode;
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(until(mode::isSpeaking));
        app.sendBroadcast(new Intent("com.hk.xiaoshuo.music.ACTION.PLAY_TOGGLE"));
        assertTrue(until(() -> !mode.isSpeaking()));
        ShadowTelephonyManager phone = shadowOf(app.getSystemService(TelephonyManager.class));
        phone.setCallState(TelephonyManager.CALL_STATE_RINGING);
        phone.setCallState(TelephonyManager.CALL_STATE_IDLE);
        idle(500);
        Field paused = SpeechSynthesizer.class.getDeclaredField("paused");
        paused.setAccessible(true);
        assertTrue(paused.getBoolean(SpeechSynthesizer.getInstance()));
    }

    /** With no voice data on the device, listening offers the plugin the config names; it downloads, unpacks and listening opens. */
    @Test
    public void listeningWithoutVoiceDataDownloadsThePlugin() throws Exception {
        StartRun.storeServerAddress(StartRun.dataDir(), BackendServer.start());
        StartRun.storePrefs(StartRun.dataDir(), "<boolean name=\"key_privacy_policy\" value=\"true\" /><string name=\"key_gerden\">1</string>");
        Application app = RuntimeEnvironment.getApplication();
        Screens.bindDownloadService(app);
        // the launcher's start fetches the config and hands on to the main screen
        Activity start = StartRun.start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        assertEquals(MainActivity.class.getName(), StartRun.follow(start).getComponent().getClassName());
        ReaderActivity reader = reader(app);
        assertFalse(StorageManager.getInstance().isTtsDataReady());

        Screens.tap(reader.findViewById(R.id.btn_listen));
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(offer instanceof TtsDownloadDialog && offer.isShowing());
        Screens.tap(offer.findViewById(R.id.tv_download));
        assertTrue(until(() -> !offer.isShowing()));
        assertTrue(StorageManager.getInstance().isTtsDataReady());
        assertEquals(ListenReaderActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    private static int image(ImageView view) {
        return view.getDrawable() == null ? 0 : shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /** Opens book 1001 in the reader the way the shelf does and starts listening from its listen button. */
    private static ListenReaderActivity listening() throws Exception {
        StartRun.storeServerAddress(StartRun.dataDir(), BackendServer.start());
        // consent was given on an earlier run, so the app starts its SDKs
        StartRun.storePrefs(StartRun.dataDir(), "<boolean name=\"key_privacy_policy\" value=\"true\" />");
        Application app = RuntimeEnvironment.getApplication();
        AdConfigManager.getInstance().updateAdConfigRules(null);
        ListenFloatManager.INSTANCE.reset();
        // Android binds the screens to the app's playback service; the voice data is on the device.
        Service playback = Robolectric.buildService(PlaybackService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, PlaybackService.class),
                playback.onBind(new Intent()));
        File voices = new File(StorageManager.getInstance().getTtsDir());
        voices.mkdirs();
        for (String name : new String[]{"bd_etts_text.dat", "bd_etts_female.dat", "bd_etts_male.dat",
                "bd_etts_duxy.dat", "bd_etts_duyy.dat"}) {
            Files.write(new File(voices, name).toPath(), new byte[]{1});
        }
        Robolectric.buildActivity(MainActivity.class).setup();
        idle(1000);
        ReaderActivity reader = reader(app);
        Screens.tap(reader.findViewById(R.id.btn_listen));
        Intent intent = shadowOf(app).getNextStartedActivity();
        ListenReaderActivity listen = Robolectric.buildActivity(ListenReaderActivity.class, intent).setup().get();
        PageView page = listen.findViewById(R.id.read_pv_page);
        assertTrue(until(page::isListening));
        assertEquals("第1章 初见", ((TextView) listen.findViewById(R.id.tv_book_chapter)).getText().toString());
        return listen;
    }

    /** Book 1001 opened in the reader the way the shelf opens it, turned to its first chapter. */
    private static ReaderActivity reader(Application app) throws Exception {
        shadowOf(app).clearNextStartedActivities();
        NovelInfo novel = new NovelInfo();
        novel.setId("1001");
        novel.setName("晨雾里的修表匠");
        novel.setFree_chapter_count(4);
        NovelHelper.INSTANCE.openReader(novel, app, "bookshelf", 0);
        ReaderActivity reader = Robolectric.buildActivity(ReaderActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        PageView readerPage = reader.findViewById(R.id.read_pv_page);
        Field loaderField = ReaderActivity.class.getDeclaredField("mPageLoader");
        loaderField.setAccessible(true);
        until(() -> {
            try {
                PageLoader loader = (PageLoader) loaderField.get(reader);
                return loader.curPage != null && loader.getPageState() == 2;
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        });
        idle(500);
        readerPage.turnToNext(false);
        idle(1000);
        return reader;
    }

    private static boolean until(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
            idle(50);
        }
        return done.getAsBoolean();
    }

    private static void idle(int ms) throws InterruptedException {
        for (int t = 0; t < ms; t += 50) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }
}
