package com.tt.ug.alvenix.game

import org.json.JSONObject

/**
 * TaskDetailLoader's answer on the main thread: the task detail's data, or the server's err_no and
 * err_tips.
 */
interface TaskDetailCallback {
    fun onSuccess(data: JSONObject)
    fun onError(code: Int, msg: String)
}
