/*
 * Logs each lifecycle event of the owner it is attached to under the app_lifecycle tag. The
 * lifecycle library calls each annotated method for its matching event.
 */
package com.solberia.demo.jetpack.lifecycle

import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

class LifeCycleListener : LifecycleObserver {
    //监听所有生命周期的回调
    @OnLifecycleEvent(Lifecycle.Event.ON_ANY)
    fun lifeAny() {
        // ON_ANY matches every event, so each transition also logs onAny in addition to its own
        // line.
        Log.i("app_lifecycle", "onAny")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun lifeCreate() {
        Log.i("app_lifecycle", "onCreate")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun lifeDestroy() {
        Log.i("app_lifecycle", "onDestroy")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun lifePause() {
        Log.i("app_lifecycle", "onPause")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun lifeResume() {
        Log.i("app_lifecycle", "onResume")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun lifeStart() {
        Log.i("app_lifecycle", "onStart")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun lifeStop() {
        Log.i("app_lifecycle", "onStop")
    }
}
