package com.tt.ug.alvenix.game;

import com.bytedance.ug.sdk.luckycat.api.model.MonitorEvent;
import com.tt.ug.le.game.AlveNixConfigManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Sends the SDK's monitor events (a service name, a status code and the event's fields) through
 * the host's event config. Events made before the SDK's init has finished are held, and send()
 * (called when init finishes) sends them and lets later ones through at once.
 */
public class AlveNixEventSender {

    private static final List<MonitorEvent> held = new ArrayList<>();
    private static boolean initDone;

    public static void send(String serviceName, int status, JSONObject category, JSONObject metric,
                            JSONObject extra, JSONObject logExtra) {
        MonitorEvent event = new MonitorEvent();
        event.setServiceName(serviceName);
        event.setStatus(status);
        Map<String, String> fields = new LinkedHashMap<>();
        for (JSONObject json : new JSONObject[]{category, metric, extra, logExtra}) {
            if (json == null) continue;
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                fields.put(key, json.optString(key));
            }
        }
        event.setCategory(fields);
        synchronized (held) {
            if (!initDone) {
                held.add(event);
                return;
            }
        }
        AlveNixConfigManager.getInstance().reportMonitorEvent(event);
    }

    public static void send() {
        List<MonitorEvent> events;
        synchronized (held) {
            initDone = true;
            events = new ArrayList<>(held);
            held.clear();
        }
        for (MonitorEvent event : events) {
            AlveNixConfigManager.getInstance().reportMonitorEvent(event);
        }
    }
}
