/*
 * Drives the Settings screen under Robolectric, from the splash through Main to each row's action.
 * openSettings writes the Cache that Koin provides so that the start skips the intro. It then
 * builds SplashActivity, follows it to MainActivity and taps Home's settings icon. The test class
 * reads the same Cache, and the counter that CacheManager keeps under "landingCount", to see the
 * side effects of each tap. rows waits until the list has bound a first holder, titles reads each
 * row's label by holder type, and tap finds a row by that label, clicks it and returns the intent
 * the screen started. One case covers a free user's rows, links, banner, shake and switch, and the
 * other covers a premium user's subscription row.
 */
package app.main.ui.settings

import android.Manifest
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.main.AppRun
import app.main.R
import app.main.ui.info.SubscriptionInfoActivity
import app.main.ui.main.HomeFragment
import app.main.ui.main.MainActivity
import app.main.ui.splash.SplashActivity
import app.main.utils.cache.Cache
import backend.BackendServer
import com.teldetro.ares.helper.CacheManager
import com.teldetro.debug.DebugActivity
import com.teldetro.desk360.helper.Desk360SupportActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor
import java.time.Duration

/** From the start (intro seen, texts to fetch) to Main, then its settings button. */
internal fun AppRun.openSettings(): SettingsActivity {
    // This resolves the Cache from the running Koin graph, so the writes below land in the
    // instance that the splash reads.
    val cache = GlobalContext.get().koin.get<Cache>()
    // With the intro marked as seen, the flow goes to MainActivity; SplashFlowTest shows that the
    // unseen case goes to IntroActivity.
    cache.isIntroShown = true
    // Stored texts of another language: the start fetches those of the device language.
    cache.language = "de"
    shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
    // setup() takes the splash through create, start and resume, which begins the start-up
    // requests.
    val splash = Robolectric.buildActivity(SplashActivity::class.java).setup()
    // The cast fails the test if the splash led to any screen other than MainActivity.
    val main = followFrom(splash.get()) as MainActivity
    // The finished splash is gone, as on a device, and with it its wait for an ad to close.
    splash.pause().stop().destroy()
    // The primary navigation fragment's child manager holds the current destination; the !! and
    // the cast fail if that destination is not HomeFragment.
    val home = main.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.first() as HomeFragment
    home.binding.ivSettings.performClick()
    return followFrom(main) as SettingsActivity
}

