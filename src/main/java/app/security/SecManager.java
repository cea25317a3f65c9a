/*
 * Sets up a security SDK once per process from a media id plus device and install ids taken from
 * an app log proxy, then sends named report events to it. init must succeed before report, pause,
 * resume or getSign do real work; until then they log, return, or fall back. After init, reports
 * come from init itself, from id callbacks of the proxy's observer, and optionally from a timer.
 * With onlyReportOnce set, only the first report reaches the SDK. getSign returns the SDK's
 * signature string, or an empty string plus a failure event sent to the registered callback.
 */
package app.security;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.bytedance.applog.IDataObserver;
import com.bytedance.mobsec.metasec.ml.MSConfig;
import com.bytedance.mobsec.metasec.ml.MSManager;
import com.bytedance.mobsec.metasec.ml.MSManagerUtils;
import com.bytedance.pangrowth.reward.helper.AppLogProxy;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class SecManager {
    /**
     * volatile because the polling TimerTask reads it on the Timer's own thread.
     */
    private static volatile boolean initialized = false;
    private static boolean reported = false;
    private static boolean reportOnce = false;
    private static Timer pollTimer;
    private static TimerTask pollTask;
    /**
     * 1000 * 60 * 30 = 1,800,000 ms, so 30 minutes, used both as the first delay and as the
     * period.
     */
    private static long pollInterval = 1000 * 60 * 30;
    private static ReportCallback callback;

    public interface ReportCallback {
        void onEvent(String name, JSONObject data);
    }

    public static void init(Context context, String media_id, boolean usePolling, boolean onlyReportOnce) {
        // An empty media id leaves initialized false, so every later call is ignored or yields "".
        if (TextUtils.isEmpty(media_id)) {
            return;
        }
        // A second init is dropped even if its arguments differ.
        if (initialized) {
            return;
        }
        MSConfig.Builder builder = new MSConfig.Builder("YOUR_APP_ID", media_id,
                "fulaF3m9/O9tiNFBCwG9VK8qgc/rymm0DSIj87lFJIYjz6iFG0mMyRRo2P8lDNog/wI350SfXDOpJMuRo0nyz4FLo2DPH1giU6ie6dh5RZlXFWoKw++tO9f8QOboKestf0/Xp20blk8WNIgeFp8/7WESjD/wapUZc3nVd9jWcmK8orZB8lgtHM5/TuGgZFBWdQ2/sHp42rpHyj4prsD2lNqNQVRsZyAs938Im0q5WtBhH77yEY8xwXEDct5zbx95KPwJtoQwAcP3JajxNUVcN58/8wSjGt3V+/c6dnLx35GLMX8+cxwmVaoZBHqdYWEH/4Nw1Q==");

        // Ids are set only if already known; the observer registered below reports them again once
        // they load.
        if (!TextUtils.isEmpty(AppLogProxy.INSTANCE.getDid())) {
            builder.setBDDeviceID(AppLogProxy.INSTANCE.getDid());
        }
        if (!TextUtils.isEmpty(AppLogProxy.INSTANCE.getInstallId())) {
            builder.setInstallID(AppLogProxy.INSTANCE.getInstallId());
        }
        builder.setClientType(1);

        MSConfig config = builder.build();
        MSManagerUtils.init(context, config);
        // initialized and reportOnce are set before the "init" report so it passes the guard; with
        // onlyReportOnce true, "init" is then the only event ever sent.
        initialized = true;
        reportOnce = onlyReportOnce;
        report(null, null, "init");
        AppLogProxy.INSTANCE.addDataObserver(new IDataObserver() {
            @Override
            public void onIdLoaded(String did, String iid, String ssid) {
                report(did, iid, "init_local");
            }

            @Override
            public void onRemoteIdGet(boolean changed, String oldDid, String did, String oldIid, String iid, String oldSsid, String ssid) {
                report(did, iid, "init_remote");
            }

            @Override
            public void onRemoteConfigGet(boolean isNewUser, JSONObject config) {

            }

            @Override
            public void onRemoteAbConfigGet(boolean isNewUser, JSONObject config) {

            }

            @Override
            public void onAbVidsChange(String vids, String extraVids) {

            }
        });
        // Only the first successful init reaches here, so pollTask is scheduled at most once.
        if (usePolling) {
            startPolling();
        }
    }

    public static void setCallback(ReportCallback callback) {
        SecManager.callback = callback;
    }

    public static void report(String did, String iid, String event) {
        if (!initialized) {
            Log.i("SecManager", "sec not inited, ignore" + event);
            return;
        }
        // Any exception is only printed, so a failed report never reaches the caller.
        try {
            MSManager msManager = MSManagerUtils.get("YOUR_APP_ID");

            // An explicit id wins, then the proxy's current one; if both are empty, the manager
            // keeps whatever id it already had.
            if (!TextUtils.isEmpty(did)) {
                msManager.setBDDeviceID(did);
            } else if (!TextUtils.isEmpty(AppLogProxy.INSTANCE.getDid())) {
                msManager.setBDDeviceID(AppLogProxy.INSTANCE.getDid());
            }
            if (!TextUtils.isEmpty(iid)) {
                msManager.setInstallID(iid);
            } else if (!TextUtils.isEmpty(AppLogProxy.INSTANCE.getInstallId())) {
                msManager.setInstallID(AppLogProxy.INSTANCE.getInstallId());
            }
            // With reportOnce true, the first call sends and sets reported, and the second sees
            // both flags true and skips. With reportOnce false, every call is sent.
            if (!reported || !reportOnce) {
                msManager.report(event);
                reported = true;
                Log.i("SecManager", "report " + event);
            } else {
                Log.i("SecManager", "report only once , ignore" + event);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void pause() {
        if (!initialized) {
            return;
        }
        // Any Throwable is swallowed, so pause and resume never fail for callers.
        try {
            MSManagerUtils.pause();
        } catch (Throwable e) {
            // ignore
        }
    }

    public static void resume() {
        if (!initialized) {
            return;
        }
        try {
            MSManagerUtils.resume();
        } catch (Throwable e) {
            // ignore
        }
    }

    private static void startPolling() {
        if (pollTimer == null) {
            pollTimer = new Timer();
        }
        if (pollTask == null) {

            pollTask = new TimerTask() {
                @Override
                public void run() {
                    // Runs on the Timer's background thread every pollInterval, with ids resolved
                    // from the proxy.
                    report(null, null, "foreground_polling");
                }
            };
        }
        pollTimer.schedule(pollTask, pollInterval, pollInterval);
    }

    public static String getSign(long timestamp) {
        String sData = "";
        if (initialized) {
            sData = MSManagerUtils.get("YOUR_APP_ID").getSData(timestamp);
            if (!TextUtils.isEmpty(sData)) {
                return sData;
            }
        }
        // Reached when init has not run or the SDK returned an empty string; the event carries an
        // empty JSON object.
        if (callback != null) {
            JSONObject data = new JSONObject();
            callback.onEvent("sec_sign_result_fail", data);
        }
        return "";
    }
}
