/*
 * Routes the SDK's three event kinds to app handlers. Log events go to an optional error-log
 * listener, app-log events to the event reporter, and monitor events to the monitor reporter.
 * RewardAdConfig sends its ad analytics through the static instance, so those events take the
 * app-log path too.
 */
package alvenix.config;

import com.bytedance.ug.sdk.luckycat.api.ILuckyCatService;
import com.bytedance.ug.sdk.luckycat.api.depend.ILuckyCatEventConfig;
import com.bytedance.ug.sdk.luckycat.api.model.MonitorEvent;
import com.bytedance.ug.sdk.luckycat.api.utils.ServiceManager;

import app.alvenix.ErrorLogListener;
import app.alvenix.AlveNixEventReporter;
import app.alvenix.MonitorReporter;

import org.json.JSONObject;

public class EventConfig implements ILuckyCatEventConfig {
    public final static EventConfig instance = new EventConfig();
    /**
     * While null, onALogEvent drops each log event.
     */
    private ErrorLogListener errorLogListener;
    private final ILuckyCatService service = ServiceManager.getInstance().getService(
            ILuckyCatService.class);

    @Override
    public void onALogEvent(int level, String tag, String msg, Throwable tr) {
        if (errorLogListener != null) {
            errorLogListener.onLogEvent(level, tag, msg, tr);
        }
    }

    @Override
    public void onAppLogEvent(String name, JSONObject params) {
        AlveNixEventReporter.INSTANCE.reportEvent(name, params);
    }

    @Override
    public void onMonitorEvent(MonitorEvent event) {
        MonitorReporter.instance.reportMonitorEvent(event);
    }
}
