package com.lanredor.library.util.storage;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Stream helpers: quiet closing, copying, reading assets and whole streams as UTF-8 text.
 */
public class StreamUtils {

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    public static void close(Closeable closeable) {
        closeQuietly(closeable);
    }

    /** Copies until the end of in; neither stream is closed. */
    public static void copyStream(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        out.flush();
    }

    public static InputStream openAsset(Context context, String assetPath) throws IOException {
        return context.getAssets().open(assetPath);
    }

    public static InputStream getAssetStream(Context context, String assetPath) throws IOException {
        return openAsset(context, assetPath);
    }

    /** Reads the rest of the stream as UTF-8 text; the stream stays open. */
    public static String readString(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        copyStream(in, out);
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    public static String readToString(InputStream in) throws IOException {
        return readString(in);
    }
}
