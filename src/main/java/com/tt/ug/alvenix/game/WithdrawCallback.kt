package com.tt.ug.alvenix.game

/**
 * The result of a WithdrawService.withdraw call.
 */
interface WithdrawCallback {
    fun onSuccess(resp: WithdrawResponse)

    fun onFailure(code: Int, msg: String)
}
