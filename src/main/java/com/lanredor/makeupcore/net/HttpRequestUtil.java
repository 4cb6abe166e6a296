/*
 * Runs HTTP calls for the app, either through the shared HttpManager with DownloadTask requests
 * or, for raw file uploads, with its own OkHttpClient. buildRequestAuto picks the request shape:
 * no params and no files gives a plain URL request, files give a multipart request, and params
 * alone give a form request. The synchronous executeRequest methods return a DownloadResponse or
 * null. The Async methods hand that work to a private thread pool, where doRequestString turns the
 * response into a string and reports it to an ApiCallback. One instance holds the pool and the
 * client.
 */
package com.lanredor.makeupcore.net;

import android.text.TextUtils;

import com.lanredor.grace.http.DownloadResponse;
import com.lanredor.grace.http.DownloadTask;
import com.lanredor.grace.http.HttpManager;
import com.lanredor.grace.http.callback.FileCallback;
import com.lanredor.library.util.Debug.Debug;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class HttpRequestUtil {
    /**
     * Created lazily by getInstance and then reused, so every caller shares one pool and one
     * client.
     */
    private static HttpRequestUtil instance;
    private final ThreadPoolExecutor executor;

    private final OkHttpClient httpClient;

    private HttpRequestUtil() {
        // With no core threads, the SynchronousQueue hands each task straight to a thread: an idle
        // one if there is one, otherwise a new one, with no cap. Threads left idle for 60 seconds
        // end.
        this.executor = new ThreadPoolExecutor(
                0,
                Integer.MAX_VALUE,
                60L,
                TimeUnit.SECONDS,
                new SynchronousQueue<>(),
                new ThreadFactory() {
                    private final AtomicInteger threadNumber = new AtomicInteger(1);

                    public Thread newThread(Runnable runnable) {
                        // Numbers start at 1 and rise with each thread made, giving names such as
                        // Makeup-HttpRequestUtil #3.
                        int number = this.threadNumber.getAndIncrement();
                        return new Thread(runnable, "Makeup-HttpRequestUtil #" + number) {
                            public void run() {
                                // run request threads at background priority
                                android.os.Process.setThreadPriority(10);
                                super.run();
                            }
                        };
                    }
                });
        // Used only by uploadFile; other requests go through HttpManager.
        this.httpClient = new OkHttpClient();
    }


    public static HttpRequestUtil getInstance() {
        if (null == instance) {
            instance = new HttpRequestUtil();
        }
        return instance;
    }

    private void addFormFields(DownloadTask builder, HashMap<String, String> params) {
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // Concatenating with "" turns a null key or value into the text "null" instead of
            // passing null on.
            builder.addForm(entry.getKey() + "", entry.getValue() + "");
        }
    }


    // Runs the request synchronously and reports the outcome to the callback.
    private String doRequestStringWithHeaders(String url, HashMap<String, String> headers, HashMap<String, String> params, HashMap<String, File> files, ApiCallback<String> callback) {
        // result and statusCode keep null and -1 when no response arrives, and the finally block
        // reads that as a network failure.
        String result = null;
        int statusCode = -1;
        try {
            DownloadResponse response = executeRequestWithHeaders(url, headers, params, files, callback);
            if (response != null) {
                result = response.bodyString();
                statusCode = response.code();
            }
        } catch (Throwable tr) {
            // A thrown error leaves a message in result, so if that resource string is non-empty
            // the finally block reports it through onResponse with status -1 rather than through
            // onException.
            result = ErrorMessages.requestError;
            Debug.warning("HttpRequestUtil", tr);
        } finally {
            // There are three outcomes: a null result (no response) becomes networkError through
            // onException, an empty body goes to onException as it is, and any other text goes to
            // onResponse.
            if (TextUtils.isEmpty(result)) {
                if (callback != null) {
                    if (result != null) {
                        callback.onException(statusCode, null, result);
                    } else {
                        result = ErrorMessages.networkError;
                        callback.onException(statusCode, null, result);
                    }
                }
            } else if (callback != null) {
                boolean callResponse = false;
                String msg = result;
                try {
                    // The callback gets onResponse only if this log line succeeds; if it throws,
                    // onException gets networkError and the returned string is replaced as well.
                    Debug.debug("HttpRequestUtil", "[" + Thread.currentThread().getName() + "]" + " response str = " + msg);
                    callResponse = true;
                } catch (Throwable tr2) {
                    Debug.warning("HttpRequestUtil", tr2);
                    msg = ErrorMessages.networkError;
                    if (callback != null) {
                        callback.onException(statusCode, null, msg);
                    }
                    result = msg;
                } finally {
                    if (callResponse) {
                        try {
                            callback.onResponse(statusCode, msg);
                        } catch (Throwable tr3) {
                            Debug.warning("HttpRequestUtil", tr3);
                            // An error thrown by the callback's own onResponse is reported back to
                            // it through onException, with the body as the second argument and
                            // "-1" as the message.
                            callback.onException(statusCode, msg, "-1");
                        }
                    }
                }
            }
        }
        // Returns the body or an error message; with a null callback and no response it returns
        // null.
        return result;
    }

    private void addFileParts(DownloadTask builder, HashMap<String, File> params) {
        if (params != null) {
            for (Map.Entry<String, File> entry : params.entrySet()) {
                builder.addFile(entry.getKey(), entry.getValue());
            }
        }
    }

    private void addTextParts(DownloadTask builder, HashMap<String, String> params) {
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.addText(entry.getKey() + "", entry.getValue() + "");
        }
    }

    private void addHeaders(DownloadTask builder, HashMap<String, String> params) {
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.addHeader(entry.getKey(), entry.getValue());
        }
    }

    private DownloadTask buildFormRequest(String url, HashMap<String, String> params, HashMap<String, File> files, ApiCallback<String> callback) {
        DownloadTask builder = new DownloadTask();
        // An empty or null URL yields null rather than a task, so callers must handle a null
        // request.
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        builder.url(url);
        // Empty maps are skipped just as null ones are.
        if (params != null && params.size() > 0) {
            addFormFields(builder, params);
        }
        if (files != null && files.size() > 0) {
            addFileParts(builder, files);
        }
        return builder;
    }


    // Runs the request synchronously and reports the outcome to the callback.
    private String doRequestString(String url, HashMap<String, String> params, HashMap<String, File> files, ApiCallback<String> callback) {
        String result = null;
        int statusCode = -1;
        try {
            // Same flow as doRequestStringWithHeaders, but the request carries no extra headers.
            DownloadResponse response = executeRequest(url, params, files, callback);
            if (response != null) {
                result = response.bodyString();
                statusCode = response.code();
            }
        } catch (Throwable tr) {
            result = ErrorMessages.requestError;
            Debug.warning("HttpRequestUtil", tr);
        } finally {
            if (TextUtils.isEmpty(result)) {
                if (callback != null) {
                    if (result != null) {
                        callback.onException(statusCode, null, result);
                    } else {
                        result = ErrorMessages.networkError;
                        callback.onException(statusCode, null, result);
                    }
                }
            } else if (callback != null) {
                boolean callResponse = false;
                String msg = result;
                try {
                    Debug.debug("HttpRequestUtil", "[" + Thread.currentThread().getName() + "]" + " response str = " + msg);
                    callResponse = true;
                } catch (Throwable tr2) {
                    Debug.warning("HttpRequestUtil", tr2);
                    msg = ErrorMessages.networkError;
                    if (callback != null) {
                        callback.onException(statusCode, null, msg);
                    }
                    result = msg;
                } finally {
                    if (callResponse) {
                        try {
                            callback.onResponse(statusCode, msg);
                        } catch (Throwable tr3) {
                            Debug.warning("HttpRequestUtil", tr3);
                            callback.onException(statusCode, msg, "-1");
                        }
                    }
                }
            }
        }
        return result;
    }

    public DownloadTask buildUrlRequest(String url, HashMap<String, String> params, ApiCallback<String> callback) {
        DownloadTask builder = new DownloadTask();
        // Parameters go into the URL query through addUrlParams, which skips a null map.
        builder.url(url);
        addUrlParams(builder, params);
        return builder;
    }

    public DownloadResponse executeRequest(String url, HashMap<String, String> params, HashMap<String, File> files,
                                         ApiCallback<String> callback) {

        Debug.error("HttpRequestUtil", "[" + Thread.currentThread().getName() + "]" + " request url = " + url);
        DownloadTask request = buildRequestAuto(url, params, files, callback);
        DownloadResponse result = null;
        try {
            result = HttpManager.getInstance().newCall(request);
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return  result;
        }
    }

    public DownloadResponse executeRequestWithHeaders(String url, HashMap<String, String> headers, HashMap<String, String> params, HashMap<String, File> files, ApiCallback<String> callback) {

        Debug.error("HttpRequestUtil", "[" + Thread.currentThread().getName() + "]" + " request url = " + url);
        // Headers are added after the body is built, so they apply to whichever request shape
        // buildRequestAuto chose.
        DownloadTask request = buildRequestAuto(url, params, files, callback);
        if (headers != null && headers.size() > 0) {
            addHeaders(request, headers);
        }
        DownloadResponse result = null;
        try {
            result = HttpManager.getInstance().newCall(request);
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public void addUrlParams(DownloadTask builder, HashMap<String, String> params) {
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // Each entry becomes a query parameter on the task; a null map adds nothing.
                builder.addUrlParam(entry.getKey(), entry.getValue());
            }
        }
    }

    public void requestAsync(String url, FileCallback callback) {
        Debug.error("HttpRequestUtil", "[" + Thread.currentThread().getName() + "]" + " request url = " + url);
        // With no parameters or files, buildRequestAuto always gives a plain URL request here, and
        // the FileCallback receives the result from the HttpManager queue.
        DownloadTask request = buildRequestAuto(url, null, null, null);
        HttpManager.getInstance().enqueue(request, callback);
    }

    public void uploadFile(final String url, final String filePath, final ResponseCallback callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Request.Builder multipart_builder = new Request.Builder();
                RequestBody image = null;
                try {
                    // The file is sent as the whole raw body with an octet-stream type, not as a
                    // multipart part; an error while creating the body calls onError and stops.
                    image = RequestBody.create(MediaType.parse("application/octet-stream"), new File(filePath));
                    multipart_builder.url(url);
                    multipart_builder.post(image);
                } catch (Exception e) {
                    e.printStackTrace();
                    if (null != callback) {
                        callback.onError();
                    }
                    return;
                }
                Request request = multipart_builder.build();
                try {
                    Response response = HttpRequestUtil.this.httpClient.newCall(request).execute();
                    // Only status 200 reaches onSuccess. Another 2xx status closes the response
                    // without calling either method, and a non-2xx status is turned into an
                    // IOException so it ends in onError.
                    if (response.isSuccessful()) {
                        if (response.code() == 200) {
                            if (callback != null) {
                                // The body is read into a string before close, since it cannot be
                                // read afterwards.
                                callback.onSuccess(response.body().string());
                            }
                        }
                        response.close();
                    } else {
                        response.close();
                        // Thrown inside the try so the catch below handles it like a transport
                        // failure.
                        throw new IOException("Unexpected code " + response);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    if (null != callback) {
                        callback.onError();
                    }
                }
            }
        });

    }

    public DownloadTask buildMultipartRequest(String url, HashMap<String, String> params, HashMap<String, File> files, ApiCallback<String> callback) {
        DownloadTask builder = new DownloadTask();
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        builder.url(url);
        if (params != null && params.size() > 0) {
            // Parameters become text parts of the multipart body, unlike buildFormRequest, which
            // adds them as form fields.
            addTextParts(builder, params);
        }
        if (files != null && files.size() > 0) {
            addFileParts(builder, files);
        }
        return builder;
    }

    public void requestStringWithHeadersAsync(final String url, final HashMap<String, String> headers, final HashMap<String, String> params, final HashMap<String, File> files, final ApiCallback<String> callback) {
        // Returns at once; the request and all callback calls run on a pool thread, not on the
        // caller's thread.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // The returned string is discarded, so results reach the caller only through the
                // callback.
                HttpRequestUtil.this.doRequestStringWithHeaders(url, headers, params, files, callback);
            }
        });
    }

    public void requestStringAsync(final String url, final HashMap<String, String> params, final HashMap<String, File> files, final ApiCallback<String> callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                HttpRequestUtil.this.doRequestString(url, params, files, callback);
            }
        });
    }

    public DownloadTask buildRequestAuto(String url, HashMap<String, String> params, HashMap<String, File> files, ApiCallback<String> callback) {
        // Example: params {id=5} with no files is not empty, so it goes to buildRequestForParams
        // and becomes a form request, while null params and null files give a URL request with no
        // query.
        if ((params == null || params.isEmpty()) && (files == null || files.isEmpty())) {
            return buildUrlRequest(url, params, callback);
        }
        return buildRequestForParams(url, params, files, callback);
    }

    public DownloadTask buildRequestForParams(String url, HashMap<String, String> params, HashMap<String, File> files, ApiCallback<String> callback) {
        // Any file forces a multipart request, so params travel as text parts beside it.
        if (files != null && files.size() > 0) {
            return buildMultipartRequest(url, params, files, callback);
        }
        return buildFormRequest(url, params, files, callback);
    }
}
