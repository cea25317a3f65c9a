/*
 * Drives one withdrawal through a chain of callbacks: withdraw records the start,
 * goWithdrawWithSignInCheck may log the user in, dispatchByPayType picks the WX or ALIPAY path,
 * and that path authenticates through authService before asking repository to pay out. Failures
 * are reduced to three codes: 67001 when consent or authentication fails, 67002 when the payout
 * call fails and 67003 when login fails. withdraw wraps the whole chain so that a 67001 or 67002
 * failure can be retried once with the fallback request. Success and failure both reach
 * WithdrawTracker before the caller hears them.
 */
package com.tt.ug.alvenix.game

import com.tt.ug.le.game.AlveNixConfigManager
import com.bytedance.ug.sdk.luckycat.api.callback.ILoginCallback
import com.bytedance.ug.sdk.luckycat.impl.privacy.PrivacyDialogActivity
import com.bytedance.ug.sdk.luckycat.utils.Logger

/**
 * Holds no mutable state; each request and callback travels through closures, so nothing carries
 * over from one withdrawal to the next.
 */
class WithdrawProcessor(
    val repository: WithdrawApi,
    val authService: AuthService
) {
    companion object {
        const val TAG = "Withdraw"
    }

    /**
     * WX path: consent first, then auth, then payout. A declined privacy dialog, a WxAuthData auth
     * error and a payout failure each end in callback.onFailure.
     */
    private fun goWechat(
        request: WithdrawRequest,
        callback: WithdrawCallback
    ) {
        Logger.d(TAG, "goto wechat $request")
        // Auth is started only from onAgree, so authService is not asked for WX data until the
        // user agrees.
        PrivacyHelper.checkPrivacy(
            request.context,
            object : PrivacyDialogActivity.PrivacyCallback {
                override fun onAgree() {
                    Logger.d(TAG, "agree")
                    authService.authenticate(
                        AuthRequest(request.context, request.enterFrom),
                        object : AuthCallback<WxAuthData> {
                            override fun onSuccess(data: WxAuthData) {
                                Logger.d(TAG, "wx auth success $data")
                                // data.id goes in as the openId argument and data.accessToken as
                                // the token, while amount, cashTaskKey and urlParams come from the
                                // request unchanged.
                                repository.withdrawWithAccessToken(
                                    request.amount,
                                    request.cashTaskKey,
                                    data.id,
                                    data.accessToken,
                                    request.urlParams,
                                    object : CashWithdrawHelper.WithdrawCallback {
                                        override fun onSuccess(recordId: String) {
                                            Logger.d(TAG, "wx withdraw success $recordId")
                                            callback.onSuccess(
                                                WithdrawResponse(
                                                    recordId,
                                                    request.payType,
                                                    request.amount,
                                                    request.cashTaskKey
                                                )
                                            )
                                        }

                                        // The API's own code and message reach only the log; the
                                        // caller sees 67002, which keeps this failure eligible for
                                        // the fallback retry in withdraw.
                                        override fun onFailure(code: Int, msg: String) {
                                            Logger.d(TAG, "wx withdraw fail code: $code, msg: $msg")
                                            callback.onFailure(67002, "withdraw api fail")
                                        }
                                    })
                            }

                            override fun onError(code: Int, msg: String) {
                                Logger.d(TAG, "wx auth fail code: $code msg: $msg")
                                callback.onFailure(67001, "withdraw auth fail")
                            }
                        }
                    )
                }

                // Declining reports 67001, the same code as an auth error, so withdraw also tries
                // the fallback after a decline.
                override fun onDecline() {
                    Logger.d(TAG, "disagree")
                    callback.onFailure(67001, "withdraw auth fail")
                }
            })
    }

    /**
     * ALIPAY path: it calls authService directly, with no privacy check first, and expects
     * AliAuthData, whose userId names the payee.
     */
    private fun goAlipay(
        request: WithdrawRequest,
        callback: WithdrawCallback
    ) {
        Logger.d(TAG, "goto alipay $request")
        authService.authenticate(
            AuthRequest(request.context, request.enterFrom),
            object : AuthCallback<AliAuthData> {
                override fun onSuccess(data: AliAuthData) {
                    Logger.d(TAG, "request ali auth success $data")
                    repository.withdrawWithAlipayUser(
                        request.amount,
                        request.cashTaskKey,
                        data.userId,
                        request.urlParams,
                        object : CashWithdrawHelper.WithdrawCallback {
                            override fun onSuccess(recordId: String) {
                                Logger.d(TAG, "goWithdrawByAlipay withdrawCallback onSuccess $recordId")
                                callback.onSuccess(
                                    WithdrawResponse(
                                        recordId,
                                        request.payType,
                                        request.amount,
                                        request.cashTaskKey
                                    )
                                )
                            }

                            // As on the WX path, the API's code is logged and replaced by 67002.
                            override fun onFailure(code: Int, msg: String) {
                                Logger.d(TAG, "goWithdrawByAlipay withdrawCallback onFail $code, $msg")
                                callback.onFailure(67002, "withdraw api fail")
                            }
                        })
                }

                // Auth errors become 67001, making them retryable with the fallback.
                override fun onError(code: Int, msg: String) {
                    Logger.d(TAG, "request ali auth fail $code $msg")
                    callback.onFailure(67001, "withdraw auth fail")
                }
            }
        )
    }

    /**
     * Routes by payType; a type other than WX or ALIPAY lands in the else branch, which starts
     * neither path.
     */
    private fun dispatchByPayType(request: WithdrawRequest, callback: WithdrawCallback) {
        when (request.payType) {
            PayType.WX -> goWechat(request, callback)
            PayType.ALIPAY -> goAlipay(request, callback)
            else -> {}
        }
    }

    /**
     * Asks for login only when ConfigStore.withdrawPostLogin is true and isLogin() is false.
     * Example: flag false and logged out, or flag true and logged in, both dispatch at once.
     */
    private fun goWithdrawWithSignInCheck(request: WithdrawRequest, callback: WithdrawCallback) {
        val withdrawWithoutSignIn = ConfigStore.withdrawPostLogin
        val isSignIn = AlveNixConfigManager.getInstance().isLogin()
        Logger.d(TAG, "goWithdraw, withdrawWithoutSignIn = $withdrawWithoutSignIn, isSignIn = $isSignIn")
        if(withdrawWithoutSignIn && !isSignIn) {
            // 未登录
            Logger.d(TAG, "not sign in, sign in first.")
            AlveNixConfigManager.getInstance().login(request.context, "", "", object :
                ILoginCallback {
                override fun loginSuccess() {
                    Logger.d(TAG, "login success")
                    // Dispatch runs inside loginSuccess, so on this branch the pay path starts
                    // only after login completes.
                    dispatchByPayType(request, callback)
                }

                override fun loginFailed(errCode: Int, errMsg: String?) {
                    Logger.d(TAG, "login fail")
                    // 67003 is not one of the codes withdraw retries, so a login failure goes
                    // straight to the caller even when a fallback exists.
                    callback.onFailure(67003, "login fail")
                }
            })
        } else {
            dispatchByPayType(request, callback)
        }
    }

    /**
     * Public entry. reportSecurityData and trackStart run once per call, before any login or auth,
     * and are not repeated for the fallback attempt.
     */
    fun withdraw(request: WithdrawRequest, fallback: WithdrawRequest?, callback: WithdrawCallback) {
        Logger.d(TAG, "withdraw start")
        AlveNixConfigManager.getInstance().reportSecurityData("start_withdraw")
        WithdrawTracker.trackStart(request.enterFrom)
        goWithdrawWithSignInCheck(request, object : WithdrawCallback {
            override fun onSuccess(resp: WithdrawResponse) {
                Logger.d(TAG, "withdraw first request success $resp")
                // A result of 0 records success for WithdrawTracker; failures record their error
                // code in its place.
                WithdrawTracker.trackResult(request.enterFrom, request.payType, 0)
                callback.onSuccess(resp)
            }

            override fun onFailure(code: Int, msg: String) {
                Logger.d(TAG, "withdraw first request fail code: $code msg: $msg")
                // Only auth (67001) and payout (67002) failures retry. Example: the first attempt
                // fails with 67002 and a fallback is set, so the fallback runs; the same failure
                // with fallback null returns 67002 to the caller.
                val shouldFallback =
                    code == 67001 || code == 67002
                var finalFallback: WithdrawRequest? = null
                if (shouldFallback && fallback != null) {
                    finalFallback = fallback
                }
                finalFallback?.let {
                    Logger.d(TAG, "withdraw fallback request start")
                    // The fallback passes through the same sign-in check and dispatch, so it may
                    // prompt login again and may carry a different payType; if it fails, nothing
                    // further is retried.
                    goWithdrawWithSignInCheck(it, object : WithdrawCallback {
                        override fun onSuccess(resp: WithdrawResponse) {
                            Logger.d(TAG, "withdraw fallback request success $resp")
                            // Tracking here still uses the first request's enterFrom and payType,
                            // not the fallback's.
                            WithdrawTracker.trackResult(request.enterFrom, request.payType, 0)
                            callback.onSuccess(resp)
                        }

                        override fun onFailure(code: Int, msg: String) {
                            Logger.d(TAG, "withdraw fallback request fail code: $code msg: $msg")
                            WithdrawTracker.trackResult(
                                request.enterFrom,
                                request.payType,
                                code
                            )
                            // The caller receives the fallback's code and message, not the first
                            // attempt's.
                            callback.onFailure(code, msg)
                        }
                    })
                } ?: run {
                    // Reached when the code is not retryable or no fallback was given; the first
                    // attempt's code is both tracked and returned.
                    Logger.d(TAG, "withdraw no fallback request, return")
                    WithdrawTracker.trackResult(request.enterFrom, request.payType, code)
                    callback.onFailure(code, msg)
                }

            }
        })
    }
}
