/*
 * Turns sensor events with three axis values into shake callbacks: each reading is scaled to units
 * of Earth gravity, and a magnitude above 2.3 g calls the registered listener. Every entry point
 * first returns if CrashGuard reports this object as crashing, and any Throwable is passed to
 * CrashGuard instead of being thrown.
 */
package abcde.known.unknown.who

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import kotlin.math.sqrt

class ShakeDetector: SensorEventListener {

    interface OnShakeListener {
        fun onShake()
    }

    private var listener: OnShakeListener? = null

    fun setListener(listener: OnShakeListener?) {
        if (CrashGuard.isObjectCrashing(this)) return
        try {
            this.listener = listener
        } catch (th: Throwable) {
            CrashGuard.handleThrowable(th, this)
        }
    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
        if (CrashGuard.isObjectCrashing(this)) return
        try {

        }catch (th: Throwable) {
            CrashGuard.handleThrowable(th, this)
        }
    }

    override fun onSensorChanged(event: SensorEvent) {
        if (CrashGuard.isObjectCrashing(this)) return
        try {
            listener?.let { l ->
                val x = (event.values[0] / SensorManager.GRAVITY_EARTH).toDouble()
                val y = (event.values[1] / SensorManager.GRAVITY_EARTH).toDouble()
                val z = (event.values[2] / SensorManager.GRAVITY_EARTH).toDouble()

                // At rest (0, 0, 9.81) gives about 1.0 g; (20, 10, 9.81) gives about 2.49 g and
                // fires onShake, once for each such event, with no debounce.
                val gForce = sqrt(x * x + y * y + z * z)
                if (gForce > SHAKE_THRESHOLD_GRAVITY) {
                    l.onShake()
                    return
                }

            }
        } catch (th: Throwable) {
            CrashGuard.handleThrowable(th, this)
        }
    }

    companion object {
        private const val SHAKE_THRESHOLD_GRAVITY = 2.3
    }
}
