package com.bytedance.ug.sdk.luckycat.api.callback

/**
 * The answer to a task-info lookup (RitMapManager.fetchRitId): the ad rit of the task, or a
 * failure code and reason.
 */
interface ITaskInfoCallback {
    fun onSuccess(ritId: String)

    fun onFailed(code: Int, errReason: String)
}
