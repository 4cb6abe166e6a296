/*
 * Maps between the three-value DownloadState and the two booleans a DownloadInfo stores, and reads
 * or writes its progress. The persisted flag takes precedence: a persisted-downloaded item reports
 * FINISH even if its progress object still says downloading.
 */
package com.lanredor.makeupcore.bean.download;

public class DownloadStateHelper {

    public static DownloadState getDownloadState(DownloadInfo downloadInfo) {
        if (downloadInfo.getPersistentDownloaded()) {
            //统一封装为下载完成
            return DownloadState.FINISH;
        } else {
            //可能是正在下载中
            if (downloadInfo.getDownloadingState().isDownloading()) {
                return DownloadState.DOWNLOADING;
            } else {
                //没有下载过的状态
                return DownloadState.INIT;
            }
        }
    }

    public static void setProgress(DownloadInfo downloadInfo, int progress) {
        downloadInfo.getDownloadingState().setProgress(progress);
    }

    public static void setDownloadState(DownloadInfo downloadInfo, DownloadState downloading) {
        // Every call rewrites both flags. INIT clears both, DOWNLOADING sets only the in-memory
        // flag, and FINISH sets only the persisted one. Progress is left unchanged.
        downloadInfo.setPersistentDownloaded(downloading == DownloadState.FINISH);
        downloadInfo.getDownloadingState().setDownloading(downloading == DownloadState.DOWNLOADING);
    }

    public static int getProgress(DownloadInfo downloadInfo) {
        return downloadInfo.getDownloadingState().getProgress();
    }
}
