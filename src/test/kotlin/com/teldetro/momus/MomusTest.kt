/*
 * Exercises the Momus rating flow against BackendServer on a plain Application. requestRateUs
 * fetches a config and, when that config allows it, starts RateUsActivity; ratings are posted to
 * rate, and the listener receives the configured actions. setUp points Momus.baseUrl at
 * BackendServer, initialises Momus with a key and user properties, registers the listener and
 * builds a bare Activity to launch from. The listener turns each callback into an entry in the
 * shared events list, so every test asserts an exact sequence of fetch-status pairs, error
 * strings, result pairs and star counts.
 */
package com.teldetro.momus

import android.app.Activity
import android.app.Application
import android.net.Uri
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import app.main.R
import app.main.ui.rateUs.RateUsActivity
import app.main.ui.rateUs.RateUsViewModel
import app.main.utils.DeviceUtils
import app.main.utils.cache.Cache
import backend.BackendServer
import backend.MomusRoutes
import com.google.gson.Gson
import com.teldetro.ares.helper.CacheManager
import com.teldetro.momus.base.MomusRatingBar
import com.teldetro.momus.data.model.MomusEnvironment
import com.teldetro.momus.data.model.MomusRateType
import com.teldetro.momus.data.model.MomusUserProperties
import com.teldetro.momus.event.MomusListener
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MomusTest {

    /**
     * Entries are Any? because a fetch status can carry a null type.
     */
    private val events = mutableListOf<Any?>()
    private val listener = object : MomusListener {
        override fun onMomusFetchStatus(type: MomusRateType?, isFetching: Boolean) { events += type to isFetching }
        override fun onMomusError(message: String) { events += message }
        override fun onMomusRateResult(isCompleted: Boolean, actions: List<String>?) { events += isCompleted to actions }
        override fun onMomusRateSelected(rate: Int) { events += rate }
    }
    private lateinit var activity: Activity

    @Before
    fun setUp() {
        BackendServer.reset()
        // The base URL is set before init, so every Momus request reaches BackendServer.
        Momus.baseUrl = BackendServer.start()
        Momus.init("app-key", MomusEnvironment.SANDBOX)
        Momus.setUserProperties(MomusUserProperties("device-1", mapOf("network" to "organic"), "tr"))
        listener.registerAttributionListener()
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // This host has no Play Store: its review service cannot be bound (Robolectric would
        // otherwise hand Play Core a null binder and the review task would never end).
        shadowOf(activity.application).declareActionUnbindable("com.google.android.finsky.BIND_IN_APP_REVIEW_SERVICE")
    }

    @After
    fun tearDown() {
        listener.unRegisterAttributionListener()
        // Only the popup test starts Koin; stopping it here keeps that graph out of later tests.
        stopKoin()
    }

    /**
     * runBlocking waits for the suspend call, and the looper idle then delivers the callbacks it
     * posted to the main thread.
     */
    private fun requestRateUs(action: String) {
        runBlocking { Momus.requestRateUs(action, activity, RateUsActivity::class.java) }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Lets the main looper run until the condition holds (work on other threads posts to it). */
    private fun idleUntil(condition: () -> Boolean) =
        repeat(100) { if (!condition()) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idle() } }

    /**
     * This returns the JSON bodies of all requests sent to the path, in order.
     */
    private fun sent(path: String) = BackendServer.received.filter { it.path == path }.map { it.json }

    @Test
    fun requestRateUsOpensTheScreenOnlyWithUserPropertiesAndAShowConfig() {
        // Reflection clears the private static user properties, which setUp had set, so the first
        // request runs with none.
        Momus::class.java.getDeclaredField("momusUserProperties").apply { isAccessible = true }.set(null, null)
        requestRateUs("RATEAFTERTRANSLATION")
        assertNull(shadowOf(activity).nextStartedActivity)
        // With no user properties there is no config fetch and no callback at all.
        assertEquals(emptyList<Any>(), sent("config/fetch") + events)

        Momus.setUserProperties(MomusUserProperties("device-1", mapOf("network" to "organic"), "tr"))
        // Even with user properties in place, the SETTINGS action starts no screen.
        requestRateUs("SETTINGS")
        assertNull(shadowOf(activity).nextStartedActivity)

        requestRateUs("RATEAFTERTRANSLATION")
        assertEquals(RateUsActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        // Across both requests, the listener saw exactly these two fetch statuses.
        assertEquals(listOf(null to false, MomusRateType.CUSTOM_RATE_US to true), events)
        assertEquals("device-1", sent("config/fetch").last().get("uuid").asString)
        // Bodies carry the app key and device id: logged only where the tag is made loggable.
        assertEquals(emptyList<Any>(), ShadowLog.getLogsForTag("MOMUS NETWORK"))
    }

    @Test
    fun aRatingSendsItsStarsAndHandsTheirActionsToTheListener() {
        requestRateUs("RATEAFTERTRANSLATION")
        events.clear()

        // Two stars return one action list, and five stars return the store action.
        runBlocking { Momus.changeRatingBarRequest(2) }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, sent("rate").single().get("rate").asInt)
        assertEquals(listOf(true to listOf("desk360")), events)

        events.clear()
        runBlocking { Momus.changeRatingBarRequest(5) }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(true to listOf("store")), events)
    }

    @Test
    fun failuresReachTheListenerAsErrors() {
        // A 404 on the config fetch reaches the listener as its status line, and no screen is
        // started.
        BackendServer.settings[MomusRoutes.STATUS] = 404
        requestRateUs("RATEAFTERTRANSLATION")
        assertNull(shadowOf(activity).nextStartedActivity)
        assertEquals(listOf("404 Not Found"), events)

        // The store's own review sheet: without a Play Store its request fails.
        BackendServer.settings.remove(MomusRoutes.STATUS)
        events.clear()
        // RATEONHOME goes to the store's review sheet, whose bind was declared impossible in
        // setUp.
        requestRateUs("RATEONHOME")
        idleUntil { events.isNotEmpty() } // Play Core answers from its own thread
        assertEquals(listOf("Failed to bind to the service."), events)
    }

    @Test
    fun thePopupSendsTheTappedStarsFollowsTheirActionAndCloses() {
        // RateUsActivity's view model and its Cache come from Koin, so this module must exist
        // before the popup is built.
        startKoin {
            modules(module {
                val cacheManager = CacheManager(activity.application, "prefs")
                single { Cache(cacheManager, DeviceUtils(activity.application, cacheManager), Gson(), "prefs") }
                viewModel { RateUsViewModel(Gson(), get()) }
            })
        }
        requestRateUs("RATEAFTERTRANSLATION")
        // The popup is built from the exact intent that Momus started.
        val popup = Robolectric.buildActivity(RateUsActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        val stars = popup.findViewById<MomusRatingBar>(R.id.rbRateUs)
        // With five equal slots, width × 4 / 5 ends the fourth star; subtracting the margin and
        // one more pixel keeps the tap inside it.
        tap(stars) { width * 4 / 5 - margin - 1f } // the right edge of the fourth star
        idleUntil { popup.isFinishing }
        assertEquals(4, sent("rate").single().get("rate").asInt)
        // After four stars the popup opens the market details page for the app's package and then
        // finishes.
        assertEquals(Uri.parse("market://details?id=app.main"), shadowOf(popup).nextStartedActivity.data)
        assertTrue(popup.isFinishing)

        // A popup closed with its close button finishes without posting a rating.
        val dismissed = Robolectric.buildActivity(RateUsActivity::class.java).setup().get()
        dismissed.findViewById<View>(R.id.ivRateUsClose).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(dismissed.isFinishing)
    }

    @Test
    fun aBarMadeInCodeOrSelectingTheTappedStarRatesTheStarTapped() {
        val plain = MomusRatingBar(activity).apply { setStarSizeInDp(20) }
        // The plain bar reports 0 for this tap.
        tap(plain) { 2f } // the first quarter of the first star, with no step size given
        val tapped = MomusRatingBar(activity, Robolectric.buildAttributeSet()
            .addAttribute(R.attr.selectTheTappedRating, "true").build())
        tap(tapped) { width * 2 / 5 - margin - 1f } // the right half of the second star
        shadowOf(Looper.getMainLooper()).idle()
        // The plain bar reported 0, and the bar with selectTheTappedRating reported 2 for a tap
        // inside the second star.
        assertEquals(listOf(0, 2), events)
    }

    private fun tap(bar: MomusRatingBar, at: MomusRatingBar.() -> Float) {
        // measure(0, 0) passes UNSPECIFIED specs, so the bar takes its own size; the layout then
        // gives it that size before at() reads width and margin.
        bar.measure(0, 0)
        bar.layout(0, 0, bar.measuredWidth, bar.measuredHeight)
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            // Down and up go to the same point at time 0, which makes a single tap one pixel from
            // the top.
            bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, bar.at(), 1f, 0))
        }
    }
}
