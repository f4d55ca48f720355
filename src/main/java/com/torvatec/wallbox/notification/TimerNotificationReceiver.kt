/*
 * Reacts to an alarm broadcast by posting the notification carried in its extras.
 */
package com.torvatec.wallbox.notification

import android.app.Notification
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Posts the notification that NotificationScheduler put in the alarm's intent.
 */
class TimerNotificationReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // An intent without that extra is ignored.
        val notification = intent.getParcelableExtra<Notification>("notification") ?: return
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // A missing id falls back to 0, and posts with the same id replace each other.
        manager.notify(intent.getIntExtra("notification-id", 0), notification)
    }
}
