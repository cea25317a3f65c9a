package com.tt.ug.alvenix.game;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Holds who waits for the device id (AlveNixManager, when init finds none yet). Written from its one
 * caller, which only registers; nothing in the code delivers an id to it.
 */
public class ConfigUpdateManager {

    public interface ConfigUpdateListener {
        void onConfigUpdate(String deviceId);
    }

    private static final ConfigUpdateManager instance = new ConfigUpdateManager();

    private final CopyOnWriteArrayList<ConfigUpdateListener> listeners = new CopyOnWriteArrayList<>();

    public static ConfigUpdateManager getInstance() {
        return instance;
    }

    public void addListener(ConfigUpdateListener listener) {
        listeners.addIfAbsent(listener);
    }
}
