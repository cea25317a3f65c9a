package app.alvenix;

import com.bytedance.pangrowth.reward.helper.AppLogProxy;
import com.bytedance.ug.sdk.luckycat.api.model.MonitorEvent;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * Sends the growth SDK's monitor records (EventConfig.onMonitorEvent) as analytics events: the service
 * name is the event, its status and category the params.
 */
public class MonitorReporter {
    public static final MonitorReporter instance = new MonitorReporter();

    public void reportMonitorEvent(MonitorEvent event) {
        if (event == null || event.getServiceName() == null) {
            return;
        }
        JSONObject params = new JSONObject();
        try {
            params.put("status", event.getStatus());
            Map<String, String> category = event.getCategory();
            if (category != null) {
                for (Map.Entry<String, String> entry : category.entrySet()) {
                    params.put(entry.getKey(), entry.getValue());
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AppLogProxy.INSTANCE.onEventV3(event.getServiceName(), params);
    }
}
