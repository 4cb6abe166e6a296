/*
 * Keeps released objects in a fixed-size array used as a stack under one lock. release pushes an
 * instance unless it is already pooled or the array is full, and acquire pops the most recently
 * released one or returns null when the pool is empty.
 */
package com.lanredor.library.camera.util;

import androidx.core.util.Pools;

/**
 * a simple object pool implementation
 */

public class ObjectPool<T> implements Pools.Pool<T> {

    private final Object lock = new Object();

    private final Object[] pool;

    private int size;

    public ObjectPool(int maxCacheCount) {
        if (maxCacheCount <= 0) {
            throw new IllegalArgumentException("The max pool size must be > 0");
        }
        pool = new Object[maxCacheCount];
    }

    //检查对象池中是否已经存在方个实例
    private boolean isInPool(T instance) {
        // Matching is by reference identity, not equals, and each release scans the whole pooled
        // range.
        for (int i = 0; i < size; i++) {
            if (pool[i] == instance) {
                return true;
            }
        }
        return false;
    }

    /**
     * acquire and release both synchronize on this object, so a caller holding it can make several
     * pool calls as one atomic step.
     */
    public Object getLock() {
        return lock;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T acquire() {
        synchronized (lock) {
            if (size > 0) {
                final int lastPooledIndex = size - 1;
                T instance = (T) pool[lastPooledIndex];
                // The slot is cleared so the pool keeps no reference to an instance it has handed
                // out.
                pool[lastPooledIndex] = null;
                size--;
                return instance;
            }
        }
        return null;
    }

    @Override
    public boolean release(T instance) {
        synchronized (lock) {
            if (isInPool(instance)) {
                return false;
            }
            // When the pool is full, the instance is not kept and false is returned, the same
            // result as for a duplicate.
            if (size < pool.length) {
                pool[size] = instance;
                size++;
                return true;
            }
        }
        return false;
    }

}
