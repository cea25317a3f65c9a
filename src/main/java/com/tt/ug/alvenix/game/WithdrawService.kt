package com.tt.ug.alvenix.game

/**
 * A cash withdrawal service, registered in ServiceManager (RealWithdrawService by default). The
 * fallback request, when given, is tried once after the first one fails.
 */
interface WithdrawService {
    fun withdraw(request: WithdrawRequest, fallback: WithdrawRequest?, callback: WithdrawCallback)
}
