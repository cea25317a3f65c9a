package com.tt.ug.alvenix.game

/**
 * First-show action for the meal pendant, tracking do_task_show as meal.
 */
object MealTaskShowAction : () -> Unit {
    override fun invoke() {
        EventTracker.trackEvent("do_task_show",  "task_name" to "meal")
    }
}
