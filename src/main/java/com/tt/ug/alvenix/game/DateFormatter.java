/*
 * Formats epoch milliseconds by pattern, in the default locale and zone, with a fresh formatter
 * each call.
 */
package com.tt.ug.alvenix.game;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateFormatter {

    public static String format(long timeMillis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(timeMillis));
    }
}
