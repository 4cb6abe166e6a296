/*
 * Reports download progress per URL. getClient builds an OkHttp client whose network interceptor
 * wraps each response body in a ProgressResponseBody that reports to one shared internal listener.
 * That listener looks up the request URL in a static map and forwards the event to the listener
 * registered under it. Callers register with addListener using the same URL string the request
 * will carry, and call removeListener when done. The map holds weak references, so a listener gets
 * no callbacks once nothing else references it.
 */
package com.lanredor.makeupcore.glide.progress;

import java.util.Collections;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import com.bumptech.glide.load.engine.GlideException;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 进度监听管理者
 */
public class ProgressManager {
    /**
     * Keyed by the URL string as produced by request.url().toString(). The values are weak, so the
     * map never keeps a listener alive on its own.
     */
    private static Map<String, WeakReference<ProgressListener>> listeners = Collections.synchronizedMap(new HashMap<String, WeakReference<ProgressListener>>(32));
    private static OkHttpClient client;
    private static final ProgressListener internalListener = new ProgressListener() {
        @Override
        public void onProgress(String url, long progress, long total, GlideException e) {
            if(getListeners()==null||getListeners().size()==0)
                return;
            // A URL with no registration yields null here, and the progress event is dropped.
            WeakReference ref = (WeakReference) getListeners().get(url);
            if(ref!=null){
                ProgressListener progressListener = (ProgressListener) ref.get();
                if(progressListener!=null) {
                    progressListener.onProgress(url, progress, total, e);
                }
            }
        }
    };
    public static OkHttpClient getClient(){
        // Built on the first call and reused, so every later call returns the same client and the
        // same interceptor.
        if(client==null){
        client = new OkHttpClient.Builder()
                .addNetworkInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request request=chain.request();
                        Response response=chain.proceed(request);
                        ResponseBody body=response.body();
                        return response.newBuilder()
                                .body(new ProgressResponseBody(request.url().toString(),body, getInternalListener())).build();
                    }
                })
                .build();
        }
        return client;
    }
    public static void removeListener(String url){
        if(url==null)
            return ;
        WeakReference<ProgressListener> weakReference= getListenerRef(url);
        if(weakReference!=null) {
            listeners.remove(url);
        }
    }
    public static void addListener(String url,ProgressListener progressListener){
        if(progressListener==null||url==null){
            return;
        }
        // A live listener already registered for the URL is kept and the new one is ignored. If
        // the old one was collected, getListenerRef purges it and the new one is stored.
        if (getListenerRef(url)==null)
            listeners.put(url,new WeakReference<>(progressListener));
    }

    static ProgressListener getInternalListener() {
        return internalListener;
    }
    private static WeakReference<ProgressListener> getListenerRef(String url){
        if(url==null)
            return null;
        if(listeners==null||listeners.size()==0)
            return null;
        if(listeners.containsKey(url)) {
            // Purges an entry whose listener has been garbage collected, so callers treat that URL
            // as unregistered.
            if (listeners.get(url).get() == null) {
                listeners.remove(url);
                return null;
            }
            return listeners.get(url);
        }
        return null;
    }
    static Map  getListeners() {
        return listeners;
    }
}
