// Stand-in for the growth (luckycat) SDK's host interface (not served): the host app's ids, settings and pages.
package com.bytedance.ug.sdk.luckycat.api.depend;

import android.app.Activity;
import android.content.Context;
import java.util.Map;
import org.json.JSONObject;

public interface ILuckyCatAppConfig {
    String getAndroidId();

    String getOaid();

    String getDeviceId();

    String getInstallId();

    int getAppId();

    JSONObject getExtraConfig();

    Map<String, Object> getDebugSettings();

    boolean openSchema(Context context, String schema);

    void goToTaskTab(Activity activity, String params);
}
