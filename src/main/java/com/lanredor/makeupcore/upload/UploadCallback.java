/*
 * onResult receives a status, message and url; onError receives only a status and message.
 */
package com.lanredor.makeupcore.upload;

public interface UploadCallback {
    void onResult(final int status, final String message, final String url);

    void onError(final int status, final String message);
}
