/*
 * Receives the outcome of RedDetailApi.fetchRedDetail on the main thread.
 */
package com.tt.ug.alvenix.game

interface RedDetailCallback {
    fun onSuccess(model: RedPacketModel)
    fun onFail(code: Int, msg: String)
}
