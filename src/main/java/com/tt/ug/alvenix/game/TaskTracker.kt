package com.tt.ug.alvenix.game

/**
 * Started by AlveNixManager.init. Written from that one caller, which shows nothing for it to do
 * beyond being started once.
 */
object TaskTracker {
    @Volatile
    var initialized = false
        private set

    fun init() {
        initialized = true
    }
}
