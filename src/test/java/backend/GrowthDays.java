package backend;

import java.time.Clock;
import java.time.Duration;

/**
 * The growth server's calendar, moved from test code: a test that needs a day on which nobody has signed in
 * or read a reminder yet (the server is shared by the tests of one run) takes the next day.
 */
public final class GrowthDays {
    private GrowthDays() {
    }

    public static void next() {
        Growth.clock = Clock.offset(Growth.clock, Duration.ofDays(1));
    }
}
