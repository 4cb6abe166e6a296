/*
 * Hosts an ObservableWebView in a dialog fragment and loads the URL from the CommonWebViewExtra in
 * its arguments, along with headers from WebViewHeaders. Three helpers report the page's activity:
 * PageLoadListener handles page loads, WeakWebViewListener handles script commands and
 * CustomViewChromeClient handles chrome events. They drive a loading dialog, a network-error
 * layout and a full-screen custom view, and pass events on to an optional WebViewCallback. Camera
 * results that arrive in onActivityResult are sent back to the page. The views exist only after
 * onViewCreated, so the public methods check for a null web view.
 */
package com.lanredor.makeupcore.webview;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.lanredor.library.application.BaseApplication;
import com.lanredor.library.util.Debug.Debug;
import com.lanredor.library.util.network.NetworkUtils;
import com.lanredor.makeupcore.fragment.BaseDialogFragment;
import com.lanredor.makeupcore.dialog.ProgressDialog;
import com.lanredor.makeupcore.protocol.mtscript.MTScriptExecutor;
import com.lanredor.makeupcore.util.SchemeUtil;
import com.lanredor.makeupcore.widget.scroll.ObservableWebView;
import com.lanredor.makeupcore.widget.scroll.ScrollObserver;
import com.lanredor.makeupcore.widget.toast.ToastUtils;
import com.lanredor.schemetransfer.SchemeTransfer;
import com.lanredor.webview.core.CommonWebChromeClient;
import com.lanredor.webview.core.CommonWebView;
import com.lanredor.webview.listener.MTCommandScriptListener;
import com.lanredor.webview.mtscript.MTCommandOpenCameraScript;
import com.bratavel.app.BlinkHub;

import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * 公用webView
 */
public class WebViewFragment extends BaseDialogFragment implements View.OnClickListener {

    public static final String TAG = "Debug_a";

    /**
     * Never null after parseArguments, which falls back to an empty instance.
     */
    private CommonWebViewExtra extra;

    private ObservableWebView webView;

    private View netErrorLayout;

    private Dialog loadingDialog;

    /**
     * Optional; every use checks it for null, so events are simply dropped while no callback is
     * set.
     */
    private WebViewCallback listener;

    /**
     * The key used here must match the one parseArguments reads.
     */
    public static WebViewFragment newInstance(CommonWebViewExtra extra) {
        WebViewFragment fragment = new WebViewFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("CommonWebViewExtra", extra);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(BlinkHub.layout.meitu_webview_fragment, container, false);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // parseArguments has to run before initViews, because initWebView reads extra.mFrom and
        // extra.mUrl.
        parseArguments();
        initViews(view);
    }

    /**
     * With no arguments, or no parcel under the key, an empty extra is used; its null mUrl then
     * means no page is loaded.
     */
    private void parseArguments() {
        if (getArguments() != null) {
            extra = getArguments().getParcelable("CommonWebViewExtra");
        }
        if (extra == null) {
            extra = new CommonWebViewExtra();
        }
    }

    private void initViews(View root) {
        // The dialog can be dismissed with Back but not by touching outside it; it is built before
        // the web view listeners that show and dismiss it are installed.
        loadingDialog = new ProgressDialog.Builder(getActivity()).setCancelable(true)
                .setCanceledOnTouchOutside(false).build();
        webView = root.findViewById(BlinkHub.id.webview_fragment_wb);
        // Scroll offsets are forwarded as the new left and top positions only; the old values are
        // not passed on.
        webView.setOnScrollListener(new ScrollObserver.ScrollListener() {
            @Override
            public void onScrolled(View view, int l, int t, int oldl, int oldt) {
                super.onScrolled(view, l, t, oldl, oldt);
                if (listener != null) {
                    listener.onScrollChanged(l, t);
                }
            }
        });
        netErrorLayout = root.findViewById(BlinkHub.id.common_webview_net_error_layout);
        // The error layout doubles as a retry button, handled in onClick.
        netErrorLayout.setOnClickListener(this);
        initWebView();
    }

