// Stand-in for the vendor web-view SDK (com.lanredor.webview): the page's mtcommand://openCamera.
// It remembers the command's handler code, under which the picture goes back to the page.
package com.lanredor.webview.mtscript;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.webkit.WebView;

import com.lanredor.webview.core.CommonWebView;
import com.lanredor.webview.listener.MTCommandScriptListener;

public class MTCommandOpenCameraScript extends MTScript {

    private static volatile int currentHandlerCode;

    public MTCommandOpenCameraScript() {
        super(null, null, null);
    }

    public MTCommandOpenCameraScript(Activity activity, CommonWebView webView, Uri uri) {
        super(activity, webView, uri);
    }

    public static int getCurrentHandlerCode() {
        return currentHandlerCode;
    }

    /** Sends the size and path of the picture taken for the last openCamera to the page. */
    public static void postImageInfoToH5(WebView webView, String imagePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);
        String data = "[{width:" + options.outWidth + ",height:" + options.outHeight + ",img:" + JsonQuote.quote(imagePath) + "}]";
        webView.loadUrl("javascript:MTJs.postMessage({handler: " + currentHandlerCode + ", data: " + data + "});");
    }

    @Override
    public boolean execute() {
        CommonWebView webView = getWebView();
        if (webView == null || webView.getMTCommandScriptListener() == null) {
            return false;
        }
        try {
            currentHandlerCode = hasHandlerCode() ? Integer.parseInt(getHandler()) : 0;
        } catch (NumberFormatException e) {
            currentHandlerCode = 0;
        }
        MTCommandScriptListener listener = webView.getMTCommandScriptListener();
        Context context = getActivity() != null ? getActivity() : webView.getContext();
        return listener.onOpenCamera(context, getUri().getQueryParameter("params"));
    }

    @Override
    public boolean isNeedProcessInterval() {
        return true;
    }
}
