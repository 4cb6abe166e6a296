// Stand-in for the Teemo analytics SDK's log levels (vendor, not available).
package com.lanredor.library.analytics;

public enum LogLevel {
    DEBUG, INFO
}
