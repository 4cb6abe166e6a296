package com.lanredor.makeupcore.protocol.mtscript;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.lanredor.makeupcore.widget.toast.ToastUtils;
import com.lanredor.webview.utils.UnProguard;
import com.bratavel.app.BlinkHub;

import org.json.JSONException;
import org.json.JSONObject;

public class MakeupCopyScript extends MTScriptBase {

    public static class MakeupModel implements UnProguard {

    }

    @Override
    public boolean isNeedProcessInterval() {
        return false;
    }

    /**
     * Returns false without touching the clipboard for empty text or a collected activity. The
     * clip is plain text with a null label.
     */
    private boolean copyToClipboard(String content) {
        if (TextUtils.isEmpty(content)) {
            return false;
        }
        Activity activity = getActivity();
        if (activity == null) {
            return false;
        }
        ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText(null, content));
        ToastUtils.show(BlinkHub.string.copy_link_success);
        return true;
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
        // With handler code, the copy happens in notify once the params arrive. A missing content
        // key gives an empty string, so nothing is copied.
        if (protocolScript.hasHandlerCode()) {
            protocolScript.fetchParams(protocolScript.new MTScriptParamsCallback<MakeupModel>(MakeupModel.class) {
                @Override
                public void onReceiveValue(MakeupModel model) {

                }

                @Override
                protected void notify(String jsonstr) {
                    try {
                        JSONObject jso = new JSONObject(jsonstr);
                        String content = jso.optString("content");
                        copyToClipboard(content);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });

        } else {

            String queryUrl = uri.toString().replaceAll("#", "@_@");
            Uri queryUri = Uri.parse(queryUrl);
            String content = queryUri.getQueryParameter("content");
            copyToClipboard(content == null ? null : content.replace("@_@", "#"));

        }
        // True even when nothing was copied.
        return true;
    }

}
