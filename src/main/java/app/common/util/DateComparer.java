package app.common.util;

import java.util.Calendar;
import java.util.Date;

/**
 * Date comparisons in the device's time zone.
 */
public final class DateComparer {

    private DateComparer() {
    }

    /** True when both dates fall on the same calendar day. */
    public static boolean isSameDay(Date first, Date second) {
        Calendar a = Calendar.getInstance();
        a.setTime(first);
        Calendar b = Calendar.getInstance();
        b.setTime(second);
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR)
                && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }
}
