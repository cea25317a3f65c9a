package com.tt.ug.alvenix.game

/**
 * A withdrawal that went through: the server's record id and what the request asked for.
 */
data class WithdrawResponse(
    val recordId: String,
    val payType: PayType,
    val amount: Int,
    val cashTaskKey: String
)
