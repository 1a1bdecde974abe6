/*
 * Reports whether the phone lies flat, face up or down, from accelerometer readings, and only
 * while a caller has enabled it. Each time the flat state flips, it calls the one orientation
 * callback. Disabling unregisters the listener and clears the state, so an old flat reading does
 * not last after listening stops.
 */
package com.zenvovo.phoneapp.modules.incallui

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import kotlin.math.abs

typealias SensorHelper = AccelerometerListener

/** Tells whether the phone lies flat, from the accelerometer, while enabled. */
class AccelerometerListener(context: Context) : SensorEventListener {

    private val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager?
    private val sensor: Sensor? = sensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
    private var enabled = false

    /** True when gravity is mostly along the screen's normal (face up or down). */
    var isHorizontal = false
        private set

    /** Called when [isHorizontal] changes. */
    var onOrientationChanged: (() -> Unit)? = null

    fun enable(enable: Boolean) {
        // Calling again with the current value does nothing, and so does a device without an
        // accelerometer, so the listener is never registered twice.
        if (enable == enabled || sensor == null) return
        enabled = enable
        if (enable) sensorManager?.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL)
        else { sensorManager?.unregisterListener(this); isHorizontal = false }
    }

    override fun onSensorChanged(event: SensorEvent) {
        val (x, y, z) = Triple(event.values[0], event.values[1], event.values[2])
        // Flat when the z reading is more than twice the larger of x and y. Example: x=1, y=2,
        // z=9.5 gives 9.5 > 4, so flat; z=3 gives 3 < 4, so not flat.
        val horizontal = abs(z) > 2 * maxOf(abs(x), abs(y))
        if (horizontal != isHorizontal) { isHorizontal = horizontal; onOrientationChanged?.invoke() }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}
}
