/*
 * Turns marked download requests into byte-range resume requests. Callers register a DownloadTask
 * with putTask, together with the path of its partial local file. A request can match a registered
 * task by URL while carrying the RFBP header and no Range header. The TaskDatabase record for that
 * URL is then checked against the file's length. If they agree, the marker is swapped for a Range
 * header that starts at the bytes already written. Every request that matches a task removes that
 * task, so each registration applies at most once. The map is guarded by synchronizing on this
 * instance.
 */
package com.lanredor.grace.http.interceptor;

import java.io.IOException;
import android.text.TextUtils;

import com.lanredor.grace.http.DownloadTask;
import com.lanredor.grace.http.util.FileUtils;
import com.lanredor.grace.http.util.LogUtil;
import com.lanredor.grace.http.util.TaskDatabase;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

public class RangeResumeInterceptor implements Interceptor{

    private static final String TAG = "c";

    /**
     * Maps each pending task to the path of its partially written file. Insertion order decides
     * which task findTask sees first.
     */
    private LinkedHashMap<DownloadTask, String> tasks = new LinkedHashMap<DownloadTask, String>();

    /**
     * A linear scan that returns the first registered task whose URL equals the request URL string
     * exactly, or null.
     */
    private DownloadTask findTask(Request request) {
        synchronized (this) {
            for(Map.Entry<DownloadTask, String> i : tasks.entrySet()) {
                DownloadTask task = i.getKey();
                if(request.url().toString().equals(task.getUrl())) {
                    return task;
                }
            }
            return null;
        }
    }

    private void removeTask(DownloadTask task) {
        synchronized (this) {
            tasks.remove(task);
        }
    }

    private String getRangeFor(DownloadTask task) {
        synchronized (this) {
            return tasks.get(task);
        }
    }

    /**
     * Returns "bytes=N-" when a resume is possible and an empty string otherwise. A null task,
     * empty URL or empty path returns empty without touching disk.
     */
    private String modifyRangeHeader(DownloadTask task, String range) {

        String header = "";

        // 查到了任务
        if(task != null && ! TextUtils.isEmpty(task.getUrl()) && ! TextUtils.isEmpty(range)) {

            TaskDatabase taskDatabase = new TaskDatabase(task.getRequestFileResumeFromBreakPointContext());

            JSONObject result = taskDatabase.query(task.getUrl());
            // A record needs both filesize and write. Without them the partial file is deleted,
            // but there is no record to remove.
            if(result == null || ! result.has("filesize") || ! result.has("write")) {

                // 没有记录，肯定无法断点续传
                FileUtils.delete(range);

                LogUtil.LOG.debug(TAG, LogUtil.getThreadTag() + "tryModifyRequestRangeHeader no record request is not breakpoint resume");

            } else {

                long fileSize = result.optLong("filesize", 0);
                long write = result.optLong("write", 0);

                LogUtil.LOG.debug(TAG, LogUtil.getThreadTag() + "tryModifyRequestRangeHeader query in record [FileSize/Write][" + fileSize + "/" + write + "]");

                // The record is valid only when the download is unfinished, its size is known, and
                // the file on disk holds exactly the recorded bytes. For example, filesize 1000,
                // write 400 and file length 400 give "bytes=400-", while a file length of 390
                // falls to the else branch.
                if(fileSize > write && fileSize > 0 && FileUtils.length(range) == write) {

                    // 记录有效
                    header = "bytes=" + String.valueOf(write) + "-";
                    LogUtil.LOG.debug(TAG, LogUtil.getThreadTag() + "tryModifyRequestRangeHeader url : " + task.getUrl() + " the header is : " + header);

                } else {

                    // 记录无效
                    taskDatabase.remove(task.getUrl());
                    // Together with the record removal just above, this leaves no partial state
                    // for this URL.
                    FileUtils.delete(range);
                    LogUtil.LOG.info(TAG, LogUtil.getThreadTag() + "tryModifyRequestRangeHeader find the record error or file error, delete it : " + task.getUrl());
                    header = "";

                }

            }

        } else {

            LogUtil.LOG.debug(TAG, LogUtil.getThreadTag() + "tryModifyRequestRangeHeader no helper request is not breakpoint resume");

        }

        return header;
    }

    public void putTask(DownloadTask task, String range) {
        synchronized (this) {
            tasks.put(task, range);
        }
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        String RESUME_TOKEN = "RFBP";

        Request request = chain.request();
        DownloadTask task = findTask(request);

        // 没查到任务
        if(task == null) {
            LogUtil.LOG.debug(TAG,
                    LogUtil.getThreadTag() + "Chain no task in map: " + request.url());
        }else{

            // Requests without the RFBP marker, or with a Range already set, are sent as they are,
            // but the matching task is still removed.
            if(TextUtils.isEmpty(request.header(RESUME_TOKEN))) {

                // 这个不是断点续传的请求
                LogUtil.LOG.debug(TAG,
                        LogUtil.getThreadTag() + "Chain arrive a NO-RFBP request : " + request.url());
                // 从任务中放弃掉
                removeTask(task);

            } else if(! TextUtils.isEmpty(request.header("Range"))) {

                // Range不为空，不是断点续传
                LogUtil.LOG.debug(TAG,
                        LogUtil.getThreadTag() + "Chain arrive a RFBP request but Range has value :" + request.url() + "  Range:" + request.header("Range"));
                // 从任务中放弃掉
                removeTask(task);

            } else {

                // 可能是断点续传
                String header = modifyRangeHeader(task, getRangeFor(task));
                // An empty header means modifyRangeHeader found no usable record or file.
                if(! TextUtils.isEmpty(header)) {

                    // 附加Range
                    Request.Builder newBuilder = request.newBuilder();
                    // The marker header is stripped so it is not sent to the server.
                    newBuilder.removeHeader(RESUME_TOKEN);
                    newBuilder.header("Range", header);
                    removeTask(task);
                    LogUtil.LOG.debug(TAG,
                            LogUtil.getThreadTag() + "Chain a RFBP request success : " + request.url());
                    request = newBuilder.build();

                } else {

                    // 尝试属性生成Range失败
                    LogUtil.LOG.debug(TAG,
                            LogUtil.getThreadTag() + "Chain arrive a RFBP request but Range modify nothing :" + request.url());
                    // The request goes out unchanged here, with its marker header still attached.
                    removeTask(task);

                }

            }

        }

        return chain.proceed(request);
    }

}
