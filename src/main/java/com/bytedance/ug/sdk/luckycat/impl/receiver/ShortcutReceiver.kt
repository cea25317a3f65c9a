/*
 * Turns any received broadcast into an AuthEvent that reports whether the shortcut is present, and
 * logs an info line; it keeps no state between broadcasts.
 */
package com.bytedance.ug.sdk.luckycat.impl.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.bytedance.ug.sdk.luckycat.utils.Logger
import com.tt.ug.alvenix.game.AuthEvent
import com.tt.ug.alvenix.game.ShortcutHelper

class ShortcutReceiver : BroadcastReceiver() {
    companion object {
        const val TAG = "ShortcutReceiver"
    }

    /**
     * Sends an AuthEvent whose flag shows whether the "alveNixShortcut" pinned shortcut exists. A
     * null context sends nothing.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        context?.let {
            // The intent is never read, so any broadcast routed here triggers the same check.
            val exist = ShortcutHelper.hasPinnedShortcut(it, "alveNixShortcut")
            // The two branches differ only in the flag value and the log text.
            if (exist) {
                AuthEvent().apply {
                    isFlag = true
                }.send()
                Logger.i(TAG, "ShortcutReceiver : exist")
            } else {
                AuthEvent().apply {
                    isFlag = false
                }.send()
                Logger.i(TAG, "ShortcutReceiver : not exist")
            }
        }
    }

}
