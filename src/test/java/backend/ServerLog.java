package backend;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** What the stand-in server's log endpoint received, read from test code. */
public final class ServerLog {
    private ServerLog() {
    }

    /** The event names of the operation logs posted so far, oldest first. */
    public static List<String> events() throws Exception {
        Field backendField = BackendServer.class.getDeclaredField("backend");
        backendField.setAccessible(true);
        Backend backend = (Backend) backendField.get(null);
        synchronized (backend) {
            return new ArrayList<>(backend.logEvents);
        }
    }
}
