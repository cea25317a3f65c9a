/*
 * Checks the unlock-by-ad notice against an unlock count of 5 stored in preferences. One dialog is
 * shown and its watch button tapped, then a second is shown and its close button tapped. Both
 * dialogs share one callback list, so the final check shows what each button reported and in what
 * order.
 */
package com.hk.zalratec.module.read;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.hk.zalratec.R;
import com.hk.zalratec.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import app.common.PreferenceHelper;
import kotlin.Unit;

/** The reader's unlock-by-ad notice: its layout comes up and both buttons answer with the stored unlock count. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class UnLockChapterAdNotifyDialogTest {

    @Test
    public void watchAndCloseAnswerWithTheStoredUnlockCountAndCloseTheDialog() throws Exception {
        Screens.app();
        // The count is stored before any dialog is built, so the shown label and both answers can
        // carry 5.
        PreferenceHelper.getInstance().putInt("key_ad_unlock_chapter_count", 5);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Each callback appends "watched:count", keeping tap order across both dialogs.
        List<String> answers = new ArrayList<>();

        UnLockChapterAdNotifyDialog watch = new UnLockChapterAdNotifyDialog(activity, false, 0,
                (watched, count) -> { answers.add(watched + ":" + count); return Unit.INSTANCE; });
        watch.show();
        assertEquals("5章", ((TextView) watch.findViewById(R.id.tv_unlock_value)).getText().toString());
        Screens.tap(watch.findViewById(R.id.btn_to_watch_ad));
        assertFalse(watch.isShowing());

        UnLockChapterAdNotifyDialog close = new UnLockChapterAdNotifyDialog(activity, false, 0,
                (watched, count) -> { answers.add(watched + ":" + count); return Unit.INSTANCE; });
        close.show();
        // Pending main-looper work runs first, so the showing check sees the dialog once that work
        // has settled.
        ShadowLooper.idleMainLooper();
        assertTrue(close.isShowing());
        Screens.tap(close.findViewById(R.id.im_close));
        assertFalse(close.isShowing());

        // The watch tap answers true with 5 and the close tap answers false with 5, in that order.
        assertEquals("[true:5, false:5]", answers.toString());
    }
}
