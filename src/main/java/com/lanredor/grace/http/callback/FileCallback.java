package com.lanredor.grace.http.callback;

import static com.lanredor.grace.http.util.LogUtil.LOG;

import android.text.TextUtils;

import com.lanredor.grace.http.DownloadResponse;
import com.lanredor.grace.http.DownloadTask;
import com.lanredor.grace.http.listener.RequestCallback;
import com.lanredor.grace.http.util.FileUtils;
import com.lanredor.grace.http.util.TaskDatabase;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;

import okhttp3.Response;

import org.json.JSONObject;

/**
 * Function: This is File Callback
 * Writes the response body to a file, resuming from the recorded write offset.
 */
public abstract class FileCallback extends RequestCallback {

    private static final String TAG = "a";

    private String filePath;
    /**
     * Read buffer of 0x40000 bytes (256 KiB); each handleResponse call allocates one buffer of
     * this size.
     */
    private int bufferSize = 0x40000;

    /**
     * File length reported by the server, checked against the stored record
     * to judge whether a resumed download is still consistent;
     */
    private long fileRealLength = 0;

    /**
     * Content length of the response body;
     */
    private long contentLength = 0;

    /**
     * Number of bytes written by the current download;
     */
    private long writtenBytes = 0;

    public FileCallback(String filePath) {
        this.filePath = filePath;

        LOG.debug(TAG, "fileSavePath: " + filePath);
    }

    /**
     * Reads the total file length from Content-Length, or from Content-Range
     * when the request was sent with a Range header.
     *
     * @param response
     * @return the file length, or -1 if the header is missing
     */
    private long parseFileLength(Response response) {
        // Without a Range header the total is the whole Content-Length. With one, it is the part
        // after "/" in Content-Range, so "bytes 100-199/1000" gives 1000.
        String contentLength = null;
        if (response.request().header("Range") == null) {
            contentLength = response.header("Content-Length");
            if (null == contentLength) {
                return -1;
            }
        } else {
            contentLength = response.header("Content-Range");
            if (contentLength == null || !contentLength.contains("/")) {
                return -1;
            }
            contentLength = contentLength.substring(
                    contentLength.indexOf("/") + 1, contentLength.length());
        }

        // A total that is not a number, such as "*", makes Long.valueOf throw
        // NumberFormatException.
        return Long.valueOf(contentLength);
    }

    private void closeResponse(Response response) {
        // Any failure on close is swallowed so it cannot replace the result that is already being
        // reported.
        try {
            if (response != null) {
                response.close();
            }
        } catch (Exception e) {

        }
    }

    public String getFilePath() {
        return this.filePath;
    }

    /**
     * @param fileRealLength    the real size of the file to download.
     * @param contentLength     the content length of the response body.
     */
    public abstract void onStart(long fileRealLength, long contentLength);

    /**
     * The default does nothing; override it to react to a cancel. writtenBytes counts only the
     * bytes of this download, not the resumed offset.
     */
    public void onCancel(long fileRealLength, long contentLength, long writtenBytes) {

    }

    /**
     * @param request    the request that failed
     * @param statusCode the HTTP status code, or -1 if no response was received
     * @param exception  the cause of the failure
     */
    public abstract void onFailure(DownloadTask request, int statusCode, Exception exception);

    public int getBufferSize() {
        return bufferSize;
    }

    public abstract void onProgress(long fileRealLength, long contentLength, long writtenBytes);

    public abstract void onComplete(long fileRealLength, long contentLength, long writtenBytes);

