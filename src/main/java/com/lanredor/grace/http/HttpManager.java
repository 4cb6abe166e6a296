/*
 * Runs DownloadTask requests through one shared OkHttp client, either blocking on the calling
 * thread or queued on OkHttp's dispatcher. The constructor builds that client with default
 * timeouts, redirects and connection retry, plus three application interceptors and one network
 * interceptor. It keeps those interceptor instances so setListener and attachCallback can reach
 * them later. configure replaces the shared client with one rebuilt from HttpParams, while
 * enqueueWithConfig derives a client for a single request and leaves the shared one alone.
 * execute, enqueue and enqueueWithConfig first run attachCallback, then build the Call, record it
 * on the task and run or enqueue it.
 */
package com.lanredor.grace.http;

import android.text.TextUtils;

import com.lanredor.grace.http.callback.FileCallback;
import com.lanredor.grace.http.listener.DownloadListener;
import com.lanredor.grace.http.listener.RequestCallback;
import com.lanredor.grace.http.util.LogUtil;
import com.lanredor.grace.http.interceptor.ABTestingInterceptor;
import com.lanredor.grace.http.interceptor.NetworkInfoInterceptor;
import com.lanredor.grace.http.interceptor.RangeResumeInterceptor;
import com.lanredor.grace.http.interceptor.TimingInterceptor;

