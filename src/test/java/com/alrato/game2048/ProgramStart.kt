package com.alrato.game2048

import abcde.known.unknown.who.ApiClient
import android.app.Activity
import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.alrato.game2048.controller.Controller
import com.alrato.game2048.stubs.server.GameServerStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration

/**
 * The program's start in its host: the game-server stand-in runs, the app's base
 * URL points at it, Robolectric creates Controller and the manifest's launcher activity, and the
 * main looper runs until the screen settles. It prints the texts on screen and in any dialog and
 * writes target/program-start.png. The build is unsigned, so the signature check refuses every
 * call before it leaves the app: the screen shows the security alert and the server hears nothing.
 *
 *     mvn -B -q test -Dtest=ProgramStart
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class ProgramStart {

    private val server = GameServerStandIn()

    @After
    fun tearDown() = server.stop()

    @Test
    fun start() {
        ApiClient.baseUrl = server.start()
        val application = ApplicationProvider.getApplicationContext<Controller>()
        val launch = application.packageManager.getLaunchIntentForPackage(application.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val launcher = Class.forName(launch.component!!.className) as Class<out Activity>
        val activity = Robolectric.buildActivity(launcher, launch).setup().get()

        val dialog = runUntil { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }

        println("== ${launcher.simpleName}: on screen")
        texts(activity.window.decorView).forEach { println("  $it") }
        println("== dialog")
        dialog?.let { texts(it.window!!.decorView).forEach { text -> println("  $text") } }
        writePicture(activity, dialog, File("target/program-start.png"))
        println("== requests the server received: ${server.requests}")

        assertNotNull("a dialog is shown", dialog)
        assertTrue(texts(dialog!!.window!!.decorView).contains(application.getString(R.string.integrity_check_failed)))
        assertEquals(emptyList<String>(), server.requests)
    }

    /**
     * Runs the main looper (its clock moving on in steps) while background work has time to
     * finish, until found gives a value or ten seconds of the app's time have passed.
     */
    private fun <T> runUntil(found: () -> T?): T? {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            found()?.let { return it }
            Thread.sleep(10)
        }
        return null
    }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The activity's window with the dialog's drawn over its middle. */
    private fun writePicture(activity: Activity, dialog: Dialog?, file: File) {
        try {
            val screen = activity.window.decorView
            val bitmap = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            screen.draw(canvas)
            dialog?.window?.decorView?.takeIf { it.width > 0 }?.let { view ->
                canvas.save()
                canvas.translate((screen.width - view.width) / 2f, (screen.height - view.height) / 2f)
                view.draw(canvas)
                canvas.restore()
            }
            file.parentFile?.mkdirs()
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("== picture: ${file.path} (${bitmap.width}x${bitmap.height})")
        } catch (e: Throwable) {
            println("== no picture: native graphics unavailable here (${e.javaClass.simpleName}: ${e.message})")
        }
    }
}
