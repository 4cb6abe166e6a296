/*
 * Adapts the web library's MTScript for makeup URLs. It gives callers fetchParams to request JSON
 * params from the page and widens the host whitelist check.
 */
package com.lanredor.makeupcore.protocol.mtscript;

import android.app.Activity;
import android.net.Uri;

import com.lanredor.makeupcore.testconfig.AppConfig;
import com.lanredor.webview.core.CommonWebView;
import com.lanredor.webview.mtscript.MTScript;
import com.lanredor.webview.utils.UnProguard;

public class ProtocolScript extends MTScript {

    public ProtocolScript(Activity activity, CommonWebView webView, Uri uri) {
        super(activity, webView, uri);
    }

    public boolean isNeedProcessInterval() {
        return false;
    }

    @Override
    public boolean isWhiteListHost() {
        // Every host counts as whitelisted when the tester config is on
        if (AppConfig.getConfig().isForTester()) {
            return true;
        } else {
            return super.isWhiteListHost();
        }
    }

    /**
     * A no-op that returns true; callers use this script only for its params.
     */
    public boolean execute() {
        return true;
    }

    /**
     * Delegates to requestParams. Callers override notify on the callback to read the params JSON.
     */
    public <T extends UnProguard> void fetchParams(MTScriptParamsCallback<T> callback) {
        requestParams(callback);
    }
}
