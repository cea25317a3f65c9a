package com.tt.ug.alvenix.game;

import android.content.Context;

import com.tt.ug.le.game.AlveNixConfigManager;

/**
 * Started by AlveNixManager once the SDK is ready: the SDK's settings are ConfigStore's, which the host
 * hands in (applySettings) and which ConfigStore keeps; init gives ConfigStore the app's context.
 * Written from its one caller.
 */
public class AlveNixSettings {

    private static final AlveNixSettings instance = new AlveNixSettings();

    public static AlveNixSettings getInstance() {
        return instance;
    }

    public void init() {
        Context context = AlveNixConfigManager.getInstance().getContext();
        if (context != null) {
            ConfigStore.setAppContext(context);
        }
    }
}
