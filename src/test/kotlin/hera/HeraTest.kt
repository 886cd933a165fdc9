/*
 * Drives Hera's ad flow against BackendServer. setUp points NetworkModule.baseUrl at it,
 * initialises Hera with a key, registers HeraActivityLifecycleCallback on the application and
 * records the type of every event Hera publishes. Most tests first create AdActivity so that Hera
 * has an activity. ready() then picks a provider through BackendServer's hera.provider setting,
 * sets user properties and waits for HERA_READY. The cases cover provider choice, readiness, GDPR
 * by country, loading and showing interstitials with the ad interval, no fill, busy loads, native
 * ad reuse and banner replacement across providers.
 */
package hera

import android.app.Application
import android.os.Looper
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import androidx.test.core.app.ApplicationProvider
import backend.BackendServer
import com.teldetro.ares.ad.AdType
import com.teldetro.ares.ad.AdsShowing
import hera.di.NetworkModule
import hera.lifecycle.HeraActivityLifecycleCallback
import hera.manager.MediationManagerFactory
import hera.manager.provider.base.HeraBinder
import hera.manager.provider.base.HeraNativeBannerBinder
import hera.manager.provider.admost.AdmostMediation
import hera.manager.provider.dummy.DefaultMediation
import hera.manager.provider.mopub.MopubMediation
import hera.models.AdConfig
import hera.models.HeraUserProperties
import hera.models.MediationEvent.AD_CLOSED
import hera.models.MediationEvent.AD_FAILED
import hera.models.MediationEvent.AD_LOADED
import hera.models.MediationEvent.AD_SHOWED
import hera.models.MediationEvent.HERA_READY
import io.reactivex.disposables.Disposable
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import java.util.concurrent.CopyOnWriteArrayList

