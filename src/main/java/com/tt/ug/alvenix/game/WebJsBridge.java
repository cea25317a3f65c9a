package com.tt.ug.alvenix.game;

import com.tt.ug.le.game.AlveNixConfigManager;
import android.app.Activity;
import android.net.Uri;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.webkit.WebView;

import com.bytedance.ug.sdk.luckycat.api.callback.IViewListener;
import com.bytedance.ug.sdk.luckycat.utils.Logger;
import com.bytedance.ug.sdk.luckycat.utils.WeakHandler;

import java.lang.ref.WeakReference;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class WebJsBridge implements WeakHandler.IHandler , BridgeUriHandler, JsEventSender {


    private static final String TAG = "WebJsBridge";

    public static final String PRIVATE_HOST = "private";
    public static final String DISPATCH_MESSAGE_HOST = "dispatch_message";

    private static final String SCHEME = "bytedance://";
    private static final String CODE_KEY = "code";

    private static final int WHAT_URI = 10;
    private static final int WHAT_MSG = 11;

    protected final WeakReference<Activity> activityRef;
    private WebView webView;


    private boolean  logEnabled;
    protected WeakHandler handler = new WeakHandler(this);
    /**
     * Hosts accepted by isBridgeUri; any other host, or any scheme other than bytedance, is
     * rejected before reaching the handler.
     */
    private static  final List<String> allowedHosts;

    static {
        allowedHosts = new ArrayList<>();
        allowedHosts.add(DISPATCH_MESSAGE_HOST);
        allowedHosts.add(PRIVATE_HOST);
        allowedHosts.add("domReady");
        allowedHosts.add("log_event_v3");
    }

    public WebJsBridge(Activity activity, WebView webView) {
        this.webView = webView;
        activityRef = new WeakReference<>(activity);
    }

    /** js 发来的消息 */
    private void parseMsgQueue(String encodedMsg ) {
        String msg ="";
        try {
            // The decoded text, read with the platform default charset, must be a JSON array of
            // message objects, or the whole queue is dropped.
            msg = new String(Base64.decode(encodedMsg, Base64.NO_WRAP));
            if (Logger.debug()) {
                Logger.d(TAG,msg);
            }
            JSONArray jsonArray = new JSONArray(msg);
            int length = jsonArray.length();
            for (int i = 0; i < length; i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                JsMessage jsMsg = new JsMessage();
                // __msg_type is required, so an entry without it throws and abandons that entry
                // and all later ones, though earlier entries have already been queued. Missing
                // optional fields become null (callback id and params), an empty string (func) or
                // 0 (SDK version).
                jsMsg.msgType = jsonObject.getString("__msg_type");
                jsMsg.callbackId = jsonObject.optString("__callback_id",null);
                jsMsg.func = jsonObject.optString("func");
                jsMsg.params = jsonObject.optJSONObject("params");
                jsMsg.jsSdkVersion = jsonObject.optInt("JSSDK");
                // Entries with an empty type or func are dropped without a log.
                if (!TextUtils.isEmpty(jsMsg.msgType) && !TextUtils.isEmpty(jsMsg.func)) {
                    Message uriMsg = handler.obtainMessage(WHAT_MSG);
                    uriMsg.obj = jsMsg;
                    handler.sendMessage(uriMsg);
                }
            }
        } catch (Exception e) {
            if (Logger.debug()) {
                // The encoded queue is written to the log only in debug mode.
                Logger.w(TAG, "failed to parse jsbridge msg queue " + encodedMsg);
            } else {
                Logger.w(TAG, "failed to parse jsbridge msg queue");
            }
        }
    }

    private void reportLocalEvent(String uriString) {
        Logger.d(TAG, "reportLocalEvent: " + uriString);
        if (TextUtils.isEmpty(uriString)) return;
        try {
            Uri uri = Uri.parse(uriString);
            if (isBridgeUri(uri)) {
                // Bridge URIs are queued on the handler rather than handled inline, so handleUri
                // runs later from the handler's message loop.
                Message msg = handler.obtainMessage(WHAT_URI);
                msg.obj = uri;
                handler.sendMessage(msg);
            }
        } catch (Exception e) {
            // do nothing
        }
    }

    @Override
    public void onAttach() {

    }
    @Override
    public boolean isBridgeUri(Uri uri) {
        if (uri == null) return false;
        try {
            String scheme = uri.getScheme();
            // The scheme is compared exactly, so an uppercase BYTEDANCE is rejected.
            if (!"bytedance".equals(scheme)) return false;

            String host = uri.getHost();
            if (allowedHosts.contains(host)) {
                return true;
            }
        } catch (Exception ignored) {
        }
        return false;
    }

    @Override
    public void handleUri(Uri uri) {
        try {
            String host = uri.getHost();
            if("log_event_v3".equals(host)){
                try {
                    String eventName = uri.getQueryParameter("event");
                    String eventParams = uri.getQueryParameter("params");
                    if (TextUtils.isEmpty(eventName) || TextUtils.isEmpty(eventParams)) {
                        return;
                    }
                    eventName = URLDecoder.decode(eventName, "UTF-8");
                    eventParams = URLDecoder.decode(eventParams, "UTF-8");
                    JSONObject eventParamsJson = new JSONObject(eventParams);

                    AlveNixConfigManager.getInstance().reportAppLogEvent(eventName, eventParamsJson);
                } catch (Exception e) {
                }
                return;
            }
            // domReady passes isBridgeUri but stops here, as does any other host.
            if (!PRIVATE_HOST.equals(host) && !DISPATCH_MESSAGE_HOST.equals(host)) {
                return;
            }
            handleBridgeUrl(uri.toString());
        } catch (Exception e) {
            Logger.w(TAG, "handleUri exception: " + e);
        }
    }

    @Override
    public void handleMsg(Message msg) {
        if (msg == null) {
            return;
        }
        switch (msg.what) {
            case WHAT_URI:
                try {
                    Uri uri = null;
                    if (msg.obj instanceof Uri) {
                        uri = (Uri) msg.obj;
                    }
                    if (uri != null) {
                        handleUri(uri);
                    }
                } catch (Exception ignored) {

                }
                break;
            case WHAT_MSG:
                // The type check guards the cast, and other objects are ignored.
                if (msg.obj instanceof JsMessage) {
                    try {
                        handleJsMessage((JsMessage) msg.obj);
                    } catch (Exception e) {
                        Logger.w(TAG, "failed to process jsbridge msg " + ((JsMessage) msg.obj).func);
                    }
                }
                break;
        }
    }
    private boolean handleJsMessage(JsMessage msg) throws Exception {
        if (msg == null) {
            return false;
        }
        JSONObject result = new JSONObject();
        return true;
    }



    @Override
    public void sendCallback( String callbackId, JSONObject jsonObject) {
        try {
            // The reply has the shape
            // {"__msg_type":"callback","__callback_id":id,"__params":{...}}. __params is left out
            // when jsonObject is null, and org.json removes the key when callbackId is null.
            JSONObject payload = new JSONObject();
            payload.put("__msg_type", "callback");
            payload.put("__callback_id", callbackId);
            if (jsonObject != null) {
                payload.put("__params", jsonObject);
            }
            evaluateJs(payload);
        } catch (Exception e) {

        }
    }

    private void evaluateJs(JSONObject payload) {
        if (payload == null) {
            return;
        }
        if (webView != null) {
            // The payload is inlined as a JavaScript object literal inside a javascript: URL, and
            // WebViewLoadUtil decides whether it runs through evaluateJavascript or loadUrl.
            String js = "javascript:ToutiaoJSBridge._handleMessageFromToutiao(" +
                    payload.toString() + ")";
            // API 19以上使用evaluateJavascript
            WebViewLoadUtil.loadJs(webView, js);
            if (Logger.debug()) {
                Logger.v(TAG, "js_msg " + js);
            }
        }
    }

    public void setViewListener(IViewListener webContainer) {

    }

    @Override
    public void sendEvent( final String eventName, final JSONObject data) {
        try {
            // Events without a name are dropped. The payload matches sendCallback's, except that
            // it uses __event_id in place of a callback id.
            if (TextUtils.isEmpty(eventName)) {
                return;
            }
            JSONObject payload = new JSONObject();
            payload.put("__msg_type", "event");
            payload.put("__event_id", eventName);
            if (null != data) {
                payload.put("__params", data);
            }
            evaluateJs(payload);
        } catch (Exception e) {
        }
    }

    @Override
    public void dispatchUrl(String url) {
        if (url != null &&  url.startsWith(SCHEME)) {
            reportLocalEvent(url);
        }
    }

    public void setLogEnabled(boolean logEnabled) {
        this.logEnabled = logEnabled;
    }

    @Override
    public void onDetach() {

    }

    @Override
    public void onRelease() {

    }
    @Override
    public void handleBridgeUrl(String url ) {
        if (url == null) {
            return;
        }
        if (!url.startsWith(SCHEME)) {
            return;
        }
        try {
            // Only this exact URL, with its trailing slash, triggers a queue fetch; the page then
            // replies with a setresult URL.
            if (url.equals("bytedance://dispatch_message/")) {
                if (webView != null) {
                    WebViewLoadUtil.loadJs(webView,"javascript:ToutiaoJSBridge._fetchQueue()");
                }
            } else if (url.startsWith(SCHEME + PRIVATE_HOST + "/setresult/")) {
                int offset = SCHEME.length() + PRIVATE_HOST.length() + 11;
                int q = url.indexOf('&', offset);
                if (q > 0) {
                    String scene = url.substring(offset,q);
                    String encodedMsg = url.substring(q + 1 );
                    // Other scenes and empty payloads are ignored.
                    if (scene.equals("SCENE_FETCHQUEUE") && encodedMsg.length() > 0) {
                        parseMsgQueue( encodedMsg);
                    }
                }
            }
        } catch (Exception e) {

        }
    }
}
