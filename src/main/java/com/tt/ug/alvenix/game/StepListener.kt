package com.tt.ug.alvenix.game

/**
 * Told of the steps counted since the pedometer started.
 */
interface StepListener {
    fun onStepChanged(stepCount: Int)
}
