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
        Backend backend = backend();
        synchronized (backend) {
            return new ArrayList<>(backend.logEvents);
        }
    }

    /** The orders whose contract the app asked after (contract_info), oldest first. */
    public static List<Integer> contractChecks() throws Exception {
        Backend backend = backend();
        synchronized (backend) {
            return new ArrayList<>(backend.contractChecks);
        }
    }

    /** The push tokens the users' devices reported (push_info), of every channel. */
    public static Set<String> pushTokens() throws Exception {
        Backend backend = backend();
        Set<String> tokens = new HashSet<>();
        synchronized (backend) {
            for (Backend.User user : users(backend).values()) {
                tokens.addAll(user.pushTokens.values());
            }
        }
        return tokens;
    }

    /** The books the server keeps as viewed by the user of this device id. */
    public static Set<String> viewed(String deviceId) throws Exception {
        Backend backend = backend();
        synchronized (backend) {
            Backend.User user = users(backend).get("device:" + deviceId);
            return user == null ? new HashSet<>() : new HashSet<>(user.viewed);
        }
    }

    private static Backend backend() throws Exception {
        Field backendField = BackendServer.class.getDeclaredField("backend");
        backendField.setAccessible(true);
        return (Backend) backendField.get(null);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Backend.User> users(Backend backend) throws Exception {
        Field usersField = Backend.class.getDeclaredField("users");
        usersField.setAccessible(true);
        return (Map<String, Backend.User>) usersField.get(backend);
    }
}
