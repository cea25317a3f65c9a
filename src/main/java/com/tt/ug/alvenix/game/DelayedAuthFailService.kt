/*
 * Simulates a failed withdrawal: each call posts a task to the main looper that, about one second
 * later, reports 67001 "withdraw auth fail", whatever the request holds.
 */
package com.tt.ug.alvenix.game

import android.os.Handler
import android.os.Looper

class DelayedAuthFailService : WithdrawService{
    private val mainHandler = Handler(Looper.getMainLooper())
    override fun withdraw(request: WithdrawRequest, fallback: WithdrawRequest?, callback: WithdrawCallback) {
        mainHandler.postDelayed(AuthFailRunnable(callback), 1000)
    }

    private class AuthFailRunnable(val callback: WithdrawCallback) : Runnable {
        override fun run() {
            callback.onFailure(67001, "withdraw auth fail")
        }
    }
}
