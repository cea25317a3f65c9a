// Stand-in for the carrier one-key login SDK (not served). There is no carrier here: every prefetch and
// login answers, on the main thread, that no number could be had (no SIM recognised), so no sign-in is made
// and the caller's other path runs.
package mobileauth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import authconfig.AuthUiConfig;

public class MobileAuthHelper {
    /** The carrier's code for "the SIM card could not be recognised". */
    static final String NO_SIM = "200010";

    private static MobileAuthHelper instance;
    private final Handler main = new Handler(Looper.getMainLooper());
    /** Like the SDK, a default config stands until the app sets its own. */
    private AuthUiConfig uiConfig = new AuthUiConfig.Builder().build();
    private long timeout = 8000L;

    public static synchronized MobileAuthHelper getInstance(Context context) {
        if (instance == null) {
            instance = new MobileAuthHelper();
        }
        return instance;
    }

    public void setUiConfig(AuthUiConfig config) {
        uiConfig = config;
    }

    public AuthUiConfig getUiConfig() {
        return uiConfig;
    }

    public void setTimeout(long millis) {
        timeout = millis;
    }

    public void prefetchPhoneInfo(String appId, String appKey, TokenListener listener) {
        answerNoSignIn(listener);
    }

    public void loginAuth(String appId, String appKey, TokenListener listener) {
        answerNoSignIn(listener);
    }

    public void dismissAuthPage() {
    }

    /** operatorType "0": no carrier; networkType "0": no data network. */
    public JSONObject getNetworkType(Context context) {
        JSONObject object = new JSONObject();
        try {
            object.put("operatorType", "0");
            object.put("networkType", "0");
        } catch (JSONException ignored) {
        }
        return object;
    }

    private void answerNoSignIn(TokenListener listener) {
        if (listener == null) {
            return;
        }
        main.post(() -> {
            JSONObject result = new JSONObject();
            try {
                result.put("resultCode", NO_SIM);
                result.put("resultDesc", "no SIM card recognised");
            } catch (JSONException ignored) {
            }
            listener.onGetTokenComplete(Integer.parseInt(NO_SIM), result);
        });
    }
}
