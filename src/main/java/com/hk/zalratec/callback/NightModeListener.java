/*
 * Reports a night-mode switch, passing true when night mode is turned on.
 */
package com.hk.zalratec.callback;

public interface NightModeListener {

    void onNightModeChange(boolean isNightMode);

}
