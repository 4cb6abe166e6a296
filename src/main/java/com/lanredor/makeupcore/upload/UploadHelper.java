/*
 * Static upload entry that takes a user object, file path, key, token and UploadCallback.
 */
package com.lanredor.makeupcore.upload;

public class UploadHelper {
    public static void upload(final Object user, final String filePath, final String key, final String token, final UploadCallback uploadCallback) {}
}
