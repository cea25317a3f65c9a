package com.tt.ug.alvenix.game

/**
 * Reports that the task page came into view (the page calls it when it turns visible).
 */
object TaskReporter {

    fun report(source: ReportSource) {
        EventTracker.trackEvent("task_page_show", "source" to source.value)
    }
}
