/*
 * Static entry points that drop events with a null context and otherwise forward them to
 * AnalyticsAdapter, with event type 3 for postEvent and type 1 for postTypeOneEvent.
 */
package com.lanredor.analytics;

import android.content.Context;

import com.lanredor.analytics.adapter.AnalyticsAdapter;

import java.util.HashMap;

public class AnalyticsFacade {

    /**
     * 上报事件
     *
     * @param context     上下文对象
     * @param eventSource 事件大分类
     * @param eventId     统计事件 ID
     * @param eventParams 事件参数
     */
    public static void postEvent(Context context, int eventSource, String eventId, HashMap<String, String> eventParams) {
        // Returning here also skips the adapter's debug log, which otherwise runs before its own
        // null check.
        if (context == null) return;

        AnalyticsAdapter.sendDefaultEvent(context, eventSource, eventId, eventParams);
    }

    public static void postTypeOneEvent(Context context, int eventSource, String eventId, HashMap<String, String> eventParams) {
        if (context == null) return;

        AnalyticsAdapter.sendEvent(context, eventSource, eventId, 1, eventParams);
    }
}
