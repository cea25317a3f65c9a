package com.tt.ug.alvenix.game

/**
 * First-show action for the treasure pendant, tracking do_task_show as treasure.
 */
object TreasureBoxTaskShowAction : () -> Unit {
    override fun invoke() {
        EventTracker.trackEvent("do_task_show",  "task_name" to "treasure")
    }
}
