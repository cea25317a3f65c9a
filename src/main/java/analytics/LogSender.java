/*
 * Reports analytics requests through LogReportManager.INSTANCE, reached via a lazily created
 * singleton. Page logs go through sendLog, which stamps session fields and drops requests without
 * a usable path. Track events go through the sendTrack variants, which turn the value into a list.
 * Other requests go through send or sendIfEnabled behind a boolean gate. Every reporting method
 * except sendAdvice catches exceptions and only prints them, so a failed report does not reach the
 * caller.
 */
package analytics;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.hk.zalratec.ChannelType;
import com.hk.zalratec.service.req.BaseLogReq;
import com.hk.zalratec.service.req.LogReq;
import com.hk.zalratec.service.req.SaveAdviceReq;
import com.hk.zalratec.service.req.TrackReq;

import app.common.AppSession;
import app.common.LogUtils;
import app.common.SerializationUtils;
import app.log.LogReportManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 日志上传类
 */
public class LogSender {
    private static final String TAG = "d";

    public LogSender() {
    }

    public static LogSender getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * The holder class is initialized, and INSTANCE created, only on the first getInstance call.
     */
    private static class SingletonHolder {
        private static LogSender INSTANCE = new LogSender();
    }

    public void init() {
    }

    /**
     * Not wrapped in try/catch, so an exception from report propagates to the caller.
     */
    public void sendAdvice(SaveAdviceReq request) {
        LogReportManager.INSTANCE.report(request);
    }

    /**
     * The gate is the channel check from ChannelType.
     */
    public void send(BaseLogReq req) {
        sendIfEnabled(req, ChannelType.isHuawei());
    }

    public void sendIfEnabled(BaseLogReq req, boolean enable) {

        if (enable) {
            try {
                LogReportManager.INSTANCE.report(req);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void sendLog(LogReq logReq) {
        if (logReq == null) {
            return;
        }
        try {
            // These fields are written onto the caller's object before the path check, so they are
            // set even when the request is then dropped.
            logReq.setGender(AppSession.getInstance().getGardenFlag());
            logReq.setOperate_time(System.currentTimeMillis());
            logReq.setUid(AppSession.getInstance().getUid());
            // A null or empty path, or one starting with '.', ends here without reporting.
            if (TextUtils.isEmpty(logReq.getPath()) || logReq.getPath().startsWith(".")) {
                return;
            }
            LogUtils.logInfo(TAG, new Gson().toJson(logReq));
            LogUtils.logDebug(TAG, "path-->" + logReq.getPath());
            LogReq request = SerializationUtils.deepCopy(logReq);
            LogReportManager.INSTANCE.report(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //追踪上报
    public void sendTrack(String track, String domain, String action, Object value) {
        try {
            TrackReq baseLogReq;
            if (value != null) {
                // A List is passed through as is, and the unchecked cast accepts a list of any
                // element type. Any other value becomes a one-element list, so 5 gives [5]. Null
                // gives an empty list.
                if (value instanceof List) {
                    baseLogReq = new TrackReq(track, domain, action, (List<Object>) value);
                } else {
                    List<Object> list = new ArrayList<>();
                    list.add(value);
                    baseLogReq = new TrackReq(track, domain, action, list);
                }
            } else {
                baseLogReq = new TrackReq(track, domain, action, new ArrayList<>());
            }
            LogReportManager.INSTANCE.report(baseLogReq);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void sendTrackWithChapter(String track, String domain, String action, Object value, String novel_id, String novel_name, String chapter_id,
                                     int chapter_index, String chapter_name) {
        try {
            TrackReq baseLogReq;
            if (value != null) {
                if (value instanceof List) {
                    baseLogReq = new TrackReq(track, domain, action, (List<Object>) value);
                } else {
                    List<Object> list = new ArrayList<>();
                    list.add(value);
                    baseLogReq = new TrackReq(track, domain, action, list);
                }
            } else {
                List<Object> list = new ArrayList<>();
                baseLogReq = new TrackReq(track, domain, action, list);
            }
            baseLogReq.novel_id = novel_id;
            baseLogReq.novel_name = novel_name;
            baseLogReq.chapter_id = chapter_id;
            baseLogReq.chapter_index = chapter_index;
            baseLogReq.chapter_name = chapter_name;
            LogReportManager.INSTANCE.report(baseLogReq);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
