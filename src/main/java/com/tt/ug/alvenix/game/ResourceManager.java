package com.tt.ug.alvenix.game;

import android.app.Application;

/**
 * Keeps the application whose resources the SDK's views use. Written from its one caller
 * (AlveNixManager.init).
 */
public class ResourceManager {

    private static final ResourceManager instance = new ResourceManager();

    private Application application;

    public static ResourceManager getInstance() {
        return instance;
    }

    public void init(Application app) {
        application = app;
    }
}
