/*
 * Names pool threads "Makeup-ExecutorUtil #1", "#2" and so on, and builds each one as a
 * PriorityThread.
 */
package com.lanredor.makeupcore.util;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

final class NamedThreadFactory implements ThreadFactory {
  private final AtomicInteger threadNumber = new AtomicInteger(1);

  NamedThreadFactory() {
  }

  @Override
  public Thread newThread(Runnable runnable) {
    // The atomic counter gives distinct numbers even when the pool creates threads concurrently.
    int number = threadNumber.getAndIncrement();
    return new PriorityThread(this, runnable, "Makeup-ExecutorUtil #" + number);
  }
}
