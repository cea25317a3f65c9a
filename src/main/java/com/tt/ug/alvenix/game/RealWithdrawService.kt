/*
 * Runs a withdrawal against NetworkWithdrawApi: each call builds a fresh WithdrawProcessor over it
 * and the AuthService from ServiceManager, then hands that processor the request, fallback and
 * callback.
 */
package com.tt.ug.alvenix.game

import com.bytedance.ug.sdk.luckycat.api.utils.ServiceManager

class RealWithdrawService : WithdrawService{
    companion object {
        const val TAG = "Withdraw"
    }

    override fun withdraw(request: WithdrawRequest, fallback: WithdrawRequest?, callback: WithdrawCallback) {
        val repo = NetworkWithdrawApi()
        val authService = ServiceManager.getInstance().getService(AuthService::class.java)
        val processor = WithdrawProcessor(repo, authService)
        processor.withdraw(request, fallback, callback)
    }
}
