/*
 * Bridge method alvenixIsNeedPrivacyPolicy runs PrivacyHelper.checkPrivacy with the host Activity
 * and answers later, from the PrivacyCallback. It returns success when the user agrees and a code
 * 0 disagree failure when the user declines. Without an Activity it fails at once, and it reads no
 * parameters.
 */
package com.tt.ug.alvenix.game

import bridge.AbstractJsbMethod
import bridge.BridgeParams
import bridge.BridgeType
import bridge.ServiceProvider

import android.app.Activity
import com.bytedance.ug.sdk.luckycat.impl.privacy.PrivacyDialogActivity
import com.bytedance.ug.sdk.luckycat.utils.Logger

class PrivacyPolicyMethod : AbstractJsbMethod() {
    override fun handle(params: BridgeParams, callback: ServiceProvider.JsbCallback, type: BridgeType) {
        Logger.d("js-bridge", "$name called with params $params")
        val api = contextProviderFactory?.get(Activity::class.java)
        if (api != null) {
            PrivacyHelper.checkPrivacy(api, object : PrivacyDialogActivity.PrivacyCallback {
                override fun onAgree() {
                    onSuccess(callback, mutableMapOf(), "success")
                }

                override fun onDecline() {
                    onFailure(callback, 0, "disagree")
                }

            })
        } else {
            onFailure(callback, 0, "activity not provided in host")
        }
    }

    override fun getName(): String = "alvenixIsNeedPrivacyPolicy"
}
