/*
 * An event for the Luckycat event bus that carries a single boolean flag, which is false unless it
 * has been set.
 */
package com.tt.ug.alvenix.game;

import com.bytedance.ug.sdk.luckycat.utils.eventbus.LuckycatEvent;

public class AuthEvent extends LuckycatEvent {

    private boolean flag = false;

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public boolean isFlag() {
        return flag;
    }


}
