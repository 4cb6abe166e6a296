/*
 * Reports a thread's name and whether it is running or paused.
 */
package com.lanredor.library.renderarch.arch.thread;

public interface ThreadStatus {
    String getThreadName();
    boolean isRunning();
    boolean isPaused();
}
