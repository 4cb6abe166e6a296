// Stand-in for the vendor web-view SDK (com.lanredor.webview): the chrome client of a CommonWebView.
package com.lanredor.webview.core;

import android.webkit.WebChromeClient;

public class CommonWebChromeClient extends WebChromeClient {
}
