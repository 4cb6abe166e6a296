/*
 * Runs DownloadTask objects through HttpManager with a limit on how many run at once. addTask only
 * stores a task and its URL. Tasks start when resume() calls scheduleNext, which moves waiting
 * tasks into the running list until maxConcurrent is reached. Each started task gets a
 * FileCallback that forwards start and progress to the abstract hooks. On complete, cancel or
 * failure, that callback frees the task's running slot and schedules the next task before calling
 * onCompleted, onRetry or onError. Every list change holds the queue's own monitor.
 */
package com.lanredor.grace.http.util;

import android.content.Context;

import com.lanredor.grace.http.DownloadTask;
import com.lanredor.grace.http.HttpManager;
import com.lanredor.grace.http.callback.FileCallback;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;

public abstract class DownloadQueue {
    private static final String TAG = "d";

    /**
     * 允许的最大并发数
     */
    private int maxConcurrent = 1;
    private Context context;
    private LinkedList<DownloadTask> waitingTasks = new LinkedList<DownloadTask>();
    private LinkedList<DownloadTask> runningTasks = new LinkedList<DownloadTask>();
    private LinkedHashMap<DownloadTask, String> taskUrls = new LinkedHashMap<DownloadTask, String>();

    public DownloadQueue(Context context, int maxConcurrent) {
        this.context = context;
        this.maxConcurrent = maxConcurrent;

    }

    /**
     * Only queues the task. A task added twice appears twice in waitingTasks, and its map entry
     * keeps the later URL.
     */
    public void addTask(DownloadTask request, String url) {
        synchronized (this) {
            waitingTasks.add(request);
            taskUrls.put(request, url);
        }
    }

    public void resume() {
        synchronized (this) {
            scheduleNext();
        }
    }

    /**
     * The slot is freed before scheduleNext, so a waiting task can start at once.
     */
    private void onTaskFinished(DownloadTask request) {
        synchronized (this) {
            runningTasks.remove(request);
            scheduleNext();
        }
    }

    /**
     * 尝试发起下个下载任务
     */
    private void scheduleNext() {
        synchronized (this) {
            // This only exits when more than maxConcurrent tasks run. The per-task check below
            // stops new starts at exactly maxConcurrent: with a limit of 2 and 2 running, this
            // passes but the loop starts nothing.
            if (runningTasks.size() > maxConcurrent) {
                LogUtil.LOG.debug(TAG, "strike running list : " + runningTasks.size());
                return;
            }
            if (waitingTasks.isEmpty()) {
                LogUtil.LOG.debug(TAG, "ready list is empty.");
                return;
            }

            //顺序发起下载（多并发下载）
            Iterator<DownloadTask> iterator = waitingTasks.iterator();
            // Walks in insertion order. With a limit of 2, none running and A, B, C waiting, A and
            // B start and leave the list, and C stays.
            while (iterator.hasNext()) {
                final DownloadTask request = iterator.next();
                String url = taskUrls.get(request);

                // A task with a null or empty URL is dropped without starting and without any
                // callback.
                if (url == null || "".equals(url)) {
                    iterator.remove();
                    continue;
                }

                if (runningTasks.size() >= maxConcurrent) {
                    // The loop continues instead of breaking, so later entries with empty URLs are
                    // still removed.
                    continue;
                }
                runningTasks.add(request);
                startTask(request, url);
                // Removal goes through the iterator, so the waiting list can shrink during the
                // walk without a ConcurrentModificationException.
                iterator.remove();
            }
        }
    }

    private void startTask(final DownloadTask request, String url) {

        // The callback captures the queued request, so every hook reports that task rather than
        // the task object that onFailure receives.
        FileCallback callback = new FileCallback(url) {
            @Override
            public void onStart(long current, long max) {
                onConnected(request, current, max);
            }

            @Override
            public void onProgress(long current, long max, long speed) {
                DownloadQueue.this.onProgress(request, current, max, speed);
            }

            @Override
            public void onCancel(long current, long max, long speed) {
                // The slot is freed first, so the next task may already have started by the time
                // the hook runs.
                onTaskFinished(request);
                onRetry(request, current, max, speed);

            }

            @Override
            public void onComplete(long current, long max, long speed) {
                onTaskFinished(request);
                onCompleted(request, current, max, speed);
            }

            @Override
            public void onFailure(DownloadTask task, int responseCode, Exception reason) {
                onTaskFinished(request);
                onError(request, responseCode, reason);
            }
        };
        HttpManager.getInstance().enqueue(request, callback);
    }

    public abstract void onCompleted(DownloadTask request, long current, long max, long speed);

    public abstract void onConnected(DownloadTask request, long current, long max);

    public abstract void onProgress(DownloadTask request, long current, long max, long speed);

    /**
     * Called after a cancel; the default does nothing.
     */
    public void onRetry(final DownloadTask request, long current, long max, long speed) {

    }

    /**
     * 下载失败会回调此方法
     *
     * @param request    请求
     * @param statusCode 状态码
     * @param e          异常
     */
    public abstract void onError(final DownloadTask request, final int statusCode, Exception e);
}
