/*
 * Sends HTTP requests through the shared HttpManager queue after adding a fixed set of form fields
 * to each DownloadTask. Every public entry point ends in onRequestWithCallback, which calls
 * onPrepare and then enqueues, so the common fields are always added after any caller data. The
 * values come from static fields shared by all instances, and the language is read from RegionCode
 * once, when the class loads.
 */
package com.lanredor.makeupcore.net;

import android.app.Activity;
import android.net.Uri;

import com.lanredor.grace.http.DownloadTask;
import com.lanredor.grace.http.HttpManager;
import com.lanredor.grace.http.listener.RequestCallback;
import com.lanredor.makeupcore.util.RegionCode;

import java.util.HashMap;

/**
 * Base for request types: requests go to the API base url with the common form fields, and their
 * answers to the callback.
 */
public abstract class BaseRequest {
  protected static final String TAG = "g";
  private static String appVersion = "5.5.15";
  /**
   * Read once during class initialization and not read again by any later request.
   */
  private static String language = RegionCode.getDefaultRegion();
  private static String country = "US";
  private static int type = 2;
  private Activity activity;

  private void onRequestStatus(final boolean start, DownloadTask params) {
  }

  /**
   * Copies each entry of data into params as a form field before sending; a null map sends params
   * with only the common fields.
   */
  public void onRequestWithParams(final DownloadTask params,
      final RequestCallback callback,
      final HashMap<String, String> data) {
    if (data != null) {
      for (java.util.Map.Entry<String, String> entry : data.entrySet()) {
        params.addForm(entry.getKey(), entry.getValue());
      }
    }
    onRequestWithCallback(params, callback);
  }

  public void onRequest(DownloadTask params) {
    onRequestWithCallback(params, null);
  }

  public void onResponse(DownloadTask params, RequestCallback callback) {
    onRequestWithCallback(params, callback);
  }

  public void onRequestWithCallback(final DownloadTask params,
      final RequestCallback callback) {
    // Must run before enqueue so the version, lang, country_code and type fields are on the task
    // when it goes out.
    onPrepare(params);
    HttpManager.getInstance().enqueue(params, callback);
  }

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
    url.addForm("version", appVersion);
    url.addForm("lang", language);
    url.addForm("country_code", country);
    url.addForm("type", String.valueOf(type));
  }

  public static StringBuilder newBuilder() {
    return BaseApi.newSignedBuilder();
  }

  private void onPrepareWithFlag(boolean flag, DownloadTask url) {

  }

}
