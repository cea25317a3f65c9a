/*
 * Lazily holds one FloatPendantController, built as a ReadProgressPendant on the first getInstance
 * call, and builds float views from it. Double-checked locking on the volatile field makes
 * concurrent first calls create a single instance, and later calls skip the lock. getInstance
 * never returns null.
 */
package com.tt.ug.alvenix.game;

import android.content.Context;

import com.bytedance.ug.sdk.luckycat.api.pendant.IFloatPendantView;
import com.bytedance.ug.sdk.luckycat.api.pendant.PageProvider;

public class PendantProvider {
    private static volatile FloatPendantController instance;

    public static IFloatPendantView createFloatView(Context context, String page) {
        // Wraps the page in a PageProvider that always reports this same string.
        return getInstance().createFloatView(context, new PageProvider() {
            @Override
            public String getPage() {
                return page;
            }
        });
    }

    public static IFloatPendantView createFloatView(Context context, PageProvider provider) {
        return getInstance().createFloatView(context, provider);
    }

    public static FloatPendantController getInstance() {
        if (instance == null) {
            synchronized (PendantProvider.class) {
                if (instance == null) {
                    instance = new ReadProgressPendant();
                }
            }
        }
        return instance;
    }
}
