/*
 * Receives push messages through HermesReceiver and supplies the app-specific parts: the channel
 * id and name, the small icon and the intent opened when a notification is tapped. A message whose
 * "hermes" data yields a ticket id opens the helper's intent. Any other message opens the splash
 * screen with its data copied into extras. A refreshed token is cached and also sent to the
 * server.
 */
package app.main

import android.content.Context
import android.content.Intent

import app.main.network.Repository
import app.main.ui.splash.SplashActivity
import app.main.utils.Desk360Helper
import app.main.utils.cache.Cache

import com.teldetro.desk360.helper.Desk360SDK
import com.teldetro.hermes.core.HermesReceiver
import com.teldetro.hermes.core.models.RemoteMessage

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.koin.core.KoinComponent
import org.koin.core.inject

class FirebaseMessagingServiceHermes : HermesReceiver(), KoinComponent {

    private val cache: Cache by inject()
    private val repository: Repository by inject()
    private val desk360Helper: Desk360Helper by inject()

    override val smallIcon: Int = R.drawable.notification_icon

    override fun defaultNotificationChannelId(context: Context): String {
        return context.getString(R.string.misc_notification_channel_id)
    }

    override fun defaultNotificationChannelName(context: Context): String {
        // The localized name is used when the cache holds it. Otherwise the resource title is
        // used, matching the other messaging service.
        return cache.localization.value?.txtAll ?: context.getString(R.string.misc_notification_channel_title)
    }

    override fun launcherIntent(context: Context, remoteMessage: RemoteMessage): Intent {
        //Desk360 Notification
        val ticketId: String? = Desk360SDK.getTicketId(remoteMessage.data["hermes"])
        // The return inside let exits launcherIntent early, so the splash intent below is built
        // only when no id is found.
        ticketId?.let { return desk360Helper.desk360Intent(context, it) }

        //Normal Notification
        return Intent(context, SplashActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            // Each data entry becomes a string extra for the splash screen to read. clickAction is
            // null when the message has no notification payload.
            remoteMessage.data.keys.forEach { key -> putExtra(key, remoteMessage.data[key]) }
            putExtra("clickAction", remoteMessage.notification?.clickAction)
        }
    }

    override fun sendRegistrationToServer(token: String) {
        super.sendRegistrationToServer(token)
        cache.setFcmToken(token)
        // The upload runs in a coroutine, so the callback returns without waiting for the network
        // call.
        GlobalScope.launch { repository.sendToken(token) }
    }

}
