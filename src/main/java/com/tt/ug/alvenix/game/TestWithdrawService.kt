/*
 * Same wiring as RealWithdrawService, but over TestWithdrawApi and the AuthService registered in
 * ServiceManager under "test"; auth still runs through WithdrawProcessor, and only the payout call
 * always succeeds.
 */
package com.tt.ug.alvenix.game

import com.bytedance.ug.sdk.luckycat.api.utils.ServiceManager

class TestWithdrawService : WithdrawService{
    override fun withdraw(request: WithdrawRequest, fallback: WithdrawRequest?, callback: WithdrawCallback) {
        val repo = TestWithdrawApi()
        val authService = ServiceManager.getInstance().getService(AuthService::class.java, "test")
        val processor = WithdrawProcessor(repo, authService)
        processor.withdraw(request, fallback, callback)
    }
}
