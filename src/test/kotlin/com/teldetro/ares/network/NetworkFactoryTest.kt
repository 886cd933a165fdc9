/*
 * Runs NetworkFactory.init against BackendServer, with Koin holding only a CacheManager, and
 * watches the Ares bus through AresBusRecorder. On success the init answer is stored as JSON under
 * "initResponseString", and an AresModelWrapper named "InitResponse" is published. On an HTTP
 * error the code of the AresApiCallException is the status; on an unreachable host it is 0. setUp
 * and tearDown reset BackendServer and start and stop Koin, so each test gets a fresh graph.
 */
package com.teldetro.ares.network

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import backend.AresRoutes
import backend.BackendServer
import com.google.gson.JsonParser
import com.teldetro.ares.data.model.AresModelWrapper
import com.teldetro.ares.helper.CacheManager
import com.teldetro.aresbus.AresBusRecorder
import okhttp3.Interceptor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The splash waits for "InitResponse" (then reads the stored answer) or an AresApiCallException. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NetworkFactoryTest {

    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val cacheManager = CacheManager(context, "app_prefs")

    @Before
    fun setUp() {
        BackendServer.reset()
        startKoin {
            androidContext(context)
            modules(module { single { cacheManager } })
        }
    }

    @After
    fun tearDown() {
        stopKoin()
        BackendServer.reset()
    }

    /**
     * The interceptor passes every request through unchanged, so what BackendServer receives is
     * what NetworkFactory built.
     */
    private fun factory(url: String) = NetworkFactory(url, "key", Interceptor { it.proceed(it.request()) }, context)

    @Test
    fun initStoresTheAnswerThenPublishesInitResponse() {
        BackendServer.settings["premium"] = true
        BackendServer.settings["latest_version"] = "99.0"
        // The stored language is sent as device_language in the init body.
        cacheManager.language = "tr"
        val recorder = AresBusRecorder()

        factory(BackendServer.start()).init("device-1")

        recorder.await { (it as? AresModelWrapper)?.takeIf { e -> e.name == "InitResponse" } }
        val stored = JsonParser.parseString(cacheManager.read("initResponseString", "")).asJsonObject
        // The token is the one that AresRoutes derives from the device id passed to init.
        assertEquals(AresRoutes.tokenFor("device-1"), stored["meta"].asJsonObject["api_token"].asString)
        // A latest_version of "99.0" is above the app's own, so the stored meta marks soft_update
        // as true.
        assertTrue(stored["meta"].asJsonObject["soft_update"].asBoolean)
        // The premium setting comes back as is_premium 1.
        assertEquals(1, stored["data"].asJsonObject["is_premium"].asInt)
        assertEquals("tr", BackendServer.received.last().json["device_language"].asString)
    }

    @Test
    fun aFailedOrUnreachableInitPublishesAresApiCallException() {
        BackendServer.settings["init_status"] = 503
        val recorder = AresBusRecorder()

        factory(BackendServer.start()).init("device-1")
        assertEquals(503, recorder.await { (it as? AresApiCallException)?.code })
        // A failed init leaves nothing stored, so the read returns its default.
        assertEquals("", cacheManager.read("initResponseString", ""))

        // The list is cleared first so that the 503 exception already recorded cannot satisfy the
        // next await.
        recorder.events.clear()
        // Nothing answers on port 9 of the loopback address, so no HTTP status exists and the code
        // is 0.
        factory("http://127.0.0.1:9/").init("device-1")
        assertEquals(0, recorder.await { (it as? AresApiCallException)?.code })
    }
}
