package com.tt.ug.alvenix.game

import android.os.Handler
import android.os.Looper

/**
 * Simulates a successful withdrawal: each call posts a task to the main looper that, about one
 * second later, reports success with a fixed record id and the request's own pay type, amount and
 * cash task key.
 */
class DelayedSuccessService : WithdrawService{
    private val mainHandler = Handler(Looper.getMainLooper())
    override fun withdraw(request: WithdrawRequest, fallback: WithdrawRequest?, callback: WithdrawCallback) {
        mainHandler.postDelayed(SuccessRunnable(callback, request), 1000)
    }

    private class SuccessRunnable(val callback: WithdrawCallback, val request: WithdrawRequest) : Runnable {
        override fun run() {
            callback.onSuccess(WithdrawResponse("123456", request.payType, request.amount, request.cashTaskKey))
        }
    }
}
