/*
 * Turns accelerometer and magnetometer readings into yaw, pitch and roll angles and pushes them to
 * a WebView at a fixed interval as an "onGyroscopeChange" event through JsBridge. start() first
 * tears down any earlier run, then builds a Handler on the calling thread's Looper, posts a
 * repeating runnable and registers for both sensors. onSensorChanged keeps the latest magnetometer
 * values and recomputes the angles on each accelerometer event, replacing the shared orientation
 * object that the runnable reads. When the WebView has been collected, the runnable calls stop(),
 * which unregisters the sensors, drops pending posts and clears orientation.
 */
package com.tt.ug.alvenix.game

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Handler
import android.os.Looper
import android.webkit.WebView
import com.bytedance.sdk.bytebridge.web.conduct.IJsLoadUrlResult
import com.bytedance.sdk.bytebridge.web.conduct.JsBridge
import com.bytedance.ug.sdk.luckycat.utils.Logger
import org.json.JSONObject
import java.lang.ref.WeakReference

internal class OrientationSensorListener(val webviewRef: WeakReference<WebView>) : SensorEventListener {
    private lateinit var sensorManager: SensorManager
    private lateinit var handler: Handler
    private lateinit var runnable: Runnable
    /**
     * Replaced wholesale on every update and reset to an empty object by stop(), so an empty
     * object means no reading yet and the runnable sends nothing.
     */
    private var orientation: JSONObject = JSONObject()

    private val accelerometerValues = FloatArray(3)
    private val magneticValues = FloatArray(3)
    private val rotationMatrix = FloatArray(9)
    private val orientationAngles = FloatArray(3)

    /**
     * Only accelerometer events trigger a recompute; magnetometer events just refresh
     * magneticValues for the next accelerometer event.
     */
    override fun onSensorChanged(event: SensorEvent) {
        if (event.sensor.type == Sensor.TYPE_ACCELEROMETER) {
            System.arraycopy(event.values, 0, accelerometerValues, 0, accelerometerValues.size)
            updateOrientation()
        } else if (event.sensor.type == Sensor.TYPE_MAGNETIC_FIELD) {
            System.arraycopy(event.values, 0, magneticValues, 0, magneticValues.size)
        }
    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
    }

    /**
     * The delay is milliseconds between pushes, so 1000 / delay is pushes per second: 50 ms gives
     * 20 and SENSOR_DELAY_UI, 16 ms gives 62 and SENSOR_DELAY_FASTEST, 200 ms gives 5 and
     * SENSOR_DELAY_NORMAL. start() only calls this with delay in 1..1000. A sensor missing on the
     * device is skipped, and the result is true either way.
     */
    fun registerSensors(context: Context, delay: Int): Boolean {
        // Events per second decide the sensor delay: the higher the rate, the faster the delay
        val samplingPeriodUs: Int = when (1000 / delay) {
            in 0..9 -> SensorManager.SENSOR_DELAY_NORMAL
            in 10..29 -> SensorManager.SENSOR_DELAY_UI
            in 30..60 -> SensorManager.SENSOR_DELAY_GAME
            else -> SensorManager.SENSOR_DELAY_FASTEST
        }
        sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        val accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        accelerometer?.let {
            sensorManager.registerListener(this, it, samplingPeriodUs)
        }

        val magneticField = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)
        magneticField?.let {
            sensorManager.registerListener(this, it, samplingPeriodUs)
        }
        return true
    }

    fun start(context: Context, delay: Int) {
        stop()
        // stop() has already run, so a delay outside 1..1000 ms leaves nothing running.
        if (delay < 1 || delay > 1000) return
        sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        // The `!!` throws if the calling thread has no Looper, so start must run on a Looper
        // thread such as the main thread.
        handler = Handler(Looper.myLooper()!!)
        runnable = object : Runnable {
            override fun run() {
                webviewRef.get()?.let {
                    // Skips the send until the first accelerometer event has filled orientation,
                    // but still reschedules.
                    if (orientation.length() != 0) {
                        val data = JSONObject()
                        data.put("event", "onGyroscopeChange")
                        data.put("params", orientation)
                        JsBridge.sendEvent(
                            "alvenixCommonEvent",
                            data,
                            it,
                            object : IJsLoadUrlResult {
                                override fun loadUrlResult(status: Int, value: String) {
                                    Logger.d(
                                        "HardwareGyroscope", "onGyroscopeChange params: $orientation status: $status value: $value"
                                    )
                                }
                            })
                    }
                    // Rescheduling happens only while the WebView is alive; once it is gone, the
                    // elvis branch stops everything.
                    handler.postDelayed(this, delay.toLong())
                } ?: stop()
            }
        }
        // The first run is posted before the sensors are registered, so it normally finds an empty
        // orientation and only reschedules.
        handler.post(runnable)
        registerSensors(context, delay)
    }

    fun updateOrientation() {
        SensorManager.getRotationMatrix(rotationMatrix, null, accelerometerValues, magneticValues)
        // getOrientation fills azimuth, pitch and roll in radians; yaw and pitch are sign-flipped
        // below while roll is sent as is.
        SensorManager.getOrientation(rotationMatrix, orientationAngles)

        val yaw = -orientationAngles[0]
        val pitch = -orientationAngles[1]
        val roll = orientationAngles[2]

        orientation = JSONObject()
        orientation.put("yaw", yaw)
        orientation.put("pitch", pitch)
        orientation.put("roll", roll)
    }

    fun stop(): Boolean {
        // The isInitialized checks let stop() run safely before any start(); handler and runnable
        // are always set together in start().
        if (this::sensorManager.isInitialized) sensorManager.unregisterListener(this)
        if (this::handler.isInitialized) handler.removeCallbacks(runnable)
        orientation = JSONObject()
        return true
    }
}
