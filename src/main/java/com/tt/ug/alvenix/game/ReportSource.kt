package com.tt.ug.alvenix.game

/**
 * Where a task page view that TaskReporter reports came from.
 */
enum class ReportSource(val value: String) {
    H5("h5")
}
