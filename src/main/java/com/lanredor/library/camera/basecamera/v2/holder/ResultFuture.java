package com.lanredor.library.camera.basecamera.v2.holder;

import androidx.concurrent.futures.AbstractResolvableFuture;

/**
 * A future completed by whoever holds it: set() gives the value to every waiting get().
 */
public final class ResultFuture<T> extends AbstractResolvableFuture<T> {
    @Override
    public boolean set(T value) {
        return super.set(value);
    }
}
