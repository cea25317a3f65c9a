/*
 * Answers both withdraw calls at once, on the calling thread, with success and a fixed record id,
 * ignoring amount, key, payee and params, so WithdrawProcessor's success path runs without any
 * network request.
 */
package com.tt.ug.alvenix.game

class TestWithdrawApi : WithdrawApi{
    override fun withdrawWithAccessToken(
        amount: Int,
        cashTaskKey: String,
        openId: String,
        accessToken: String,
        urlParams: Map<String, String>,
        reqCallback: CashWithdrawHelper.WithdrawCallback
    ) {
        reqCallback.onSuccess("123456")
    }

    override fun withdrawWithAlipayUser(
        amount: Int,
        cashTaskKey: String,
        alipayUserId: String,
        urlParams: Map<String, String>,
        callback: CashWithdrawHelper.WithdrawCallback
    ) {
        callback.onSuccess("123456")
    }
}
