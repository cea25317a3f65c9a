/*
 * Decides whether the privacy prompt must be shown and remembers agreement across launches in
 * shared preferences. checkPrivacy calls the caller's onAgree at once if agreement is stored, the
 * prompt setting is off, or the content is empty. Otherwise it opens PrivacyDialogActivity with
 * the callback wrapped in AgreeCallback, which forwards the choice and then stores an agreement.
 */
package com.tt.ug.alvenix.game

import android.content.Context
import android.text.TextUtils
import com.bytedance.ug.sdk.luckycat.impl.privacy.PrivacyDialogActivity
import com.bytedance.ug.sdk.luckycat.utils.Logger
import com.bytedance.ug.sdk.luckycat.utils.SharePrefHelper

object PrivacyHelper {

    private const val TAG = "PrivacyHelper"
    private const val PRIVACY_AGREE_KEY = "is_privacy_agree"
    /**
     * Read once when the object is first used. AgreeCallback updates both this field and the
     * stored preference, so later checks skip the dialog.
     */
    private var isPrivacyAgree: Boolean = SharePrefHelper.getInstance().getPref(PRIVACY_AGREE_KEY, false)

    fun checkPrivacy(context: Context, callback: PrivacyDialogActivity.PrivacyCallback) {
        val privacyContent = ConfigStore.privacyPolicyContent
        Logger.d(TAG, "isPrivacyAgree = $isPrivacyAgree, setting = ${ConfigStore.privacyPolicyShown}, privacyContent = $privacyContent")
        if (isPrivacyAgree || !ConfigStore.privacyPolicyShown || TextUtils.isEmpty(privacyContent)) {
            callback.onAgree()
            return
        }
        PrivacyDialogActivity.show(context, privacyContent, AgreeCallback(callback))
    }

    class AgreeCallback(private val callback: PrivacyDialogActivity.PrivacyCallback) : PrivacyDialogActivity.PrivacyCallback {
        override fun onAgree() {
            callback.onAgree()
            isPrivacyAgree = true
            SharePrefHelper.getInstance().setPref(PRIVACY_AGREE_KEY, isPrivacyAgree)
            Logger.d(TAG, "onAgree.")
        }

        /**
         * Declining stores nothing, so the dialog is offered again on the next check.
         */
        override fun onDecline() {
            callback.onDecline()
            Logger.d(TAG, "onDisagree.")
        }
    }
}
