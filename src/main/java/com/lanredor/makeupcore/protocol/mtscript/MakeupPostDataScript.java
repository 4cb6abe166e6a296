package com.lanredor.makeupcore.protocol.mtscript;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import com.lanredor.webview.utils.UnProguard;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class MakeupPostDataScript extends MTScriptBase {

    /**
     * Static, so listeners stay registered across scripts and pages until unregistered. Duplicates
     * are rejected by equals.
     */
    private static List<PostDataListener> postDataListeners = new ArrayList<>();

    public static class MakeupModel implements UnProguard {

    }

    /**
     * 注册post data监听器
     */
    public static void registerListener(PostDataListener listener) {
        if (listener != null && !postDataListeners.contains(listener)) {
            postDataListeners.add(listener);
        }
    }

    /**
     * 取消注册post data监听器
     */
    public static void unregisterListener(PostDataListener listener) {
        if (listener != null && postDataListeners.contains(listener)) {
            postDataListeners.remove(listener);
        }
    }

    /**
     * 派发post data
     *
     * @return listener的onPostData一旦返回true，就返回true，说明post data已被处理
     * 全部返回false，就返回false，说明post data未被处理
     */
    private boolean dispatchPostData(String from, String data) {
        if (postDataListeners.isEmpty()) {
            return false;
        }

        // Listeners must not register or unregister during dispatch, since changing the ArrayList
        // inside this for-each loop throws ConcurrentModificationException. Listeners after the
        // first one that returns true are neither initialised nor called.
        for (PostDataListener listener : postDataListeners) {
            // listener是全局的，每次使用前初始化一次。
            listener.init(getActivity(), getWebView(), getUri());

            if (listener.onPostData(from, data)) {
                return true;
            }
        }

        return false;
    }

    @Override
    public boolean isNeedProcessInterval() {
        return false;
    }

    @Override
    public boolean execute() {
        Activity activity = getActivity();
        if (activity == null) {
            return false;
        }
        Uri uri = getUri();
        if (uri == null) {
            return false;
        }

        ProtocolScript protocolScript = new ProtocolScript(activity, getWebView(), uri);
        // Here a missing from becomes an empty string and is still dispatched, unlike the query
        // branch, which rejects it.
        if (protocolScript.hasHandlerCode()) {
            protocolScript.fetchParams(protocolScript.new MTScriptParamsCallback<MakeupModel>(MakeupModel.class) {
                @Override
                public void onReceiveValue(MakeupModel model) {

                }

                @Override
                protected void notify(String jsonstr) {
                    try {
                        JSONObject jso = new JSONObject(jsonstr);
                        String from = jso.optString("from");
                        String data = jso.optString("data");
                        dispatchPostData(from, data);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });

        } else {

            String queryUrl = uri.toString().replaceAll("#", "@_@");
            Uri queryUri = Uri.parse(queryUrl);
            String from = queryUri.getQueryParameter("from");
            if (TextUtils.isEmpty(from)) {
                return false;
            }

            String data = queryUri.getQueryParameter("data");
            // post的数据中，有可能带“#”，针对这种情况，处理。
            if (!TextUtils.isEmpty(data)) {
                // #把“@_@”还原回去
                data = data.replaceAll("@_@", "#");
            }

            // Whether a listener handled the data does not change the result; execute returns true
            // once it has dispatched.
            dispatchPostData(from, data);

        }
        return true;
    }

}
