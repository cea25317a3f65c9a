/*
 * Checks the bridge's event methods across several pages bound in one activity. Each Page is a
 * WebView that parses every script sent to it into a JSON message and keeps it, so a test can read
 * both call replies and pushed events. call invokes a page's JavaScript interface by reflection,
 * idles the main looper and takes the newest received message as the reply. events filters a
 * page's messages by event name. setUp builds a fresh activity and runs initialize before each
 * test, ahead of any bind.
 */
package bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.bytedance.sdk.bytebridge.web.conduct.JsBridge;
import com.tt.ug.le.game.BridgeHandler;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import di.ServiceContainer;

/**
 * Pages talk to each other through x.subscribeEvent / x.publishEvent / x.unsubscribeEvent,
 * which BridgeHandler.initialize registers for every page; each page is bound with
 * BridgeHandler.bind as the growth browser binds its WebView (the browser page itself is not in
 * the build yet).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BridgeEventJobTest {

    private Activity activity;

    @Before
    public void setUp() {
        // Every Page of a test is created in and bound to this one activity.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        BridgeHandler.INSTANCE.initialize();
    }

    /** A page's WebView that keeps every script the app sends it. */
    static class Page extends WebView {
        /**
         * Every message this page was sent, parsed, in arrival order; call replies and pushed
         * events are mixed here.
         */
        final List<JSONObject> received = new ArrayList<>();

        Page(Context context) {
            super(context);
        }

        @Override
        public void evaluateJavascript(String js, ValueCallback<String> callback) {
            try {
                // Takes the text between the first '(' and the last ')' of the script as its JSON
                // argument; a script without such a pair or without JSON there fails the test at
                // once through the AssertionError below.
                received.add(new JSONObject(js.substring(js.indexOf('(') + 1, js.lastIndexOf(')'))));
            } catch (Exception e) {
                throw new AssertionError(js, e);
            }
            super.evaluateJavascript(js, callback);
        }

        /** The params of the events of this name the page got, in order. */
        List<JSONObject> events(String name) {
            List<JSONObject> events = new ArrayList<>();
            for (JSONObject message : received) {
                // Only messages of type event with a matching event id count, so callback replies
                // are skipped.
                if ("event".equals(message.optString("__msg_type"))
                        && name.equals(message.optString("__event_id"))) {
                    events.add(message.optJSONObject("__params"));
                }
            }
            return events;
        }
    }

    private Page page() {
        Page webView = new Page(activity);
        // Bound with two empty sets and an empty container, so the page depends on the methods
        // that initialize registered.
        BridgeHandler.INSTANCE.bind(activity, webView, Collections.emptySet(),
                Collections.emptySet(), new ServiceContainer());
        return webView;
    }

    /** Calls the page's JS interface as its script does; returns the reply's {code, data, msg}. */
    private JSONObject call(Page page, String func, JSONObject params) throws Exception {
        // The interface object is looked up under the bridge's interface name, and setAccessible
        // lets the test invoke its call method whatever its visibility.
        Object pageInterface = shadowOf(page).getJavascriptInterface(JsBridge.INTERFACE_NAME);
        Method callMethod = pageInterface.getClass().getDeclaredMethod("call", String.class);
        callMethod.setAccessible(true);
        // The callback id is always cb_1; the reply is found as the newest received message, not
        // by its id.
        JSONObject message = new JSONObject().put("func", func).put("__callback_id", "cb_1")
                .put("params", params);
        callMethod.invoke(pageInterface, message.toString());
        // Runs the main-looper work the call posted, so the reply has reached the page before it
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        // If the newest message is not a callback, the type assertion below fails the test.
        JSONObject reply = page.received.get(page.received.size() - 1);
        assertEquals("callback", reply.getString("__msg_type"));
        return reply.getJSONObject("__params");
    }

    private static JSONObject event(String name, long timestamp) throws Exception {
        // Builds the params that publish and subscribe take: the event name and a timestamp in
        // milliseconds.
        return new JSONObject().put("eventName", name).put("timestamp", timestamp);
    }

    @Test
    public void publishedEventReachesTheSubscribedPageUntilItUnsubscribes() throws Exception {
        Page listener = page();
        Page other = page();
        Page publisher = page();
        long now = System.currentTimeMillis();
        // Code 1 is the success code these tests expect from each event method.
        assertEquals(1, call(listener, "x.subscribeEvent", event("coinChanged", now)).getInt("code"));

        assertEquals(1, call(publisher, "x.publishEvent", event("coinChanged", now + 1)
                .put("params", new JSONObject().put("coin", 5))).getInt("code"));
        assertEquals(1, listener.events("coinChanged").size());
        assertEquals(5, listener.events("coinChanged").get(0).getInt("coin"));
        // A page that was bound but never subscribed receives nothing.
        assertTrue(other.events("coinChanged").isEmpty());

        assertEquals(1, call(listener, "x.unsubscribeEvent",
                new JSONObject().put("eventName", "coinChanged")).getInt("code"));
        // Published after the unsubscribe, so the listener still holds only the first event.
        call(publisher, "x.publishEvent", event("coinChanged", now + 2)
                .put("params", new JSONObject().put("coin", 6)));
        assertEquals(1, listener.events("coinChanged").size());
    }

    @Test
    public void aLaterPageGetsOnlyTheEventsPublishedSinceItsSubscribeTime() throws Exception {
        Page publisher = page();
        long now = System.currentTimeMillis();
        // Published before any page subscribes, so delivery below depends on the subscribe
        // timestamp, not on a subscription existing at publish time.
        call(publisher, "x.publishEvent", event("taskDone", now)
                .put("params", new JSONObject().put("task", "read")));

        Page early = page();
        // Subscribe time 1000 ms before the publish time: the earlier event is delivered as the
        // page subscribes.
        call(early, "x.subscribeEvent", event("taskDone", now - 1000));
        assertEquals(1, early.events("taskDone").size());
        assertEquals("read", early.events("taskDone").get(0).getString("task"));

        Page late = page();
        // Subscribe time 1000 ms after the publish time: the older event is not delivered.
        call(late, "x.subscribeEvent", event("taskDone", now + 1000));
        assertTrue(late.events("taskDone").isEmpty());
    }

    @Test
    public void publishWithoutAnEventNameOrTimestampFails() throws Exception {
        Page publisher = page();
        // Each request leaves out one of the two fields, the event name here and the timestamp
        // below, and each must give code -3.
        assertEquals(-3, call(publisher, "x.publishEvent",
                new JSONObject().put("timestamp", System.currentTimeMillis())).getInt("code"));
        assertEquals(-3, call(publisher, "x.publishEvent",
                new JSONObject().put("eventName", "coinChanged")).getInt("code"));
    }
}