    private void initWebView() {
        // All listeners and the chrome client are installed before loadUrl, so the first page's
        // start and error callbacks already reach them.
        webView.setIsCanDownloadApk(true);
        webView.setIsCanSaveImageOnLongPress(true);
        webView.setCommonWebViewListener(new PageLoadListener());
        // The script listener holds the fragment only weakly, so the web view's reference to it
        // does not keep a destroyed fragment alive.
        webView.setMTCommandScriptListener(new WeakWebViewListener(this));
        webView.setWebChromeClient(new CustomViewChromeClient());
        webView.getSettings().getUserAgentString();
        // The headers are used only for this first load; with an empty mUrl nothing is loaded.
        HashMap<String, String> headers = WebViewHeaders.buildHeaders(extra.mFrom);
        if (extra != null && !TextUtils.isEmpty(extra.mUrl)) {
            webView.loadUrl(extra.mUrl, headers);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == BlinkHub.id.common_webview_net_error_layout) {
            // Retries only when a network is available; otherwise a toast is shown and the error
            // layout stays up.
            if (NetworkUtils.isNetworkAvailable(BaseApplication.getApplication())) {
                webView.reload();
            } else {
                ToastUtils.show(BlinkHub.string.error_network);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (webView != null) {
            webView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
        }
    }

    @Override
    public void onDestroy() {
        // The web view is destroyed and a showing dialog dismissed before super.onDestroy.
        if (webView != null) {
            webView.destroy();
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Host-side hooks; every call from this fragment checks that a callback is set.
     */
    public interface WebViewCallback {
        void onFullScreenChanged(boolean isFullScreen);

        void onPageStarted(String url);

        void onTitleReceived(WebView webView, String title);

        void onShare(String title, String dec, String targetUrl, String path, MTCommandScriptListener.ShareCallback callback);

        void onUrlHandled(boolean isHandled);

        void onScrollChanged(int x, int y);
    }

    /**
     * Asks the page to run its share-info function through a javascript: URL; this does nothing
     * before the web view exists.
     */
    public void shareWebPage() {
        loadUrl("javascript:WebviewJsBridge.callSharePageInfo()");
    }

    public void setListener(WebViewCallback listener) {
        this.listener = listener;
    }

    public void loadUrl(String url) {
        if (webView != null) {
            webView.loadUrl(url);
        }
    }

    public void share(String title, String dec, String targetUrl, String path, MTCommandScriptListener.ShareCallback callback) {
        if (listener != null) {
            listener.onShare(title, dec, targetUrl, path, callback);
        }
    }

    /**
     * Returns true when a history step was taken, and false so the host can close the page when
     * there is no history.
     */
    public boolean handleBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (webView != null) {
            // Every result goes to the web view first; the camera-specific handling below is
            // extra.
            webView.onActivityResult(requestCode, resultCode, data);
            // 1281/1282/1283：拍照返回的请求码，1283 额外带 materialId
            if ((requestCode == 1281
                    || requestCode == 1282
                    || requestCode == 1283)
                    && resultCode == Activity.RESULT_OK && data != null) {
                String imagePath = data.getStringExtra("FILE_PATH");
                // A missing or empty FILE_PATH extra is ignored. Code 1283 is routed through
                // CameraJsBridge with its material id, and the other two codes use the base camera
                // script.
                if (!TextUtils.isEmpty(imagePath)) {
                    if (requestCode == 1283) {
                        String materialId = data.getStringExtra("materialId");
                        CameraJsBridge.sendImageToWeb(webView, imagePath, materialId);
                    } else {
                        MTCommandOpenCameraScript.postImageInfoToH5(webView, imagePath);
                    }
                }
            }
        }
    }

    /**
     * Declared static so that it carries no hidden reference to the fragment; every callback
     * returns early once the weak reference is cleared.
     */
    private static class WeakWebViewListener extends WebViewCommandListener {
        private WeakReference<WebViewFragment> activityRef;

        WeakWebViewListener(WebViewFragment fragment) {
            activityRef = new WeakReference<>(fragment);
        }

        @Override
        public void onWebViewLoadingStateChanged(Context context, boolean shown) {
            Debug.info(TAG, "onWebViewLoadingStateChanged---isShow:" + shown);
            if (activityRef == null || activityRef.get() == null) {
                return;
            }
            WebViewFragment fragment = activityRef.get();
            // The dialog is shown only if hidden and dismissed only if showing, so repeated state
            // changes cause no duplicate calls.
            if (getLoadingDialog(fragment) != null) {
                if (shown) {
                    if (!getLoadingDialog(fragment).isShowing()) {
                        getLoadingDialog(fragment).show();
                    }
                } else {
                    if (getLoadingDialog(fragment).isShowing()) {
                        getLoadingDialog(fragment).dismiss();
                    }
                }
            }
        }

        @Override
        public void onWebViewShare(Context context, String imageUrl, String shareTitle, String shareDesc, String shareLink, MTCommandScriptListener.ShareCallback callback) {
            Debug.info(TAG, "onWebViewShare--shareTitle:" + shareTitle + "--shareImageUrl:" + imageUrl);
            if (activityRef == null || activityRef.get() == null) {
                return;
            }
            // The image URL is passed in share's path slot, and the title, description and link go
            // in their own slots.
            activityRef.get().share(shareTitle, shareDesc, shareLink, imageUrl, callback);
        }

        @Override
        public void onWebViewSharePhoto(Context context, String content, String imageUrl, int shareType, MTCommandScriptListener.ShareCallback callback) {
            Debug.info(TAG, "onWebViewSharePhoto---shareTitle:" + content);
            if (activityRef == null || activityRef.get() == null) {
                return;
            }
            // For a photo share the content serves as both title and description, the target URL
            // is empty and shareType is not used.
            activityRef.get().share(content, content, "", imageUrl, callback);
        }
    }

    /**
     * Declared as an inner class so it can read the fragment's listener field and call getActivity
     * directly.
     */
    private class PageLoadListener extends DefaultWebViewListener {

        @Override
        public boolean onInterruptExecuteScript(CommonWebView view, Uri uri) {
            // Once the activity is gone or finishing, every URL is consumed, so nothing runs
            // against a dead host.
            if (getActivity() == null || getActivity().isFinishing()) {
                return true;
            }
            String url = uri.toString();
            Debug.info(TAG, "onInterruptExecuteScript-->>url: " + url);
            // The checks run in order. An "mtec" scheme is consumed by SchemeTransfer. http, https
            // and javascript URLs return false. Any other URL is consumed while paused, then
            // offered to MTScriptExecutor, and a share-switch URL notifies the listener but still
            // returns false.
            if ("mtec".equals(uri.getScheme())) {
                SchemeTransfer.getInstance().handleScheme(getActivity(), uri);
                return true;
            } else if (URLUtil.isNetworkUrl(url) || URLUtil.isJavaScriptUrl(url)) {
                return false;
            } else if (isPaused(WebViewFragment.this)) {
                return true;
            } else if (MTScriptExecutor.handleUrl(getActivity(), view, url)) {
                return true;
            } else if (ShareSwitchUtil.isShareSwitchUri(uri)) {
                boolean needShare = ShareSwitchUtil.isShareSwitchOn(uri);
                if (listener != null) {
                    listener.onUrlHandled(needShare);
                }
            }
            return false;
        }

        @Override
        public void onPageStarted(WebView webView, String url, Bitmap favicon) {
            Debug.info(TAG, "onPageStarted() called with: url = [" + url + "]");
            // Shown on every page start, including reloads from the retry button; onPageSuccess or
            // onPageError dismisses it.
            getLoadingDialog(WebViewFragment.this).show();
            if (listener != null) {
                listener.onPageStarted(url);
            }
        }

        /**
         * 网页加载结束
         */
        @Override
        public void onPageSuccess(WebView webView, String url) {
            Debug.info(TAG, "onPageFinished url=" + url);
            getLoadingDialog(WebViewFragment.this).dismiss();
            // The error layout is hidden only after a success that follows an error, and clearView
            // first drops the stale content drawn behind it.
            if (getNetErrorLayout(WebViewFragment.this).getVisibility() == View.VISIBLE) {
                getWebView(WebViewFragment.this).clearView();
                getNetErrorLayout(WebViewFragment.this).setVisibility(View.GONE);
            }
        }

        @Override
        public void onPageError(WebView webView, int errorCode, String description, String failingUrl) {
            // Any exception, such as startActivity finding no handler for the intent, is printed
            // and control falls through to clearView.
            try {
                getLoadingDialog(WebViewFragment.this).dismiss();
                getNetErrorLayout(WebViewFragment.this).setVisibility(View.VISIBLE);
                // -10 与 WebViewClient.ERROR_UNSUPPORTED_SCHEME 相同
                if (errorCode == -10) {
                    getWebView(WebViewFragment.this).goBack();
                    if (SchemeUtil.isMtCommand(failingUrl) || SchemeUtil.isMakeupScheme(failingUrl)) {
                        Uri uri = Uri.parse(failingUrl);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                    }
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // For every other error the broken page is cleared behind the now-visible error
            // layout.
            getWebView(WebViewFragment.this).clearView();
        }
    }

    /**
     * Handles chrome events: it forwards page titles and shows the page's full-screen custom view
     * in the web view's parent, one at a time.
     */
    class CustomViewChromeClient extends CommonWebChromeClient {
        private View customView;
        private WebChromeClient.CustomViewCallback customViewCallback;

        CustomViewChromeClient() {
        }

        @Override
        public void onReceivedTitle(WebView weView, String title) {
            super.onReceivedTitle(weView, title);
            // The page title is forwarded only when the extra preset no title and the title
            // differs from the URL, so a preset title always wins.
            if (getExtra(WebViewFragment.this) != null
                    && TextUtils.isEmpty(getExtra(WebViewFragment.this).mTitle)) {
                if (!getExtra(WebViewFragment.this).mUrl.equals(title)) {
                    if (getListener(WebViewFragment.this) != null) {
                        getListener(WebViewFragment.this).onTitleReceived(weView, title);
                    }
                }
            }
        }

        @Override
        public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
            // Only one custom view at a time; a second request is declined at once through its own
            // callback.
            if (this.customView != null) {
                callback.onCustomViewHidden();
                return;
            }

            // The web view is hidden and the custom view added to its parent, so that parent must
            // be a ViewGroup.
            getWebView(WebViewFragment.this).setVisibility(View.GONE);

            this.onWebViewRequestFullScreen(true);

            ViewGroup frameLayout = (ViewGroup) getWebView(WebViewFragment.this).getParent();
            frameLayout.addView(view);
            this.customView = view;
            this.customViewCallback = callback;
            frameLayout.setVisibility(View.VISIBLE);
        }

        @Override
        public void onHideCustomView() {
            if (this.customView == null) {
                return;
            }
            // Undoes onShowCustomView step by step. The saved callback is notified once and then
            // cleared, so a second hide does nothing.
            this.customView.setVisibility(View.GONE);

            this.onWebViewRequestFullScreen(false);

            ViewGroup frameLayout = (ViewGroup) getWebView(WebViewFragment.this).getParent();
            frameLayout.removeView(this.customView);
            this.customView = null;
            if (this.customViewCallback != null) {
                this.customViewCallback.onCustomViewHidden();
                this.customViewCallback = null;
            }
            getWebView(WebViewFragment.this).setVisibility(View.VISIBLE);
        }

        @Override
        protected void onWebViewRequestFullScreen(boolean requestFullScreen) {
            // The full-screen change is forwarded to the host after the base class has handled it.
            super.onWebViewRequestFullScreen(requestFullScreen);
            if (getListener(WebViewFragment.this) != null) {
                getListener(WebViewFragment.this).onFullScreenChanged(requestFullScreen);
            }
        }
    }

    /**
     * These accessors give the nested classes access to private fields; each returns its field
     * directly, with no null check.
     */
    static ObservableWebView getWebView(WebViewFragment frame) {
        return frame.webView;
    }

    static Dialog getLoadingDialog(WebViewFragment frame) {
        return frame.loadingDialog;
    }

    static boolean isPaused(WebViewFragment frame) {
        return frame.paused;
    }

    static View getNetErrorLayout(WebViewFragment frame) {
        return frame.netErrorLayout;
    }

    static CommonWebViewExtra getExtra(WebViewFragment frame) {
        return frame.extra;
    }

    static WebViewCallback getListener(WebViewFragment frame) {
        return frame.listener;
    }

}
