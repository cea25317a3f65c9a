package com.tt.ug.alvenix.game

/**
 * Keeps the task page's URL (with the common params) the SDK's reports name. Written from its one
 * caller (AlveNixManager.init).
 */
object ReportManager {
    var taskTabUrl: String? = null
        private set

    fun init(taskTabUrl: String?) {
        this.taskTabUrl = taskTabUrl
    }
}
