package com.tt.ug.alvenix.game;

import jsbridge.Event;
import jsbridge.EventCenter;

/**
 * Sends a named event, with no params, to the SDK's pages through the bridge's EventCenter (pages that
 * subscribed with x.subscribeEvent get it).
 */
public class JsEventDispatcher {

    private static final JsEventDispatcher instance = new JsEventDispatcher();

    public static JsEventDispatcher getInstance() {
        return instance;
    }

    public void sendEvent(String eventName) {
        try {
            EventCenter.dispatch(new Event(eventName, System.currentTimeMillis(), null));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
