// Stand-in for the vendor web-view SDK (com.lanredor.webview): how the page asks the app to send
// a request for it.
package com.lanredor.webview.mtscript;

import java.util.HashMap;

public class NetworkConfig {
    /** The request goes to the app's own API and gets its common parameters and signature. */
    public boolean isMeituProxy;
    /** Connect timeout in milliseconds. */
    public int timeout;
    public String requestURL;
    public HashMap<String, String> requestParams;
}
