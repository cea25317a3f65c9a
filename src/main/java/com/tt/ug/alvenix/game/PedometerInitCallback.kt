package com.tt.ug.alvenix.game

/**
 * Told once the pedometer's setup (MotionSupportChecker.init) has finished.
 */
interface PedometerInitCallback {
    fun onInitFinished()
}
