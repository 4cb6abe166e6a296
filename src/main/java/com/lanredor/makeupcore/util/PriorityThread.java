/*
 * A thread that lowers itself to Android background priority before running its task.
 */
package com.lanredor.makeupcore.util;

import android.os.Process;

class PriorityThread extends Thread {
  final NamedThreadFactory factory;

  PriorityThread(NamedThreadFactory factory, Runnable runnable, String threadName) {
    super(runnable, threadName);
    this.factory = factory;
  }

  @Override
  public void run() {
    // Setting the priority inside run applies it to the new thread itself rather than to the
    // thread that created it.
    Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
    super.run();
  }
}
