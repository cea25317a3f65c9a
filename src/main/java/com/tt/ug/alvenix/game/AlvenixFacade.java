/*
 * Process-wide singleton that hands other code login state, the user id, event and error
 * reporting, login, and blocking HTTP GET and POST calls that return the response body as a
 * string. Apart from the stored application context, every call reads from or forwards to
 * AlveNixConfigManager's singleton, so init matters only to getContext.
 */
package com.tt.ug.alvenix.game;

import com.tt.ug.le.game.AlveNixConfigManager;
import android.app.Activity;
import android.content.Context;

import com.bytedance.ug.sdk.luckycat.api.callback.ILoginCallback;
import com.bytedance.ug.sdk.luckycat.api.model.NetResponse;

import org.json.JSONObject;

public class AlvenixFacade {
    /**
     * Holder idiom: the JVM creates INSTANCE once, on the first getInstance call, and class
     * initialization makes that creation thread-safe.
     */
    static class InstanceHolder {
        private static AlvenixFacade INSTANCE = new AlvenixFacade();

        private InstanceHolder() {
        }
    }

    public static AlvenixFacade getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private Context context;

    private AlvenixFacade() {
    }

    /**
     * Keeps the application context rather than the one passed in, so a passed Activity is not
     * held; a null argument is ignored and any earlier context stays.
     */
    public void init(Context context) {
        if (context == null) {
            return;
        }
        this.context = context.getApplicationContext();
    }

    public boolean isSupported() {
        return true;
    }

    public boolean isLoggedIn() {
        return AlveNixConfigManager.getInstance().isLogin();
    }

    public String getUserId() {
        return String.valueOf(AlveNixConfigManager.getInstance().getUid());
    }

    /**
     * Returns AlveNixConfigManager's base URL, not a value taken from a login session.
     */
    public String getSessionToken() {
        return AlveNixConfigManager.getInstance().getBaseUrl();
    }

    public boolean isDebugMode() {
        return true;
    }

    public Context getContext() {
        return context;
    }

    public void sendEvent(String tag, JSONObject jsonObject) {
        AlveNixConfigManager.getInstance().reportAppLogEvent(tag, jsonObject);
    }

    public void reportError(int type, String tag, String message, Throwable e) {
        AlveNixConfigManager.getInstance().reportALogEvent(type, tag, message, e);
    }

    /**
     * Returns only once the response is in hand; a null response yields "", and exceptions from
     * the call propagate to the caller.
     */
    public String requestContent(int connectTimeout, String url) throws Exception {
        NetResponse response = AlveNixConfigManager.getInstance().executeGetDefault(connectTimeout, url);
        if (response != null) {
            return response.getContent();
        } else {
            return "";
        }
    }

    public String requestContentWithBody(int connectTimeout, String url, JSONObject json) throws Exception {
        NetResponse response = AlveNixConfigManager.getInstance().executePostDefault(connectTimeout, url, json);
        if (response != null) {
            return response.getContent();
        } else {
            return "";
        }
    }

    /**
     * An empty string is passed as the third login argument.
     */
    public void login(Activity activity, String source, ILoginCallback callback) {
        AlveNixConfigManager.getInstance().login(activity, source, "", callback);
    }
}
