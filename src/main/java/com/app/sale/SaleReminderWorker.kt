/*
 * Runs as a WorkManager coroutine job that takes a title and content from its input data, shows
 * them through NotificationHelper, then returns success.
 */
package com.app.sale

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters

class SaleReminderWorker(appContext: Context, workerParams: WorkerParameters) :
    CoroutineWorker(appContext, workerParams) {

    override suspend fun doWork(): ListenableWorker.Result {
        val title = inputData.getString("title")
        val content = inputData.getString("content")

        // If either key is missing or empty, the job fails and no notification is shown.
        if (title.isNullOrEmpty() || content.isNullOrEmpty()) {
            return ListenableWorker.Result.failure()
        }

        NotificationHelper.showNotification(applicationContext, title, content)
        return ListenableWorker.Result.success()
    }
}
