package app.main

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.provider.MediaStore
import androidx.test.core.app.ApplicationProvider
import app.main.injection.module.API_URL
import app.main.ui.splash.SplashActivity
import backend.BackendServer
import host.MediaStoreProvider
import host.SpeakingTextToSpeech
import org.junit.After
import org.junit.Before
import org.junit.BeforeClass
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * Shared set-up of the tests (and the start command) that run the app from its start with App:
 * the backend stand-in on loopback, the app's URL settings pointing at it, and one run of the
 * screens, each started the way the system starts what the previous one asked for.
 */
abstract class AppRun {

    companion object {
        /** Runs before App.onCreate, which reads these settings into Koin. */
        @BeforeClass
        @JvmStatic
        fun pointAppAtBackend() {
            val url = BackendServer.start()
            listOf(API_URL, BuildConfig.BASE_URL, "plantServerUrl", "heraServerUrl", "momusServerUrl").forEach { System.setProperty(it, url) }
        }
    }

    val app: App get() = ApplicationProvider.getApplicationContext()

    private val controllers = mutableListOf<ActivityController<out Activity>>()

    /** The system's media store, which the host lacks (see MediaStoreProvider). */
    @Before
    fun addMediaStore() {
        Robolectric.setupContentProvider(MediaStoreProvider::class.java, MediaStore.AUTHORITY)
    }

    @After
    fun stopApp() {
        controllers.reversed().forEach { runCatching { it.pause().stop().destroy() } }
        stopKoin()
        BackendServer.reset()
        SpeakingTextToSpeech.withoutVoiceData.clear()
        // FileProvider keeps its path roots in a static cache, which outlives this test's data dir.
        (androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }
            .get(null) as HashMap<*, *>).clear()
    }

    /** Lets the main thread and the app's background calls run until `done` holds (10 s at most). */
    fun runUntil(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /** Lets the app run for a while with nothing to wait for. */
    fun runFor(millis: Long) {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    fun <T : Activity> start(activityClass: Class<T>, intent: Intent = Intent(app, activityClass)): T =
        Robolectric.buildActivity(activityClass, intent).setup().also { controllers += it }.get()

    fun startSplash(): SplashActivity = start(SplashActivity::class.java)

    /** The screens that finished stop, as the system stops them once the next one shows. */
    fun stopFinished() {
        controllers.filter { it.get().isFinishing }.forEach { runCatching { it.pause().stop() } }
    }

    /** The user leaves the screen and comes back to it. */
    fun leaveAndReturn(activity: Activity) {
        controllers.first { it.get() === activity }.pause().stop().restart().resume()
    }

    /** The system rebuilds the screen, as after a rotation. */
    @Suppress("UNCHECKED_CAST")
    fun <T : Activity> rebuild(activity: T): T = (controllers.first { it.get() === activity } as ActivityController<T>).recreate().get()

    /**
     * The activity `from` asked the system to start next, once it has asked. A finishing screen
     * that asks again for the same one gets the one already started, as its activity would be gone.
     */
    fun nextStarted(from: Activity): Intent {
        var next: Intent? = null
        runUntil("${from::class.java.simpleName} to start the next screen") {
            next = shadowOf(from).nextStartedActivity
            next != null
        }
        val component = next!!.component
        while (component != null && shadowOf(from).peekNextStartedActivity()?.component == component) {
            shadowOf(from).nextStartedActivity
        }
        return next!!
    }

    /** Starts the screen `from` asks for, as the system would. */
    @Suppress("UNCHECKED_CAST")
    fun followFrom(from: Activity): Activity {
        val intent = nextStarted(from)
        return start(Class.forName(intent.component!!.className) as Class<Activity>, intent)
    }
}
