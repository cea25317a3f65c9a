package com.tt.ug.alvenix.game

import android.content.Context
import bridge.AbstractJsbMethod
import bridge.ServiceProvider

/**
 * Codes, messages and the answer of the step-count support call; the same as the pedometer's
 * setup call (PedometerConstants) answers with.
 */
internal object StepCountPermissionHelper {
    val noPermissionCode = PedometerConstants.ERROR_NO_PERMISSION_CODE
    val noPermissionMsg = PedometerConstants.MSG_NO_PERMISSION
    val notInitCode = PedometerConstants.ERROR_NOT_INIT_CODE
    val notInitMsg = PedometerConstants.MSG_NOT_INIT
    val notWorkCode = PedometerConstants.ERROR_NOT_WORK_CODE
    val notWorkMsg = PedometerConstants.MSG_NOT_WORK
    val supportedCode = PedometerConstants.STATUS_SUPPORTED_CODE
    val supportedMsg = PedometerConstants.MSG_SUPPORTED

    /** A missing activity-recognition permission counts only where the device asks for it. */
    fun shouldReportNoPermission(context: Context?): Boolean = PedometerConstants.checkDeviceSupport(context)

    fun reportResult(
        method: AbstractJsbMethod,
        callback: ServiceProvider.JsbCallback,
        code: Int,
        isSupport: Boolean,
        hasPermission: Boolean,
        isInit: Boolean,
        detailStatus: String,
    ) {
        PedometerConstants.reportResult(method, callback, code, isSupport, hasPermission, isInit, detailStatus)
    }
}
