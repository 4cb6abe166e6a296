// Stand-in for the vendor web-view SDK (com.lanredor.webview): options of a page the web view asks
// the app to open.
package com.lanredor.webview.mtscript;

public class OpenWebViewConfig {
    public boolean showTitleBar = true;
}