/** J28: Main's settings button opens Settings, whose rows, banner, footer and shake each do their part. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest : AppRun() {

    /**
     * This is a getter rather than a stored value, so each use resolves the Cache from the Koin
     * context current at that moment, not at construction.
     */
    private val cache get() = GlobalContext.get().koin.get<Cache>()
    /**
     * The read gives 0 until a landing has been counted; the banner test expects it to rise by
     * exactly one per landing.
     */
    private val landingCount get() = GlobalContext.get().koin.get<CacheManager>().read("landingCount", 0)

    /**
     * View holders exist only after the list has been laid out, so the wait requires both adapter
     * items and a bound holder at position 0.
     */
    private fun rows(settings: SettingsActivity): RecyclerView {
        val list = settings.findViewById<RecyclerView>(R.id.rvSettings)
        runUntil("the settings rows") { list.adapter!!.itemCount > 0 && list.findViewHolderForAdapterPosition(0) != null }
        return list
    }

    /**
     * The !! fails the test when the position has no bound holder, for example position -1 or a
     * row scrolled off screen.
     */
    private fun row(list: RecyclerView, position: Int) = list.findViewHolderForAdapterPosition(position)!!

    /**
     * The map covers every adapter position, so it assumes that all rows are bound at once; any
     * holder other than the two row types fails the cast.
     */
    private fun titles(list: RecyclerView) = (0 until list.adapter!!.itemCount).map {
        when (val holder = row(list, it)) {
            is SettingsRecyclerViewAdapter.SettingSwitchViewHolder -> holder.binding!!.tvSettings.text.toString()
            else -> (holder as SettingsRecyclerViewAdapter.SettingButtonViewHolder).binding.tvSettings.text.toString()
        }
    }

    /** Taps the row called `title` and returns what the screen asked the system to start. */
    private fun tap(settings: SettingsActivity, title: String): Intent {
        val list = rows(settings)
        // If no row carries the title, indexOf gives -1, no holder is found, and the !! in row
        // fails the test.
        row(list, titles(list).indexOf(title)).itemView.performClick()
        return nextStarted(settings)
    }

    @Test
    fun eachRowDoesItsActionAndTheSwitchSurvivesARestart() {
        val sensors = app.getSystemService(SensorManager::class.java)
        // The accelerometer is added before Settings opens; without it getDefaultSensor returns
        // null, and the shake detector has nothing to listen to.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER))
        val settings = openSettings()
        // Expected labels come from the cached texts, so the assertions hold whichever language
        // the start-up fetched.
        val texts = cache.localization.value!!

        val list = rows(settings)
        // A free user sees five rows in this order, with the subscription info row last.
        assertEquals(listOf(texts.textAutoPlayingVoice, texts.textUserAgreements, texts.textPrivacyPolicy,
            texts.textContactUs, texts.viewSubscriptionInfoTitle), titles(list))
        // The footer shows the app's version name with a v in front; this is the same name that
        // init sends as app_version in SplashFlowTest.
        assertEquals("v1.5.8", settings.findViewById<TextView>(R.id.tvVersionInfo).text)

        // The started intent wraps the real one in EXTRA_INTENT, as a chooser does; the inner
        // intent views the terms URL as a PDF.
        val terms = tap(settings, texts.textUserAgreements!!).getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_VIEW, terms.action)
        assertEquals(texts.termsOfServiceUrl, terms.data.toString())
        assertEquals("application/pdf", terms.type)
        val privacy = tap(settings, texts.textPrivacyPolicy!!).getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(texts.privacyPolicyUrl, privacy.data.toString())

        assertEquals(Desk360SupportActivity::class.java.name, tap(settings, texts.textContactUs!!).component?.className)

        assertEquals(SubscriptionInfoActivity::class.java.name, tap(settings, texts.viewSubscriptionInfoTitle!!).component?.className)

        val before = landingCount
        settings.findViewById<TextView>(R.id.settingsBannerOnClick).performClick()
        // The landing is recorded asynchronously, so the test waits for the counter to reach
        // before + 1 rather than reading it at once.
        runUntil("the Settings landing") { landingCount == before + 1 }

        // A shake (above 2.7 g, the clock past the detector's half-second guard) opens the debug screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // The magnitude of (0, 0, 30) m/s² is 30 / 9.81 ≈ 3.06 g, which is above the 2.7 g
        // threshold.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
            .setSensor(sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)).setValues(floatArrayOf(0f, 0f, 30f)).build())
        assertEquals(DebugActivity::class.java.name, nextStarted(settings).component?.className)

        // The switch (on by default) writes the cache; a new Settings screen reads it back.
        assertTrue(cache.isAutoTalkActive)
        // Row 0 is the auto-play switch, which is the only row of the switch type.
        val switch = (row(list, 0) as SettingsRecyclerViewAdapter.SettingSwitchViewHolder).binding!!.switchSettings
        switch.performClick()
        // The write to the cache lands after the click handler runs, so the test polls for it.
        runUntil("the auto-talk flag") { !cache.isAutoTalkActive }
        settings.finish()
        // The fresh screen has no state left from the first one, so the unchecked switch can only
        // come from the stored flag.
        val again = start(SettingsActivity::class.java)
        assertFalse((row(rows(again), 0) as SettingsRecyclerViewAdapter.SettingSwitchViewHolder).binding!!.switchSettings.isChecked)
    }

    @Test
    fun aProUserManagesTheSubscriptionOnTheStorePage() {
        // This premium answer from the server turns the user into a pro user for the whole flow.
        BackendServer.settings["premium"] = true
        val settings = openSettings()
        val texts = cache.localization.value!!

        assertEquals(listOf(texts.textAutoPlayingVoice, texts.textUserAgreements, texts.textPrivacyPolicy,
            texts.textContactUs, texts.accountSettingsManageSubscription), titles(rows(settings)))
        // The upsell banner is not shown to a pro user.
        assertFalse(settings.findViewById<View>(R.id.settingsBanner).isShown)
        // The purchase stand-in knows no active subscription: the store's general page.
        val store = tap(settings, texts.accountSettingsManageSubscription!!)
        // Without a known subscription, the row opens the store's general subscriptions page
        // instead of a product page.
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("https://play.google.com/store/account/subscriptions", store.data.toString())
    }
}
