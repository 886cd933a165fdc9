/*
 * Starts SplashActivity against BackendServer under different server settings and checks where
 * start-up leads. It looks at which screen is started next, which dialog or snackbar appears, what
 * the splash sent, and how many paywall landings were counted. Each test sets
 * BackendServer.settings before startSplash, so that the init, settings and language answers steer
 * the splash. nextScreen, latestDialog and message read the outcome. The last test subscribes to
 * Hera's event stream to check that the interstitial after the paywall closes before any screen is
 * started.
 */
package app.main.ui.splash

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.main.AppRun
import app.main.R
import app.main.ui.intro.IntroActivity
import app.main.ui.main.MainActivity
import app.main.utils.cache.Cache
import backend.BackendServer
import com.teldetro.ares.helper.CacheManager
import hera.Hera
import hera.models.MediationEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.util.concurrent.CopyOnWriteArrayList

/** J1–J4, J6: what the splash does with the start-up answers, from SplashActivity with App. */
@RunWith(RobolectricTestRunner::class)
class SplashFlowTest : AppRun() {

    private val cache get() = GlobalContext.get().koin.get<Cache>()
    /**
     * This count is 0 until a paywall landing has been recorded, which makes it a direct measure
     * of whether the paywall was shown.
     */
    private val landingCount get() = GlobalContext.get().koin.get<CacheManager>().read("landingCount", 0)

    /**
     * This is the class name of the next started activity, or null if its intent names no
     * component.
     */
    private fun nextScreen(splash: SplashActivity) = nextStarted(splash).component?.className

    /**
     * The dialog appears asynchronously, so the helper waits for a showing one; the cast fails if
     * the latest dialog is not an AlertDialog.
     */
    private fun latestDialog(what: String): AlertDialog {
        runUntil(what) { ShadowDialog.getLatestDialog()?.isShowing == true }
        return ShadowDialog.getLatestDialog() as AlertDialog
    }

    /**
     * If the message view or its text is missing, toString of null gives the string "null" rather
     * than an empty string.
     */
    private fun AlertDialog.message() = findViewById<TextView>(android.R.id.message)?.text.toString()

    @Test
    fun firstRunAsksForLanguagesAndSettingsShowsThePaywallThenIntro() {
        val splash = startSplash()

        assertEquals(IntroActivity::class.java.name, nextScreen(splash))
        val languageRequests = BackendServer.received.filter { it.path == "ocr/getlocalizedlanguages" }
        // The splash asks for languages twice, in this order: first with only_latin 0 and then
        // with only_latin 1.
        assertEquals(listOf(0, 1), languageRequests.map { it.json.get("only_latin").asInt })
        assertTrue(BackendServer.received.any { it.path == "settings" })
        // Not pro: the start-up paywall was shown, and its unpaid result led on.
        assertEquals(1, landingCount)
    }

    @Test
    fun premiumUserSkipsThePaywallAndSeenIntroLeadsToMain() {
        // A premium user who has already seen the intro goes straight to Main and is never counted
        // as a paywall landing.
        BackendServer.settings["premium"] = true
        cache.isIntroShown = true
        val splash = startSplash()

        assertEquals(MainActivity::class.java.name, nextScreen(splash))
        assertEquals(0, landingCount)
    }

    @Test
    fun softUpdateCancelGoesOn() {
        // A latest_version above the app's own makes the update optional; min_version is left
        // alone here.
        BackendServer.settings["latest_version"] = "999"
        val splash = startSplash()

        val dialog = latestDialog("the update prompt")
        assertEquals(splash.getString(R.string.Optional_Update_Description), dialog.message())
        // single() also fails if the splash sent init more than once.
        assertEquals("1.5.8", BackendServer.received.single { it.path == "init" }.json.get("app_version").asString)
        // Cancelling the optional prompt lets the flow continue, and since the intro is unseen,
        // that means IntroActivity.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        assertEquals(IntroActivity::class.java.name, nextScreen(splash))
    }

    @Test
    fun forceUpdateOpensTheStoreAndStays() {
        // A min_version above the app's own turns the prompt into a forced update.
        BackendServer.settings["min_version"] = "999"
        val splash = startSplash()

        val dialog = latestDialog("the update prompt")
        assertEquals(splash.getString(R.string.Force_Update_Description), dialog.message())
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick()
        val store = nextStarted(splash)
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("market", store.data?.scheme)
        // After a second of idle time nothing else has been started and the dialog is still up, so
        // a forced update stops the flow here.
        runFor(1000)
        assertNull(shadowOf(splash).nextStartedActivity)
        assertTrue(dialog.isShowing)
    }

    @Test
    fun serviceDownShowsMaintenance() {
        // An app_status of 503 from the server leads to the maintenance dialog instead of the next
        // screen.
        BackendServer.settings["app_status"] = 503
        val splash = startSplash()

        assertEquals(splash.getString(R.string.Maintenance_Description), latestDialog("the maintenance dialog").message())
    }

    @Test
    fun startErrorShowsSnackbarWhoseOkFinishes() {
        // A failing init produces the error snackbar, whose action finishes the splash.
        BackendServer.settings["init_status"] = 500
        val splash = startSplash()

        runUntil("the error snackbar") { splash.findViewById<View>(com.google.android.material.R.id.snackbar_action) != null }
        splash.findViewById<View>(com.google.android.material.R.id.snackbar_action).performClick()
        assertTrue(splash.isFinishing)
    }

    @Test
    fun interstitialAfterThePaywallClosesAndTheFlowGoesOn() {
        // A CopyOnWriteArrayList lets the test read the list while Hera appends to it.
        val events = CopyOnWriteArrayList<String>()
        // What the splash had opened when the ad closed: nothing yet.
        val subscription = Hera.subscribe {
            events += it.type
            // peekNextStartedActivity looks without consuming, so the later drain still sees
            // everything the splash started.
            if (it.type == MediationEvent.AD_CLOSED.value) events += "opened: ${shadowOf(app).peekNextStartedActivity()}"
        }
        // The finally block disposes the subscription even when an assertion fails, so it cannot
        // record events in later tests.
        try {
            val splash = startSplash()
            runUntil("the interstitial to close") { MediationEvent.AD_CLOSED.value in events }
            assertTrue(MediationEvent.AD_SHOWED.value in events)
            // The entry "opened: null" shows that no screen had been started when the ad closed.
            assertTrue("opened: null" in events)
            runFor(300)
            // generateSequence stops at the first null, so this drains every started activity;
            // exactly one, IntroActivity, is allowed.
            val opened = generateSequence { shadowOf(splash).nextStartedActivity }.map { it.component?.className }.toList()
            assertEquals(listOf(IntroActivity::class.java.name), opened)
        } finally {
            subscription.dispose()
        }
    }
}