/** Hera's config decides the ad network; every interstitial ends in AD_CLOSED or AD_FAILED and afterAd. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class HeraTest {

    /**
     * Tests call loadAd and showAd on this activity through AdsShowing.
     */
    class AdActivity : ComponentActivity(), AdsShowing

    private val events = CopyOnWriteArrayList<String>()
    private lateinit var subscription: Disposable
    /**
     * The controller is nullable so that tearDown skips destroy in tests that never create an
     * activity.
     */
    private var controller: ActivityController<AdActivity>? = null
    /**
     * The !! fails if a test uses the activity before startActivity.
     */
    private val activity get() = controller!!.get()

    @Before
    fun setUp() {
        BackendServer.reset()
        NetworkModule.baseUrl = BackendServer.start()
        Hera.init("test-key", false)
        ApplicationProvider.getApplicationContext<Application>().registerActivityLifecycleCallbacks(HeraActivityLifecycleCallback)
        subscription = Hera.subscribe { events += it.type }
    }

    @After
    fun tearDown() {
        subscription.dispose()
        controller?.destroy()
    }

    private fun setUserProperties(country: String = "TR") = Hera.setUserProperties(
        HeraUserProperties("device-1", country, "en", emptyMap(), mapOf("is_premium" to false))
    )

    private fun startActivity() {
        controller = Robolectric.buildActivity(AdActivity::class.java).setup()
    }

    /**
     * The failure message is built when await is called, so it shows the events present at the
     * start of the wait.
     */
    private fun await(event: String) = awaitUntil("no $event in $events") { event in events }

    /**
     * Each round idles the main looper; after 10 seconds, check throws IllegalStateException with
     * the given text.
     */
    private fun awaitUntil(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { what }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    private fun ready(provider: String) {
        BackendServer.settings["hera.provider"] = provider
        // Clearing events before setting the properties makes the list start with HERA_READY,
        // which the exact-sequence assertions rely on.
        events.clear()
        setUserProperties()
        await(HERA_READY.value)
    }

    @Test
    fun configProviderPicksTheMediation() {
        assertSame(AdmostMediation, MediationManagerFactory.provideMediationManager("admost"))
        // The provider name is matched regardless of case, and any unknown name falls back to
        // DefaultMediation, just like "none".
        assertSame(MopubMediation, MediationManagerFactory.provideMediationManager("MoPub"))
        assertSame(DefaultMediation, MediationManagerFactory.provideMediationManager("none"))
        assertSame(DefaultMediation, MediationManagerFactory.provideMediationManager("other"))
    }

    @Test
    fun heraReadyOnlyOnceInitAndTheLifecycleCallbackHaveAnActivity() {
        setUserProperties()
        Hera.updateUserProperties(language = "de")
        Hera.updateUserProperties(extraData = mapOf("is_premium" to false))
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        // Without an activity, neither user properties nor updates produce any event, even after
        // 300 ms and an idle looper.
        assertEquals(emptyList<String>(), events)

        startActivity()
        await(HERA_READY.value)
        assertEquals("test-key", BackendServer.received.last().header("AppKey"))
        // every call queued before the activity came fetches its config
        awaitUntil("config requests: ${BackendServer.received.map { it.path }}") {
            // The three calls made before the activity existed each lead to one config request.
            BackendServer.received.count { it.path == "mediation/config" } == 3
        }
    }

    @Test
    fun aUserInGreeceIsSubjectToGdpr() {
        startActivity()
        BackendServer.settings["hera.provider"] = "mopub"
        // The country GR switches the "mopub" provider's GDPR flag on.
        setUserProperties("GR")
        await(HERA_READY.value)
        assertTrue(MopubMediation.isGDPR)
    }

    @Test
    fun loadedInterstitialShowsThenClosesAndTheIntervalHoldsTheNext() {
        startActivity()
        // Both providers run in the same activity; ready() clears the events between them.
        for (provider in listOf("admost", "mopub")) {
            ready(provider)
            var afterAd = 0
            activity.loadAd(AdType.INTERSTITIAL, ACTION)
            await(AD_LOADED.value)
            activity.showAd(AdType.INTERSTITIAL, ACTION) { afterAd++ }
            await(AD_CLOSED.value)
            assertEquals(provider, listOf(HERA_READY, AD_LOADED, AD_SHOWED, AD_CLOSED).map { it.value }, events)
            assertEquals(provider, 1, afterAd)

            // The interval blocks a second show straight after the first, which fails; afterAd
            // still runs, so the count becomes 2.
            activity.showAd(AdType.INTERSTITIAL, ACTION) { afterAd++ }
            await(AD_FAILED.value)
            assertEquals(provider, 2, afterAd)
        }
    }

    @Test
    fun interstitialThatCannotLoadFailsAndTheFlowGoesOn() {
        startActivity()
        // BackendServer returns no fill for ACTION, so its interstitial cannot load.
        BackendServer.settings["hera.no_fill"] = ACTION
        for (provider in listOf("admost", "mopub")) {
            ready(provider)
            var afterAd = 0
            activity.showAd(AdType.INTERSTITIAL, ACTION) { afterAd++ }
            await(AD_FAILED.value)
            // The extra idle lets any late event arrive before the exact-list check.
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(provider, listOf(HERA_READY, AD_FAILED).map { it.value }, events)
            assertEquals(provider, 1, afterAd)
        }
        // no network: closed at once; an action the config does not name: failed at once
        ready("none")
        var afterAd = 0
        // With "none", both results arrive synchronously, so they are asserted without waiting.
        activity.showAd(AdType.INTERSTITIAL, ACTION) { afterAd++ }
        activity.showAd(AdType.INTERSTITIAL, "unknown") { afterAd++ }
        assertEquals(listOf(HERA_READY, AD_CLOSED, AD_FAILED).map { it.value }, events)
        assertEquals(2, afterAd)
    }

    @Test
    fun showWhileAnotherAdLoadsOrIsOnScreenStillEndsWithAfterAd() {
        // An interval of 0 keeps the ad interval from refusing the back-to-back shows below.
        BackendServer.settings["hera.ad_interval"] = 0
        startActivity()
        // This covers four runs, one for each provider and ad type pair.
        for (provider in listOf("admost", "mopub")) for (type in listOf(AdType.INTERSTITIAL, AdType.REWARDED_AD)) {
            ready(provider)
            var afterAd = 0
            // MoPub loads one ad at a time: OTHER's load is refused while ACTION's runs
            activity.loadAd(type, ACTION)
            activity.showAd(type, OTHER) { afterAd++ }
            awaitUntil("$provider $type: afterAd $afterAd") { afterAd == 1 }
            // AdMost loads nothing while an ad is on screen: OTHER's load is refused as ACTION's ad closes
            activity.showAd(type, ACTION) { activity.showAd(type, OTHER) { afterAd++ } }
            awaitUntil("$provider $type: afterAd $afterAd") { afterAd == 2 }
        }
    }

    @Test
    fun aNativeAdShownAgainInItsContainerIsReused() {
        startActivity()
        ready("admost")
        val container = FrameLayout(activity)
        // row_language serves as the native ad layout.
        val binder = HeraBinder(HeraNativeBannerBinder(app.main.R.layout.row_language))
        Hera.showAd(activity, AdConfig.NativeAd(ACTION), container, binder)
        shadowOf(Looper.getMainLooper()).idle()
        val shown = container.getChildAt(0)
        Hera.showAd(activity, AdConfig.NativeAd(ACTION), container, binder)
        shadowOf(Looper.getMainLooper()).idle()
        // The second show keeps one child, the same view as before, instead of adding another.
        assertEquals(1, container.childCount)
        assertSame(shown, container.getChildAt(0))
    }

    @Test
    fun aBannerTheOtherNetworkLeftInAnInnerContainerGivesWay() {
        startActivity()
        val outer = FrameLayout(activity)
        val inner = FrameLayout(activity).also(outer::addView)
        ready("mopub")
        Hera.showAd(activity, AdConfig.BannerAd(ACTION), inner)
        shadowOf(Looper.getMainLooper()).idle()
        ready("admost")
        Hera.showAd(activity, AdConfig.BannerAd(ACTION), outer)
        shadowOf(Looper.getMainLooper()).idle()
        // The "admost" banner in the outer container empties the "mopub" banner's inner container;
        // outer then holds the empty inner container and the new banner.
        assertEquals(0, inner.childCount)
        assertEquals(2, outer.childCount)
    }

    private companion object {
        /**
         * These are the placement names that the tests pass to Hera; a name the config does not
         * list, such as "unknown", fails at once.
         */
        const val ACTION = "inAppTransition"
        const val OTHER = "intResultAd"
    }
}
