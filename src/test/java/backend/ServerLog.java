package backend;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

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

    /** The push tokens the users' devices reported (push_info), of every channel. */
    @SuppressWarnings("unchecked")
    public static Set<String> pushTokens() throws Exception {
        Field backendField = BackendServer.class.getDeclaredField("backend");
        backendField.setAccessible(true);
        Backend backend = (Backend) backendField.get(null);
        Field usersField = Backend.class.getDeclaredField("users");
        usersField.setAccessible(true);
        Set<String> tokens = new HashSet<>();
        synchronized (backend) {
            for (Backend.User user : ((Map<String, Backend.User>) usersField.get(backend)).values()) {
                tokens.addAll(user.pushTokens.values());
            }
        }
        return tokens;
    }
}
