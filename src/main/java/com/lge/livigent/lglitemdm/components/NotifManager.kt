/*
 * Builds ongoing notifications that the user cannot swipe away, and manages the channel they post
 * to. On Android O and later, createNotificationChannels must run before any notification from
 * getNotification is posted, because the notification is tied to that channel's id from the
 * companion object and a missing channel keeps it from showing. Older versions skip the channel
 * entirely. dismissNotifications clears the app's notifications through the same system service,
 * and every method gets its context from AppComponent.
 */
package com.lge.livigent.lglitemdm.components

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat

class NotifManager {
    fun createNotificationChannels() {
        // Create the channel
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager =
                AppComponent.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // The NONE importance keeps notifications on this channel out of the shade; lights,
            // vibration and badges are switched off as well.
            val importance = NotificationManager.IMPORTANCE_NONE
            val channel = NotificationChannel(channelNotificationConstant, channelNotificationConstantName, importance)
            channel.description = "Customer ongoing notification"
            channel.enableLights(false)
            channel.enableVibration(false)
            channel.setShowBadge(false)
            // Registering an id that already exists does not create a second channel, so calling
            // this repeatedly is harmless.
            notificationManager.createNotificationChannel(channel)
        }
    }

    /**
     * A null icon throws at the force unwrap, while a null title or content just leaves that text
     * out.
     */
    fun getNotification(title: String?, content: String?, icon: Int?): Notification {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return NotificationCompat.Builder(AppComponent.getAppContext(), channelNotificationConstant)
                .setSmallIcon(icon!!)
                .setContentTitle(title)
                .setContentText(content)
                .setAutoCancel(false)
                .setOngoing(true)
                .build()
        } else {
            // Before Android O the builder takes no channel id.
            return NotificationCompat.Builder(AppComponent.getAppContext())
                .setSmallIcon(icon!!)
                .setContentTitle(title)
                .setContentText(content)
                .setAutoCancel(false)
                .setOngoing(true)
                .build()
        }
    }

    fun dismissNotifications() {
        val notificationManager =
            AppComponent.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // This removes every notification the app posted, not only the ones built by this class.
        notificationManager.cancelAll()
    }

    companion object {
        //region Notif Constants
        const val channelNotificationConstant = "com.livigent.notification.CONSTANT"
        const val channelNotificationConstantName = "Ongoing Notification"
        //endregion
    }
}
