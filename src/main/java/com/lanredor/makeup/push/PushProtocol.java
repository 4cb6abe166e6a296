package com.lanredor.makeup.push;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.lanredor.makeup.JniCall;
import com.lanredor.makeupcore.modular.extra.CameraExtra;
import com.lanredor.makeupcore.modular.extra.MaterialCenterExtra;
import com.lanredor.makeupcore.modular.router.AlbumModuleRouter;
import com.lanredor.makeupcore.modular.router.AppModuleRouter;
import com.lanredor.makeupcore.modular.router.MaterialCenterModuleRouter;
import com.lanredor.makeupcore.modular.router.TempModuleRouter;
import com.lanredor.makeupcore.util.SchemeUtil;
import com.lanredor.makeupcore.webview.CommonWebViewExtra;

/**
 * The app's own links, makeup://&lt;host&gt;, as pushes and web pages send them: each host opens
 * one screen. The type numbers the push kind.
 */
public enum PushProtocol {
    HOME("home", 1),
    CAMERA("camera", 2),
    ALBUM("album", 3),
    MATERIAL_CENTER("materialcenter", 4),
    WEB("webview", 5),
    OPEN_FEEDBACK("feedback", 6);

    private final String host;
    private final int type;

    PushProtocol(String host, int type) {
        this.host = host;
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public static boolean isMakeupScheme(String url) {
        return SchemeUtil.isMakeupScheme(url);
    }

    public static String withHost(String host) {
        return "makeup://" + host;
    }

    /**
     * Opens the screen of the link's host, the home screen for an unknown host, and closes the
     * activity the link came in through.
     */
    public static void process(Activity activity, Uri uri) {
        PushProtocol protocol = HOME;
        for (PushProtocol p : values()) {
            if (p.host.equalsIgnoreCase(uri.getHost())) {
                protocol = p;
            }
        }
        switch (protocol) {
            case CAMERA:
                AppModuleRouter.startNormalCamera(activity, new CameraExtra(), false, -1);
                break;
            case ALBUM:
                AlbumModuleRouter.start(activity);
                break;
            case MATERIAL_CENTER:
                Intent center = MaterialCenterModuleRouter.getCenterIntent(activity, new MaterialCenterExtra());
                if (center != null) {
                    activity.startActivity(center);
                }
                break;
            case WEB:
                String url = uri.getQueryParameter("url");
                // Only pages on the app's own server open in its web view; any other address goes home.
                if (TextUtils.isEmpty(url) || !URLUtil.isNetworkUrl(url)
                        || !Uri.parse(JniCall.amt()).getHost().equalsIgnoreCase(Uri.parse(url).getHost())) {
                    AppModuleRouter.startMainActivity(activity);
                    break;
                }
                CommonWebViewExtra extra = new CommonWebViewExtra();
                extra.mUrl = url;
                AppModuleRouter.startCommonWebActivity(activity, extra);
                break;
            case OPEN_FEEDBACK:
                TempModuleRouter.gotoFeedback(activity, "push");
                break;
            default:
                AppModuleRouter.startMainActivity(activity);
        }
        activity.finish();
    }
}
