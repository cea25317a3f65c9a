// Stand-in for the growth (reward) SDK (not served): keys of the host's extra config.
package com.bytedance.pangrowth.reward;

public final class AppConfigConstants {
    private static final String SEC_DISABLE = "sec_disable";

    private AppConfigConstants() {}

    public static String getSEC_DISABLE() {
        return SEC_DISABLE;
    }
}
