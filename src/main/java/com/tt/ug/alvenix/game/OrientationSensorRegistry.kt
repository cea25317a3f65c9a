/*
 * Keeps at most one live OrientationSensorListener per WebView, stopping any earlier listener
 * before starting a new one.
 */
package com.tt.ug.alvenix.game

import android.content.Context
import android.webkit.WebView
import java.lang.ref.WeakReference

object OrientationSensorRegistry {
    private val listeners = HashMap<WeakReference<WebView>, OrientationSensorListener>()
    fun start(webviewRef: WeakReference<WebView>, context: Context, delay: Int) {
        stop(webviewRef)
        listeners[webviewRef] = OrientationSensorListener(webviewRef).also { it.start(context, delay) }
    }

    fun stop(webviewRef: WeakReference<WebView>) {
        // Keys match by referent, not by reference identity, so a fresh WeakReference to the same
        // WebView finds the old entry; a cleared reference matches every cleared key.
        listeners.keys.filter { it.get() == webviewRef.get() }.forEach {
            listeners[it]?.stop()
            listeners.remove(it)
        }
    }

    fun stop(webview: WebView) {
        stop(WeakReference(webview))
    }
}
