/*
 * Handles alvenixVibrate by reading an optional style and duration from the data parameter,
 * running one vibration on the application's Vibrator, then replying success with an empty map.
 */
package com.tt.ug.alvenix.game

import com.tt.ug.le.game.AlveNixConfigManager
import android.content.Context
import android.media.AudioAttributes
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import bridge.json.JsonConverter
import bridge.AbstractJsbMethod
import bridge.BridgeParams
import bridge.BridgeType
import bridge.ServiceProvider.JsbCallback

/**
 * vibrate 方法
 */
class VibrateMethod : AbstractJsbMethod() {

    /**
     * Read once from the config manager when this method object is created; the vibrator service
     * is looked up from it on each call.
     */
    private val application = AlveNixConfigManager.getInstance().application

    override fun getName(): String {
        return "alvenixVibrate"
    }

    private val vibrateDuration = 300L


    override fun handle(params: BridgeParams, callback: JsbCallback, type: BridgeType) {

        val jsonObject = params.getParams("data")?.let {
            JsonConverter.objectToJson(it)
        }

        val style = jsonObject?.optString("style")
        // Style picks an amplitude on the 1 to 255 scale VibrationEffect accepts: heavy 255,
        // medium 125, light 50; a missing data object, a missing style or an unknown value all
        // fall back to 125.
        val amplitude = when (style) {
            "heavy" -> 255
            "medium" -> 125
            "light" -> 50
            else -> 125
        }

        // Duration is in milliseconds and defaults to 300 when no data or no duration is passed.
        val duration = jsonObject?.optLong("duration", vibrateDuration) ?: vibrateDuration

        (application.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator)
            .also { vibrator ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // From Android O a one-shot effect carries both duration and amplitude; older
                    // devices take only the duration, so style has no effect there.
                    vibrator.vibrate(
                        VibrationEffect.createOneShot(
                            duration,
                            amplitude
                        ), null as AudioAttributes?
                    )
                } else {
                    vibrator.vibrate(duration)
                }
            }
        // Success is reported as soon as the vibration request is issued, with an empty data map.
        onSuccess(callback, data = mutableMapOf<String, Any>(), msg = "success")
    }
}
