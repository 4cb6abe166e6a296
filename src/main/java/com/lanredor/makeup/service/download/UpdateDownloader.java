/*
 * Downloads one update file in the background through a process-wide singleton. When the download
 * completes, its path and version are recorded in DownloadPreferences and the home dialog flag is
 * cleared. A downloading flag is set on start and cleared on failure, completion or cancel, and
 * isDownloading reports it.
 */
package com.lanredor.makeup.service.download;

import android.text.TextUtils;
import android.webkit.URLUtil;

import com.lanredor.grace.http.HttpManager;
import com.lanredor.grace.http.callback.FileCallback;
import com.lanredor.library.util.storage.FileUtils;
import com.lanredor.makeupcore.util.AppStorage;

public class UpdateDownloader {

    private com.lanredor.grace.http.DownloadTask request;
    /**
     * Set true by startDownload and false by failure, completion or cancelDownload.
     */
    private boolean downloading = false;
    private static final String saveDirectory = AppStorage.downloadDir;
    private String filePath;

    /**
     * Holder idiom: the instance is created on first use, and JVM class initialization guarantees
     * it is created only once.
     */
    public static UpdateDownloader getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * Does not check isDownloading itself, so a second call replaces request and filePath and
     * cancelDownload then reaches only the latest download. The name falls back to a fixed one
     * when the URL gives none. saveDirectory must end with a separator because the path is built
     * by plain concatenation.
     */
    public void startDownload(final int version, String url) {
        downloading = true;
        request = new com.lanredor.grace.http.DownloadTask();
        request.url(url);
        HttpManager manager = HttpManager.getInstance();
        String guessFileName = URLUtil.guessFileName(url, null, null);
        final String fileName;
        if (TextUtils.isEmpty(guessFileName)) {
            fileName = "makeup_update.apk";
        } else {
            fileName = guessFileName;
        }
        filePath = saveDirectory + fileName;
        FileUtils.createFile(saveDirectory);
        manager.enqueue(request, new FileCallback(filePath) {

            @Override
            public void onStart(long totalLength, long remainingLength) {

            }

            // A failure only clears the flag, and nothing is written to DownloadPreferences.
            @Override
            public void onFailure(com.lanredor.grace.http.DownloadTask task, int errCode, Exception exception) {
                downloading = false;
            }

            @Override
            public void onProgress(long totalLength, long remainingLength, long currLength) {

            }

            @Override
            public void onComplete(long totalLength, long remainingLength, long currLength) {
                // Stores the same path as filePath together with the version passed in, so the
                // finished file is recorded alongside its version.
                DownloadPreferences.setBackgroundDownloadPath(saveDirectory + fileName);
                DownloadPreferences.setBackgroundDownloadVersionCode(version);
                DownloadPreferences.setHomeShowBackgroundDownloadDialog(false);
                downloading = false;
            }
        });
    }

    public boolean isDownloading() {
        return downloading;
    }

    /**
     * Cancels the request if one was made, deletes whatever file is at filePath, whether partial
     * or complete, and clears the flag.
     */
    public void cancelDownload() {
        if (request != null) {
            request.cancel();
        }
        FileUtils.deleteFileByPath(filePath);
        downloading = false;
    }

    private static final class InstanceHolder {
        private static final UpdateDownloader INSTANCE = new UpdateDownloader();

        static UpdateDownloader getInstance() {
            return INSTANCE;
        }
    }
}
