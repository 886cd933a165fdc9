package com.teldetro.ares.landing

import android.app.Application
import androidx.appcompat.app.AppCompatActivity
import androidx.test.core.app.ApplicationProvider
import com.teldetro.ares.data.model.AresModelWrapper
import com.teldetro.ares.helper.CacheManager
import com.teldetro.aresbus.AresBusRecorder
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The splash goes on only after LandingReady and, for a user who is not pro, a LandingResult. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AresLandingTest {

    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val cacheManager = CacheManager(context, "app_prefs")
    private val landing = AresLanding(context, cacheManager, null, true, "")
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).get()

    private fun AresBusRecorder.status() = await {
        ((it as? AresModelWrapper)?.takeIf { e -> e.name == "LandingResult" }?.model as? LandingResult)?.status
    }

    @Test
    fun landingIsReadyAfterInitAndEndsUnpaid() {
        val recorder = AresBusRecorder()
        landing.showLanding("Startup", LandingType.OTHER, activity, 31212)
        assertEquals(LANDINGSTATUS.DO_NOT_OPEN, recorder.status())

        recorder.events.clear()
        landing.init(kairosEnabled = true, ploutosEnabled = false)
        recorder.await { (it as? AresModelWrapper)?.takeIf { e -> e.name == "LandingReady" } }
        var dismissed = false
        landing.showLanding("Startup", LandingType.OTHER, activity, 31212) { dismissed = true }
        assertEquals(LANDINGSTATUS.CLOSED, recorder.status())
        assertEquals(1, cacheManager.read<Int>("landingCount", 0))
        assertEquals(true, dismissed)
    }

    @Test
    fun aListenerTagSubscribedAgainReplacesTheOldOne() {
        val first = AresBusRecorder()
        val second = AresBusRecorder()
        landing.init(kairosEnabled = false, ploutosEnabled = false)
        second.await { (it as? AresModelWrapper)?.takeIf { e -> e.name == "LandingReady" } }
        assertEquals(emptyList<Any>(), first.events)
    }
}
