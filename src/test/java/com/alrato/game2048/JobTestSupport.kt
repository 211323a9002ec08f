package com.alrato.game2048

import abcde.known.unknown.who.ApiClient
import abcde.known.unknown.who.FeatureFlags
import abcde.known.unknown.who.GameController
import abcde.known.unknown.who.SessionPrefs
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.alrato.game2048.game.Tile
import com.alrato.game2048.stubs.server.GameServerStandIn
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** What the job tests share: the server stand-in with a registered user, the main looper, views. */
object JobTestSupport {
    val api get() = ApiClient.generalApi()

    /** Starts [server], points the app at it and stores a newly registered user. */
    suspend fun signedInUser(server: GameServerStandIn) {
        ApiClient.baseUrl = server.start()
        SessionPrefs.currentUser = null
        SessionPrefs.setUser(api.registerDevice(hashMapOf("deviceId" to FeatureFlags.getDeviceId(), "deviceType" to "Android")).body()?.data?.user)
    }

    /** Stops [server] and forgets the cached user, which outlives the test's preferences. */
    fun stop(server: GameServerStandIn) {
        server.stop()
        SessionPrefs.currentUser = null
    }

    fun idle(millis: Long = 100) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /** Runs the main looper until [done] holds: the app's refused server calls come back from IO. */
    fun awaitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5_000
        while (!done()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            idle(50)
            Thread.sleep(10)
        }
    }

    /** Empties the board and puts these tiles on it. */
    fun GameController.board(vararg tiles: Tile) {
        grid.tiles.forEach { it.fill(null) }
        tiles.forEach { grid.addTile(it) }
    }

    /** A swipe across [view] from (fromX, fromY) to (toX, toY). */
    fun swipe(view: View, fromX: Float, fromY: Float, toX: Float, toY: Float) {
        val time = SystemClock.uptimeMillis()
        for ((action, x, y) in listOf(
            Triple(MotionEvent.ACTION_DOWN, fromX, fromY), Triple(MotionEvent.ACTION_MOVE, toX, toY), Triple(MotionEvent.ACTION_UP, toX, toY)
        )) {
            MotionEvent.obtain(time, time, action, x, y, 0).also { view.dispatchTouchEvent(it) }.recycle()
        }
    }

    fun swipeRight(view: View) = swipe(view, 100f, 100f, 300f, 120f)

    /** The texts shown under [view]. */
    fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
