// Stand-in for the vendor web-view SDK (com.lanredor.webview), which can't be had: marker of the
// models that the page's JSON is read into.
package com.lanredor.webview.utils;

public interface UnProguard {
}
