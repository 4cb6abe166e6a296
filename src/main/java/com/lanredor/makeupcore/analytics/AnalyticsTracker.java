/*
 * Defines the three calls every analytics backend answers: startup, attaching a user id, and
 * sending a named event with string parameters.
 */
package com.lanredor.makeupcore.analytics;

import java.util.Map;

/**
 * 埋点统计的接口，行为统计的各种统计功能由实现本接口的各种类实现。
 */
public interface AnalyticsTracker {
    void init();

    void setUserId(String id);

    void logEvent(String name, Map<String, String> params);
}
