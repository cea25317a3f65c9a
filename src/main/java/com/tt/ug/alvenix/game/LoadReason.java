/*
 * Lists why a page load began; each constant carries the lowercase string that monitor reports
 * send as the load reason or error load reason.
 */
package com.tt.ug.alvenix.game;

public enum LoadReason {
    NEW_PAGE("open_new_page"),
    PRE_LOAD("pre_load"),
    TAB_PRE_LOAD("tab_pre_load"),
    TAB_REFRESH("tab_refresh"),
    TAB_CLICK("tab_click"),
    PAGE_RELOAD("page_reload"),
    KEEP_LIVE_RETRY("keep_live_retry"),
    MANUAL_RETRY("manual_retry"),
    PLUGIN_MANUAL_RETRY("plugin_manual_retry"),
    RENDER_PROCESS_GONE("render_process_gone");

    public String reason;

    LoadReason(String reason) {
        this.reason = reason;
    }
}
