package webx;

/**
 * Drops all output; set it as WebXLog.logger to silence logging.
 */
public class NoopLogger implements WebXLog.Sink {
    @Override
    public void info(String tag, String msg) {
        // nothing to do
    }

    @Override
    public void debug(String tag, String msg) {
        // nothing to do
    }
}
