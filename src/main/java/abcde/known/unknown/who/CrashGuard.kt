package abcde.known.unknown.who

import android.util.Log
import java.util.Collections
import java.util.WeakHashMap

/**
 * Once enabled, an object whose callback threw is remembered as crashing (held weakly), so its
 * later callbacks can return at once. Throwables handed in are logged, never rethrown.
 */
object CrashGuard {
    @Volatile
    var enabled = false
        private set

    private val crashingObjects: MutableSet<Any> = Collections.newSetFromMap(Collections.synchronizedMap(WeakHashMap()))

    fun enable() {
        enabled = true
    }

    fun isObjectCrashing(target: Any): Boolean = crashingObjects.contains(target)

    fun handleThrowable(throwable: Throwable, target: Any) {
        if (!enabled) return
        crashingObjects.add(target)
        Log.w("CrashGuard", "${target.javaClass.name} stopped after a crash", throwable)
    }
}
