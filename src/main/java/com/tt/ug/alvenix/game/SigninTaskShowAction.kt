package com.tt.ug.alvenix.game

/**
 * First-show action for the sign-in pendant, tracking do_task_show as sign_in.
 */
object SigninTaskShowAction : () -> Unit {
    override fun invoke() {
        EventTracker.trackEvent("do_task_show", "task_name" to "sign_in")
    }
}
