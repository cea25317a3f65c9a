/*
 * Answers the "alvenixIsStepCountSupport" bridge call by running checks in order and replying at
 * the first one that decides. The checks are: host Activity present, ACTIVITY_RECOGNITION
 * permission, MotionSupportChecker initialised, and MotionSupportChecker working. Every reply
 * after the Activity check goes through StepCountPermissionHelper.reportResult with a code, three
 * booleans and a message.
 */
package com.tt.ug.alvenix.game

import com.tt.ug.le.game.AlveNixConfigManager
import android.app.Activity
import com.bytedance.ug.sdk.luckycat.utils.Logger
import bridge.AbstractJsbMethod
import bridge.BridgeParams
import bridge.BridgeType
import bridge.ServiceProvider

class StepCountSupportMethod : AbstractJsbMethod() {
    override fun getName(): String = "alvenixIsStepCountSupport"

    override fun handle(params: BridgeParams, callback: ServiceProvider.JsbCallback, type: BridgeType) {
        Logger.d("js-bridge", "$name called with params $params")

        val context = contextProviderFactory
        val activity = context?.get(Activity::class.java)
        if (activity == null) {
            onFailure(callback, 0, "activity not provided in host")
            return
        }
        // A missing permission ends the call only when shouldReportNoPermission also returns true.
        // Otherwise execution falls through to the initialisation check.
        if (!AlveNixConfigManager.getInstance().hasPermission(activity, "android.permission.ACTIVITY_RECOGNITION")
            && StepCountPermissionHelper.shouldReportNoPermission(activity)) {

            // Across the four replies, the first boolean is true only in the supported case, the
            // second is false only here, and the third is true only in the last two branches.
            StepCountPermissionHelper.reportResult(this, callback, StepCountPermissionHelper.noPermissionCode,
                false, false, false, StepCountPermissionHelper.noPermissionMsg)
            return
        }

        if (!MotionSupportChecker.isInitialized()) {
            StepCountPermissionHelper.reportResult(this, callback, StepCountPermissionHelper.notInitCode,
                false, true, false, StepCountPermissionHelper.notInitMsg)
            return
        }

        if (MotionSupportChecker.isWorking()) {
            StepCountPermissionHelper.reportResult(this, callback, StepCountPermissionHelper.supportedCode,
                true, true, true, StepCountPermissionHelper.supportedMsg)
        } else {
            StepCountPermissionHelper.reportResult(this, callback, StepCountPermissionHelper.notWorkCode,
                false, true, true, StepCountPermissionHelper.notWorkMsg)
        }
    }
}
