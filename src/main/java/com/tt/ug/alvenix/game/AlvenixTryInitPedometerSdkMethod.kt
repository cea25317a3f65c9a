/*
 * Initializes the pedometer SDK on demand and tells the page whether step counting works. It first
 * stops with the no-permission code, but only when the activity recognition permission is missing
 * and checkDeviceSupport returns true. If MotionSupportChecker is not yet initialized, it builds a
 * PedometerConfig and replies later from the init callback. Otherwise it replies immediately based
 * on isSupported. Every reply goes through PedometerConstants.reportResult.
 */
package com.tt.ug.alvenix.game

import com.tt.ug.le.game.AlveNixConfigManager
import android.app.Activity
import bridge.BridgeParams
import bridge.BridgeType
import bridge.ServiceProvider
import com.bytedance.ug.sdk.luckycat.utils.Logger
import bridge.AbstractJsbMethod

internal class AlvenixTryInitPedometerSdkMethod : AbstractJsbMethod() {
    override fun getName(): String = "alvenixTryInitPedometerSDK"

    override fun handle(
        bridgeParams: BridgeParams,
        jsbCallback: ServiceProvider.JsbCallback,
        bridgeType: BridgeType
    ) {
        Logger.d("js-bridge", "$name called with params $bridgeParams")
        val activity = contextProviderFactory?.get(Activity::class.java)
            ?: return onFailure(jsbCallback, 0, "activity not provided in host")
        // Both conditions must hold. On a device running below API 29, checkDeviceSupport is
        // false, so a missing permission does not stop the flow and execution goes on to
        // initialization.
        if (!AlveNixConfigManager.getInstance()
                .hasPermission(activity, "android.permission.ACTIVITY_RECOGNITION")
            && PedometerConstants.checkDeviceSupport(activity)
        ) {
            PedometerConstants.reportResult(
                this,
                jsbCallback,
                PedometerConstants.ERROR_NO_PERMISSION_CODE,
                false,
                false,
                false,
                PedometerConstants.MSG_NO_PERMISSION
            )
            return
        }
        if (!MotionSupportChecker.isInitialized()) {
            // The config bundles the network bridge, event reporter, an always-true condition and
            // the init callback. The bridge reply is deferred until onInitFinished runs.
            val chain = PedometerConfig.Builder()
                .setNetworkBridge(NetworkBridge())
                .setEventReporter(EventReporter())
                .setCondition(AlwaysTrueCondition())
                .setInitCallback(object : PedometerInitCallback {
                    override fun onInitFinished() {
                        if (MotionSupportChecker.isSupported()) {
                            // sendResult uses onSuccess only for code 0. STATUS_SUPPORTED_CODE is
                            // 1, so this positive result is still delivered through onFailure,
                            // with is_support true in the data.
                            PedometerConstants.reportResult(
                                this@AlvenixTryInitPedometerSdkMethod,
                                jsbCallback,
                                PedometerConstants.STATUS_SUPPORTED_CODE,
                                true,
                                true,
                                true,
                                PedometerConstants.MSG_INIT_SUCCESS
                            )
                        } else {
                            PedometerConstants.reportResult(
                                this@AlvenixTryInitPedometerSdkMethod,
                                jsbCallback,
                                PedometerConstants.ERROR_NOT_WORK_CODE,
                                false,
                                true,
                                true,
                                PedometerConstants.MSG_NOT_WORK
                            )
                        }
                    }
                })
                .build()
            // init runs only in this branch. Any call arriving after initialization takes one of
            // the synchronous branches below.
            MotionSupportChecker.init(activity, chain)
        } else if (MotionSupportChecker.isSupported()) {
            // On the already-initialized path the message is MSG_SUPPORTED, which lets the page
            // tell it apart from MSG_INIT_SUCCESS after a fresh init.
            PedometerConstants.reportResult(
                this,
                jsbCallback,
                PedometerConstants.STATUS_SUPPORTED_CODE,
                true,
                true,
                true,
                PedometerConstants.MSG_SUPPORTED
            )
        } else {
            PedometerConstants.reportResult(
                this,
                jsbCallback,
                PedometerConstants.ERROR_NOT_WORK_CODE,
                false,
                true,
                true,
                PedometerConstants.MSG_NOT_WORK
            )
        }
    }
}
