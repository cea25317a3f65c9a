package com.tt.ug.alvenix.game;

import org.json.JSONObject;

/**
 * Where the pedometer reports its events and logs.
 */
public interface EventReporterApi {
    void reportAppLogEvent(String eventName, JSONObject params);

    void reportALogEvent(int level, String tag, String msg);

    void onReportEvent(ReportEvent event);

    /** An event of the pedometer's own, with its parameters. */
    class ReportEvent {
        public final String eventName;
        public final JSONObject params;

        public ReportEvent(String eventName, JSONObject params) {
            this.eventName = eventName;
            this.params = params;
        }
    }
}
