/*
 * Shows incoming push messages as notifications that open the splash screen, and stores new
 * messaging tokens in the cache. onMessageReceived first makes sure the notification channel
 * exists, then sends a non-empty data payload to showDefaultNotification, or copies the
 * notification payload's title and body into the same key map for showStandardNotification; a
 * message with neither is only logged. Both paths build through getNotificationBuilder, which
 * reads the title, message and sound keys. The channel id is read in onCreate, so it must run
 * before any message is handled.
 */
package app.main

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.util.Log

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

import app.main.ui.splash.SplashActivity
import app.main.utils.cache.Cache
import app.main.utils.extension.buildAndNotify
import app.main.utils.extension.createNotificationChannel

import com.google.firebase.messaging.RemoteMessage

import org.koin.android.ext.android.inject

class FirebaseMessagingService : com.google.firebase.messaging.FirebaseMessagingService() {

    private val cache: Cache by inject()
    private val notificationManager: NotificationManager? by lazy {
        ContextCompat.getSystemService(this, NotificationManager::class.java)
    }
    /**
     * lateinit: reading it before onCreate assigns it throws.
     */
    private lateinit var firebaseNotificationChannelId: String

    override fun onCreate() {
        super.onCreate()
        firebaseNotificationChannelId = getString(R.string.misc_notification_channel_id)
    }

    override fun onNewToken(token: String) {
        cache.setFcmToken(token)
    }

    override fun onMessageReceived(remote: RemoteMessage) {
        // Channels exist only from API 26. Creating one only when it is missing leaves an existing
        // channel's name and the user's settings unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && notificationManager?.getNotificationChannel(firebaseNotificationChannelId) == null) {
            val channelName = cache.localization.value?.txtAll ?: getString(R.string.misc_notification_channel_title)
            createNotificationChannel(channelName, NotificationManager.IMPORTANCE_HIGH, firebaseNotificationChannelId)
        }

        val notification = remote.notification
        val data = remote.data

        when {
            // When a message carries both payloads, the data payload wins and the notification
            // payload is ignored.
            data.isNotEmpty() -> showDefaultNotification(data)
                else -> if (notification != null) showStandardNotification(notification) else Log.d("$this", "$remote")
        }
    }


    private fun showStandardNotification(notification: RemoteMessage.Notification) {
        val activityIntent = getSplashActivityIntent()
        val data = HashMap<String, String>()
        data[PARAM_TITLE] = notification.title.title()
        data[PARAM_MESSAGE] = notification.body ?: ""

        // The fixed id 0 means each standard notification replaces the previous one instead of
        // stacking.
        getNotificationBuilder(activityIntent, data)?.buildAndNotify(0, this)
    }

    private fun showDefaultNotification(data: Map<String, String>) {
        val activityIntent = getSplashActivityIntent()
        // Seconds since the epoch, truncated to Int. Two messages in the same second share an id,
        // so the later one replaces the earlier.
        val notificationId = (System.currentTimeMillis() / 1000).toInt()

        getNotificationBuilder(activityIntent, data)?.buildAndNotify(notificationId, this)
    }

    private fun getSplashActivityIntent(): PendingIntent {
        val intent = Intent(this, SplashActivity::class.java)
        // CLEAR_TASK together with NEW_TASK clears any existing task, so tapping the notification
        // starts the app from the splash screen.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK

        // The same request code and an equal intent on every call yield the same PendingIntent for
        // every notification.
        return PendingIntent.getActivity(this, 0, intent, 0)
    }

    private fun getNotificationBuilder(pendingIntent: PendingIntent, data: Map<String, String>): NotificationCompat.Builder? {
        val notificationBuilder = NotificationCompat.Builder(this, firebaseNotificationChannelId)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setColor(ContextCompat.getColor(this, R.color.notification_color))
            .setSmallIcon(R.drawable.notification_icon)
            .setCategory(NotificationCompat.CATEGORY_MESSAGE)
            .setWhen(System.currentTimeMillis())
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
            .setContentTitle(data[PARAM_TITLE].title())

        val message = data[PARAM_MESSAGE]
        val sound = data[PARAM_SOUND]

        message?.let { notificationBuilder.setContentText(it) }
        // The sound value is parsed as a URI. When the message or sound key is absent, the
        // builder's defaults stay in place.
        sound?.let { notificationBuilder.setSound(Uri.parse(it), AudioManager.STREAM_NOTIFICATION) }

        return notificationBuilder
    }

    /**
     * A null title falls back to a fixed default, so every notification gets a title.
     */
    private fun String?.title(): String = this ?: "Translately"

    companion object {
        private const val PARAM_TITLE   = "title"
        private const val PARAM_MESSAGE = "message"
        private const val PARAM_SOUND   = "sound"
    }
}
