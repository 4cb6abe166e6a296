/*
 * Hosts a WebViewFragment in a full-screen activity with a top bar, a share dialog and a headless
 * share helper fragment. onCreate adds or reuses the web fragment, sets up the bar, attaches the
 * share helper and registers an EventBus bridge. From then on the web fragment drives the bar
 * title, the share button and the share dialog through one listener. When the page asks to share,
 * the dialog lists platforms, and a tap hands the stored share data to the helper. The bridge
 * turns a JavaScript login request into an account screen launch and sends the login result back
 * to the page as a script call.
 */
package com.lanredor.makeup.common.webview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lanredor.beautycam.facemakeup.photoeditor.R;
import com.lanredor.library.account.event.JsLoginEvent;
import com.lanredor.library.account.util.AccountSdkLog;
import com.lanredor.library.application.BaseApplication;
import com.lanredor.library.util.network.NetworkUtils;
import com.lanredor.makeupaccount.event.LoginSuccessEvent;
import com.lanredor.makeupcore.activity.MTBaseActivity;
import com.lanredor.makeupcore.modular.extra.UserCenterExtra;
import com.lanredor.makeupcore.modular.router.UserCenterModuleRouter;
import com.lanredor.makeupcore.webview.CommonWebViewExtra;
import com.lanredor.makeupcore.webview.NoOpWebViewListener;
import com.lanredor.makeupcore.webview.WebViewFragment;
import com.lanredor.makeupcore.widget.bar.MDTopBarView;
import com.lanredor.makeupcore.widget.toast.ToastUtils;
import com.lanredor.makeupshare.ShareDialog;
import com.lanredor.makeupshare.PlatformSelectListener;
import com.lanredor.makeupshare.ShareHelper;
import com.lanredor.makeupshare.data.ShareData;
import com.lanredor.makeupshare.platform.SharePlatform;
import com.lanredor.makeupshare.platform.SharePlatformRegistry;
import com.lanredor.makeupshare.statistics.SharePlatformStatistics;
import com.lanredor.webview.listener.MTCommandScriptListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

public class MakeupCommonWebViewActivity extends MTBaseActivity {
    private static final String TAG = "Debug_MakeupCommonWebViewActivity";

    /**
     * Found by tag after recreation, so it is added to the container only once; every method that
     * dereferences it assumes onCreate has already run.
     */
    private WebViewFragment webViewFragment;
    private MDTopBarView topBar;
    /**
     * Built on the first share request and reused; later requests only replace its platform list.
     */
    private ShareDialog shareDialog;
    /**
     * Latest page-supplied share content, overwritten on each onShare and read when a platform is
     * tapped.
     */
    private ShareData shareData;
    private MTCommandScriptListener.ShareCallback shareCallBack;
    private ShareHelper sharePanel;
    /**
     * Also serves as the fragment tag of the share helper; it is never reassigned in this class,
     * so the tag is always the name of UNDEFINE.
     */
    private SharePlatformStatistics.Module module = SharePlatformStatistics.Module.UNDEFINE;

    /**
     * Set only when the web fragment is newly created; after recreation it stays null, so the bar
     * keeps its default title until the page reports one.
     */
    private CommonWebViewExtra webViewExtra;

    private JsEventBridge jsBridge = new JsEventBridge();

