/*
 * Keeps up to ten recent makeup entries in one process-wide first-in, first-out queue, reached
 * through getInstance. The holder class creates the instance on first access, and JVM class
 * initialization makes that happen once.
 */
package com.lanredor.makeupeditor.material.thememakeup.cache;

import com.lanredor.makeupcore.bean.RecentMakeupConcrete;

import java.util.concurrent.ArrayBlockingQueue;

public class RecentMakeupCache {

    private static final class InstanceHolder {
        private static final RecentMakeupCache instance = new RecentMakeupCache();

        static RecentMakeupCache getInstance() {
            return InstanceHolder.instance;
        }
    }

    public static RecentMakeupCache getInstance() {
        return InstanceHolder.getInstance();
    }

    private RecentMakeupCache() {
    }

    /**
     * Capacity is fixed at ten. When the queue is full, add returns false and drops the new entry
     * instead of evicting one, so a caller must poll the oldest entry first to make room.
     */
    private ArrayBlockingQueue<RecentMakeupConcrete> recentQueue = new ArrayBlockingQueue<>(10);

    public boolean add(RecentMakeupConcrete concrete) {
        return recentQueue.offer(concrete);
    }

    public int size() {
        return recentQueue.size();
    }

    public boolean remove(RecentMakeupConcrete concrete) {
        return recentQueue.remove(concrete);
    }

    public RecentMakeupConcrete poll() {
        return recentQueue.poll();
    }

    public boolean contains(RecentMakeupConcrete concrete) {
        return recentQueue.contains(concrete);
    }

    public void clear() {
        recentQueue.clear();
    }
}
