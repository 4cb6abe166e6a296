/*
 * Tags analytics events with a kind, each carrying a short numeric code string.
 */
package com.lanredor.library.analytics;

/**
 * Event Type - Mocked implementation
 */
public enum EventType {
    /**
     * 用来标识正常的用户操作
     */
    ACTION("1"),
    /**
     * 用来标识需要统计的调试数据
     */
    DEBUG("2"),
    /**
     * 用来表示非用户操作触发的自动事件
     */
    AUTO("3"),
    /**
     * 用来表示图片事件
     */
    IMAGE("4");

    private String value;

    EventType(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
