/*
 * Posts notifications that reopen LauncherActivity when tapped. createNotificationChannel
 * registers the channel the builder targets; on Android 8.0 and later, a notification sent to a
 * channel that does not exist is not shown, which is why SaleManager.init creates it. The Int
 * overload resolves string resources and delegates to the String overload.
 */
package com.app.sale

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import com.lanredor.app.R
import com.renrofen.splash.LauncherActivity

object NotificationHelper {

    private const val CHANNEL_ID = "main_channel_id"
    private const val CHANNEL_NAME = "new_noti_sale_chanel"
    private const val CHANNEL_DESCRIPTION = "Noti sale flow"

    fun createNotificationChannel(context: Context) {
        // Channels exist only from API 26, and older versions need no setup; creating an existing
        // channel again is harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            val channel = NotificationChannel(CHANNEL_ID, CHANNEL_NAME, importance).apply {
                description = CHANNEL_DESCRIPTION
            }
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }
    }

    /**
     * The default id is the millisecond clock cut to 32 bits, so separate calls post separate
     * notifications unless they fall in the same millisecond.
     */
    fun showNotification(context: Context, title: String, content: String, notificationId: Int = System.currentTimeMillis().toInt()) {
        val intent = Intent(context, LauncherActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
        }
        // Request code 0 and an identical intent on every call mean all notifications share one
        // PendingIntent; FLAG_IMMUTABLE meets Android 12's rule that each PendingIntent declare
        // its mutability.
        val pendingIntent: PendingIntent = PendingIntent.getActivity(
            context,
            0,
            intent,
            PendingIntent.FLAG_IMMUTABLE
        )

        val builder = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.dialog_icon_favorite)
            .setContentTitle(title)
            .setContentText(content)
            .setStyle(NotificationCompat.BigTextStyle().bigText(content))
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)

        with(NotificationManagerCompat.from(context)) {
            // A SecurityException, such as a missing notification permission, is printed and
            // swallowed, so callers never learn that the post failed.
            try {
                notify(notificationId, builder.build())
            } catch (e: SecurityException) {
                e.printStackTrace()
            }
        }
    }

    fun showNotification(context: Context, title: Int, content: Int, notificationId: Int = System.currentTimeMillis().toInt()) {
        val titleString = context.getString(title)
        val contentString = context.getString(content)
        showNotification(context, titleString, contentString, notificationId)
    }
}
