/*
 * Wraps AnalyticsAgent's page start and stop calls for the photo editor page. Both pass the
 * identical name "editor_photo page", so a change to one must be mirrored in the other to keep the
 * pair matched.
 */
package com.lanredor.makeupcore.analytics.events;

import com.lanredor.library.analytics.AnalyticsAgent;

/**
 * 各种页面流程的事件的定义。
 */
public class PageEvents {
    /**
     * Empty nested class with no members.
     */
    public static class EmptyPlaceholder {
    }

    public static class PageTracker {
        public static void startEditorPage() {
            AnalyticsAgent.startPage("editor_photo page");
        }

        public static void stopEditorPage() {
            AnalyticsAgent.stopPage("editor_photo page");
        }
    }
}
