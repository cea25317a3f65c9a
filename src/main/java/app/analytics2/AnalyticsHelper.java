/*
 * Sends analytics events and error reports through MobclickAgent, logging each one first. The
 * event methods return silently until UMConfigure reports that it is initialized. Error reports go
 * out regardless of that state and are also passed to CustomExceptionReporter. trackExpose and
 * trackNovelExpose build a two-entry map and route it through trackEvent.
 */
package app.analytics2;

import android.text.TextUtils;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import app.common.AppSession;
import app.common.CustomExceptionReporter;
import app.common.LogUtils;

import java.util.HashMap;
import java.util.Map;

public class AnalyticsHelper
{
    private static final String tag = "a";

    public static void trackEvent(String eventId, Map<String, Object> map)
    {
        if (!UMConfigure.getInitStatus())
        {
            return;
        }
        // A null or empty map sends nothing, and the call is dropped without any log line.
        if (map != null && map.size() != 0)
        {
            LogUtils.logInfo(tag, "eventId:" + eventId + "   map:" + map);
            MobclickAgent.onEventObject(AppSession.getInstance().getContext(), eventId, map);
        }
    }


    /**
     * 将参数用“-”拼接后上报，过长时截断
     */
    public static void trackEventValues(String eventId, String... parms)
    {
        if (!UMConfigure.getInitStatus())
        {
            return;
        }
        StringBuilder builder = new StringBuilder();
        int i =0;
        // Puts "-" only between items, e.g. ("a","b","c") gives "a-b-c"; no arguments give "",
        // which is replaced below by "none".
        for(String string: parms)
        {
            i++;
            builder.append(string);
            if(i != parms.length)
            {
                builder.append("-");
            }
        }
        String mapStr = builder.toString();
        if (TextUtils.isEmpty(mapStr))
        {
            mapStr = "none";
        }
        if (mapStr.length() >= 128)
        {
            mapStr = mapStr.substring(0, 60);
        }
        LogUtils.logInfo(tag, "========eventId:" + eventId + "   parms:" + mapStr);
        MobclickAgent.onEvent(AppSession.getInstance().getContext(), eventId, mapStr);
    }

    public static void reportError(String... err)
    {
        StringBuilder builder = new StringBuilder();
        int i =0;
        // Same join as trackEventValues but with ":", e.g. ("net","timeout") gives "net:timeout".
        for(String string: err)
        {
            i++;
            builder.append(string);
            if(i != err.length)
            {
                builder.append(":");
            }
        }
        String error = builder.toString();
        if (TextUtils.isEmpty(error))
        {
            error = "none";
        }
        LogUtils.logDebug(tag, "   error:" + error);
        // The error goes to both reporters in this order, after the debug log.
        MobclickAgent.reportError(AppSession.getInstance().getContext(), error);
        CustomExceptionReporter.reportCustomException(error);
    }

    /**
     * 小说曝光上报
     */
    public static void trackExpose(String bookId, String absolutePos)
    {
        trackNovelExpose(bookId, absolutePos, "");
    }

    public static void trackNovelExpose(String bookId, String absolutePos, String moduleName)
    {
        HashMap<String, Object> params = new HashMap<>();
        params.put("novel_id", bookId);
        params.put("module_name", moduleName);
        // The position becomes part of the event id, e.g. absolutePos "3" yields "novel_expose_3".
        // The map always holds two entries, so trackEvent never drops it as empty.
        String eventId = "novel_expose_" + absolutePos;
        trackEvent(eventId, params);
    }
}
