/*
 * Calls the listener's check on a background Timer thread right away and then every 200 ms, until
 * stop cancels the timer.
 */
package com.tt.ug.alvenix.game

import java.util.Timer
import java.util.TimerTask

class VisibilityChecker(val callback: VisibilityListener) {

    private var timer: Timer? = null

    fun start() {
        // A repeated start reuses the timer and schedules one more task, so checks run more often.
        if (timer == null) timer = Timer("pl-visibility-checker")
        val task = object : TimerTask() {
            override fun run() {
                callback.check()
            }
        }
        timer?.schedule(task, 0, 200)
    }

    fun stop() {
        // A cancelled Timer cannot schedule again, so it is dropped and the next start creates a
        // new one.
        timer?.cancel()
        timer = null
    }

    interface VisibilityListener {
        fun check()
    }
}
