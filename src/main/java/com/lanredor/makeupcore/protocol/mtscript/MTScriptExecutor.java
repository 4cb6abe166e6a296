/*
 * Routes URLs coming from a web page to native handlers. A makeup scheme with host copy or
 * postData maps to a built-in script, and any other host goes to the installed ScriptResolver; the
 * script is built by reflection and executed unless throttled. URLs that start with makeup but get
 * no script go through ProtocolScript. That path either fetches params from the page and
 * relaunches a rebuilt makeup URL, or fires a VIEW intent directly. The resolver and the throttle
 * map are static and shared.
 */
package com.lanredor.makeupcore.protocol.mtscript;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.lanredor.library.util.Debug.Debug;
import com.lanredor.makeupcore.net.UrlParams;
import com.lanredor.webview.core.CommonWebView;
import com.lanredor.webview.utils.UnProguard;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class MTScriptExecutor {
    /**
     * Last invocation time in milliseconds per script class name. It is read and written only
     * under the class lock in isRecentlyInvoked, and entries are overwritten rather than removed.
     */
    private static Map<String, Long> recentInvokeTimes = new HashMap<>(8);
    private static ScriptResolver scriptResolver;

    /**
     * The returned class is created with newInstance, so it needs an accessible no-argument
     * constructor.
     */
    public interface ScriptResolver {
        Class<? extends MTScriptBase> resolveScriptClass(String str);
    }

    public static class MakeupModel implements UnProguard {
    }

    public static void setScriptResolver(ScriptResolver resolver) {
        scriptResolver = resolver;
    }

    static void openUri(String uri, Activity activity) {
        startViewIntent(uri, activity);
    }

    /**
     * Returns the script's execute result, false for a throttled script or a URL not starting with
     * makeup, and true for any other makeup-prefixed URL once handling has been attempted.
     */
    public static boolean handleUri(Activity activity, CommonWebView commonWebView, Uri uri) {
        ProtocolScript protocolScript;
        MTScriptBase resolveScript = resolveScript(activity, commonWebView, uri);
        if (resolveScript != null) {
            // The throttle check runs only for scripts that ask for it, so only those record a
            // timestamp.
            if (!resolveScript.isNeedProcessInterval() || !isRecentlyInvoked(resolveScript.getClass().getName())) {
                return resolveScript.execute();
            }
        } else if (isMakeupScheme(uri.toString())) {
            try {
                protocolScript = new ProtocolScript(activity, commonWebView, uri);
                if (protocolScript.hasHandlerCode()) {
                    protocolScript.fetchParams(protocolScript.new MTScriptParamsCallback<MakeupModel>(MakeupModel.class) {
                        protected void onReceiveValue(MakeupModel model) {
                        }

                        protected void notify(String jsonstr) {
                            try {
                                JSONObject jso = new JSONObject(jsonstr);
                                Iterator<String> it = jso.keys();
                                UrlParams urlParams = new UrlParams();
                                while (it.hasNext()) {
                                    String next = it.next();
                                    urlParams.addStringParam(next, jso.getString(next));
                                }
                                StringBuilder sb = new StringBuilder();
                                sb.append("makeup://");
                                sb.append(uri.getHost());
                                sb.append("?");
                                sb.append(urlParams.toQueryString());
                                Debug.debug("Debug_", "协议带handle,转换后：" + sb.toString());
                                openUri(sb.toString(), protocolScript.getActivity());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });

                } else {
                    Debug.debug("Debug_", "协议没有带handle，直接处理");
                    startViewIntent(uri.toString(), activity);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }
        return false;
    }

    public static boolean handleUrl(Activity activity, CommonWebView commonWebView, String str) {
        if (!TextUtils.isEmpty(str)) {
            return handleUri(activity, commonWebView, Uri.parse(str));
        }
        return false;
    }

    /**
     * Always stores the current time, even when reporting true, so the window restarts on each
     * call. Calls at 0, 600 and 1500 ms give false, true, true, since 1500 is only 900 after 600.
     * A negative gap counts as not recent.
     */
    public static boolean isRecentlyInvoked(String key) {
        synchronized (MTScriptExecutor.class) {
            boolean flag;
            Long time = recentInvokeTimes.get(key);
            if (time == null) {
                flag = false;
            } else {
                long theTime = System.currentTimeMillis();
                long timeInterval = theTime - time;
                if (0 <= timeInterval && timeInterval < 1000) {
                    flag = true;
                } else {
                    flag = false;
                }
            }
            recentInvokeTimes.put(key, System.currentTimeMillis());
            return flag;
        }
    }

    /**
     * Only the exact scheme makeup yields a script; makeupfb and others return null here.
     */
    public static MTScriptBase resolveScript(Activity activity, CommonWebView commonWebView, Uri uri) {
        String scheme = uri == null ? null : uri.getScheme();
        if (scheme != null) {
            if ("makeup".equals(scheme)) {
                return createScript(activity, commonWebView, uri);
            }
            return null;
        }
        return null;
    }

    /**
     * Failures, such as no activity handling the VIEW intent, are logged and swallowed.
     */
    private static void startViewIntent(String uri, Activity activity) {
        try {
            Uri target = Uri.parse(uri);
            Intent intent = new Intent("android.intent.action.VIEW", target);
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean isMakeupScheme(String url) {
        if (!TextUtils.isEmpty(url) && url.startsWith("makeup")) {
            return true;
        }
        return false;
    }

    private static MTScriptBase createScript(Activity activity, CommonWebView commonWebView, Uri uri) {
        Class scriptClass;
        String host = uri.getHost();
        if (TextUtils.isEmpty(host)) {
            return null;
        }
        if (!TextUtils.isEmpty(host)) {
            char c = 65535;
            // Each hash case is confirmed with equals, so c stays 65535 for any other host and the
            // resolver is consulted. The resolver therefore cannot override the built-in hosts.
            switch (host.hashCode()) {
                case 756526186:
                    if (host.equals("postData")) {
                        c = 1;
                        break;
                    }
                    break;
                case 3059573:
                    if (host.equals("copy")) {
                        c = 0;
                        break;
                    }
                    break;
            }
            if (c == 0) {
                scriptClass = MakeupCopyScript.class;
            } else if (c != 1) {
                ScriptResolver scriptResolver2 = scriptResolver;
                if (scriptResolver2 != null) {
                    scriptClass = scriptResolver2.resolveScriptClass(host);
                } else {
                    scriptClass = null;
                }
            } else {
                scriptClass = MakeupPostDataScript.class;
            }
        } else {
            scriptClass = null;
        }
        if (scriptClass != null) {
            try {
                // If instantiation fails, the error is logged and null is returned, so handleUri
                // falls through to its makeup-prefix branch.
                MTScriptBase script = (MTScriptBase) scriptClass.newInstance();
                script.setActivity(activity);
                script.setWebView(commonWebView);
                script.setUri(uri);
                return script;
            } catch (Exception e) {
                Debug.error(e);
            }
        }
        return null;
    }
}
