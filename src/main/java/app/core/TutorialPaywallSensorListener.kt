/*
 * Updates the paywall's tilt from sensor events, keeping the sensor arrays, last read time,
 * orientation and tilt on the fragment.
 */
package app.core

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import com.daldano.presentation.tutorial.paywall.TutorialPaywallFragment

/**
 * The tutorial paywall's tilt parallax: the accelerometer's gravity and the magnetometer's field give
 * the device's orientation, and its pitch (in degrees, read at most every 50 ms) moves each bubble up
 * or down by its parallax factor, across the sideways drift of the bubble animation.
 */
class TutorialPaywallSensorListener(private val fragment: TutorialPaywallFragment) : SensorEventListener {
    override fun onSensorChanged(event: SensorEvent) {
        when (event.sensor.type) {
            // Each event updates only its own sensor's array, so the matrix below combines the
            // latest reading of both sensors.
            Sensor.TYPE_ACCELEROMETER -> System.arraycopy(event.values, 0, fragment.gravity, 0, 3)
            Sensor.TYPE_MAGNETIC_FIELD -> System.arraycopy(event.values, 0, fragment.geomagnetic, 0, 3)
        }
        // Event timestamps are in nanoseconds.
        if (event.timestamp - fragment.lastSensorTime < 50_000_000L) return
        val rotation = FloatArray(9)
        // getRotationMatrix returns false when the readings give no usable matrix. lastSensorTime
        // then stays unchanged, so the next event tries again at once.
        if (!SensorManager.getRotationMatrix(rotation, null, fragment.gravity, fragment.geomagnetic)) return
        fragment.lastSensorTime = event.timestamp
        SensorManager.getOrientation(rotation, fragment.orientation)
        // orientation[1] is the pitch in radians; e.g. 0.1745 rad gives about 10 degrees, and a
        // bubble with factor 2 moves 20 px.
        fragment.tilt = Math.toDegrees(fragment.orientation[1].toDouble()).toFloat()
        for (bubble in fragment.bubbles) {
            bubble.view.translationY = fragment.tilt * bubble.factor
        }
    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {}
}
