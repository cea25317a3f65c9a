// Stand-in for the growth (luckycat) SDK's event bus (not served): hands each event to every listener, on the
// sender's thread.
package com.bytedance.ug.sdk.luckycat.utils.eventbus;

import java.util.concurrent.CopyOnWriteArrayList;

public class LuckycatEventBus {
    private static final LuckycatEventBus INSTANCE = new LuckycatEventBus();
    private final CopyOnWriteArrayList<IBusListener> listeners = new CopyOnWriteArrayList<>();

    public static LuckycatEventBus getInstance() {
        return INSTANCE;
    }

    public void addListener(IBusListener listener) {
        if (listener != null) {
            listeners.addIfAbsent(listener);
        }
    }

    public void removeListener(IBusListener listener) {
        listeners.remove(listener);
    }

    public void sendEvent(LuckycatEvent event) {
        for (IBusListener listener : listeners) {
            listener.onBusEvent(event);
        }
    }
}
