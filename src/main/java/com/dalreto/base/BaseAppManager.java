/*
 * Lazily created process-wide singleton that holds a debug flag and forwards getApplication to an
 * injected AppProvider, so setAppProvider must run before the first getApplication call.
 */
package com.dalreto.base;

import android.app.Application;

import com.dalreto.base.disposable.AppProvider;

public class BaseAppManager implements AppProvider{

    private AppProvider appProvider;
    private boolean debug;

    /**
     * The nested holder class is initialized on the first getInstance call, and class
     * initialization makes that creation thread-safe without locking.
     */
    private static class SingletonHolder {
        private static BaseAppManager instance = new BaseAppManager();
    }

    public static BaseAppManager getInstance() {
        return SingletonHolder.instance;
    }

    public void setAppProvider(AppProvider appProvider) {
        this.appProvider = appProvider;
    }

    @Override
    public Application getApplication() {
        if (appProvider == null) {
            throw new IllegalArgumentException("BaseAppManager must init first");
        }
        return appProvider.getApplication();
    }

    public boolean isDebug() {
        return debug;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    private BaseAppManager() {
    }
}
