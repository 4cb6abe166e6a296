// Stand-in for the vendor web-view SDK (com.lanredor.webview), which can't be had: a WebView that
// hands page events to a CommonWebViewListener and the page's mtcommand:// commands to an
// MTCommandScriptListener.
package com.lanredor.webview.core;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lanredor.webview.listener.CommonWebViewListener;
import com.lanredor.webview.listener.MTCommandScriptListener;
import com.lanredor.webview.mtscript.MTCommandOpenCameraScript;
import com.lanredor.webview.utils.Utils;

public class CommonWebView extends WebView {

    public static final String COMMAND_SCHEME = "mtcommand";

    private static int softId;
    private static boolean forTest;
    private static String appProviderAuthority;

    private boolean canDownloadApk;
    private boolean canSaveImageOnLongPress;
    private CommonWebViewListener webViewListener;
    private MTCommandScriptListener scriptListener;

    public CommonWebView(Context context) {
        super(context);
        init();
    }

    public CommonWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CommonWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public static void setSoftId(int id) {
        softId = id;
    }

    public static int getSoftId() {
        return softId;
    }

    public static void setWriteLog(boolean writeLog) {
        Utils.CommonWebViewLog.enabled = writeLog;
    }

    public static void setIsForTest(boolean isForTest) {
        forTest = isForTest;
    }

    public static boolean isForTest() {
        return forTest;
    }

    public static void setAppProviderAuthority(String authority) {
        appProviderAuthority = authority;
    }

    public static String getAppProviderAuthority() {
        return appProviderAuthority;
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void init() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        setWebViewClient(new Client());
        setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                if (webViewListener != null && webViewListener.onInterruptDownloadStart(url, userAgent, contentDisposition, mimetype, contentLength)) {
                    return;
                }
                boolean apk = "application/vnd.android.package-archive".equals(mimetype) || url.endsWith(".apk");
                if (!apk || canDownloadApk) {
                    openOutside(Uri.parse(url));
                }
            }
        });
    }

    public void setIsCanDownloadApk(boolean canDownloadApk) {
        this.canDownloadApk = canDownloadApk;
    }

    public void setIsCanSaveImageOnLongPress(boolean canSaveImageOnLongPress) {
        this.canSaveImageOnLongPress = canSaveImageOnLongPress;
    }

    public boolean isCanSaveImageOnLongPress() {
        return canSaveImageOnLongPress;
    }

    public void setCommonWebViewListener(CommonWebViewListener listener) {
        this.webViewListener = listener;
    }

    public void setMTCommandScriptListener(MTCommandScriptListener listener) {
        this.scriptListener = listener;
    }

    public MTCommandScriptListener getMTCommandScriptListener() {
        return scriptListener;
    }

    /** Results of screens the page opened come back here; none is waited for. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Utils.d("CommonWebView", "onActivityResult " + requestCode + " " + resultCode);
    }

    /** Runs the page's mtcommand:// command; false when it is unknown or nobody listens. */
    public boolean executeCommand(Uri uri) {
        if (scriptListener == null || uri.getHost() == null) {
            return false;
        }
        String params = uri.getQueryParameter("params");
        switch (uri.getHost()) {
            case "openCamera":
                return new MTCommandOpenCameraScript(null, this, uri).execute();
            case "openAlbum":
                return scriptListener.onOpenAlbum(getContext(), params);
            case "share":
                scriptListener.onWebViewShare(getContext(), uri.getQueryParameter("title"), uri.getQueryParameter("content"),
                        uri.getQueryParameter("image"), uri.getQueryParameter("link"), null);
                return true;
            default:
                return false;
        }
    }

    private boolean openOutside(Uri uri) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getContext().startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    private class Client extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Uri uri = Uri.parse(url);
            if (webViewListener != null && webViewListener.onInterruptExecuteScript(CommonWebView.this, uri)) {
                return true;
            }
            if (URLUtil.isNetworkUrl(url) || URLUtil.isJavaScriptUrl(url)) {
                return false;
            }
            if (COMMAND_SCHEME.equals(uri.getScheme()) && executeCommand(uri)) {
                return true;
            }
            if (webViewListener != null && webViewListener.onExecuteUnKnownScheme(CommonWebView.this, uri)) {
                return true;
            }
            return openOutside(uri);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            if (webViewListener != null) {
                webViewListener.onPageStarted(view, url, favicon);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (webViewListener != null) {
                webViewListener.onPageSuccess(view, url);
            }
        }

        @SuppressWarnings("deprecation")
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            if (webViewListener != null) {
                webViewListener.onPageError(view, errorCode, description, failingUrl);
            }
        }
    }
}
