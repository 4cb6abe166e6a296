// Stand-in for the vendor web-view SDK (com.lanredor.webview), which can't be had: a command of the
// page, sent as a url. Its parameters are in the url, or, when it carries a "handler" code, kept by
// the page's MTJs object, which answers MTJs.getParams(handler).
package com.lanredor.webview.mtscript;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.URLUtil;
import android.webkit.ValueCallback;

import com.google.gson.Gson;
import com.lanredor.webview.core.CommonWebView;
import com.lanredor.webview.utils.UnProguard;

public abstract class MTScript {

    private final Activity activity;
    private final CommonWebView webView;
    private final Uri uri;

    public MTScript(Activity activity, CommonWebView webView, Uri uri) {
        this.activity = activity;
        this.webView = webView;
        this.uri = uri;
    }

    public abstract boolean execute();

    public abstract boolean isNeedProcessInterval();

    public Activity getActivity() {
        return activity;
    }

    public CommonWebView getWebView() {
        return webView;
    }

    public Uri getUri() {
        return uri;
    }

    public String getHandler() {
        return uri == null ? null : uri.getQueryParameter("handler");
    }

    public boolean hasHandlerCode() {
        return !TextUtils.isEmpty(getHandler());
    }

    /** Only a page loaded over https (or a test build) may run commands. */
    public boolean isWhiteListHost() {
        String pageUrl = webView == null ? null : webView.getUrl();
        return CommonWebView.isForTest() || (pageUrl != null && URLUtil.isHttpsUrl(pageUrl));
    }

    /** Asks the page for the command's parameters and hands their JSON to the callback. */
    protected <T extends UnProguard> void requestParams(final MTScriptParamsCallback<T> callback) {
        if (webView == null || !hasHandlerCode()) {
            return;
        }
        webView.evaluateJavascript("MTJs.getParams(" + JsonQuote.quote(getHandler()) + ")", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String json) {
                if (!TextUtils.isEmpty(json) && !"null".equals(json)) {
                    callback.notify(json);
                }
            }
        });
    }

    /** Sends the command's answer back to the page. */
    protected void postMessage(String data) {
        if (webView != null) {
            webView.loadUrl("javascript:MTJs.postMessage({handler: " + JsonQuote.quote(getHandler()) + ", data: " + data + "});");
        }
    }

    public abstract class MTScriptParamsCallback<T extends UnProguard> {
        private final Class<T> modelClass;

        public MTScriptParamsCallback(Class<T> modelClass) {
            this.modelClass = modelClass;
        }

        protected abstract void onReceiveValue(T model);

        /** The parameters as JSON; by default read into the model. */
        protected void notify(String json) {
            onReceiveValue(new Gson().fromJson(json, modelClass));
        }
    }

    static class JsonQuote {
        static String quote(String value) {
            return new Gson().toJson(value);
        }
    }
}
