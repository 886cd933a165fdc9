package app.main

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import app.main.ui.intro.IntroActivity
import app.main.ui.main.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start command (README "Start"), kept out of the default test run: starts the backend
 * stand-in, launches the launcher activity with App, lets the app run as a user would (tapping
 * through the intro), saves a PNG of each screen reached under target/screens/ and prints their
 * names.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp : AppRun() {

    private val screens = File(System.getProperty("screenshotDir") ?: "target/screens")

    @Test
    fun start() {
        screens.mkdirs()
        val reached = mutableListOf<String>()
        var screen: Activity = startSplash()
        while (true) {
            runFor(1500)
            reached += save(screen, reached.size + 1)
            if (screen is MainActivity) break
            if (screen is IntroActivity) tapThroughIntro(screen)
            screen = followFrom(screen)
        }
        println("Screens reached: " + reached.joinToString(", "))
        reached.forEach { println(File(screens, it).path) }
    }

    private fun tapThroughIntro(intro: IntroActivity) {
        val button = intro.findViewById<android.view.View>(R.id.btnSelectIntro)
        runUntil("the intro to lead on") {
            button.performClick()
            runFor(300)
            shadowOf(intro).peekNextStartedActivity() != null
        }
    }

    private fun save(screen: Activity, number: Int): String {
        val view = screen.window.decorView
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val name = "%02d-%s.png".format(number, screen::class.java.simpleName.removeSuffix("Activity"))
        File(screens, name).outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return name
    }
}
