package com.tt.ug.alvenix.game

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Handler
import android.os.Looper
import org.json.JSONObject
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The pedometer: counts steps with the device's step counter sensor (or, lacking one, its step
 * detector) and tells the registered StepListeners the steps counted since it started.
 * Supported = the device has such a sensor; working = the sensor's listener is registered.
 */
object MotionSupportChecker {
    private val listeners = CopyOnWriteArrayList<StepListener>()
    private var initialized = false
    private var sensor: Sensor? = null
    private var working = false
    private var baseline = -1f
    private var stepCount = 0

    private val sensorListener = object : SensorEventListener {
        override fun onSensorChanged(event: SensorEvent) {
            if (event.sensor.type == Sensor.TYPE_STEP_COUNTER) {
                // The counter counts from the last boot; steps are counted from the first reading.
                val total = event.values[0]
                if (baseline < 0) baseline = total
                stepCount = (total - baseline).toInt()
            } else {
                stepCount++
            }
            for (listener in listeners) {
                listener.onStepChanged(stepCount)
            }
        }

        override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
        }
    }

    fun init(context: Context, config: PedometerConfig) {
        val sensorManager = context.applicationContext.getSystemService(Context.SENSOR_SERVICE) as SensorManager?
        sensor = sensorManager?.getDefaultSensor(Sensor.TYPE_STEP_COUNTER)
            ?: sensorManager?.getDefaultSensor(Sensor.TYPE_STEP_DETECTOR)
        val found = sensor
        if (found != null && (config.condition == null || config.condition.check())) {
            working = sensorManager!!.registerListener(sensorListener, found, SensorManager.SENSOR_DELAY_NORMAL)
        }
        initialized = true
        config.eventReporter?.reportAppLogEvent("pedometer_init",
            JSONObject().put("is_support", isSupported()).put("is_working", working))
        val callback = config.initCallback ?: return
        Handler(Looper.getMainLooper()).post { callback.onInitFinished() }
    }

    fun isInitialized(): Boolean = initialized

    fun isSupported(): Boolean = sensor != null

    fun isWorking(): Boolean = working

    fun addStepListener(listener: StepListener) {
        listeners.add(listener)
    }

    fun getStepCount(): Int = stepCount
}
