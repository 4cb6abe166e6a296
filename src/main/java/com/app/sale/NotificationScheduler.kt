/*
 * Wraps WorkManager to queue the daily comeback check and one-off sale reminders. The daily check
 * is unique periodic work, so calling scheduleDailyWorker on every launch still leaves one
 * schedule. Reminders are plain one-time requests that can be cancelled as a group.
 */
package com.app.sale

import android.content.Context

import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager

import java.util.concurrent.TimeUnit

object NotificationScheduler {

    private const val DAILY_CHECK_WORKER_TAG = "daily_check_worker"

    fun scheduleDailyWorker(context: Context) {
        // Neither network nor charging is required, so the check runs whenever its daily period
        // comes due.
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.NOT_REQUIRED)
            .setRequiresCharging(false)
            .build()

        val dailyWorkRequest = PeriodicWorkRequestBuilder<DailyCheckWorker>(1, TimeUnit.DAYS)
            .setConstraints(constraints)
            .build()

        WorkManager.getInstance(context).enqueueUniquePeriodicWork(
            DAILY_CHECK_WORKER_TAG,
            ExistingPeriodicWorkPolicy.KEEP, // Keep the existing worker if it already exists
            dailyWorkRequest
        )
    }

    fun scheduleSaleReminder(context: Context, title: String, content: String, delayInHours: Long) {
        val inputData = Data.Builder()
            .putString("title", title)
            .putString("content", content)
            .build()

        val workRequest = OneTimeWorkRequestBuilder<SaleReminderWorker>()
            .setInitialDelay(delayInHours, TimeUnit.HOURS)
            .setInputData(inputData)
            .build()

        // Plain enqueue is not unique, so each call adds another reminder alongside any that are
        // already pending.
        WorkManager.getInstance(context).enqueue(workRequest)
    }

    fun cancelAllSaleReminders(context: Context) {
        // This cancels only the sale reminder jobs; the daily check keeps running.
        WorkManager.getInstance(context).cancelAllWorkByTag(SaleReminderWorker::class.java.name)
    }
}
