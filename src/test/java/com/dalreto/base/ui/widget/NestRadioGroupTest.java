/*
 * Builds a NestRadioGroup with two rows, each a LinearLayout holding one RadioButton, so neither
 * button is a direct child of the group. It then checks one button in code and clicks the other,
 * recording each listener call as "id:fromUser" and comparing the buttons' states and the group's
 * checked id afterwards.
 */
package com.dalreto.base.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The pay-type choice: one checked radio button among buttons nested in rows of the group. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class NestRadioGroupTest {

    @Test
    public void checkingANestedButtonUnchecksTheOtherAndTellsWhoChecked() {
        Context context = RuntimeEnvironment.getApplication();
        NestRadioGroup group = new NestRadioGroup(context);
        LinearLayout row1 = new LinearLayout(context);
        LinearLayout row2 = new LinearLayout(context);
        RadioButton wechat = new RadioButton(context);
        RadioButton alipay = new RadioButton(context);
        row1.addView(wechat);
        row2.addView(alipay);
        group.addView(row1);
        group.addView(row2);
        List<String> heard = new ArrayList<>();
        // Each entry joins the checked id and the fromUser flag, so both the order and the source
        // of the changes can be compared as strings.
        group.setOnCheckedChangeListener((g, checkedId, fromUser) -> heard.add(checkedId + ":" + fromUser));

        // A check made in code is reported with fromUser false.
        group.check(wechat.getId());
        alipay.performClick(); // the widget alone, on no screen: its own click, not a user's tap

        assertFalse(wechat.isChecked());
        assertTrue(alipay.isChecked());
        assertEquals(alipay.getId(), group.getCheckedRadioButtonId());
        // Only two entries: unchecking the first button adds no entry of its own.
        assertEquals(2, heard.size());
        assertEquals(wechat.getId() + ":false", heard.get(0));
        assertEquals(alipay.getId() + ":true", heard.get(1));
    }
}
