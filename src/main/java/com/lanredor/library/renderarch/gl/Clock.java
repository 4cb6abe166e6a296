/*
 * Gives monotonic nanosecond time and converts nanoseconds to milliseconds by truncating, so
 * 1,999,999 ns gives 1 ms.
 */
package com.lanredor.library.renderarch.gl;

public class Clock {
    public Clock() {
    }

    public static long nanoTime() {
        return System.nanoTime();
    }

    public static long nanosToMillis(long nanos) {
        return nanos / 1000000L;
    }
}
