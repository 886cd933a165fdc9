/*
 * Runs HermesHelper.init without the app's start-up, using a CacheManager that already holds a
 * device id. postInit must run once AttributionAgent is started, and Hermes must then hold a
 * registration with that id and the default locale's language.
 */
package app.main

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.main.utils.DeviceUtils
import app.main.utils.cache.Cache
import com.google.gson.Gson
import com.teldetro.ares.helper.CacheManager
import com.teldetro.hermes.core.Hermes
import manager.attributionagent.AttributionAgent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.Locale

/** The splash stores a push's support ticket in HermesHelper's postInit, which waits for the start-up deep link. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HermesHelperTest {

    @Test
    fun initRegistersThisDeviceAfterTheDeepLinkResponseThenRunsPostInit() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        // Cache below is given the same "app_prefs" name, so DeviceUtils and Cache both see the id
        // written here.
        val cacheManager = CacheManager(context, "app_prefs")
        // The id that the final assert expects in the registration.
        cacheManager.write("deviceUdID", "device-7")
        val deviceUtils = DeviceUtils(context, cacheManager)
        var postInitRan = false

        HermesHelper(deviceUtils, Cache(cacheManager, deviceUtils, Gson(), "app_prefs")).init(context) { postInitRan = true }
        // Started only after init, so init must wait for this step rather than find it already
        // done.
        AttributionAgent.start()
        val deadline = System.currentTimeMillis() + 5_000
        // Polls for up to 5 s and idles the main looper, so callbacks posted to it run. The loop
        // ends early once postInit has run.
        while (!postInitRan && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }

        // False here means the 5 s passed before postInit ran.
        assertTrue(postInitRan)
        assertEquals("device-7", Hermes.registration?.deviceId)
        // The expected language is the default locale's, whatever the device otherwise stores.
        assertEquals(Locale.getDefault().language, Hermes.registration?.language)
    }
}
