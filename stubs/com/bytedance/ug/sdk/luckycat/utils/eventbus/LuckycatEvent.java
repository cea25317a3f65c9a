// Stand-in for the growth (luckycat) SDK's event bus (not served): the base of its events.
package com.bytedance.ug.sdk.luckycat.utils.eventbus;

public class LuckycatEvent {
    public void send() {
        LuckycatEventBus.getInstance().sendEvent(this);
    }
}
