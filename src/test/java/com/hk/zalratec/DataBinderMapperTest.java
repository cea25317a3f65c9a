package com.hk.zalratec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.test.core.app.ApplicationProvider;

import com.hk.zalratec.databinding.ActivityStartBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DataBinderMapperTest {
    @Test
    public void inflateReturnsTheAppBindingWithItsViewsBound() {
        ViewDataBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(ApplicationProvider.getApplicationContext()), R.layout.activity_start, null, false);
        assertNotNull(binding);
        assertTrue(binding instanceof ActivityStartBinding);
        ActivityStartBinding start = (ActivityStartBinding) binding;
        assertEquals(R.id.ad_container, start.adContainer.getId());
        assertEquals(start.getRoot(), start.adContainer.getParent());
    }
}
