package backend;

import com.google.gson.JsonObject;

import java.lang.reflect.Field;
import java.time.LocalDateTime;
import java.util.Map;

/**
 * The service staff behind the stand-in server, played from test code: it answers feedback, which
 * no part of the app does.
 */
public final class Staff {
    private Staff() {
    }

    /** Replies to every piece of feedback with this content; returns how many it answered. */
    public static int reply(String adviceContent, String reply) throws Exception {
        Field backendField = BackendServer.class.getDeclaredField("backend");
        backendField.setAccessible(true);
        Backend backend = (Backend) backendField.get(null);
        Field usersField = Backend.class.getDeclaredField("users");
        usersField.setAccessible(true);
        int answered = 0;
        synchronized (backend) {
            for (Backend.User user : ((Map<String, Backend.User>) usersField.get(backend)).values()) {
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
