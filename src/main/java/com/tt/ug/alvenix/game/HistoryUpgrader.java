package com.tt.ug.alvenix.game;

/**
 * Brings the stored statistics of an older SDK version up to date, once (AlveNixManager keeps the
 * once-only flag). Written from its one caller; the code keeps no statistics of an older version, so
 * there is nothing for it to move.
 */
public class HistoryUpgrader {

    private static final HistoryUpgrader instance = new HistoryUpgrader();

    public static HistoryUpgrader getInstance() {
        return instance;
    }

    public void upgrade() {
    }
}
