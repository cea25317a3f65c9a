/*
 * Contract that WithdrawProcessor uses for the final payout: one method per payee kind, each
 * reporting a record id, or a code and message, through CashWithdrawHelper.WithdrawCallback.
 */
package com.tt.ug.alvenix.game

interface  WithdrawApi{
    fun withdrawWithAccessToken(
        amount: Int,
        cashTaskKey: String,
        openId: String,
        accessToken: String,
        urlParams: Map<String, String>,
        reqCallback: CashWithdrawHelper.WithdrawCallback
    )
    fun withdrawWithAlipayUser(
        amount: Int,
        cashTaskKey: String,
        alipayUserId: String,
        urlParams: Map<String, String>,
        callback: CashWithdrawHelper.WithdrawCallback
    )
}
