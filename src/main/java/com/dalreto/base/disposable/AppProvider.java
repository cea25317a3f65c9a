/*
 * Supplies the Application object, and BaseAppManager forwards its getApplication calls to an
 * implementation of it.
 */
package com.dalreto.base.disposable;

import android.app.Application;

public interface AppProvider {
    Application getApplication();
}