    /**
     * Parcels the extra under the key that initWebViewFragment reads back.
     */
    public static Intent createIntent(Context context, CommonWebViewExtra extra) {
        Intent intent = new Intent(context, MakeupCommonWebViewActivity.class);

        Bundle bundle = new Bundle();
        bundle.putParcelable("CommonWebViewExtra", extra);
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * Wraps a bare URL in an otherwise default extra.
     */
    public static Intent createIntent(Context context, String url) {
        CommonWebViewExtra extra = new CommonWebViewExtra();
        extra.mUrl = url;
        return createIntent(context, extra);
    }

    private void initWebViewFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // After recreation the fragment manager has already restored the fragment, so looking it
        // up by tag avoids adding a second copy.
        webViewFragment = (WebViewFragment) fragmentManager.findFragmentByTag(WebViewFragment.TAG);

        if (webViewFragment == null) {
            webViewExtra = getIntent().getParcelableExtra("CommonWebViewExtra");
            webViewFragment = WebViewFragment.newInstance(webViewExtra);
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.material_ic_keyboard_arrow_previous_black_24dp, webViewFragment, WebViewFragment.TAG);
            // commitAllowingStateLoss lets the add go through even after state has been saved,
            // without throwing.
            transaction.commitAllowingStateLoss();
        }
        // Set on both paths so that a restored fragment reports to this activity's listener.
        webViewFragment.setListener(listener);

    }

    /**
     * Adds a headless ShareHelper tagged with the module name, or reuses an existing one. Platform
     * clicks reach it only while it is added.
     */
    public void showBottomMenu() {
        FragmentManager fm = getSupportFragmentManager();
        sharePanel = (ShareHelper) fm.findFragmentByTag(module.name());
        if (sharePanel == null) {
            sharePanel = ShareHelper.newInstance(module);
            FragmentTransaction fragmentTransaction = fm.beginTransaction();
            fragmentTransaction.add(sharePanel, module.name()).commitAllowingStateLoss();
        }
    }

    private void initTopBar() {
        topBar = findViewById(R.id.collage_3_11);
        useImmersiveMode(topBar);

        // Stays hidden until the page reports through onUrlHandled that it can be shared.
        topBar.hideRightButton();

        if (webViewExtra != null && !TextUtils.isEmpty(webViewExtra.mTitle)) {
            topBar.setTitle(webViewExtra.mTitle);
        }

        topBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // handleBackPressed gets the first chance at the tap; the activity finishes only
                // when it returns false.
                if (webViewFragment.handleBackPressed()) {
                    return;
                }
                finish();
            }
        });

        topBar.setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When offline, a network error toast is shown instead of asking the fragment to
                // share.
                if (!NetworkUtils.isNetworkAvailable(BaseApplication.getApplication())) {
                    ToastUtils.show(BaseApplication.getApplication().getResources().getString(R.string.account_network_error));
                    return;
                }
                webViewFragment.shareWebPage();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_webview_activity);

        // Must run before initTopBar, which reads webViewExtra for the initial title.
        initWebViewFragment();
        initTopBar();
        showBottomMenu();

        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(jsBridge);
    }

    /**
     * One listener serves both new and restored web fragments; it updates the bar and opens the
     * share dialog.
     */
    private NoOpWebViewListener listener = new NoOpWebViewListener() {

        @Override
        public void onUrlHandled(boolean needToHandle) {
            if (needToHandle) {
                topBar.showRightButton();
            } else {
                topBar.hideRightButton();
            }
        }

        @Override
        public void onTitleReceived(WebView webView, String title) {
            topBar.setTitle(title);
        }

        @Override
        public void onShare(String title, String content, String url, String imageUrl, final MTCommandScriptListener.ShareCallback callBack) {
            super.onShare(title, content, url, imageUrl, callBack);

            // Kept in fields rather than captured, so a dialog built for an earlier request still
            // shares the newest data and answers the newest callback.
            shareData = ShareData.Factory.create(title, content, url, imageUrl);
            shareCallBack = callBack;

            SharePlatformRegistry registry = SharePlatformRegistry.getInstance();
            // The first argument tells the registry whether the page supplied a non-empty URL.
            List<SharePlatform> platforms = registry.getPlatforms(!TextUtils.isEmpty(url), true);
            if (shareDialog == null) {
                // No dialog is built for a destroyed activity; an existing dialog skips this
                // check.
                if (isDestroyed()) {
                    return;
                }
                shareDialog = new ShareDialog.Builder(MakeupCommonWebViewActivity.this)
                        .setPlatforms(platforms)
                        .setListener(new PlatformSelectListener() {
                            @Override
                            public void onPlatformSelected(SharePlatform sharePlatform) {
                                // A tap that isFastClick(500) reports as a repeat is ignored.
                                if (isFastClick(500)) {
                                    return;
                                }
                                if (shareCallBack != null) {
                                    // The page's callback receives the platform name before the
                                    // share itself runs.
                                    shareCallBack.onShareSuccess(sharePlatform.getPlatformName());
                                }
                                SharePlatformStatistics.recordShare(module, sharePlatform);
                                // The helper added in showBottomMenu performs the share only while
                                // it is attached.
                                if (sharePanel != null && sharePanel.isAdded()) {
                                    sharePanel.share(sharePlatform, shareData.getTitle(), shareData.getContent(), shareData.getUrl(), shareData.getImageUrl());
                                }
                            }
                        }).build();
            } else {
                shareDialog.setPlatforms(platforms);
            }

            // Exceptions from show are printed and swallowed, so a dialog that fails to show does
            // not crash the activity.
            try {
                shareDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to both fragments, skipping any that has not been created.
        if (webViewFragment != null) {
            webViewFragment.onActivityResult(requestCode, resultCode, data);
        }
        if (sharePanel != null) {
            sharePanel.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        if (webViewFragment.handleBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Dismissed here so the dialog window is not left attached to a finished activity.
        if (shareDialog != null && shareDialog.isShowing()) {
            shareDialog.dismiss();
        }

        EventBus.getDefault().unregister(jsBridge);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // New intents delivered to this existing activity are passed on to the share helper.
        if (sharePanel != null) {
            sharePanel.handleIntent(intent);
        }
    }

    /**
     * Registered on EventBus in onCreate, and both handlers run on the main thread. token carries
     * the page's callback name from the login request to the login result.
     */
    private class JsEventBridge {
        private String token;

        private String buildJsCall(String callback, int code, String msg) {
            // Builds a javascript: URL that calls WebviewJsBridge.dispatchEvent. The callback name
            // is escaped, but msg is inserted as is, so it must already be a valid JavaScript
            // expression.
            return "javascript:" + "WebviewJsBridge.dispatchEvent('" + escapeJsString(callback) + "',{type:" + code + ",data:" + msg + "});";
        }

        private String escapeJsString(String value) {
            StringBuilder sb = new StringBuilder(value.length());
            for (int i = 0; i < value.length(); i++) {
                char c = value.charAt(i);
                if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')
                        || c == '_' || c == '.' || c == '$') {
                    sb.append(c);
                } else {
                    sb.append(String.format("\\u%04x", (int) c));
                }
            }
            return sb.toString();
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(JsLoginEvent event) {
            if (event == null) {
                return;
            }

            // Remembers the page's callback name for the later login result.
            token = event.getCallback();
            AccountSdkLog.debug("js callback:" + token);

            UserCenterExtra ext = new UserCenterExtra();
            ext.mFrom = 5;
            UserCenterModuleRouter.startUserAccount(MakeupCommonWebViewActivity.this, ext);
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(LoginSuccessEvent event) {
            // Without an earlier JsLoginEvent there is no page callback to answer. The token is
            // not cleared after use, so later login results go to the same callback.
            if (TextUtils.isEmpty(token)) {
                return;
            }

            if (webViewFragment != null) {
                webViewFragment.loadUrl(buildJsCall(token, event.getType(), event.getData()));
            }
        }

    }
}
