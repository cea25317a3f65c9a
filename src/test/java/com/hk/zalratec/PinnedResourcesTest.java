package com.hk.zalratec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.ContextThemeWrapper;
import android.view.animation.AnimationUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Resource ids the code writes as numbers (res/values/public.xml) resolve to what their uses need,
 * under both builds' numberings.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PinnedResourcesTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void stringsOfBothTypeBytesAndTheSdkRClassesRead() {
        // 0x7f0f.... (e.g. the network toast of the list screens) and 0x7f10.... (e.g. the shelf toast)
        assertEquals("网络连接失败，请检查网络设置", context.getString(2131689807));
        assertEquals("已加入书架", context.getString(2131755504));
        assertEquals("成功领取5分钟免费阅读时长", context.getString(2131755634, 5));
        assertEquals("刚刚", context.getString(com.bytedance.common.utility.R.string.just_now));
    }

    @Test
    public void numberedAnimationsThemesAndLayoutsLoad() {
        // anims are reached through attr entries that refer to them (aapt 1 keeps type 0x01 for attr)
        assertNotNull(AnimationUtils.loadAnimation(context, 2130772028));
        assertNotNull(AnimationUtils.loadAnimation(context, 2130771982));
        // the read-setting dialog theme stands in the 0x7f10 type; it must apply as a style
        Context themed = new ContextThemeWrapper(context, 2131755013);
        TypedArray a = themed.obtainStyledAttributes(new int[]{android.R.attr.windowIsFloating});
        assertTrue(a.getBoolean(0, false));
        a.recycle();
        assertEquals("layout", context.getResources().getResourceTypeName(2131492995));
        assertEquals(5, context.getResources().getStringArray(2130903041).length);
    }
}
