package backend;

import com.google.gson.JsonObject;

import java.lang.reflect.Field;
import java.time.LocalDateTime;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.Set;

/**
 * The service staff behind the stand-in server, played from test code: it answers feedback, which
 * no part of the app does.
 */
public final class Staff {
    private Staff() {
    }

    /** Replies to every piece of feedback with this content; returns how many it answered. */
    @SuppressWarnings("unchecked")
    public static int reply(String adviceContent, String reply) throws Exception {
        Field backendField = BackendServer.class.getDeclaredField("backend");
        backendField.setAccessible(true);
        Backend backend = (Backend) backendField.get(null);
        Field usersField = Backend.class.getDeclaredField("users");
        usersField.setAccessible(true);
        int answered = 0;
        synchronized (backend) {
            // an account that logged in stands under its device key and its uid key: answer it once
            Set<Backend.User> users = Collections.newSetFromMap(new IdentityHashMap<>());
            users.addAll(((Map<String, Backend.User>) usersField.get(backend)).values());
            for (Backend.User user : users) {
                for (JsonObject advice : user.advice) {
                    if (adviceContent.equals(advice.get("advice_content").getAsString())) {
                        advice.addProperty("reply_content", reply);
                        advice.addProperty("reply_time", LocalDateTime.now().toString());
                        answered++;
                    }
                }
            }
        }
        return answered;
    }
}