    @Override
    public final void handleResponse(DownloadResponse response) {
        Response snResponse = null;
        RandomAccessFile randomAccessFile = null;
        boolean coreSuccess = true;

        // Offset to resume from. It stays 0 for a new record, so a first download writes from the
        // start of the file.
        long recordOfWrite = 0;
        long recordOfFileSize = 0;
        snResponse = response.response();

        if (snResponse.isSuccessful()) {
            fileRealLength = parseFileLength(snResponse);
            contentLength = snResponse.body().contentLength();

            LOG.debug(TAG, "[mFileRealLength/mHttpContentLength][" + fileRealLength + "/" + contentLength + "]");

            TaskDatabase filedb = new TaskDatabase(getRequest()
                    .getRequestFileResumeFromBreakPointContext());

            /**
             * Resume support: the number of bytes already written is kept in the task database.
             * A record that does not match the server's file length is removed and reported
             * as a failure, so that the file is downloaded again.
             */
            JSONObject record = filedb.query(response.url());
            if (record == null) {
                // First attempt: store the server length with zero bytes written.
                filedb.save(response.url(), fileRealLength, recordOfWrite);
            } else {
                recordOfFileSize = record.optLong("filesize", 0);
                recordOfWrite = record.optLong("write", 0);

                LOG.debug(TAG, "[recordOfFileSize/recordOfWrite][" + recordOfFileSize + "/" + recordOfWrite + "]");
                String tipMessage = null;
                // These checks run in this order and the first match wins. Any match discards the
                // record, so the next attempt starts again from offset 0.
                if (recordOfWrite > recordOfFileSize) {
                    tipMessage = "recordOfWrite is Large than recordOfFileSize";
                } else if (recordOfFileSize != fileRealLength) {
                    tipMessage = "recordOfWrite is not equal httpFileSize";
                } else if (recordOfFileSize < 0) {
                    tipMessage = "recordOfFileSize is invalid";
                } else if (fileRealLength < 0) {
                    tipMessage = "httpFileSize is invalid";
                }
                if (!TextUtils.isEmpty(tipMessage)) {
                    // This path returns before the try/finally below, so the database and the
                    // response are closed here.
                    filedb.remove(response.url());
                    filedb.close();
                    closeResponse(snResponse);
                    onFailure(getRequest(), snResponse.code(), new Exception("FileCallBackException["
                            + tipMessage + "][mFileRealLength/mHttpContentLength/recordOfFileSize/recordOfWrite]["
                            + fileRealLength + "/" + contentLength + "/" + recordOfFileSize
                            + "/" + recordOfWrite + "]"));
                    return;
                }
            }

            byte[] buffer = new byte[getBufferSize()];
            int sourceRead;
            try {
                if (!FileUtils.exists(getFilePath())) {
                    FileUtils.createFile(getFilePath());
                }

                randomAccessFile = new RandomAccessFile(new File(getFilePath()), "rw");
                if (recordOfWrite == 0) {
                    randomAccessFile.setLength(0);
                }
                // Bytes before recordOfWrite are kept, and writing continues from that offset.
                randomAccessFile.seek(recordOfWrite);
                LOG.debug(TAG, "RandomAccessFile Seek to :" + recordOfWrite);

                onStart(fileRealLength, contentLength);
                // The loop stops when a read returns zero or less.
                while ((sourceRead = snResponse.body().source().read(buffer)) > 0) {
                    randomAccessFile.write(buffer, 0, sourceRead);
                    writtenBytes += sourceRead;

                    // The stored write count is the absolute file offset. Resuming at 1000 and
                    // reading 500 bytes now stores 1500, so a later attempt seeks to 1500.
                    filedb.update(response.url(), fileRealLength, writtenBytes + recordOfWrite);
                    // Progress reports only the bytes of this download, not the resumed offset.
                    onProgress(fileRealLength, contentLength, writtenBytes);
                }

            } catch (FileNotFoundException e) {
                // The finally block still runs after this return and closes resources. Because
                // coreSuccess is false, onComplete does not fire.
                coreSuccess = false;
                onFailure(getRequest(), snResponse.code(), e);
                return;

            } catch (IOException e) {
                coreSuccess = false;
                // An IOException that arrives after the task was canceled is reported as a cancel,
                // not as a failure.
                if (getRequest().isCanceled()) {
                    onCancel(fileRealLength, contentLength, writtenBytes);
                } else {
                    onFailure(getRequest(), snResponse.code(), e);
                }

                return;
            } finally {
                /***************************************************************************************************************
                 * Statement Finally Close Net Io
                 ***************************************************************************************************************/
                closeResponse(snResponse);

                try {
                    if (randomAccessFile != null) {
                        randomAccessFile.close();
                        randomAccessFile = null;
                    }
                } catch (IOException e) {
                    // A close failure is also reported and keeps onComplete from firing.
                    onFailure(getRequest(), snResponse.code(), e);
                    coreSuccess = false;
                }

                /**
                 * Remove the breakpoint download info from the database when download finished
                 */
                record = filedb.query(response.url());
                // The record is removed only when write equals filesize; otherwise it stays so a
                // later attempt can resume. The defaults -1 and -2 differ, so a record with a
                // missing field never counts as finished.
                if (record != null) {
                    long fileSize = record.optLong("filesize", -1);
                    long fileWrite = record.optLong("write", -2);

                    if (fileSize == fileWrite) {
                        LOG.debug(TAG, "File Download Finish : " + response.url());
                        filedb.remove(response.url());
                    }
                }

                filedb.close();

                // onComplete fires only when no failure or cancel was reported above.
                if (coreSuccess) {
                    onComplete(fileRealLength, contentLength, writtenBytes);
                }
            }
        } else {
            // The response is closed here because this branch never reaches the finally block
            // above.
            closeResponse(snResponse);
            onFailure(getRequest(), snResponse.code(), new Exception("statusCode is : " + snResponse.code()));
        }
    }

    @Override
    public final void handleException(DownloadTask request, Exception e) {
        // -1 marks that no status code is available, as documented on onFailure.
        onFailure(getRequest(), -1, e);
    }

    @Override
    public void handleCancel(DownloadTask task) {
        // Reports the counters of the current download; they stay 0 if no body was read.
        onCancel(fileRealLength, contentLength, writtenBytes);
    }
}
