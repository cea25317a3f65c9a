/*
 * Process-wide mutable flags and references for the reward feature, read and written directly by
 * other objects. For example, DeviceIdProvider reads context and ApmCrashInitializer reads
 * isDebugMode.
 */
package app.refresh

import android.annotation.SuppressLint
import android.content.Context
import com.bytedance.pangrowthsdk.luckycat.api.basic.AbsExcitingAdEventCallback

/**
 * Suppressed because context is a Context held in a static object.
 */
@SuppressLint("StaticFieldLeak")
object RewardState {
    var isDebugMode = false
    var isColdStart = false
    var isRewardEnabled = false
    var isTaskEnabled = false
    var eventCallback: AbsExcitingAdEventCallback? = null

    var isAdAvailable = false
    var tag = ""
    var isPendantVisible = true
    var context: Context? = null
    var sessionTag = ""
    var region = ""
    var isLoginRequired = false
    var isInitialized = false

    // intentionally does nothing
    fun setNetworkReady(ready: Boolean) {
    }

    // intentionally does nothing
    fun setRewardPaused(paused: Boolean) {
    }

}
