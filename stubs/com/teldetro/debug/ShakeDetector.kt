// Stand-in for the maker's debug-menu SDK (com.teldetro.debug), which is wholly absent from the
// first commit and cannot be had: the shake gesture of AresDebugActivity, read from the
// accelerometer. A shake is an acceleration above 2.7 g (one per half second at most); each shake
// within 3 s of the last one raises the count passed on, a later one starts it again at 1.
package com.teldetro.debug

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.SystemClock

import kotlin.math.sqrt

internal class ShakeDetector(context: Context, private val onShake: (shakeCount: Int) -> Unit) : SensorEventListener {

    private val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager?
    private var lastShakeAt = 0L
    private var shakeCount = 0

    fun start() {
        sensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)?.let {
            sensorManager.registerListener(this, it, SensorManager.SENSOR_DELAY_UI)
        }
    }

    fun stop() {
        sensorManager?.unregisterListener(this)
    }

    override fun onSensorChanged(event: SensorEvent) {
        val (x, y, z) = Triple(event.values[0], event.values[1], event.values[2])
        val gForce = sqrt(x * x + y * y + z * z) / SensorManager.GRAVITY_EARTH
        if (gForce < SHAKE_THRESHOLD_GRAVITY) return
        val now = SystemClock.elapsedRealtime()
        if (now - lastShakeAt < SHAKE_SLOP_MS) return
        shakeCount = if (now - lastShakeAt > SHAKE_COUNT_RESET_MS) 1 else shakeCount + 1
        lastShakeAt = now
        onShake(shakeCount)
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) = Unit

    private companion object {
        const val SHAKE_THRESHOLD_GRAVITY = 2.7f
        const val SHAKE_SLOP_MS = 500L
        const val SHAKE_COUNT_RESET_MS = 3000L
    }
}
