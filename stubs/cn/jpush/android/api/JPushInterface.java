// Stand-in for the JPush SDK (not served). There is no push server: init makes a registration id on the
// device (kept across starts) and hands it to the app's JPushMessageService subclass named in the manifest.
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.util.Log;

import java.util.UUID;

import cn.jpush.android.data.JPushConfig;
import cn.jpush.android.service.JPushMessageService;

public class JPushInterface {
    private static boolean debug;

    public static void setDebugMode(boolean debugMode) {
        debug = debugMode;
    }

    /**
     * Unlike the JPush SDK, whose init registers with its push server, this stub contacts no
     * server; it makes the id on the device and hands it straight to every manifest service
     * extending JPushMessageService.
     */
    public static void init(Context context, JPushConfig config) {
        String id = makeRegistrationId(context);
        if (debug) {
            Log.d("JPushStandIn", "init, registration id " + id);
        }
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SERVICES);
            if (info.services == null) {
                return;
            }
            for (ServiceInfo service : info.services) {
                Class<?> c;
                try {
                    c = Class.forName(service.name);
                } catch (ClassNotFoundException e) {
                    continue;
                }
                if (JPushMessageService.class.isAssignableFrom(c)) {
                    context.startService(new Intent(JPushMessageService.ACTION_REGISTER).setClassName(context, service.name)
                            .putExtra(JPushMessageService.EXTRA_REGISTRATION_ID, id));
                }
            }
        } catch (Exception e) {
            Log.d("JPushStandIn", "deliver failed: " + e);
        }
    }

    /** Empty until init has run, as with the SDK. */
    public static String getRegistrationID(Context context) {
        return prefs(context).getString("registration_id", "");
    }

    private static String makeRegistrationId(Context context) {
        String id = getRegistrationID(context);
        if (id.isEmpty()) {
            id = UUID.randomUUID().toString().replace("-", "").substring(0, 19);
            prefs(context).edit().putString("registration_id", id).apply();
        }
        return id;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("jpush_stand_in", Context.MODE_PRIVATE);
    }
}
