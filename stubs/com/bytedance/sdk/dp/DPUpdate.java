// Stand-in for the ByteDance content (short video) SDK (not served): keeps the extras the host hands it for its
// next page; plain otherwise.
package com.bytedance.sdk.dp;

import java.util.HashMap;
import java.util.Map;

public class DPUpdate {
    private static final Map<String, String> extra = new HashMap<>();

    public static synchronized void setExtraFromAlvenix(Map<String, String> values) {
        extra.clear();
        if (values != null) {
            extra.putAll(values);
        }
    }
}
