/*
 * Implements WithdrawApi by passing each call's arguments straight on to CashWithdrawHelper, the
 * access-token variant to withdrawWeixinCash and the user-id variant to withdrawAlipayCash, with
 * the caller's callback handed on unchanged.
 */
package com.tt.ug.alvenix.game

class NetworkWithdrawApi : WithdrawApi {
    override fun withdrawWithAccessToken(
        amount: Int,
        cashTaskKey: String,
        openId: String,
        accessToken: String,
        urlParams: Map<String, String>,
        reqCallback: CashWithdrawHelper.WithdrawCallback
    ) {
        CashWithdrawHelper.withdrawWeixinCash(
            amount,
            cashTaskKey,
            openId,
            accessToken,
            urlParams,
            reqCallback
        )
    }

    /**
     * This variant takes no access token; the payee is named by alipayUserId alone.
     */
    override fun withdrawWithAlipayUser(
        amount: Int,
        cashTaskKey: String,
        alipayUserId: String,
        urlParams: Map<String, String>,
        callback: CashWithdrawHelper.WithdrawCallback
    ) {
        CashWithdrawHelper.withdrawAlipayCash(
            amount,
            cashTaskKey,
            alipayUserId,
            urlParams,
            callback
        )
    }
}
