/*
 * Logs each lifecycle event and keeps AppSession's initialized flag in step with visibility: true
 * after start or resume, false after pause or stop. Resume and stop also send a breadcrumb through
 * Logger.logBugly. These annotated callbacks fire only once the instance is added to a Lifecycle
 * with addObserver.
 */
package com.hk.zalratec.listener.lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.util.AppSession
import app.util.Logger
import com.dalreto.base.util.LogUtil

class ApplicationObserver : LifecycleObserver {
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun lifeCreate() {
        LogUtil.log("app_lifecycle", "onCreate")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun lifeDestroy() {
        LogUtil.log("app_lifecycle", "onDestroy")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun lifePause() {
        LogUtil.log("app_lifecycle", "onPause")
        // The flag is cleared on pause even while the app is still started; the next resume sets
        // it again.
        AppSession.getInstance().initialized = false;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun lifeResume() {
        LogUtil.log("app_lifecycle", "onResume")
        AppSession.getInstance().initialized = true;
        Logger.logBugly("app_lifecycle", "App 返回前台")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun lifeStart() {
        LogUtil.log("app_lifecycle", "onStart")
        AppSession.getInstance().initialized = true;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun lifeStop() {
        LogUtil.log("app_lifecycle", "onStop")
        AppSession.getInstance().initialized = false;
        Logger.logBugly("app_lifecycle", "App 退到前台")
    }
}
