/*
 * Builds a high-priority notification about a device's timer and hands it to an AlarmManager
 * alarm, which sends a broadcast to TimerNotificationReceiver after a delay given in seconds. The
 * notification itself travels as an extra in that broadcast intent. Scheduling and cancelling both
 * use request code 0 with the same receiver intent, so there is one alarm slot: a new alarm
 * replaces the pending one, and cancelAllNotificationAlarms removes it.
 */
package com.torvatec.wallbox.notification

import android.app.AlarmManager
import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.SystemClock
import android.support.v4.app.NotificationCompat

import com.torvatec.wallbox.R
import com.torvatec.wallbox.ui.main.MainActivity

class NotificationScheduler {
    companion object {
        fun createNotificationAlarm(context: Context, delay: Int, deviceName: String) {
            scheduleNotification(getNotification(deviceName, context), delay, context)
        }

        private fun scheduleNotification(notification: Notification, delay: Int, context: Context) {
            val notificationIntent = Intent(context, TimerNotificationReceiver::class.java)
            notificationIntent.putExtra("notification-id", 1)
            notificationIntent.putExtra("notification", notification)
            val pendingIntent = PendingIntent.getBroadcast(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT)
            // delay is in seconds on the elapsed-realtime clock, which counts during sleep. For
            // example, a delay of 90 sets the alarm 90000 ms from now, and the WAKEUP type wakes
            // the device to deliver it.
            val futureInMillis = SystemClock.elapsedRealtime() + (delay * 1000)
            val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, futureInMillis, pendingIntent)
        }

        private fun getNotification(
                deviceName: String,
                context: Context): Notification {
            // The clock value, truncated to Int, is the request code, so each notification's tap
            // intent is keyed by its creation time.
            val id = System.currentTimeMillis().toInt()
            val notifyIntent = Intent(context, MainActivity::class.java)
            notifyIntent.action = Intent.ACTION_MAIN
            notifyIntent.addCategory(Intent.CATEGORY_LAUNCHER)
            notifyIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            val pendingIntent = PendingIntent.getActivity(context, id, notifyIntent, PendingIntent.FLAG_UPDATE_CURRENT)

            val title = context.getString(R.string.timer_notification_title)
            val body = context.getString(R.string.timer_notification_body, deviceName)

            return NotificationCompat.Builder(context)
                    .setContentTitle(title)
                    .setContentText(body)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentIntent(pendingIntent)
                    .setAutoCancel(true)
                    .setDefaults(NotificationCompat.DEFAULT_ALL)
                    .setPriority(NotificationCompat.PRIORITY_MAX)
                    .build()
        }

        fun cancelAllNotificationAlarms(context: Context) {
            val alarmIntent = Intent(context, TimerNotificationReceiver::class.java)
            // PendingIntent matching ignores extras, so this receiver intent with request code 0
            // matches the one scheduleNotification registered.
            val alarmPendingIntent = PendingIntent.getBroadcast(context, 0, alarmIntent, PendingIntent.FLAG_CANCEL_CURRENT)
            val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            alarmManager.cancel(alarmPendingIntent)
        }
    }
}
