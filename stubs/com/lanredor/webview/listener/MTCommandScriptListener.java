// Stand-in for the vendor web-view SDK (com.lanredor.webview): the app's side of the page's
// mtcommand:// commands.
package com.lanredor.webview.listener;

import android.content.Context;
import android.webkit.WebView;

import com.lanredor.webview.mtscript.NetworkConfig;
import com.lanredor.webview.mtscript.OpenWebViewConfig;

import java.util.HashMap;

public interface MTCommandScriptListener {

    interface ShareCallback {
        void onShareSuccess(String platform);
    }

    interface DownloadCallback {
        void onSuccess();

        void onError();
    }

    String onDoHttpGetSyncRequest(Context context, String url, HashMap<String, String> headers, NetworkConfig config);

    String onDoHttpPostSyncRequest(Context context, String url, HashMap<String, String> postParams, HashMap<String, String> headers, NetworkConfig config);

    void onWebViewLogEvent(Context context, String eventName, HashMap<String, String> params);

    void onWebViewShare(Context context, String title, String content, String imageUrl, String linkUrl, ShareCallback callback);

    void onWebViewSharePhoto(Context context, String channel, String key, int channelType, ShareCallback callback);

    boolean onOpenCamera(Context context, String params);

    boolean onOpenAlbum(Context context, String params);

    void onDownloadFile(Context context, String url, String fileName, DownloadCallback callback);

    void onOpenWebViewActivity(Context context, boolean newWindow, String title, String url, OpenWebViewConfig config);

    void onWebViewLoadingStateChanged(Context context, boolean isLoading);

    void onWebViewBouncesEnableChanged(Context context, boolean enable);

    void onRequestProxyShowError(Context context, WebView webView, String requestUrl);
}
