/*
 * Receives data posted from a web page. Dispatch calls init with the current script's context just
 * before each onPostData, so getActivity reflects the latest dispatch.
 */
package com.lanredor.makeupcore.protocol.mtscript;

import android.app.Activity;
import android.net.Uri;

import com.lanredor.webview.core.CommonWebView;

import java.lang.ref.WeakReference;

public abstract class PostDataListener {

    private WeakReference<Activity> activityRef;
    private Uri uri;
    private WeakReference<CommonWebView> webViewRef;

    /**
     * postData
     *
     * @return 若已处理，返回true，未处理返回false
     */
    public abstract boolean onPostData(String from, String data);

    public Activity getActivity() {
        WeakReference<Activity> weakReference = this.activityRef;
        if (weakReference == null) {
            return null;
        }
        return weakReference.get();
    }

    /**
     * A null activity or web view keeps the earlier reference, while the URI is always replaced,
     * even by null.
     */
    public void init(Activity activity, CommonWebView webView, Uri uri) {
        if (activity != null) {
            this.activityRef = new WeakReference<>(activity);
        }
        if (webView != null) {
            this.webViewRef = new WeakReference<>(webView);
        }
        this.uri = uri;
    }
}
