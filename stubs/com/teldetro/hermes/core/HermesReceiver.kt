// Stand-in for the Hermes push SDK (com.teldetro.hermes.core), which is wholly absent from the
// first commit and cannot be had. The receiving side is the served Firebase Messaging service;
// this base turns each message it gets into a notification (channel, small icon, title and text
// from the message's notification part or its "title"/"message" data) whose tap opens the app's
// launcherIntent, and passes each new token to sendRegistrationToServer.
package com.teldetro.hermes.core

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build

import androidx.core.app.NotificationCompat

import com.google.firebase.messaging.FirebaseMessagingService
import com.teldetro.hermes.core.models.RemoteMessage

import java.util.concurrent.atomic.AtomicInteger

abstract class HermesReceiver : FirebaseMessagingService() {

    abstract val smallIcon: Int

    abstract fun defaultNotificationChannelId(context: Context): String

    abstract fun defaultNotificationChannelName(context: Context): String

    /** The screen a tap on the message's notification opens. */
    abstract fun launcherIntent(context: Context, remoteMessage: RemoteMessage): Intent

    /** Called with each new push token; the SDK keeps it for the device's registration. */
    open fun sendRegistrationToServer(token: String) {
        Hermes.token = token
    }

    override fun onNewToken(token: String) {
        sendRegistrationToServer(token)
    }

    override fun onMessageReceived(message: com.google.firebase.messaging.RemoteMessage) {
        val notification = message.notification
        val remoteMessage = RemoteMessage(
            message.data,
            notification?.let { RemoteMessage.Notification(it.title, it.body, it.clickAction) }
        )
        showNotification(remoteMessage)
    }

    private fun showNotification(remoteMessage: RemoteMessage) {
        val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val channelId = defaultNotificationChannelId(this)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager.getNotificationChannel(channelId) == null) {
            manager.createNotificationChannel(
                NotificationChannel(channelId, defaultNotificationChannelName(this), NotificationManager.IMPORTANCE_HIGH))
        }
        val id = nextId.incrementAndGet()
        var flags = PendingIntent.FLAG_UPDATE_CURRENT
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) flags = flags or PendingIntent.FLAG_IMMUTABLE
        val contentIntent = PendingIntent.getActivity(this, id, launcherIntent(this, remoteMessage), flags)
        val builder = NotificationCompat.Builder(this, channelId)
            .setSmallIcon(smallIcon)
            .setContentTitle(remoteMessage.notification?.title ?: remoteMessage.data["title"])
            .setContentText(remoteMessage.notification?.body ?: remoteMessage.data["message"])
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setAutoCancel(true)
            .setContentIntent(contentIntent)
        manager.notify(id, builder.build())
    }

    private companion object {
        val nextId = AtomicInteger((System.currentTimeMillis() / 1000).toInt())
    }
}
