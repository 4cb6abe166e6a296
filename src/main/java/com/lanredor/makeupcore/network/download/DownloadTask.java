/*
 * Represents one download from a URL to a save path, pairing the underlying HTTP request with the
 * listeners DownloadManager notifies and an optional caller-set tag.
 */
package com.lanredor.makeupcore.network.download;

import java.util.concurrent.CopyOnWriteArrayList;

public class DownloadTask {

    private DownloadTask() {
        listeners = new CopyOnWriteArrayList<>();
    }

    /**
     * Only way to build a task; fields are set here and have no setters, apart from the tag.
     */
    public static DownloadTask create(String url,
                                      String savePath, com.lanredor.grace.http.DownloadTask task) {
        DownloadTask downloadTask = new DownloadTask();
        downloadTask.url = url;
        downloadTask.savePath = savePath;
        downloadTask.request = task;
        return downloadTask;
    }

    private String url;
    private String savePath;
    /**
     * Copy-on-write, so listeners can be added while DownloadManager iterates over them in a
     * callback.
     */
    private CopyOnWriteArrayList<DownloadListener> listeners;
    private Object tag; // 可不填
    private com.lanredor.grace.http.DownloadTask request;

    public String getUrl() {
        return url;
    }

    /**
     * Adds without checking, so registering the same listener twice delivers each event twice.
     */
    void addListener(DownloadListener listener) {
        listeners.add(listener);
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public String getSavePath() {
        return savePath;
    }

    public Object getTag() {
        return tag;
    }

    /**
     * Does nothing when no request was attached.
     */
    public void cancel() {
        if (request != null) {
            request.cancel();
        }
    }

    com.lanredor.grace.http.DownloadTask getRequest() {
        return request;
    }

    CopyOnWriteArrayList<DownloadListener> getListeners() {
        return listeners;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("DownloadTask{");
        sb.append("mUrl='").append(url).append('\'');
        sb.append(", mSavePath='").append(savePath).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
