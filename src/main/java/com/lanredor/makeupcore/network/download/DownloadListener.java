/*
 * Receives the outcome of a DownloadTask: cancellation, percentage progress, failure or
 * completion.
 */
package com.lanredor.makeupcore.network.download;

public interface DownloadListener {
    void onCancel(DownloadTask task);

    void onProgress(DownloadTask task, double progress);

    void onError(DownloadTask task);

    void onComplete(DownloadTask task);
}
