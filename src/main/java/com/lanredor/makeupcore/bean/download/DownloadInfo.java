/*
 * Contract for items whose download has both an in-memory progress object and a persisted
 * downloaded flag; DownloadStateHelper combines the two into one state.
 */
package com.lanredor.makeupcore.bean.download;

public interface DownloadInfo {
    DownloadProgress getDownloadingState();
    //真正的本地持久的下载状态
    boolean getPersistentDownloaded();

    void setPersistentDownloaded(boolean downloaded);
}
