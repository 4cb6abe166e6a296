/*
 * Mutable in-memory holder of an integer progress and a downloading flag; they start at 0 and
 * false and change only through the setters.
 */
package com.lanredor.makeupcore.bean.download;

public class DownloadProgress {
    //下载状态，进度
    private int progress;
    //如果为true就是正在下载
    private boolean downloading;

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setDownloading(boolean downloading) {
        this.downloading = downloading;
    }

    public boolean isDownloading() {
        return downloading;
    }

    public int getProgress() {
        return progress;
    }
}
