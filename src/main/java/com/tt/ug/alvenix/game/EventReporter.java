/*
 * Adapts EventReporterApi to AlveNixConfigManager's singleton, while onReportEvent takes no
 * action.
 */
package com.tt.ug.alvenix.game;

import com.tt.ug.le.game.AlveNixConfigManager;
import org.json.JSONObject;

/**
 * Forwards app-log and ALog events to AlveNixConfigManager.
 */
public class EventReporter implements EventReporterApi {
    @Override
    public void reportAppLogEvent(String eventName, JSONObject params) {
        AlveNixConfigManager.getInstance().reportAppLogEvent(eventName, params);
    }

    /**
     * This interface carries no throwable, so null is passed as the fourth argument.
     */
    @Override
    public void reportALogEvent(int level, String e, String msg) {
        AlveNixConfigManager.getInstance().reportALogEvent(level, e, msg, null);
    }

    @Override
    public void onReportEvent(ReportEvent event) {

    }
}
