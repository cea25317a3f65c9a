/*
 * Drives a ReaderGuideDialog on a Robolectric activity with three taps, checking after each one
 * which guide view is visible, whether the seen-flag is stored and how often the menu callback
 * ran.
 */
package com.hk.zalratec.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.View;

import com.hk.zalratec.R;
import com.hk.zalratec.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.common.PreferenceHelper;

/** The reader's three-step tap guide (overlay, hint, menu) and its seen-flag. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ReaderGuideDialogTest {

    @Test
    public void tapsWalkTheThreeStepsMarkTheGuideSeenAndOpenTheMenu() {
        // The PreferenceHelper singleton needs the application before the dialog or the assertions
        // read or write the "reader_guide_05" flag.
        PreferenceHelper.getInstance().init(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A one-element array lets the lambda count calls, since a captured local must be
        // effectively final.
        int[] menuShown = {0};
        ReaderGuideDialog dialog = new ReaderGuideDialog(activity, () -> menuShown[0]++);
        dialog.show();
        assertTrue(dialog.isShowing());
        // Showing alone leaves the flag unset; it is stored only on the first tap.
        assertFalse(PreferenceHelper.getInstance().getBoolean("reader_guide_05"));

        // First tap: stores the flag, runs the menu callback once, hides the overlay and reveals
        // the hint.
        Screens.tap(dialog.findViewById(R.id.guide_overlay));
        assertTrue(PreferenceHelper.getInstance().getBoolean("reader_guide_05"));
        assertEquals(1, menuShown[0]);
        assertEquals(View.GONE, dialog.findViewById(R.id.guide_overlay).getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.guide_hint).getVisibility());

        Screens.tap(dialog.findViewById(R.id.guide_hint));
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.menu_container).getVisibility());

        // The third tap, on the menu, closes the dialog.
        Screens.tap(dialog.findViewById(R.id.menu_container));
        assertFalse(dialog.isShowing());
    }
}
