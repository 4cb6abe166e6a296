/*
 * Receives the body of a successful upload, or a bare error signal.
 */
package com.lanredor.makeupcore.net;

public interface ResponseCallback {
    void onSuccess(String response);
    void onError();
}
