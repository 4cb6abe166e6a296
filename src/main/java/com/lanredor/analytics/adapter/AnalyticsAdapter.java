/*
 * Turns an analytics event into an in-process broadcast. sendEvent packs the source, type, id and
 * parameter map into an Intent with action com.lanredor.library.analytics.ACTION_EVENT_POST, and
 * sendDefaultEvent calls it with type 3. Delivery goes through LocalBroadcastManager, so only
 * receivers registered with that manager in the same app process get the event.
 */
package com.lanredor.analytics.adapter;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.lanredor.mtcpdownload.util.DownloadLogUtils;

import java.util.HashMap;

public class AnalyticsAdapter {
    private static final String TAG = "MTAnalyticsAdapter";
    /**
     * Copied once when the class is initialized; later changes to DownloadLogUtils.isEnabled do
     * not turn this logging on or off.
     */
    private static final boolean logEnabled = DownloadLogUtils.isEnabled;

    /**
     * 上报事件
     *
     * @param context         上下文对象
     * @param logEventSource  事件大分类
     * @param logEventId      统计事件 ID
     * @param logEventType    事件小分类
     * @param logEventParams  事件参数
     */
    public static void sendEvent(Context context,
                                 int logEventSource,
                                 String logEventId,
                                 int logEventType,
                                 HashMap<String, String> logEventParams) {
        // Logging comes before the null check, so a call with a null context is still logged when
        // logging is on.
        if (logEnabled) {
            DownloadLogUtils.d(TAG, "postEventData() called with: context = [" + context + "], eventSource = ["
                    + logEventSource + "], eventId = [" + logEventId + "], eventType = [" + logEventType
                    + "], eventParams = [" + logEventParams + "]");
        }

        if (context == null) {
            return;
        }

        Intent intent = new Intent("com.lanredor.library.analytics.ACTION_EVENT_POST");
        intent.putExtra("KEY_LOG_EVENT_SOURCE", logEventSource);
        intent.putExtra("KEY_LOG_EVENT_TYPE", logEventType);
        intent.putExtra("KEY_LOG_EVENT_ID", logEventId);
        // The HashMap goes in as a Serializable extra under KEY_LOG_EVENT_PARAMS, and a null map
        // is stored as null.
        intent.putExtra("KEY_LOG_EVENT_PARAMS", logEventParams);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * 上报默认类型的事件，事件类型为3
     *
     * @param context         上下文对象
     * @param logEventSource  事件大分类
     * @param logEventId      统计事件 ID
     * @param logEventParams  事件参数
     */
    public static void sendDefaultEvent(Context context, int logEventSource, String logEventId, HashMap<String, String> logEventParams) {
        // Example: sendDefaultEvent(ctx, 2, "x", params) becomes sendEvent(ctx, 2, "x", 3,
        // params).
        sendEvent(context, logEventSource, logEventId, 3, logEventParams);
    }
}
