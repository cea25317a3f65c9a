// Stand-in for the growth (luckycat) SDK's event bus (not served): receives each event sent.
package com.bytedance.ug.sdk.luckycat.utils.eventbus;

public interface IBusListener {
    void onBusEvent(LuckycatEvent event);
}
