// Stand-in for the ByteDance anti-fraud SDK (not served): hands out one manager per app id.
package com.bytedance.mobsec.metasec.ml;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class MSManagerUtils {
    private static final Map<String, MSManager> managers = new HashMap<>();

    public static void init(Context context, MSConfig config) {
    }

    public static synchronized MSManager get(String appId) {
        MSManager manager = managers.get(appId);
        if (manager == null) {
            manager = new MSManager();
            managers.put(appId, manager);
        }
        return manager;
    }

    public static void pause() {
    }

    public static void resume() {
    }
}
