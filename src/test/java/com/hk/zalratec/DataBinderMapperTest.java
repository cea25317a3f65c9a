/*
 * Inflates app layouts through DataBindingUtil and checks that each comes back as its generated
 * binding class with its views set. The first test checks one layout in detail: the ad container's
 * id, and that its parent is the root. The second walks a table of layout ids and binding classes.
 * By reflection, it asserts that every public View-typed field declared on each binding is
 * non-null.
 */
package com.hk.zalratec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.test.core.app.ApplicationProvider;

import com.hk.zalratec.databinding.AbstractHeaderBinding;
import com.hk.zalratec.databinding.ActivityStartBinding;
import com.hk.zalratec.databinding.BinderRecNovelV2Binding;
import com.hk.zalratec.databinding.DelegateRecentReadingBinding;
import com.hk.zalratec.databinding.DialogExitReaderSignNotifyBinding;
import com.hk.zalratec.databinding.DialogJoinToBookShelfBinding;
import com.hk.zalratec.databinding.DialogRechargeActBBinding;
import com.hk.zalratec.databinding.DialogSignNotifyBinding;
import com.hk.zalratec.databinding.ViewRemainingTimeBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DataBinderMapperTest {
    @Test
    public void inflateReturnsTheAppBindingWithItsViewsBound() {
        // With a null parent and attach false, the root stands alone, so the parent check below
        // compares against the binding's own root.
        ViewDataBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(ApplicationProvider.getApplicationContext()), R.layout.activity_start, null, false);
        assertNotNull(binding);
        assertTrue(binding instanceof ActivityStartBinding);
        ActivityStartBinding start = (ActivityStartBinding) binding;
        assertEquals(R.id.ad_container, start.adContainer.getId());
        assertEquals(start.getRoot(), start.adContainer.getParent());
    }

    /** The first-commit bindings the mapper used to miss: each layout inflates to its binding with every view bound. */
    @Test
    public void firstCommitBindingsInflateWithEveryViewBound() throws Exception {
        // Each row pairs a layout resource id with the binding class expected from it; the loop
        // casts index 0 to Integer and index 1 to Class.
        Object[][] layouts = {
                {R.layout.abstract_header, AbstractHeaderBinding.class},
                {R.layout.binder_rec_novel_v2, BinderRecNovelV2Binding.class},
                {R.layout.delegate_recent_reading, DelegateRecentReadingBinding.class},
                {R.layout.dialog_exit_reader_sign_notify, DialogExitReaderSignNotifyBinding.class},
                {R.layout.dialog_join_to_book_shelf, DialogJoinToBookShelfBinding.class},
                {R.layout.dialog_recharge_act_b, DialogRechargeActBBinding.class},
                {R.layout.dialog_sign_notify, DialogSignNotifyBinding.class},
                {R.layout.view_remaining_time, ViewRemainingTimeBinding.class},
        };
        LayoutInflater inflater = LayoutInflater.from(ApplicationProvider.getApplicationContext());
        for (Object[] layout : layouts) {
            Class<?> type = (Class<?>) layout[1];
            ViewDataBinding binding = DataBindingUtil.inflate(inflater, (Integer) layout[0], null, false);
            assertTrue(type.getSimpleName(), type.isInstance(binding));
            // getDeclaredFields lists only the fields the binding class itself declares, not
            // inherited ones; the public View-typed ones among them are checked.
            for (Field field : type.getDeclaredFields()) {
                if (Modifier.isPublic(field.getModifiers()) && android.view.View.class.isAssignableFrom(field.getType())) {
                    // The message names the class and the field, so a failure points at the
                    // unbound view.
                    assertNotNull(type.getSimpleName() + "." + field.getName(), field.get(binding));
                }
            }
        }
    }
}
