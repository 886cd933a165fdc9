package app.main

import android.app.Application
import android.app.NotificationManager
import android.content.Intent
import android.os.Bundle
import androidx.test.core.app.ApplicationProvider
import app.main.network.NewApi
import app.main.network.Repository
import app.main.ui.splash.SplashActivity
import app.main.utils.Desk360Helper
import app.main.utils.DeviceUtils
import app.main.utils.cache.Cache
import backend.BackendServer
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.teldetro.ares.helper.CacheManager
import com.teldetro.desk360.helper.Desk360SDK
import com.teldetro.desk360.helper.Desk360SupportActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** J7: a push becomes a notification whose tap opens the support ticket or Splash; a new token is sent. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FirebaseMessagingServiceHermesTest {

    private val context = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var cache: Cache

    @Before
    fun setUp() {
        BackendServer.reset()
        val api = Retrofit.Builder().baseUrl(BackendServer.start())
            .addConverterFactory(GsonConverterFactory.create()).build().create(NewApi::class.java)
        val cacheManager = CacheManager(context, "app_prefs")
        val deviceUtils = DeviceUtils(context, cacheManager)
        cache = Cache(cacheManager, deviceUtils, Gson(), "app_prefs")
        startKoin {
            androidContext(context)
            modules(module {
                single { cache }
                single { Repository(api) }
                single { Desk360Helper(cache, deviceUtils) }
            })
        }
    }

    @After
    fun tearDown() {
        stopKoin()
        BackendServer.reset()
    }

    private fun service() = Robolectric.buildService(FirebaseMessagingServiceHermes::class.java).create().get()

    /** Delivers a data message and returns the intent its notification's tap starts. */
    private fun tapOn(vararg data: Pair<String, String>): Intent {
        val notifications = context.getSystemService(NotificationManager::class.java)
        notifications.cancelAll()
        service().onMessageReceived(RemoteMessage(Bundle().apply { data.forEach { putString(it.first, it.second) } }))
        val notification = shadowOf(notifications).allNotifications.single()
        return shadowOf(notification.contentIntent).savedIntent
    }

    @Test
    fun aTicketIdInTheHermesPayloadOpensTheSupportTicketElseSplashGetsTheData() {
        val ticket = tapOn("hermes" to """{"ticket_id":"T-42"}""")
        assertEquals(Desk360SupportActivity::class.java.name, ticket.component?.className)
        assertEquals("T-42", ticket.getStringExtra(Desk360SDK.EXTRA_TICKET_ID))

        val plain = tapOn("hermes" to """{"taskId":7}""", "title" to "News")
        assertEquals(SplashActivity::class.java.name, plain.component?.className)
        assertEquals("""{"taskId":7}""", plain.getStringExtra("hermes"))
        assertEquals("News", plain.getStringExtra("title"))
    }

    @Test
    fun aNewTokenIsCachedAndSentToSavePushToken() {
        service().onNewToken("token-1")

        assertEquals("token-1", cache.fcmToken)
        val deadline = System.currentTimeMillis() + 10_000
        while (BackendServer.received.none { it.path == "devices/savepushtoken" } && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
        }
        val request = BackendServer.received.single { it.path == "devices/savepushtoken" }
        assertEquals("PUT", request.method)
        assertEquals("token-1", request.json["token"].asString)
    }
}
