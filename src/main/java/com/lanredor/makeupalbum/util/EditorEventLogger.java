/*
 * Records an action-type analytics event named editor_enter each time the editor is entered.
 */
package com.lanredor.makeupalbum.util;

import com.lanredor.library.analytics.AnalyticsAgent;
import com.lanredor.library.analytics.EventType;

public class EditorEventLogger {

    public static void logEditorEnter() {
        AnalyticsAgent.logEvent("editor_enter", EventType.ACTION);
    }
}
