package app.main

import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.os.Bundle
import app.main.ui.splash.SplashActivity
import app.main.utils.cache.Cache
import backend.BackendServer
import com.google.firebase.messaging.RemoteMessage
import com.teldetro.desk360.helper.Desk360SDK
import com.teldetro.desk360.helper.Desk360SupportActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J7: a push becomes a notification whose tap opens the support ticket or Splash; a new token is sent. */
@RunWith(RobolectricTestRunner::class)
class FirebaseMessagingServiceHermesTest : AppRun() {

    /**
     * Looked up in Koin on every read, so it is the Cache the running app registered.
     */
    private val cache get() = GlobalContext.get().koin.get<Cache>()

    /** The service the manifest registers for Firebase's messaging event, as the host starts it. */
    @Suppress("UNCHECKED_CAST")
    private fun service(): FirebaseMessagingServiceHermes {
        // The class is found through the manifest entry for the messaging event rather than named
        // in code. The !! throws if nothing is registered.
        val registered = app.packageManager.resolveService(
            Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.packageName), 0)!!.serviceInfo.name
        // create() runs the service's onCreate as the host would. The cast fails if the registered
        // class is another type.
        return Robolectric.buildService(Class.forName(registered) as Class<Service>).create().get() as FirebaseMessagingServiceHermes
    }

    /** Delivers a data message and returns the intent its notification's tap starts. */
    private fun tapOn(vararg data: Pair<String, String>): Intent {
        val notifications = app.getSystemService(NotificationManager::class.java)
        // tapOn runs twice in one test, so the earlier notification is cleared for single() below.
        notifications.cancelAll()
        // Each pair becomes a string entry of the message data.
        service().onMessageReceived(RemoteMessage(Bundle().apply { data.forEach { putString(it.first, it.second) } }))
        // single() throws if the message posted no notification or more than one.
        val notification = shadowOf(notifications).allNotifications.single()
        // The intent that the notification's pending intent starts when tapped.
        return shadowOf(notification.contentIntent).savedIntent
    }

    @Test
    fun aTicketIdInTheHermesPayloadOpensTheSupportTicketElseSplashGetsTheData() {
        // Only the ticket_id inside the hermes JSON selects the support screen.
        val ticket = tapOn("hermes" to """{"ticket_id":"T-42"}""")
        assertEquals(Desk360SupportActivity::class.java.name, ticket.component?.className)
        assertEquals("T-42", ticket.getStringExtra(Desk360SDK.EXTRA_TICKET_ID))

        // No ticket_id here, so the tap leads to Splash, which gets the raw hermes JSON and the
        // title as string extras.
        val plain = tapOn("hermes" to """{"taskId":7}""", "title" to "News")
        assertEquals(SplashActivity::class.java.name, plain.component?.className)
        assertEquals("""{"taskId":7}""", plain.getStringExtra("hermes"))
        assertEquals("News", plain.getStringExtra("title"))
    }

    @Test
    fun aNewTokenIsCachedAndSentToSavePushToken() {
        service().onNewToken("token-1")

        // Checked with no waiting, so the token must be cached before onNewToken returns.
        assertEquals("token-1", cache.fcmToken)
        // The upload is not finished when onNewToken returns, so the test polls within runUntil's
        // 10 s limit.
        runUntil("the token upload") { BackendServer.received.any { it.path == "devices/savepushtoken" } }
        // single() also fails if the token was sent more than once.
        val request = BackendServer.received.single { it.path == "devices/savepushtoken" }
        assertEquals("PUT", request.method)
        assertEquals("token-1", request.json["token"].asString)
    }
}
