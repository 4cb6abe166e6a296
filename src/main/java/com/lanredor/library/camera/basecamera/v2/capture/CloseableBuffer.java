/*
 * Marks buffers that callers release through Closeable's close method.
 */
package com.lanredor.library.camera.basecamera.v2.capture;

import java.io.Closeable;

public interface CloseableBuffer extends Closeable {
}
