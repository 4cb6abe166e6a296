package com.lanredor.makeupcore.net;

import android.app.Activity;
import android.net.Uri;

import com.lanredor.grace.http.DownloadTask;
import com.lanredor.makeupcore.util.RegionCode;

import java.util.HashMap;

/**
 * Base for request types. The request hooks here have empty bodies.
 */
public abstract class BaseRequest {
  protected static final String TAG = "g";
  private static String appVersion = "5.5.15";
  private static String language = RegionCode.getDefaultRegion();
  private static String country = "US";
  private static int type = 2;
  private Activity activity;

  private void onRequestStatus(final boolean start, DownloadTask params) {
  }

  public void onRequestWithParams(final DownloadTask params,
      final ApiCallback callback,
      final HashMap<String, String> data) {
  }

  public void onRequest(DownloadTask params) {
  }

  public void onResponse(DownloadTask params, ApiCallback callback) {
  }

  public void onRequestWithCallback(final DownloadTask params,
      final ApiCallback callback) {
  }

  /**
   * Strips a leading version segment. For example, "/v2/a/b" gives "a/b", because indexOf("/", 2)
   * is 3. "/a/b" gives "a/b".
   */
  private String getRelativePath(String url) {
    Uri uri = Uri.parse(url);
    String path = uri.getPath();
    if (path.startsWith("/v")) {
      return path.substring(path.indexOf("/", 2) + 1);
    }
    if (path.startsWith("/")) {
      return path.substring(1);
    }
    return path;
  }

  private void onPrepare(DownloadTask url) {
  }

  public static StringBuilder newBuilder() {
    return new StringBuilder();
  }

  private void onPrepareWithFlag(boolean flag, DownloadTask url) {

  }

}
