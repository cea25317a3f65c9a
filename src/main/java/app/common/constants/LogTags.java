package app.common.constants;

/**
 * Log tags shared by several classes.
 */
public final class LogTags {
    /** Response cache reads and writes. */
    public static final String CACHE = "cache";

    private LogTags() {
    }
}
