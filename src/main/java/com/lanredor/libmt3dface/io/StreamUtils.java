/*
 * Reads an InputStream fully into memory in 512-byte chunks, logging any IOException.
 */
package com.lanredor.libmt3dface.io;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class StreamUtils {

    private static final String TAG = "a";

    /**
     * Reads the whole stream into a byte array; returns null if reading fails.
     */
    public static byte[] readStreamToBytes(InputStream stream) {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        byte[] buf = new byte[512];
        try {
            while (true) {
                // Only the returned count is copied, so a short final read adds no stale bytes
                // from buf.
                int readed = stream.read(buf);
                if (-1 == readed) break;
                os.write(buf, 0, readed);
            }
            return os.toByteArray();
        } catch (IOException e) {
            Log.w(TAG, e);
            // Bytes read before the failure are discarded.
            return null;
        } finally {
            // The input stream itself is left open here, so the caller must close it.
            try {
                os.close();
            } catch (IOException e) {
                Log.w(TAG, e);
            }
        }
    }
}
