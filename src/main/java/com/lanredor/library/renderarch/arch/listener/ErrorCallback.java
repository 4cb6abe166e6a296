/*
 * Callback that receives an integer error code together with a message.
 */
package com.lanredor.library.renderarch.arch.listener;

public interface ErrorCallback {
    void onError(int error, String message);
}
