/*
 * Shares one thread pool across the app; execute hands Runnables to it. The nested holder class is
 * initialised on the first getExecutor call, so the pool is built lazily at that point.
 */
package com.lanredor.makeupcore.util;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ExecutorUtil {

  public static Executor getExecutor() {
    return ExecutorHolder.getExecutor();
  }

  public static void execute(Runnable command) {
    getExecutor().execute(command);
  }

  static final class ExecutorHolder {
    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    /**
     * With 8 processors, the core size is 7 and the maximum is 17. With 1 processor, the core size
     * is 2 and the maximum is 3.
     */
    private static final int CORE_POOL_SIZE = Math.max(2, CPU_COUNT - 1);
    private static final int MAXIMUM_POOL_SIZE = CPU_COUNT * 2 + 1;

    /**
     * The queue is unbounded, and ThreadPoolExecutor adds threads beyond the core size only when
     * the queue is full. The pool therefore runs at most CORE_POOL_SIZE threads.
     */
    private static final BlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<>();
    private static final ThreadFactory threadFactory = new NamedThreadFactory();

    static Executor getExecutor() {
      return executor;
    }

    /**
     * Threads above the core size would stop after 30 idle seconds; core threads stay alive.
     */
    private static Executor executor = new ThreadPoolExecutor(CORE_POOL_SIZE, MAXIMUM_POOL_SIZE,
      30, TimeUnit.SECONDS, workQueue, threadFactory);
  }

}
