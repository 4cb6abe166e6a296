/*
 * Runs once per scheduled period in the background, measures how long the user has stayed away,
 * and posts at most one comeback notification. doWork makes sure ConfigRepository exists and reads
 * the last-open time that SaleManager.init records. It then passes the whole days elapsed to
 * handleComeback, which checks calendar-day reminders for long-time users before the inactivity
 * thresholds.
 */
package com.app.sale

import android.content.Context

import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

import com.app.config.ConfigRepository
import com.lanredor.app.R

import java.util.Calendar
import java.util.concurrent.TimeUnit

class DailyCheckWorker(
    appContext: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(appContext, workerParams) {

    override suspend fun doWork(): Result {
        // init does nothing if the repository already exists; it must run before get here and
        // before SaleManager reads the config.
        ConfigRepository.init(applicationContext)
        val currentTime = System.currentTimeMillis()
        val lastOpen = ConfigRepository.get().lastAppOpenTimestamp
        // toDays truncates, so an open 7.5 days ago gives 7; a missing timestamp counts as 0 days
        // and leads to no inactivity notification.
        val daysSinceLastOpen =
            if (lastOpen <= 0) 0L else TimeUnit.MILLISECONDS.toDays(currentTime - lastOpen)

        handleComeback(applicationContext, daysSinceLastOpen)
        return Result.success()
    }

    private fun handleComeback(context: Context, daysSinceLastOpen: Long): Boolean {
        val dayFromFirstOpenApp = SaleManager.getDayFromFirstOpenApp()
        val currentDay = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
        // Branches are tried in order and only the first match posts, so a user on day 10 or later
        // gets the 1st or 15th-of-month message even after 12 idle days. doWork ignores the result
        // and reports success either way.
        return when {
            dayFromFirstOpenApp >= 10 && currentDay == 1 -> {
                NotificationHelper.showNotification(
                    context,
                    R.string.app_noti_comeback_day_in_month_1_title,
                    R.string.app_noti_comeback_day_in_month_1_content
                )
                true
            }
            dayFromFirstOpenApp >= 10 && currentDay == 15 -> {
                NotificationHelper.showNotification(
                    context,
                    R.string.app_noti_comeback_day_in_month_15_title,
                    R.string.app_noti_comeback_day_in_month_15_content
                )
                true
            }
            daysSinceLastOpen >= 10 -> {
                NotificationHelper.showNotification(
                    context,
                    R.string.app_noti_comeback_10day_title,
                    R.string.app_noti_comeback_10day_content
                )
                true
            }
            daysSinceLastOpen >= 7 -> {
                NotificationHelper.showNotification(
                    context,
                    R.string.app_noti_comeback_7day_title,
                    R.string.app_noti_comeback_7day_content
                )
                true
            }
            daysSinceLastOpen >= 3 -> {
                NotificationHelper.showNotification(
                    context,
                    R.string.app_noti_comeback_3day_title,
                    R.string.app_noti_comeback_3day_content
                )
                true
            }
            else -> false
        }
    }
}
