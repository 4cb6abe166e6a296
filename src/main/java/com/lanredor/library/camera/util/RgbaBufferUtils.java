/*
 * Copies the source buffer's bytes into a new direct buffer of the same capacity and returns it
 * ready for reading.
 */
package com.lanredor.library.camera.util;

import java.nio.ByteBuffer;

public class RgbaBufferUtils {

    public static ByteBuffer cloneRgbaBuffer(ByteBuffer orinalData) {

        if (orinalData != null && CameraLogger.isEnabled()) {
            CameraLogger.log("MtBitmapUtils", "copyRgba orinalData this:" + orinalData);
        }

        ByteBuffer clone = ByteBuffer.allocateDirect(orinalData.capacity());
        // Rewinding makes put copy from index 0 up to the source limit; the second rewind leaves
        // the source at position 0 again.
        orinalData.rewind();
        clone.put(orinalData);
        orinalData.rewind();
        // flip sets the clone's limit to the number of bytes copied and its position to 0.
        clone.flip();

        if (CameraLogger.isEnabled()) {
            CameraLogger.log("MtBitmapUtils", "copyRgba clone this:" + clone);
        }

        return clone;
    }
}
