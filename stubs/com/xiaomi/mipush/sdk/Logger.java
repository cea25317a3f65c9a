// Stand-in for the Xiaomi push SDK (not served): where the SDK sends its log.
package com.xiaomi.mipush.sdk;

import android.content.Context;

import com.xiaomi.channel.commonutils.logger.LoggerInterface;

public class Logger {
    static LoggerInterface logger;

    public static void setLogger(Context context, LoggerInterface loggerInterface) {
        logger = loggerInterface;
    }

    static void log(String content) {
        if (logger != null) {
            logger.log(content);
        }
    }
}
