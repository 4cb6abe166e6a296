/*
 * Starts file downloads through HttpManager and fans each request's callbacks out to every
 * listener on its DownloadTask. A single shared instance keeps running tasks in a map keyed by URL
 * plus save path, so a second request for the same pair joins the existing task instead of
 * starting another. Tasks leave the map on cancel, failure or completion, before listeners are
 * told, after which the same pair can be downloaded again.
 */
package com.lanredor.makeupcore.network.download;

import com.lanredor.grace.http.HttpManager;
import com.lanredor.grace.http.callback.FileCallback;
import com.lanredor.library.util.Debug.Debug;

import java.util.concurrent.CopyOnWriteArrayList;

import java.util.concurrent.ConcurrentHashMap;

public class DownloadManager {

    private static final String TAG = "Debug_b";

    private DownloadManager() {
        tasks = new ConcurrentHashMap<>();
    }

    public static DownloadManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private ConcurrentHashMap<String, DownloadTask> tasks;

    /**
     * Plain concatenation with no separator: url u1 and path /p give the key u1/p.
     */
    private String taskKey(String url, String savePath) {
        return url + savePath;
    }

    private void addTask(DownloadTask task) {
        tasks.put(taskKey(task.getUrl(), task.getSavePath()), task);
    }

    private boolean containsTask(String key) {
        return tasks.containsKey(key);
    }

    private DownloadTask getTask(String key) {
        return tasks.get(key);
    }

    private void removeTask(DownloadTask task) {
        tasks.remove(taskKey(task.getUrl(), task.getSavePath()));
    }

    public DownloadTask download(String url, String savePath, DownloadListener listener) {
        DownloadTask result;

        String key = taskKey(url, savePath);
        // A running task for this pair is reused: the listener is added to it and no new request
        // is sent.
        if (containsTask(key)) {
            Debug.warning(TAG, "DownloadManager download()...existTask,url=" + url);
            result = getTask(key);
            if (listener != null && result != null) {
                result.addListener(listener);
            }
            return result;
        }

        com.lanredor.grace.http.DownloadTask downloadTask =new com.lanredor.grace.http.DownloadTask();
        downloadTask.url(url);

        DownloadTask task = DownloadTask.create(url, savePath, downloadTask);

        if (listener != null) {
            task.addListener(listener);
        }
        // Registered before enqueueing, so a repeat call made while the request is running finds
        // this task.
        addTask(task);
        Debug.info(TAG, "DownloadManager download()...url="+url);
        HttpManager.getInstance().enqueue(task.getRequest(), new FileCallback(task.getSavePath()) {
            @Override
            public void onStart(long contentLength, long currentLength) {
                // Reports the initial progress with start set to 0.
                onProgress(contentLength, currentLength, 0);
            }

            @Override
            public void onCancel(long contentLength, long currentLength, long speed) {
                super.onCancel(contentLength, currentLength, speed);
                Debug.warning(TAG, "DownloadTask onCancel()...");
                // Removal precedes the callbacks, so a download call made from a listener starts a
                // fresh task.
                removeTask(task);

                CopyOnWriteArrayList<DownloadListener> listeners = task.getListeners();
                for (DownloadListener innerListener: listeners) {
                    innerListener.onCancel(task);
                }
            }

            @Override
            public void onFailure(com.lanredor.grace.http.DownloadTask request, final int statusCode, Exception e) {
                Debug.error(TAG, "DownloadTask onException()... status = [" + statusCode + "]"
                        + ", e = [" + e + "]");
                removeTask(task);
                CopyOnWriteArrayList<DownloadListener> listeners = task.getListeners();
                for (DownloadListener innerListener: listeners) {
                    innerListener.onError(task);
                }
            }

            @Override
            public void onProgress(long contentLength, long currentLength, long start) {
                double progress = progressPercent(contentLength, currentLength, start);
                CopyOnWriteArrayList<DownloadListener> listeners = task.getListeners();
                for (DownloadListener innerListener: listeners) {
                    innerListener.onProgress(task, progress);
                }
            }

            @Override
            public void onComplete(long length, long currentLength, long time) {
                removeTask(task);
                CopyOnWriteArrayList<DownloadListener> listeners = task.getListeners();
                for (DownloadListener innerListener: listeners) {
                    innerListener.onComplete(task);
                }
            }
        });
        return task;
    }

    /**
     * When both lengths match the result is start * 100 / contentLength; otherwise (contentLength
     * - currentLength + start) * 100 / contentLength. For example contentLength 200, currentLength
     * 50, start 0 gives 150 * 100 / 200 = 75. A contentLength of 0 gives a NaN or infinite result
     * from double division.
     */
    private static double progressPercent(long contentLength, long currentLength, long start) {
        double progress = 0;
        if (contentLength == currentLength) {
            double id = start;
            double sum = contentLength;
            Double.isNaN(id);
            Double.isNaN(sum);
            progress = id * 100 / sum;
        }
        else {
            double id = contentLength - currentLength + start;
            double sum = contentLength;
            Double.isNaN(id);
            Double.isNaN(sum);
            progress = id * 100 / sum;
        }
        return progress;
    }

    /**
     * Initialization-on-demand holder: the instance is created when getInstance first touches this
     * class, and class initialization makes that creation happen once.
     */
    private static final class SingletonHolder {

        private static final DownloadManager INSTANCE = new DownloadManager();
    }
}
