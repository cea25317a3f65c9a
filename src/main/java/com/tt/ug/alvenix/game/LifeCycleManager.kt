package com.tt.ug.alvenix.game

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Follows the host's activities once init() has registered it: the top (last created, still
 * alive) activity, the resumed one, and whether the app is in the foreground. Tells Listeners when
 * the app goes to the background or comes back, and LifeCycleListeners once the SDK is ready
 * (at once when it already is).
 */
class LifeCycleManager private constructor() : Application.ActivityLifecycleCallbacks {

    interface Listener {
        fun onAppForeground()
        fun onAppBackground()
    }

    interface LifeCycleListener {
        fun onReady()
    }

    private val activities = ArrayList<WeakReference<Activity>>()
    private var current: WeakReference<Activity>? = null
    private var startedCount = 0
    private var registered = false
    @Volatile
    private var ready = false
    private val listeners = CopyOnWriteArrayList<Listener>()
    private val readyListeners = CopyOnWriteArrayList<LifeCycleListener>()

    fun init(app: Application) {
        if (!registered) {
            registered = true
            app.registerActivityLifecycleCallbacks(this)
        }
    }

    fun onSdkReady(app: Application) {
        init(app)
        ready = true
        for (listener in readyListeners) {
            if (readyListeners.remove(listener)) {
                listener.onReady()
            }
        }
    }

    fun addListener(listener: Listener) {
        listeners.addIfAbsent(listener)
    }

    fun removeListener(listener: Listener) {
        listeners.remove(listener)
    }

    fun addListener(listener: LifeCycleListener) {
        if (ready) {
            listener.onReady()
        } else {
            readyListeners.add(listener)
            if (ready && readyListeners.remove(listener)) {
                listener.onReady()
            }
        }
    }

    fun getTopActivity(): Activity? {
        for (i in activities.indices.reversed()) {
            val activity = activities[i].get()
            if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                return activity
            }
        }
        return null
    }

    /** Forgets the activities followed so far (AlveNixManager.clearTaskCache). */
    fun clearCache() {
        activities.clear()
        current = null
    }

    /** The resumed activity, or null while none is (the app is in the background). */
    fun getCurrentActivity(): Activity? = current?.get()

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        activities.add(WeakReference(activity))
    }

    override fun onActivityStarted(activity: Activity) {
        startedCount++
        if (startedCount == 1) {
            for (listener in listeners) {
                listener.onAppForeground()
            }
        }
    }

    override fun onActivityResumed(activity: Activity) {
        current = WeakReference(activity)
    }

    override fun onActivityPaused(activity: Activity) {
        if (current?.get() === activity) {
            current = null
        }
    }

    override fun onActivityStopped(activity: Activity) {
        startedCount--
        if (startedCount == 0) {
            for (listener in listeners) {
                listener.onAppBackground()
            }
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        activities.removeAll { it.get() == null || it.get() === activity }
    }

    companion object {
        @JvmField
        val instance = LifeCycleManager()

        @JvmStatic
        fun getInstance(): LifeCycleManager = instance
    }
}
