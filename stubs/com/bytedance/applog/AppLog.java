// Stand-in for the ByteDance AppLog analytics SDK (not served). There is no device registration server: the
// device id is made on the device, once per process. Records nothing.
package com.bytedance.applog;

import java.util.UUID;

public class AppLog {
    private static volatile String did;

    public static String getDid() {
        if (did == null) {
            synchronized (AppLog.class) {
                if (did == null) {
                    did = String.valueOf(UUID.randomUUID().getMostSignificantBits() & Long.MAX_VALUE);
                }
            }
        }
        return did;
    }
}
