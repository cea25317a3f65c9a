// Stand-in for the Getui push SDK (not served). There is no push server: initialize makes a client id on the
// device (kept across starts) and hands it to the app's GTIntentService subclass named in the manifest, as
// the SDK does. Feedback is accepted and answered to the same service.
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.util.Log;

import com.igexin.sdk.message.FeedbackCmdMessage;

import java.io.Serializable;
import java.util.UUID;

public class PushManager {
    private static final String TAG = "GetuiStandIn";
    private static final PushManager INSTANCE = new PushManager();
    private IUserLoggerInterface logger;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void preInit(Context context) {
    }

    public void initialize(Context context) {
        String cid = getClientid(context);
        log("initialize, cid " + cid);
        deliver(context, new Intent(GTIntentService.ACTION_CLIENT_ID).putExtra(GTIntentService.EXTRA_CLIENT_ID, cid));
    }

    public void setDebugLogger(Context context, IUserLoggerInterface logger) {
        this.logger = logger;
    }

    /**
     * The SDK's client id comes from its server after initialize, and the SDK returns null until
     * then; this stub makes one on the first call, even before initialize, so it never returns
     * null.
     */
    public String getClientid(Context context) {
        SharedPreferences sp = context.getSharedPreferences("getui_stand_in", Context.MODE_PRIVATE);
        String cid = sp.getString("cid", null);
        if (cid == null) {
            cid = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString("cid", cid).apply();
        }
        return cid;
    }

    /**
     * Always returns true and answers at once with result "0", while the SDK sends the feedback to
     * its server.
     */
    public boolean sendFeedbackMessage(Context context, String taskId, String messageId, int actionId) {
        FeedbackCmdMessage msg = new FeedbackCmdMessage();
        msg.setTaskId(taskId);
        msg.setMessageId(messageId);
        msg.setActionId(String.valueOf(actionId));
        msg.setResult("0");
        msg.setTimeStamp(System.currentTimeMillis());
        msg.setClientId(getClientid(context));
        msg.setPkgName(context.getPackageName());
        deliver(context, new Intent(GTIntentService.ACTION_COMMAND_RESULT).putExtra(GTIntentService.EXTRA_MESSAGE, (Serializable) msg));
        return true;
    }

    private void log(String s) {
        Log.d(TAG, s);
        if (logger != null) {
            logger.log(s);
        }
    }

    /** Starts each service of the app that extends GTIntentService with the event. */
    private void deliver(Context context, Intent event) {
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
                if (GTIntentService.class.isAssignableFrom(c)) {
                    context.startService(new Intent(event).setClassName(context, service.name));
                }
            }
        } catch (Exception e) {
            log("deliver failed: " + e);
        }
    }
}