import java.io.IOException;
import java.net.Proxy;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class HttpManager {

    private static final String TAG = "a";

    /**
     * Volatile so the double-checked locking in getInstance hands other threads a fully
     * constructed instance.
     */
    private static volatile HttpManager sInstance = null;

    /**
     * Used by newCall, execute and enqueue; configure swaps it, and calls created before the swap
     * stay bound to the client that made them.
     */
    private OkHttpClient client;

    /**
     * Kept so setListener can reach it; buildClient's newBuilder carries this same instance into
     * every derived client.
     */
    private TimingInterceptor progressInterceptor;

    /**
     * Receives each file-callback task and its target path from attachCallback.
     */
    private RangeResumeInterceptor retryInterceptor;

    /**
     * Registered as a network interceptor, so it sees each network attempt, including redirects
     * and retries, after the application interceptors have run.
     */
    private NetworkInfoInterceptor trafficInterceptor;

    /**
     * init the interceptors and set default client config.
     */
    public HttpManager() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(HttpParams.DEFAULT_CONNECT_TIMEOUT, TimeUnit.MILLISECONDS);
        builder.readTimeout(HttpParams.DEFAULT_READ_TIMEOUT, TimeUnit.MILLISECONDS);
        builder.writeTimeout(HttpParams.DEFAULT_WRITE_TIMEOUT, TimeUnit.MILLISECONDS);
        builder.followRedirects(true);
        builder.followSslRedirects(true);
        builder.retryOnConnectionFailure(true);
        progressInterceptor = new TimingInterceptor();
        retryInterceptor = new RangeResumeInterceptor();
        trafficInterceptor = new NetworkInfoInterceptor();
        // The order of addInterceptor calls is the order the application interceptors see each
        // request: ABTesting first, then timing, then range-resume.
        builder.addInterceptor(new ABTestingInterceptor());
        builder.addInterceptor(progressInterceptor);
        builder.addInterceptor(retryInterceptor);
        builder.addNetworkInterceptor(trafficInterceptor);
        client = builder.build();
    }

    /**
     * Lazily creates the shared manager; the second null check inside the lock stops two threads
     * that both saw null from each building one.
     */
    public static HttpManager getInstance() {
        if (sInstance == null) {
            synchronized (HttpManager.class) {
                if (sInstance == null) {
                    sInstance = new HttpManager();
                }
            }
        }
        return sInstance;

    }

    /**
     * Stores the Call on the task before execute blocks, so the task holds it while the request
     * runs; exceptions from build or execute propagate to the caller.
     */
    private final Response executeCall(DownloadTask task, final OkHttpClient client) throws IOException {
        Call call = client.newCall(task.build());
        task.setCallAfterNewCall(call);
        return call.execute();
    }

    private final void dispatchAsync(DownloadTask task, RequestCallback callback, final OkHttpClient client) {
        //build the request.
        Request request;
        // A build failure is reported at once on the calling thread, as an IOException with a null
        // Call, or only logged when there is no callback; nothing is enqueued in that case.
        try {
            request = task.build();
        } catch (Exception e) {
            if (callback == null) {
                LogUtil.LOG.warn(TAG, "not set callback . use default callback onFailure " + e.getMessage());
            } else {
                callback.callback().onFailure(null, new IOException(e.getMessage()));
            }
            return;
        }

        Call call = client.newCall(request);
        task.setCallAfterNewCall(call);

        Callback actualCallback;
        // Without a callback, a logging default still closes each response, which returns its
        // connection to the pool.
        if (callback == null) {
            actualCallback = new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    LogUtil.LOG.warn(TAG, "not set callback . use default callback onFailure " + e.getMessage());
                }

                @Override
                public void onResponse(Call call, Response response) {
                    LogUtil.LOG.debug(TAG, "not set callback . use default callback onResponse");
                    response.close();
                }
            };
        } else {
            actualCallback = callback.callback();
        }
        // enqueue returns immediately; the callback later runs on an OkHttp dispatcher thread.
        call.enqueue(actualCallback);
    }

    /**
     * Starts from the shared client's newBuilder, so it keeps the connection pool, dispatcher and
     * all four interceptors, and always overrides the timeouts and proxy; the client field itself
     * is not changed here.
     */
    private OkHttpClient buildClient(HttpParams params) {
        OkHttpClient current = client;
        if (current == null) throw new NullPointerException("okhttpclient instance is null.");
        OkHttpClient.Builder clientBuilder = current.newBuilder();

        //reset default timeouts
        clientBuilder.connectTimeout(params.getConnectTimeout(), TimeUnit.MILLISECONDS);
        clientBuilder.readTimeout(params.getReadTimeout(), TimeUnit.MILLISECONDS);
        clientBuilder.writeTimeout(params.getWriteTimeout(), TimeUnit.MILLISECONDS);

        // A null proxy in params is replaced by Proxy.NO_PROXY.
        clientBuilder.proxy(params.getProxy() != null ? params.getProxy() : Proxy.NO_PROXY);

        // ignore ssl: use the platform default trust store and host name check
        if (params.isIgnoreSsl()) {
            // If no X509 trust manager is found or an exception is logged, sslSocketFactory stays
            // null and the finally block leaves the builder's existing SSL setting as it was.
            X509TrustManager trustManager = null;
            SSLSocketFactory sslSocketFactory = null;
            try {
                TrustManagerFactory trustManagerFactory =
                        TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                trustManagerFactory.init((KeyStore) null);
                for (TrustManager tm : trustManagerFactory.getTrustManagers()) {
                    if (tm instanceof X509TrustManager) {
                        trustManager = (X509TrustManager) tm;
                        break;
                    }
                }
                if (trustManager != null) {
                    SSLContext sslContext = SSLContext.getInstance("SSL");
                    sslContext.init(null, new TrustManager[]{trustManager}, null);
                    sslSocketFactory = sslContext.getSocketFactory();
                }
            } catch (NoSuchAlgorithmException | KeyStoreException | KeyManagementException e) {
                LogUtil.LOG.error(e.toString());
            } finally {
                if (sslSocketFactory != null) {
                    clientBuilder.sslSocketFactory(sslSocketFactory, trustManager);
                }
            }
        }

        //build the client and return the instance.
        return clientBuilder.build();
    }

    /**
     * Links the callback to its task; for a FileCallback on a task with a break-point context, the
     * task and its non-empty file path are registered with the range-resume interceptor, and a
     * null task or callback makes this a no-op.
     */
    private void attachCallback(DownloadTask task, RequestCallback callback) {
        if (task == null || callback == null) {
            return;
        }
        callback.setRequest(task);
        if (callback instanceof FileCallback) {
            if (task.getRequestFileResumeFromBreakPointContext() != null) {
                // save the original request so , can continue from break point.
                String filePath = ((FileCallback) callback).getFilePath();
                if (!TextUtils.isEmpty(filePath) && trafficInterceptor != null) {
                    retryInterceptor.putTask(task, filePath);
                }
            }
        }
    }

    /**
     * synchronously execute the request
     */
    public DownloadResponse newCall(DownloadTask task) throws IOException {
        // Blocks with the shared client; unlike execute it attaches no callback, so no file-resume
        // registration happens.
        Response response = executeCall(task, client);
        return new DownloadResponse(task, response);
    }

    /**
     * The listener goes to both the timing and the network interceptor, and because derived
     * clients share these instances it also covers clients from configure and enqueueWithConfig.
     */
    public void setListener(DownloadListener listener) {
        if (null != progressInterceptor) {
            progressInterceptor.setListener(listener);
        }
        if (null != trafficInterceptor) {
            trafficInterceptor.setListener(listener);
        }
    }

    /**
     * reconfigure the okhttpclient.
     */
    public void configure(HttpParams params) {
        if (client == null) throw new NullPointerException("okhttpclient instance is null.");
        if (params == null) throw new NullPointerException("parameters is null.");
        // Each configure builds on the current client, so a socket factory installed by an earlier
        // call with isIgnoreSsl set stays when a later params has it false.
        client = buildClient(params);
    }

    /**
     * synchronously execute the request with callback.
     */
    public void execute(DownloadTask task, RequestCallback callback) {
        // Blocks the calling thread; an exception from attaching, building, executing or
        // handleResponse goes to handleCancel if the task reports itself cancelled, otherwise to
        // handleException.
        try {
            attachCallback(task, callback);
            Response response = executeCall(task, client);
            callback.handleResponse(new DownloadResponse(task, response));
        } catch (Exception e) {
            if (task.isCanceled()) callback.handleCancel(task);
            else callback.handleException(task, e);
        }
    }

    /**
     * Asynchronously execute the request with callback.
     *
     * @param config client config for this request, or null to use the current client
     */

    public void enqueueWithConfig(DownloadTask task, RequestCallback callback, HttpParams config) {
        attachCallback(task, callback);
        // A non-null config gives a one-off derived client for this request only; null reuses the
        // shared client, as enqueue does.
        final OkHttpClient trueClient = config == null ? client : buildClient(config);
        dispatchAsync(task, callback, trueClient);
    }

    /**
     * Asynchronously execute the request with callback.
     */
    public void enqueue(DownloadTask task, RequestCallback callback) {
        // Attaching comes before dispatch, so the resume registration exists before any
        // interceptor sees the request.
        attachCallback(task, callback);
        dispatchAsync(task, callback, client);
    }
}
