package com.tt.ug.alvenix.game;

/**
 * The host of the growth SDK's own pages: how many are open and how many are showing; the local pushes stay
 * away while any is. Those pages (task tab, browser) are the SDK's and none of them is counted in this app, so
 * both answers are 0.
 */
public class HostFragment {

    public static int getOpenCount() {
        return 0;
    }

    public static int getShowingCount() {
        return 0;
    }
}
