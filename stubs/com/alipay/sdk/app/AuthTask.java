// Stand-in for Alipay's auth SDK (not served). No sign-in can be made here: every auth answers that the user
// cancelled it.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.Map;

public class AuthTask {
    /** Callers read this static member to find out whether the SDK is bundled. */
    public static final Object d = new Object();

    public AuthTask(Activity activity) {
    }

    public Map<String, String> authV2(String authInfo, boolean showLoading) {
        return PayTask.unpaid();
    }
}
